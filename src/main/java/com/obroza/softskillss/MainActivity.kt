/*
 * Hosts the app's single fragment container and wires together the locale, a daily reminder alarm,
 * the navigation drawer, Play Billing for the one-time no-ads product, the banner and rewarded
 * ads, and the in-app review prompt. onCreate runs these steps in order: locale, launch counters,
 * notification channel and alarm, first fragment, billing connection, update check, then the
 * drawer. Ad-free state comes from two SharedPreferences files: "premium", whose numbers key
 * activatePremium sets, and "reward", whose timestamp from grantReward counts for one day.
 * isAdFree combines the two. The back button first pops fragments. With an empty stack it either
 * leaves or resets the launch counters and asks for a review.
 */
package com.obroza.softskillss

import app.home.AgePickerFragment
import app.home.AgeSelectFragment
import app.home.BannerAdLoader
import app.home.BillingAndRateListener
import app.home.DrawerItemHandler
import app.home.MainActivityCallback
import android.Manifest
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.LocaleListCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.obroza.softskillss.databinding.ActivityMainBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManagerFactory
import androidx.lifecycle.lifecycleScope
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.nameRes
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.widget.AccountHeaderView
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.jvm.internal.Ref
import kotlin.math.pow

/**
 * Acts as the listener of rewardedAd: an ad that loads is shown at once, a failed load is retried
 * after a growing delay, and a reward switches ads off for a day.
 */
class MainActivity : AppCompatActivity(), MaxRewardedAdListener {

    lateinit var binding: ActivityMainBinding
    /**
     * Points at the PREFERENCES file only while onCreate picks the first fragment, and at the
     * premium file afterwards. isAdFree and activatePremium read and write it with !!, so they
     * need onCreate to have run.
     */
    @JvmField var mSettings: SharedPreferences? = null
    lateinit var context: Context
    /**
     * Built in onCreate; queryNoAdsProduct dereferences it with !!, so it must not be called
     * before then.
     */
    @JvmField var billingClient: BillingClient? = null
    private var products: List<*>? = null
    @JvmField var adView: e2.f_2? = null
    private val prefsName = "PREFERENCES"
    /**
     * Whether this key exists decides between AgeSelectFragment and AgePickerFragment at start.
     */
    private val ageKey = "AGE"
    private val extras = HashMap<Any?, Any?>()
    @JvmField var maxAdView: MaxAdView? = null
    @JvmField val premiumProductId = "no_ads_app"
    /**
     * Key in the premium file; any non-empty value marks the no-ads purchase as active.
     */
    @JvmField val numbersKey = "numbers"
    private var retryCount = 0
    lateinit var rewardedAd: MaxRewardedAd
    private val rewardKey = "reward"
    /**
     * Key in the reward file holding the millisecond time of the last reward, stored as a string.
     */
    private val lastRewardKey = "numbers"
    /**
     * Counts failed rewarded loads and serves as the exponent of the retry delay; onAdLoaded
     * resets it to 0.
     */
    private var retryDelay = 0.0
    @JvmField var interstitial: o2.a_2? = null
    @JvmField var maxInterstitialAd: MaxInterstitialAd? = null
    private lateinit var mSettings2: SharedPreferences
    private var rewarded = false
    @JvmField var bannerHeight = 0
    /** Set once the details of the no-ads product have arrived; the ad-free dialog then offers the purchase. */
    @JvmField var productsLoaded = false
    @JvmField val productDetailsMap = HashMap<String, ProductDetails>()
    @JvmField var purchasesList: List<*>? = null

    companion object {
        /**
         * Held in the companion, so it refers to the toolbar of the most recently created
         * activity.
         */
        lateinit var toolbar: MaterialToolbar

        @JvmStatic
        fun changeLanguage(language: String) {
            Application.language = language
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
        }
    }

    @SuppressLint("RestrictedApi", "ApplySharedPref")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which already re-creates the saved fragments that read it.
        context = applicationContext
        super.onCreate(savedInstanceState)

        val appLocales = AppCompatDelegate.getApplicationLocales()
        // An empty tag list means no app locale is set yet. The device language, for example "de",
        // is then applied as the app locale.
        val language = when{
            appLocales.toLanguageTags().isNotEmpty() -> appLocales.toLanguageTags()
            else -> {
                val lang = Locale.getDefault().language
                Application.language = lang
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(lang))
                lang
            }
        }
        Application.language = language
        
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = applicationContext

        // Only a fresh launch counts, not a re-creation after rotation. "days" keeps its first
        // written time, while "starts" grows by one: the first launch writes days=now and
        // starts=1.
        if (savedInstanceState == null) {
            val mSetting = getSharedPreferences("isAskRate", MODE_PRIVATE)
            val starts = when {
                mSetting.contains("starts") -> mSetting.getInt("starts", 0)
                else -> 0
            }
            val ts = when {
                mSetting.contains("days") -> mSetting.getString("days", "")!!
                else -> System.currentTimeMillis().toString()
            }
            val updateS = mSetting.edit()
            updateS.putString("days", ts)
            updateS.apply()
            updateS.putInt("starts", starts + 1)
            updateS.apply()
        }
        
        // Channels exist only from API 26. Creating one with an existing id again only refreshes
        // its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getText(R.string.channel_name)
            val description: CharSequence = getText(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(getText(R.string.channel_id).toString(), name, importance)
            channel.description = description.toString()
            val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val alarmManager = context.getSystemService(ALARM_SERVICE) as AlarmManager
        val notificationIntent = Intent(context, NotificationReceiver::class.java)
        // Fixed request code 1 and the same intent give an equal PendingIntent on each launch, so
        // AlarmManager replaces the earlier alarm instead of adding another.
        val pendingIntent = PendingIntent.getBroadcast(context, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        val calendar = Calendar.getInstance()

        calendar.apply {
            set(Calendar.HOUR_OF_DAY, 10)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        val now = System.currentTimeMillis()
        // At 14:30 today's 10:00 has passed, so the first alarm goes to 10:00 tomorrow and then
        // repeats roughly daily, since inexact repeating alarms may drift.
        if (calendar.timeInMillis < now) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)

        toolbar = findViewById(R.id.toolbarx)
        toolbar.visibility = View.GONE
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_navigation)
        toolbar.setNavigationOnClickListener {
            binding.root.openDrawer(binding.slider)
        }
        mSettings = getSharedPreferences(prefsName, MODE_PRIVATE)
        // The fragment is added without a back-stack entry, so it stays the base screen.
        if (mSettings!!.contains(ageKey)) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainerView, AgeSelectFragment(), "category").commit()
        } else {
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainerView, AgePickerFragment(), null).commit()
        }
        mSettings = getSharedPreferences("premium", MODE_PRIVATE)

        // purchaseListener is a property initialised when the activity object is constructed, so
        // it already exists here although it is declared further down.
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Product details and owned purchases are requested only after a successful
                    // connection; other response codes leave both unqueried.
                    queryNoAdsProduct()
                    // Brings a bought, restored or refunded no_ads_app up to date.
                    val inApp = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
                    billingClient!!.queryPurchasesAsync(inApp, purchaseListener::onPurchasesRestored)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })

        // From API 33, notifications need this runtime permission; the launcher ignores the
        // answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        val appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The update info goes to MainActivityCallback together with the update manager and this
        // activity.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            MainActivityCallback(appUpdateManager, this).invoke(appUpdateInfo)
        }

        val typeface = ResourcesCompat.getFont(context, R.font.rubik_medium)

        binding.slider.isVerticalScrollBarEnabled = false

        // Shown name for the drawer header: the stored NAME, or empty if none was saved. It is
        // passed in a Ref.ObjectRef.
        var name = ""
        val sp = context.getSharedPreferences("PREFERENCES", MODE_PRIVATE)
        when {
            sp.contains("NAME") -> {
                name = sp.getString("NAME" , "")!!
            }
        }

        MainActivityCallback(this, Ref.ObjectRef<String>().apply { element = name }).invoke(AccountHeaderView(this@MainActivity))

        // All items are non-selectable, and each carries a fixed identifier (5, 1, 4, 7, 8, 10).
        // Those identifiers, not list positions, tell the items apart; dividers carry none.
        binding.slider.itemAdapter.add(
            PrimaryDrawerItem().apply {
                nameRes = R.string.category
                identifier = 5L
                icon = ImageHolder(R.drawable.text)
                isIconTinted = true
                isSelectable = false
                this.typeface = typeface
            },
            PrimaryDrawerItem().apply {
                nameRes = R.string.date
                identifier = 1L
                icon = ImageHolder(R.drawable.date)
                isIconTinted = true
                isSelectable = false
                this.typeface = typeface
            },
            DividerDrawerItem(),
            PrimaryDrawerItem().apply {
                nameRes = R.string.all_courses
                identifier = 4L
                icon = ImageHolder(R.drawable.courses)
                isIconTinted = true
                isSelectable = false
                this.typeface = typeface
            },
            PrimaryDrawerItem().apply {
                nameRes = R.string.report
                identifier = 7L
                icon = ImageHolder(R.drawable.certificate)
                isIconTinted = true
                isSelectable = false
                this.typeface = typeface
            },
            PrimaryDrawerItem().apply {
                nameRes = R.string.language
                identifier = 8L
                icon = ImageHolder(R.drawable.language)
                isIconTinted = true
                isSelectable = false
                this.typeface = typeface
            },
            DividerDrawerItem(),
            PrimaryDrawerItem().apply {
                nameRes = R.string.feed
                identifier = 10L
                icon = ImageHolder(R.drawable.testimonial)
                isIconTinted = true
                isSelectable = false
                this.typeface = typeface
            }
        )
        // The unchecked cast is checked at run time only as a three-argument function, so
        // DrawerItemHandler must implement exactly that function type.
        @Suppress("UNCHECKED_CAST")
        binding.slider.onDrawerItemClickListener = DrawerItemHandler(
            this@MainActivity
        ) as (View?, IDrawerItem<*>, Int) -> Boolean
        // No item has identifier -1, so nothing appears selected.
        binding.slider.setSelection(-1L, true)
    }

    fun showMessage(message: String) {
        // Anchored to binding.content, so it needs the binding from onCreate.
        val snack = Snackbar.make(binding.content, message, Snackbar.LENGTH_LONG)
        snack.show()
    }

    /** Starts the banner and the interstitial once the skill list has started the ad SDKs. */
    fun Banner() {
        BannerAdLoader(this, null).invoke(lifecycleScope, null)
    }

    /** Called by the billing listener when a purchase update with purchases arrives. */
    fun onPurchasesReceived() {
        showMessage(getString(R.string.purchase_received))
    }

    @SuppressLint("ApplySharedPref")
    fun grantReward() {
        val currentTimestamp = System.currentTimeMillis()
        mSettings2 = getSharedPreferences(rewardKey, MODE_PRIVATE)
        mSettings2.run {
            val edit = mSettings2.edit()
            edit.putString(lastRewardKey, currentTimestamp.toString())
            edit.apply()
        }
        if (maxAdView != null) {
            maxAdView!!.visibility = View.GONE
            maxAdView!!.destroy()
        }

        if(adView != null){
            adView?.visibility = View.GONE
            adView?.a()
        }

        val params = binding.fragmentContainerView.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        binding.fragmentContainerView.layoutParams = params
        val s = getString(R.string.reward_message)
        showMessage(s)
    }

    override fun onAdLoaded(ad: MaxAd) {
        // The ad is shown as soon as it arrives, and the retry exponent starts over for later
        // failures.
        retryDelay = 0.0
        rewardedAd.showAd()
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Delay is 2^min(6, n) seconds after the n-th failure in a row: 2, 4, 8, 16, 32, then
        // capped at 64 seconds from the sixth failure on.
        val maxDelay = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, ++retryDelay)).toLong())
        Handler(Looper.getMainLooper()).postDelayed({ rewardedAd.loadAd() }, maxDelay)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // A failed display reloads at once, without the backoff delay.
        rewardedAd.loadAd()
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        retryDelay++
        grantReward()
    }

    /**
     * True when the premium file holds a non-empty numbers value. Otherwise true when a reward
     * from the last 24 hours is active: a purchase wins without looking at the reward.
     */
    fun isAdFree(): Boolean {
        var inItems: String? = ""
        when{
            mSettings!!.contains(numbersKey) -> inItems = mSettings!!.getString(numbersKey, "")
        }
        if (inItems != null) {
            if(inItems.isEmpty() && isRewardActive()){
                inItems = "1"
            }
        }
        return inItems!!.isNotEmpty()
    }

    /**
     * Reads the last reward time from the reward file; a value of length one or less counts as no
     * reward. A reward given at 09:00 stays active until just before 09:00 the next day.
     */
    fun isRewardActive(): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        mSettings2 = getSharedPreferences(rewardKey, MODE_PRIVATE)
        var inItems: String? = ""
        when{
            mSettings2.contains(lastRewardKey) -> inItems = mSettings2.getString(lastRewardKey, "")
        }
        return inItems!!.length > 1 && currentTimestamp - inItems.toLong() < TimeUnit.DAYS.toMillis(1)
    }

    @SuppressLint("ApplySharedPref")
    fun activatePremium() {
        val edit = mSettings!!.edit()
        edit.putString(numbersKey, "1")
        edit.apply()

        if(maxAdView != null){
            maxAdView!!.visibility = View.GONE
            maxAdView!!.destroy()
        }

        if(adView != null){
            adView?.visibility = View.GONE
            adView?.a()
        }
    }

    /**
     * Requests details only for the no-ads product; the answer goes to a fresh
     * BillingAndRateListener.
     */
    fun queryNoAdsProduct() {
        val noAds = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(premiumProductId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(noAds))
            .build()
        billingClient!!.queryProductDetailsAsync(params, BillingAndRateListener(this))
    }

    /**
     * Registered as a property so it exists before the activity starts, which the Activity Result
     * API requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    @SuppressLint("ApplySharedPref")
    fun setNightMode(index: Int) {
        if(!supportFragmentManager.isStateSaved) {
            supportFragmentManager.popBackStack(0, 0)
        }
        AppCompatDelegate.setDefaultNightMode(index)
        val updateS = getSharedPreferences("dark_theme", MODE_PRIVATE).edit()
        updateS.putInt("mode", index)
        updateS.apply()
    }

    private val purchaseListener = BillingAndRateListener(this)

    override fun onBackPressed() {
        when {
            supportFragmentManager.backStackEntryCount > 0 -> {
                // When the last fragment entry is popped, the navigation icon is restored first.
                if (supportFragmentManager.backStackEntryCount == 1) {
                    toolbar.setNavigationIcon(R.drawable.ic_navigation)
                }

                supportFragmentManager.popBackStack()
            }
            else -> {

                // Fewer than three counted launches within three days of the stored time means a
                // normal exit. For example, starts=2 one day after first launch exits, while
                // starts=3 asks for a review.
                val msettings = getSharedPreferences("isAskRate", MODE_PRIVATE)
                val starts = when {
                    msettings.contains("starts") -> msettings.getInt("starts", 0)
                    else -> 0
                }
                val ts = when {
                    msettings.contains("days") -> msettings.getString("days", "")!!
                    else -> System.currentTimeMillis().toString()
                }
                val currentTimestamp = System.currentTimeMillis()

                val threeDaysInMillis = TimeUnit.DAYS.toMillis(3)

                // A stored value too short to be a timestamp counts as no time elapsed
                var elapsedTimestamp = 0L
                if (ts.length > 1) {
                    elapsedTimestamp = currentTimestamp - ts.toLong()
                }

                val updateS = msettings.edit()


                if (starts < 3 && (elapsedTimestamp < threeDaysInMillis)) {
                    super.onBackPressed()
                } else {
                    // Resets the counter and window, so the review request comes again only after
                    // three more launches or three more days. This branch skips super, so the
                    // activity stays open while the flow runs.
                    updateS.putString("days", System.currentTimeMillis().toString())
                    updateS.apply()
                    updateS.putInt("starts", 0)
                    updateS.apply()

                    val manager = ReviewManagerFactory.create(context)
                    val flow = manager.requestReviewFlow()
                    flow.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // The review flow is launched only when its request succeeded; its
                            // completion goes to BillingAndRateListener.
                            manager.launchReviewFlow(this, task.result).addOnCompleteListener(BillingAndRateListener(this))
                        }
                    }
                }
            }
        }
    }


}
