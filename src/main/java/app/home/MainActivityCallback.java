/*
 * Kotlin function callback with two behaviors, chosen by its constructor and stored in kind. The
 * AppUpdateManager constructor gives kind 0: invoke receives an AppUpdateInfo and starts an
 * immediate update flow on the activity when an update is available, immediate updates are allowed
 * and the update is at least three days stale. The name constructor gives kind 1: invoke receives
 * an AccountHeaderView, styles it, adds one profile carrying the name and attaches the header to
 * the activity's drawer slider. Both return Unit.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.widget.AccountHeaderView;
import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import com.obroza.softskillss.databinding.ActivityMainBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MainActivityCallback implements Function1 {
    // 0 handles an app update info, 1 sets up the drawer header
    public final int kind;
    /**
     * Holds the AppUpdateManager for kind 0 or the name reference for kind 1; invoke casts it
     * according to kind, so it must match the constructor used.
     */
    public final Object data;
    public final MainActivity activity;

    public MainActivityCallback(AppUpdateManager appUpdateManager, MainActivity activity) {
        this.kind = 0;
        this.data = appUpdateManager;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            Object data = this.data;
            switch (this.kind) {
                case 0: {
                    AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
                    MaterialToolbar materialToolbar = MainActivity.toolbar;
                    Intrinsics.checkNotNullParameter((AppUpdateManager) data, "$appUpdateManager");
                    Activity activity = this.activity;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Launch the update flow once for this update info
                    if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        // clientVersionStalenessDays is null when the Play Store has no staleness
                        // data, and in that case no update starts.
                        Integer stalenessDays = updateInfo.clientVersionStalenessDays();
                        // Offered once the update has been available for three days or more.
                        if (stalenessDays != null && stalenessDays.intValue() >= 3) {
                            AppUpdateOptions options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE);
                            // Play Core launches the immediate update flow for this info.
                            ((AppUpdateManager) data).startUpdateFlowForResult(updateInfo, activity, options, 0);
                        }
                    }
                    // When any condition fails nothing happens, and Unit is still returned.
                    return unit;
                }
                default: {
                    AccountHeaderView header = (AccountHeaderView) obj;
                    MaterialToolbar materialToolbar = MainActivity.toolbar;
                    MainActivity mainActivity = this.activity;
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    Ref.ObjectRef name = (Ref.ObjectRef) data;
                    Intrinsics.checkNotNullParameter(name, "$name");
                    Intrinsics.checkNotNullParameter(header, "$this$apply");
                    header.setHeaderBackground(new ImageHolder(R.drawable.header_lessons));
                    header.setHeaderBackgroundScaleType(ImageView.ScaleType.CENTER_CROP);
                    header.setDividerBelowHeader(false);
                    header.setSelectionListEnabledForSingleProfile(false);
                    TextView currentProfileName = header.getCurrentProfileName();
                    Context context = mainActivity.context;
                    // The activity's context must be set before the header is built, or this check
                    // throws NullPointerException.
                    Intrinsics.checkNotNull(context);
                    currentProfileName.setTextColor(ContextCompat.getColor(context, R.color.secondaryDarkColor));
                    ProfileDrawerItem drawerItem2 = new ProfileDrawerItem();
                    CharSequence value = (CharSequence) name.element;
                    // name.element must be a non-null CharSequence; a null name throws here, after
                    // the header styling is applied but before any profile is added.
                    Intrinsics.checkNotNullParameter(value, "value");
                    drawerItem2.setName(new StringHolder(value));
                    drawerItem2.setIcon(new ImageHolder(R.drawable.header_home));
                    drawerItem2.setIdentifier(102L);
                    header.setProfileImagesClickable(false);
                    header.addProfiles(drawerItem2);
                    ActivityMainBinding mainBinding = mainActivity.binding;
                    // binding must be initialized, because the header is attached to its slider.
                    if (mainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialDrawerSliderView materialDrawerSliderView = (MaterialDrawerSliderView) mainBinding.slider;
                    Intrinsics.checkNotNullExpressionValue(materialDrawerSliderView, "slider");
                    // Attaching comes last, after the styling is set and the profile is added.
                    header.attachToSliderView(materialDrawerSliderView);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Exceptions from either branch are rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets kind 1. name is a shared reference whose element is read only when invoke runs, so it
     * can still change until then.
     */
    public MainActivityCallback(MainActivity activity, Ref.ObjectRef name) {
        this.kind = 1;
        this.activity = activity;
        this.data = name;
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
