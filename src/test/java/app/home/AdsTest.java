/*
 * Robolectric tests of MainActivity's ad and ad-free logic: the banner and its margin, the
 * AdMob-to-MAX fallback, the interstitial's back-off and its showing after a lesson, the rewarded
 * day, and the no-ads purchase. Each test sets the failure switches on MobileAds and AppLovinSdk
 * before launch() to choose which loads fail. launch() saves a profile, starts the activity and
 * waits until a banner exists. Results arrive as posted work, so the other helpers drain or
 * advance the main looper and search the view tree for overlays and messages.
 */
package app.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.MobileAds;
import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Banner, interstitial, rewarded day and the no-ads purchase, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * 86,400,000 ms. adFreeNeedsAMarkerOrARewardUnderADay checks both sides of this edge.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private MainActivity activity;

    @Before
    public void setUp() {
        // These switches are static and tests change them, so each test starts with no forced
        // failures.
        MobileAds.failLoads = 0;
        AppLovinSdk.failLoads = false;
    }

    /** Starts the app on the skill list, which starts the ad SDKs and then MainActivity.Banner(). */
    private MainActivity launch() {
        // The age and name are saved first so the activity starts past the age screen. apply()
        // updates the in-memory values at once, before the build below reads them.
        prefs("PREFERENCES").edit().putInt("AGE", 2).putString("NAME", "Ann").apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner is set up only after the ad SDKs start, which is not finished when setup()
        // returns. So the test polls for either banner, and idle() then runs whatever the load
        // posted.
        waitFor(() -> activity.adView != null || activity.maxAdView != null);
        idle();
        return activity;
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Up to 500 rounds of 20 ms, about 10 s. Each round drains the main looper, then sleeps so
     * work running off it can post back. The final assert fails the test if the condition never
     * held.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private int bottomMargin() {
        // The fragment container sits in the content ConstraintLayout. Its bottom margin is the
        // room kept for the banner, and 0 when no banner shows.
        return ((ConstraintLayout.LayoutParams) activity.binding.fragmentContainerView.getLayoutParams()).bottomMargin;
    }

    /** Whether a view on screen shows this text (snackbars stack up, so all are searched). */
    private boolean shows(String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth-first over the whole tree. A TextView matches only when its text is exactly
     * equal.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The full-screen placeholders that the stand-in ads lay over the activity. */
    private View overlay(String description) {
        // Checks only the direct children of the content frame, matched by content-description
        // prefix. Null means no such overlay is up.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            CharSequence d = content.getChildAt(i).getContentDescription();
            if (d != null && d.toString().startsWith(description)) return content.getChildAt(i);
        }
        return null;
    }

    /** Opens a lesson as LessonClickListener does, then leaves it with Back. */
    private void openAndLeaveLesson() {
        Bundle args = new Bundle();
        for (String key : new String[] {"textTop", "textBottom", "title", "image1", "image2", "image3", "image4"}) {
            args.putString(key, "");
        }
        args.putString("images", "0");
        LessonFragment lesson = new LessonFragment();
        lesson.setArguments(args);
        // The back stack entry makes onBackPressed pop the lesson rather than finish the activity.
        // Leaving by Back is when the interstitial may show.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainerView, lesson).addToBackStack("lesson").commit();
        idle();
        activity.onBackPressed();
        idle();
    }

    /** Drawer position 4: the ad-free dialog. */
    private void openAdFreeDialog() {
        // Calls the click listener directly with the adapter's item 4 and position 4, as the
        // drawer would, but with a null view.
        activity.binding.slider.getOnDrawerItemClickListener()
                .invoke(null, activity.binding.slider.getAdapter().getItem(4), 4);
        idle();
    }

    private static Purchase purchase(String product) throws Exception {
        // A purchased (state 0), unacknowledged purchase. Its token is built from the product id,
        // so two products never share a token.
        JSONObject json = new JSONObject().put("productId", product).put("purchaseToken", "token-" + product)
                .put("purchaseState", 0).put("acknowledged", false);
        return new Purchase(json.toString(), "signature");
    }

    private void purchasesUpdated(Purchase... purchases) {
        // Response code 0 is BillingResponseCode.OK, and the list is taken as the newly bought
        // products.
        new BillingAndRateListener(activity).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(0).build(), Arrays.asList(purchases));
        idle();
    }

    @Test
    public void bannerShowsOnLoadAndLiftsContentAndInterstitialLoads() {
        launch();
        // With AdMob loading, the banner sits in content and is visible, and the container is
        // lifted by a positive margin.
        assertSame(activity.binding.content, activity.adView.getParent());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertTrue(bottomMargin() > 0);
        assertEquals(activity.adView.getAdSize().b(activity), bottomMargin());
        // The AdMob interstitial exists, and no MAX banner is created.
        assertNotNull(activity.interstitial);
        assertNull(activity.maxAdView);
    }

    @Test
    public void adFreeUserGetsNoAdRequests() {
        // The marker is written before launch, so ads must never be requested at all: the banner
        // has no child and no interstitial of either network exists.
        prefs("premium").edit().putString("numbers", "1").apply();
        launch();
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertEquals(0, activity.adView.getChildCount());
        assertEquals(0, bottomMargin());
        assertNull(activity.interstitial);
        assertNull(activity.maxInterstitialAd);
    }

    @Test
    public void adMobFailuresFallBackToMaxExceptNoFillForTheInterstitial() {
        // With 1, the AdMob banner fails and MAX supplies it. The AdMob interstitial fails too, so
        // a MAX interstitial is loaded and ready.
        MobileAds.failLoads = 1;
        launch();
        assertNull(activity.adView);
        assertSame(activity.binding.content, activity.maxAdView.getParent());
        assertEquals(View.VISIBLE, activity.maxAdView.getVisibility());
        assertEquals(AppLovinSdkUtils.dpToPx(activity, 50), bottomMargin());
        assertNull(activity.interstitial);
        assertTrue(activity.maxInterstitialAd.isReady());

        // With 3, which the test name ties to no fill, MAX still supplies the banner but no MAX
        // interstitial is created.
        MobileAds.failLoads = 3;
        launch();
        assertEquals(View.VISIBLE, activity.maxAdView.getVisibility());
        assertNull(activity.maxInterstitialAd);
    }

    @Test
    public void maxInterstitialRetriesWithBackOffAndReloadsWhenClosed() {
        MobileAds.failLoads = 1;
        // Both networks fail at first, so the MAX interstitial enters its back-off.
        AppLovinSdk.failLoads = true;
        launch();
        assertFalse(activity.maxInterstitialAd.isReady());
        idleFor(2000); // the first retry, after 2 s, fails too
        AppLovinSdk.failLoads = false;
        // The retry at 2 s is the second failure, so the next wait is 2^2 = 4 s. At 5.9 s nothing
        // has loaded, and at 6 s the ad is ready.
        idleFor(3900);
        assertFalse(activity.maxInterstitialAd.isReady());
        idleFor(100); // the second retry waits 4 s
        assertTrue(activity.maxInterstitialAd.isReady());

        openAndLeaveLesson();
        AppLovinSdk.failLoads = true;
        // Closing the MAX interstitial reloads at once. The earlier load reset retry to 0, so this
        // failure counts as 1 and waits 2^1 = 2 s.
        overlay("MAX placeholder").performClick(); // closing reloads at once, which fails
        idle();
        AppLovinSdk.failLoads = false;
        idleFor(2000); // the load reset the back-off to 2 s
        assertTrue(activity.maxInterstitialAd.isReady());
    }

    @Test
    public void leavingALessonShowsTheInterstitialUnlessAdFree() {
        launch();
        // Premium is set after launch, with the interstitial already loaded, so ad-free must be
        // checked when the lesson is left.
        prefs("premium").edit().putString("numbers", "1").apply();
        openAndLeaveLesson();
        assertNull(overlay("AdMob interstitial"));
        // Removing the marker lets the next exit show the AdMob interstitial.
        prefs("premium").edit().remove("numbers").apply();
        openAndLeaveLesson();
        assertNotNull(overlay("AdMob interstitial"));
    }

    @Test
    public void rewardedDayFromTheAdFreeDialog() {
        launch();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, no dialog opens, and a snackbar asks the user to share the app
        // instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openAdFreeDialog();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shows(activity.getString(R.string.no_internet_share_the_app)));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        openAdFreeDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No product details are loaded, so the purchase option is hidden and confirm can only
        // start the rewarded ad.
        assertEquals(View.GONE, dialog.findViewById(R.id.radio_button_system_default).getVisibility());
        dialog.findViewById(R.id.dont_haste).performClick();
        idle();
        assertNotNull(overlay("AdMob rewarded"));
        // The reward hides the banner and drops the margin at once.
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertEquals(0, bottomMargin());
        assertTrue(shows(activity.getString(R.string.reward_message)));
        assertTrue(activity.isAdFree());
    }

    @Test
    public void rewardFallsBackToMax() {
        // With AdMob failing, the reward goes through the MAX rewarded ad that DialogClickListener
        // prepared.
        MobileAds.failLoads = 3;
        launch();
        openAdFreeDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.dont_haste).performClick();
        idle();
        assertNotNull(overlay("MAX placeholder"));
        // The MAX banner is hidden once the reward makes the user ad-free.
        assertEquals(View.GONE, activity.maxAdView.getVisibility());
        assertTrue(activity.isAdFree());
    }

    @Test
    public void adFreeNeedsAMarkerOrARewardUnderADay() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isRewardActive());
        assertFalse(activity.isAdFree());
        long now = System.currentTimeMillis();
        // A reward stamped one minute short of a day ago still counts.
        prefs("reward").edit().putString("numbers", String.valueOf(now - DAY + 60_000)).apply();
        assertTrue(activity.isRewardActive());
        assertTrue(activity.isAdFree());
        // A reward exactly one day old no longer counts, so the age must be strictly below DAY.
        prefs("reward").edit().putString("numbers", String.valueOf(now - DAY)).apply();
        assertFalse(activity.isRewardActive());
        assertFalse(activity.isAdFree());
        // A timestamp of 9 ms after the epoch reads as long expired.
        prefs("reward").edit().putString("numbers", "9").apply();
        assertFalse(activity.isRewardActive());
        prefs("premium").edit().putString("numbers", "").apply();
        assertFalse(activity.isAdFree());
        // With the reward expired, this marker alone makes the user ad-free.
        prefs("premium").edit().putString("numbers", "1").apply();
        assertTrue(activity.isAdFree());
    }

    /** The answer to the purchases query of the billing set-up: no_ads_app restores premium, a failure keeps it, a list without it clears it. */
    @Test
    public void restoredPurchasesBringPremiumUpToDate() throws Exception {
        launch();
        BillingAndRateListener listener = new BillingAndRateListener(activity);
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();
        listener.onPurchasesRestored(ok, Arrays.asList(purchase("no_ads_app")));
        assertTrue(activity.isAdFree());
        // Code 6 is a failed query, and its empty list must not clear premium.
        listener.onPurchasesRestored(BillingResult.newBuilder().setResponseCode(6).build(), Collections.emptyList());
        assertTrue(activity.isAdFree());
        // A successful answer without no_ads_app means the product is not owned, so premium is
        // cleared.
        listener.onPurchasesRestored(ok, Arrays.asList(purchase("other_product")));
        assertFalse(activity.isAdFree());
    }

    @Test
    public void purchaseOfNoAdsActivatesPremiumAndAnotherProductClearsIt() throws Exception {
        launch();
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();
        new BillingAndRateListener(activity).onProductDetailsResponse(ok, Collections.emptyList());
        // Details that lack no_ads_app leave productsLoaded false.
        assertFalse(activity.productsLoaded); // no no_ads_app details: no purchase option
        // Forced true to reach the dialog state that follows loaded details.
        activity.productsLoaded = true;
        openAdFreeDialog();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.radio_button_system_default).getVisibility());

        // Buying no_ads_app turns premium on, hides the banner and shows purchase_received.
        purchasesUpdated(purchase("no_ads_app"));
        assertTrue(activity.isAdFree());
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertTrue(shows(activity.getString(R.string.purchase_received)));
        // An update that holds only another product clears premium.
        purchasesUpdated(purchase("other_product"));
        assertFalse(activity.isAdFree());
    }
}
