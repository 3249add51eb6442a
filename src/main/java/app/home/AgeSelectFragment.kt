/*
 * Shows a two-column grid of age ranges, built from the saved "AGE" preference and handed to
 * SkillsAdapter. It also starts the AppLovin and Google Mobile Ads SDKs in the background and then
 * asks MainActivity to show its banner. u must run before v, because u sets con, which v passes to
 * the grid's layout manager. A and x both set F to true; A also shows MainActivity's shared
 * toolbar with the age-selection title, and x clears the binding that v creates.
 */
package app.home

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.n_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.obroza.softskillss.MainActivity
import com.obroza.softskillss.R
import com.google.android.gms.ads.MobileAds
import databinding.FragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgeSelectFragment : n_2() {
    private var binding: FragmentBinding? = null
    lateinit var con:Context
    /**
     * Filled in v from the "AGE" preference. Zero means no age was read, and it selects the
     * shorter list.
     */
    @JvmField var age = 0

    override fun A() {
        F = true
        MainActivity.toolbar.visibility = View.VISIBLE
        MainActivity.toolbar.title = r(R.string.select_age)
    }

    override fun u(savedInstanceState: Bundle?) {
        super.u(savedInstanceState)
        con=I()

        val activity = l() as MainActivity
        // Falls back to the application context so that activity.context!! in the background block
        // cannot hit a null.
        if (activity.context == null) {
            activity.context = activity.applicationContext
        }

        // initialise the ad SDKs off the main thread, then continue on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            // AppLovin gets its mediation provider and muted settings and is started with the key
            // from resources before Google Mobile Ads is started. The empty block ignores
            // AppLovin's completion callback.
            AppLovinSdk.getInstance(activity.context).setMediationProvider("max")
            val settings = AppLovinSdkSettings(activity.context)
            settings.setMuted(true)
            AppLovinSdk.getInstance(activity.getString(R.string.applovin_sdk_key), settings, activity.context).initializeSdk { }

            val context = activity.context!!
            val initListener = InitializationListener()
            MobileAds.initialize(context, initListener)

            // Banner is called back on the main thread because it works with views. It runs once
            // both initialize calls have been issued, which alone does not show that they have
            // finished.
            withContext(Dispatchers.Main) {
                activity.Banner()
            }
        }

    }//.onCreate

    override fun v(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FragmentBinding.inflate(inflater,container,false).apply {
            //get age
            val agesHashMap = ArrayList<HashMap<String, Any>>()
            val preferences = H().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE)
            // When the key is missing, age keeps its current value and is not reset to 0.
            if (preferences.contains("AGE")) age = preferences.getInt("AGE", 0)

            //fill HashMap array list
            if (age == 0) {

                agesHashMap.apply {
                    var hashMap = HashMap<String, Any>()
                    hashMap["TITLE"] = r(R.string.age6to8)
                    hashMap["IMAGE"] = R.drawable.skill_age_6_8
                    add(hashMap)

                    hashMap = HashMap()
                    hashMap["TITLE"] = r(R.string.age9to11)
                    hashMap["IMAGE"] = R.drawable.skill_age_9_11
                    add(hashMap)

                    hashMap = HashMap()
                    hashMap["TITLE"] = r(R.string.age15to17)
                    hashMap["IMAGE"] = R.drawable.skill_age_15_17
                    add(hashMap)

                    hashMap = HashMap()
                    hashMap["TITLE"] = r(R.string.age18plus)
                    hashMap["IMAGE"] = R.drawable.skill_age_18_plus
                    add(hashMap)
                }
            } else {
                agesHashMap.apply {
                    var hashMap = HashMap<String, Any>()
                    hashMap["TITLE"] = r(R.string.age6to8)
                    hashMap["IMAGE"] = R.drawable.skill_age_6_8
                    add(hashMap)

                    hashMap = HashMap()
                    hashMap["TITLE"] = r(R.string.age9to11)
                    hashMap["IMAGE"] = R.drawable.skill_age_9_11
                    add(hashMap)

                    hashMap = HashMap()
                    hashMap["TITLE"] = r(R.string.age12to14)
                    hashMap["IMAGE"] = R.drawable.skill_age_12_14
                    add(hashMap)

                    hashMap = HashMap()
                    hashMap["TITLE"] = r(R.string.age15to17)
                    hashMap["IMAGE"] = R.drawable.skill_age_15_17
                    add(hashMap)

                    hashMap = HashMap()
                    hashMap["TITLE"] = r(R.string.age18plus)
                    hashMap["IMAGE"] = R.drawable.skill_age_18_plus
                    add(hashMap)

                    hashMap = HashMap()
                    hashMap["TITLE"] = r(R.string.age21plus)
                    hashMap["IMAGE"] = R.drawable.skill_age_21_plus
                    add(hashMap)
                }
            }
            // Two columns with every position one span wide, so four entries fill two rows and six
            // fill three.
            SkillsAdapter(this@AgeSelectFragment, agesHashMap, 0).let {adapter ->
                recyclerView.layoutManager = GridLayoutManager(con, 2, RecyclerView.VERTICAL, false).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {override fun getSpanSize(position: Int): Int { return 1 } }
                }

                recyclerView.adapter = adapter
            }//.adapter
        }

        return binding!!.root
    }//.onCreateView

    /**
     * Drops the reference to the inflated views; the next call to v inflates and assigns a new
     * binding before its binding!! runs.
     */
    override fun x() {
        F = true
        binding = null
    }
}
