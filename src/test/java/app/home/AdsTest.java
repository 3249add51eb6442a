package app.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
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
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 13 and 14: banner, interstitial, rewarded day and the no-ads purchase, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        MobileAds.failLoads = 0;
        AppLovinSdk.failLoads = false;
    }

    /** Starts the app on the skill list, which starts the ad SDKs and then MainActivity.Banner(). */
    private MainActivity launch() {
        prefs("PREFERENCES").edit().putInt("AGE", 2).putString("NAME", "Ann").apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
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
        return ((ConstraintLayout.LayoutParams) activity.binding.fragmentContainerView.getLayoutParams()).bottomMargin;
    }

    private String snackbar() {
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /** The full-screen placeholders that the stand-in ads lay over the activity. */
    private View overlay(String description) {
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
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainerView, lesson).addToBackStack("lesson").commit();
        idle();
        activity.onBackPressed();
        idle();
    }

    /** Drawer position 4: the ad-free dialog. */
    private void openAdFreeDialog() {
        activity.binding.slider.getOnDrawerItemClickListener()
                .invoke(null, activity.binding.slider.getAdapter().getItem(4), 4);
        idle();
    }

    private static Purchase purchase(String product) throws Exception {
        JSONObject json = new JSONObject().put("productId", product).put("purchaseToken", "token-" + product)
                .put("purchaseState", 0).put("acknowledged", false);
        return new Purchase(json.toString(), "signature");
    }

    private void purchasesUpdated(Purchase... purchases) {
        new BillingAndRateListener(activity).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(0).build(), Arrays.asList(purchases));
        idle();
    }

    @Test
    public void bannerShowsOnLoadAndLiftsContentAndInterstitialLoads() {
        launch();
        assertSame(activity.binding.content, activity.adView.getParent());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertEquals(activity.adView.getAdSize().b(activity), bottomMargin());
        assertTrue(bottomMargin() > 0);
        assertNotNull(activity.interstitial);
        assertNull(activity.maxAdView);
    }
}
