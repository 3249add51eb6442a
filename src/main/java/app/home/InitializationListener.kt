package app.home

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * AgeSelectFragment's listener for the AdMob start-up. The banner is set up right after start-up
 * is set going, without waiting for it, so completion needs nothing more.
 */
class InitializationListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {}
}
