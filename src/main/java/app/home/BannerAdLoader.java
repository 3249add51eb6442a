package app.home;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that builds the banner view, attaches it to the activity's root layout and,
 * unless the user is ad-free, requests a banner and an interstitial ad. It finishes in a single
 * step and never suspends.
 */
public final class BannerAdLoader extends SuspendLambda implements Function2 {

    public final MainActivity activity;

    public BannerAdLoader(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance bound to the same activity and the given continuation.
        return new BannerAdLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is ignored, so callers always receive Unit.
        BannerAdLoader loader = (BannerAdLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d.p(obj);
        MaterialToolbar toolbar = MainActivity.toolbar;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        e2.f_2 bannerView = new e2.f_2(mainActivity);
        // The view is stored on the activity first, and every later step reads it back from that
        // field.
        mainActivity.adView = bannerView;
        int defaultValue = Constants.DEFAULT_VALUE;
        // The constraints below refer to the view by id, so it needs an id first. Without one,
        // getId returns View.NO_ID.
        bannerView.setId(View.generateViewId());
        A1.z_2 activityBinding = mainActivity.binding;
        if (activityBinding == null) {
            // This call always throws, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ConstraintLayout) activityBinding.d_3).addView(mainActivity.adView);
        z.n_2 constraintSet = new z.n_2();
        A1.z_2 activityBinding2 = mainActivity.binding;
        if (activityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        constraintSet.b((ConstraintLayout) activityBinding2.d_3);
        View view = mainActivity.adView;
        Intrinsics.checkNotNull(view);
        constraintSet.c(view.getId(), 4, 4);
        View view1 = mainActivity.adView;
        Intrinsics.checkNotNull(view1);
        constraintSet.c(view1.getId(), 1, 1);
        View view2 = mainActivity.adView;
        Intrinsics.checkNotNull(view2);
        constraintSet.c(view2.getId(), 2, 2);
        A1.z_2 activityBinding3 = mainActivity.binding;
        if (activityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) activityBinding3.d_3;
        constraintSet.a(constraintLayout);
        constraintLayout.setConstraintSet(null);
        constraintLayout.requestLayout();
        e2.h unitView = mainActivity.adView;
        Intrinsics.checkNotNull(unitView);
        unitView.setAdUnitId(mainActivity.getString(R.string.BANNER_AD));
        e2.h sizedView = mainActivity.adView;
        Intrinsics.checkNotNull(sizedView);
        DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
        // Width in dp, truncated. At 1080 px and density 2.625 this is 411. With a 2340 px tall
        // screen (891 dp), the banner height is round(411 / 320 × 50) = 64. The cap is
        // min(round(891 × 0.15), 90) = 90 and the floor is 50, so the size is 411 × 64.
        int widthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
        e2.e_2 presetSize = e2.e_2.i;
        P2.d sharedInstance = n2.e_2.b;
        Context applicationContext = mainActivity.getApplicationContext() != null ? mainActivity.getApplicationContext() : mainActivity;
        Resources resources = applicationContext.getResources();
        DisplayMetrics screenMetrics;
        // Screen height in dp. It is -1 when resources, display metrics or configuration are
        // unavailable, and -1 selects a preset size instead of a computed one.
        int round = (resources == null || (screenMetrics = resources.getDisplayMetrics()) == null || resources.getConfiguration() == null) ? -1 : Math.round(screenMetrics.heightPixels / screenMetrics.density);
        // Banner height scaled to the screen width, capped by 15% of the screen height and at least 50
        e2.e_2 adSize = round == -1 ? e2.e_2.k : new e2.e_2(widthDp, Math.max(Math.min(widthDp > 655 ? Math.round((widthDp / 728.0f) * 90.0f) : widthDp > 632 ? 81 : widthDp > 526 ? Math.round((widthDp / 468.0f) * 60.0f) : widthDp > 432 ? 68 : Math.round((widthDp / 320.0f) * 50.0f), Math.min(Math.round(round * 0.15f), 90)), 50));
        adSize.d = true;
        sizedView.setAdSize(adSize);
        View coloredView = mainActivity.adView;
        Intrinsics.checkNotNull(coloredView);
        Context context = mainActivity.context;
        Intrinsics.checkNotNull(context);
        coloredView.setBackgroundColor(E.c_2.a(context, R.color.bg_translate));
        View hiddenView = mainActivity.adView;
        Intrinsics.checkNotNull(hiddenView);
        // 8 is View.GONE, so the banner starts hidden. For ad-free users nothing below runs, so it
        // stays hidden and nothing is requested.
        hiddenView.setVisibility(8);
        if (!mainActivity.isAdFree()) {
            i1.c_2 requestBuilder = new i1.c_2(26);
            e2.d adRequest = new e2.d(requestBuilder);
            e2.h loadingView = mainActivity.adView;
            Intrinsics.checkNotNull(loadingView);
            loadingView.b(adRequest);
            if (!mainActivity.isAdFree()) {
                i1.c_2 interstitialRequestBuilder = new i1.c_2(26);
                e2.d interstitialRequest = new e2.d(interstitialRequestBuilder);
                o2.a_2.a(mainActivity, mainActivity.getString(R.string.INTERSTITIAL), interstitialRequest, new InterstitialAdCallback(mainActivity));
            }
            e2.h listenedView = mainActivity.adView;
            Intrinsics.checkNotNull(listenedView);
            listenedView.setAdListener(new BannerAdListener(mainActivity));
        }
        return Unit.INSTANCE;
    }
}
