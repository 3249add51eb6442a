package app.home;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import bindings.ActivityBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * One callback type serving two roles, picked by kind in the constructor. For kind 0 data holds
 * the update manager; for kind 1 it holds the name reference.
 */
public final class MainActivityCallback implements Function1 {
    // 0 handles an app update info, 1 sets up the drawer header
    public final int kind;
    public final Object data;
    public final MainActivity activity;

    public MainActivityCallback(F3.e_2 appUpdateManager, MainActivity activity) {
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
                    F3.a_2 updateInfo = (F3.a_2) obj;
                    MaterialToolbar materialToolbar = MainActivity.toolbar;
                    Intrinsics.checkNotNullParameter((F3.e_2) data, "$appUpdateManager");
                    Activity activity = this.activity;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Launch the update flow once for this update info
                    if (updateInfo.a == 2 && updateInfo.a(F3.l_2.a()) != null) {
                        Integer stalenessDays = updateInfo.b;
                        // Matches only the exact value 3, not larger values.
                        if (stalenessDays != null && stalenessDays.intValue() == 3) {
                            F3.l_2 options = F3.l_2.a();
                            if (updateInfo.a(options) != null && !updateInfo.i) {
                                // The flag is set before launching, so a repeated invoke with the
                                // same info does not start the flow again, even if the launch
                                // throws.
                                updateInfo.i = true;
                                activity.startIntentSenderForResult(updateInfo.a(options).getIntentSender(), 0, null, 0, 0, 0, null);
                            }
                        }
                    }
                    return unit;
                }
                default: {
                    t5.e_2 header = (t5.e_2) obj;
                    MaterialToolbar materialToolbar = MainActivity.toolbar;
                    MainActivity mainActivity = this.activity;
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    Ref.ObjectRef name = (Ref.ObjectRef) data;
                    Intrinsics.checkNotNullParameter(name, "$name");
                    Intrinsics.checkNotNullParameter(header, "$this$apply");
                    header.setHeaderBackground(new o5.b_2(R.drawable.header_lessons));
                    header.setHeaderBackgroundScaleType(ImageView.ScaleType.CENTER_CROP);
                    header.setDividerBelowHeader(false);
                    header.setSelectionListEnabledForSingleProfile(false);
                    TextView currentProfileName = header.getCurrentProfileName();
                    Context context = mainActivity.appContext;
                    Intrinsics.checkNotNull(context);
                    currentProfileName.setTextColor(E.c_2.a(context, R.color.secondaryDarkColor));
                    p5.j_2 drawerItem2 = new p5.j_2();
                    new X2.z_2();
                    // The name is read when invoke runs, not at construction, so later changes to
                    // the reference are used.
                    CharSequence value = (CharSequence) name.element;
                    Intrinsics.checkNotNullParameter(value, "value");
                    F1.a_2 nameHolder = new F1.a_2();
                    nameHolder.b = -1;
                    nameHolder.c = value;
                    drawerItem2.i = nameHolder;
                    drawerItem2.g(new o5.b_2(R.drawable.header_home));
                    // Fixed identifier for this profile item.
                    drawerItem2.a = 102L;
                    header.setProfileImagesClickable(false);
                    q5.b_2[] newProfiles = {drawerItem2};
                    // Creates the list first so the new profile can be appended below.
                    if (header.x0 == null) {
                        header.setProfiles(new ArrayList<>());
                    }
                    List profiles = header.x0;
                    if (profiles != null) {
                        Iterable iterable = (Iterable) profiles;
                        ArrayList drawerItems = new ArrayList<>();
                        // Only profiles already in the list pass through the slider's id
                        // distributor. The new profile is appended after this loop and skips it.
                        for (q5.b_2 profile : (Iterable<q5.b_2>) iterable) {
                            p5.b_2 drawerItem;
                            if (profile instanceof p5.b_2) {
                                drawerItem = (p5.b_2) profile;
                            } else {
                                drawerItem = null;
                            }
                            if (drawerItem != null) {
                                drawerItems.add(drawerItem);
                            }
                        }
                        for (p5.b_2 drawerItem : (ArrayList<p5.b_2>) drawerItems) {
                            MaterialDrawerSliderView sliderView = header.A0;
                            if (sliderView != null) {
                                m5.b_2 idDistributor = sliderView.getIdDistributor();
                                if (idDistributor != null) {
                                    idDistributor.a(drawerItem);
                                }
                            }
                        }
                        // Appends without checking for an existing entry, so each invoke adds one
                        // more profile.
                        Collections.addAll((Collection) profiles, Arrays.copyOf(newProfiles, 1));
                    }
                    header.B();
                    ActivityBinding mainBinding = mainActivity.binding;
                    if (mainBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialDrawerSliderView materialDrawerSliderView = (MaterialDrawerSliderView) mainBinding.slider;
                    Intrinsics.checkNotNullExpressionValue(materialDrawerSliderView, "slider");
                    // Attached after the profiles are set, so the slider gets the filled header.
                    header.n(materialDrawerSliderView);
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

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
