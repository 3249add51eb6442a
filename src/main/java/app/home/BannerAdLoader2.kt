/*
 * Handles the outcome of the activity's first banner, adView. On success it shows that banner and
 * raises the fragment container by the banner's height. On failure it replaces it with an adaptive
 * AppLovin MAX banner, which does the same once it loads. Both paths read and write state held on
 * MainActivity: adView, maxAdView, bannerHeight and binding.
 */
package app.home

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.obroza.softskillss.MainActivity
import com.obroza.softskillss.R
import com.obroza.softskillss.databinding.ActivityMainBinding
import e2.a_2
import e2.i_2
import z.n_2

/** The fragment container of MainActivity's layout, under the name this file uses. */
private val ActivityMainBinding.fragmentContainer: View get() = fragmentContainerView

class BannerAdLoader2(val activity: MainActivity) : a_2(){

    override fun d(){
        activity.adView!!.visibility = View.VISIBLE
        // The value adSize.b returns for the context becomes bannerHeight and the container's
        // bottom margin. adView, its adSize and activity.context must all be non-null here.
        activity.bannerHeight = activity.adView!!.adSize!!.b(activity.context!!)

        activity.adView!!.visibility = View.VISIBLE
        (activity.binding.fragmentContainer as FragmentContainerView).layoutParams =
            (activity.binding.fragmentContainer as FragmentContainerView).layoutParams
                .apply {
                    (this as ConstraintLayout.LayoutParams).setMargins(0,0,0,activity.bannerHeight)
                }

    }

    override fun b(error: i_2){
        // the AdMob banner failed, drop it and show an AppLovin MAX banner instead
        activity.binding.content.removeView(activity.adView)
        // From here on adView is null, so any later adView!! on the activity throws.
        activity.adView = null

        //start maxBanner
        activity.maxAdView = MaxAdView( activity.getString(R.string.applovin_adsunitid_bannerid), activity.context )
        activity.maxAdView!!.apply {
            // A generated id lets the constraint calls below refer to this view.
            id = View.generateViewId()
            val heightPx = MaxAdFormat.BANNER.getAdaptiveSize( activity ).height
            // The adaptive height comes in dp and is converted to pixels. For example, 50 dp at
            // density 2 gives 100 px, which is used for the view height and, after a load, for
            // bannerHeight.
            val heightPx2 = AppLovinSdkUtils.dpToPx(activity.context, heightPx)
            layoutParams = FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, heightPx2)
            setExtraParameter( "adaptive_banner", "true" )
            setBackgroundColor(ContextCompat.getColor(activity.context, R.color.backgroundContextWhite))
            activity.binding.content.addView(this)

            val set_ = n_2()
            set_.b(activity.binding.content)
            set_.c(id,4,4)
            set_.c(id,1,1)
            set_.c(id,2,2)
            set_.a(activity.binding.content)
            activity.binding.content.setConstraintSet(null)
            activity.binding.content.requestLayout()

            // Hidden until an ad loads. For an ad-free activity no load starts, so the banner
            // stays hidden and bannerHeight is left unchanged.
            visibility = View.GONE
            if (!activity.isAdFree()){
                loadAd()
                setListener(object : MaxAdViewAdListener {
                    override fun onAdLoaded(maxAd: MaxAd) {
                        activity.bannerHeight = heightPx2
                        activity.maxAdView!!.visibility = View.VISIBLE

                        (activity.binding.fragmentContainer as FragmentContainerView).layoutParams =
                            (activity.binding.fragmentContainer as FragmentContainerView).layoutParams
                                .apply {
                                    (this as ConstraintLayout.LayoutParams).setMargins(0,0,0,activity.bannerHeight)
                                }
                    }

                    // The remaining callbacks do nothing; only load success and load failure
                    // change any state.
                    override fun onAdClicked(maxAd: MaxAd) {

                    }

                    override fun onAdHidden(maxAd: MaxAd) {

                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

                    }

                    override fun onAdDisplayed(maxAd: MaxAd) {

                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        // Each failure starts another load at once, with no delay or limit.
                        activity.maxAdView!!.loadAd()
                    }

                    override fun onAdExpanded(maxAd: MaxAd) {

                    }

                    override fun onAdCollapsed(maxAd: MaxAd) {

                    }

                })
            }
        } // .applovin
    }
}
