/*
 * Builds and loads the main screen's banner ad as a coroutine body for MainActivity. invoke gets a
 * fresh instance through create and runs invokeSuspend at once; that body has no suspension points
 * and returns Unit. invokeSuspend creates the banner view, stores it in the activity's adView
 * field, adds it to the binding's content layout, sets its constraints and size, and hides it.
 * Unless the activity reports ad-free, it then requests both a banner and an interstitial ad. The
 * activity's binding and context must already be set, because a null value throws.
 */
package app.home;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;
import com.obroza.softskillss.databinding.ActivityMainBinding;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Arity 2 in the super call matches invoke's two arguments, the scope and the continuation.
 */
public final class BannerAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The activity whose views and fields the body changes; create hands the same activity to each
     * new instance.
     */
    public final MainActivity activity;

    public BannerAdLoader(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BannerAdLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, otherwise the cast throws
        // ClassCastException before any view is created.
        BannerAdLoader loader = (BannerAdLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, this rethrows it before any view work
        // starts.
        ResultKt.throwOnFailure(obj);
        MaterialToolbar toolbar = MainActivity.toolbar;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        e2.f_2 bannerView = new e2.f_2(mainActivity);
        // The view is stored on the activity first, and every later step reads it back through
        // adView.
        mainActivity.adView = bannerView;
        int defaultValue = Constants.DEFAULT_VALUE;
        // The view is created in code, so it gets a generated id; the constraint calls below refer
        // to it only by that id.
        bannerView.setId(View.generateViewId());
        ActivityMainBinding activityBinding = mainActivity.binding;
        // Kotlin lateinit check: if the activity's binding is not set yet, this throws
        // UninitializedPropertyAccessException naming binding.
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The view is added to content before the constraint object is filled from that layout.
        activityBinding.content.addView(mainActivity.adView);
        z.n_2 constraintSet = new z.n_2();
        ActivityMainBinding activityBinding2 = mainActivity.binding;
        if (activityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        constraintSet.b(activityBinding2.content);
        View view = mainActivity.adView;
        Intrinsics.checkNotNull(view);
        constraintSet.c(view.getId(), 4, 4);
        View view1 = mainActivity.adView;
        Intrinsics.checkNotNull(view1);
        constraintSet.c(view1.getId(), 1, 1);
        View view2 = mainActivity.adView;
        Intrinsics.checkNotNull(view2);
        constraintSet.c(view2.getId(), 2, 2);
        ActivityMainBinding activityBinding3 = mainActivity.binding;
        if (activityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = activityBinding3.content;
        constraintSet.a(constraintLayout);
        // The layout's own constraint set is cleared and a new layout pass is requested, so the
        // entries applied above take effect.
        constraintLayout.setConstraintSet(null);
        constraintLayout.requestLayout();
        e2.h unitView = mainActivity.adView;
        Intrinsics.checkNotNull(unitView);
        unitView.setAdUnitId(mainActivity.getString(R.string.BANNER_AD));
        e2.h sizedView = mainActivity.adView;
        Intrinsics.checkNotNull(sizedView);
        DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
        // The width in dp is widthPixels divided by density, truncated. For example, 1080 px at
        // density 3.0 gives 360, and 1440 px at density 3.5 gives 411.
        int widthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
        // The adaptive size depends on the current orientation and on this width.
        e2.e_2 adSize = e2.e_2.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mainActivity, widthDp);
        sizedView.setAdSize(adSize);
        View coloredView = mainActivity.adView;
        Intrinsics.checkNotNull(coloredView);
        Context context = mainActivity.context;
        Intrinsics.checkNotNull(context);
        coloredView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_translate));
        View hiddenView = mainActivity.adView;
        Intrinsics.checkNotNull(hiddenView);
        // The view starts GONE (8) and takes no space; nothing in this method makes it visible.
        hiddenView.setVisibility(8);
        // On an ad-free account the view is still added, sized and hidden, but no ad is requested
        // and no listener is attached.
        if (!mainActivity.isAdFree()) {
            e2.d adRequest = new e2.d.Builder().build();
            e2.h loadingView = mainActivity.adView;
            Intrinsics.checkNotNull(loadingView);
            loadingView.b(adRequest);
            if (!mainActivity.isAdFree()) {
                e2.d interstitialRequest = new e2.d.Builder().build();
                // InterstitialAdCallback receives the result of this request and stores or clears
                // the activity's interstitial.
                o2.a_2.a(mainActivity, mainActivity.getString(R.string.INTERSTITIAL), interstitialRequest, new InterstitialAdCallback(mainActivity));
            }
            e2.h listenedView = mainActivity.adView;
            Intrinsics.checkNotNull(listenedView);
            listenedView.setAdListener(new BannerAdLoader2(mainActivity));
        }
        return Unit.INSTANCE;
    }
}
