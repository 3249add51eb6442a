/*
 * Handles button clicks for several screens, choosing behaviour by the kind field set at
 * construction. Kind 0 saves the age, name and derived age group to the PREFERENCES store,
 * dismisses the age dialog and shows an AgeSelectFragment. Kind 1 records lesson progress and
 * opens a finish dialog whose button is wired to a kind 2 listener, and kind 2 dismisses that
 * dialog and pops the back stack. Other kinds forward a list-item click to the FastAdapter
 * extensions and its click listener. CategoryClickListener uses the same PREFERENCES file.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.obroza.softskillss.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IAdapterExtension;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import databinding.ActivityBinding;
import I5.Intrinsics;
import app.dialogs.DialogBuilder;
import app.dialogs.DialogParams;
import kotlin.jvm.internal.Ref;

/**
 * Click handler whose behaviour depends on kind. Kind 0 expects an AgePickerFragment host and a
 * AlertDialog payload. Kind 1 expects a LessonFragment host and a Ref.IntRef payload. Kind 2
 * expects a LessonFragment host and an AlertDialog payload. Any other kind expects a ViewHolder host
 * and a ClickEventHook payload. A mismatched pair fails with ClassCastException on click.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; the two-argument constructor always sets 2.
     */
    public final int kind;
    public final Object host;
    public final Object payload;

    public ButtonClickListener(Object host, int kind, Object payload) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    /**
     * Builds the finish-dialog handler that kind 1 attaches to the dialog's own button, so the
     * dialog it dismisses is the one that button belongs to.
     */
    public ButtonClickListener(AlertDialog themeDialog, LessonFragment lessonFragment) {
        this.kind = 2;
        this.payload = themeDialog;
        this.host = lessonFragment;
    }

    @Override
    public final void onClick(View view) {
        Object object = this.host;
        switch (this.kind) {
            case 0:
                AgePickerFragment agePickerFragment = (AgePickerFragment) object;
                Intrinsics.e(agePickerFragment, "this$0");
                Object ageDialog = this.payload;
                Intrinsics.e((AlertDialog) ageDialog, "$ageDialog");
                // All values go into one editor, so the age, name and age group are applied
                // together.
                SharedPreferences.Editor edit = agePickerFragment.H().getSharedPreferences("PREFERENCES", 0).edit();
                edit.putInt("AGE_VALUE", agePickerFragment.age);
                ActivityBinding activityBinding = agePickerFragment.binding;
                Intrinsics.b(activityBinding);
                // Reads the name from the binding's input; AgePickerFragment sets binding in v and
                // sets it to null in x.
                edit.putString("NAME", String.valueOf(((TextInputEditText) activityBinding.input).getText()));
                int age = agePickerFragment.age;
                // Age group: under 13 gives 0, 13 to 16 gives 1, 17 and above gives 2; for example
                // the default age 25 stores 2 and age 15 stores 1.
                int ageGroup = 1;
                if (age >= 17) {
                    ageGroup = 2;
                } else if (age < 13) {
                    ageGroup = 0;
                }
                edit.putInt("AGE", ageGroup);
                edit.apply();
                ((AlertDialog) ageDialog).dismiss();
                // The next screen is an AgeSelectFragment, put in place through a new transaction
                // on the support fragment manager of H(), with no name passed.
                FragmentManager fragmentManager = agePickerFragment.H().getSupportFragmentManager();
                fragmentManager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.k();
                transaction.j(new AgeSelectFragment(), null);
                transaction.e(false);
                return;
            case 1:
                LessonFragment lessonFragment = (LessonFragment) object;
                Intrinsics.e(lessonFragment, "this$0");
                Ref.IntRef difficult = (Ref.IntRef) this.payload;
                Intrinsics.e(difficult, "$difficult");
                // Keys are the decimal values of age, skill, difficulty and week joined with no
                // separator; for age 2, skill 1, difficulty 0 and week 3 the progress key is
                // "2103" and the date key "2103date".
                String progressKey = "" + lessonFragment.age + lessonFragment.skill + difficult.element + lessonFragment.week;
                Locale locale = Locale.getDefault();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
                Date time = Calendar.getInstance().getTime();
                String dateKey = new StringBuilder().append(lessonFragment.age).append(lessonFragment.skill).append(difficult.element).append(lessonFragment.week).append("date").toString();
                SharedPreferences sharedPreferences = lessonFragment.H().getSharedPreferences("PREFERENCES", 0);
                // -1 marks a lesson set with no saved progress, so lesson 0 still counts as new.
                int savedProgress = sharedPreferences.contains(progressKey) ? sharedPreferences.getInt(progressKey, 0) : -1;
                int numberLes = lessonFragment.numberLes;
                // Progress only moves forward: a lesson at or below the saved number writes
                // nothing, but the finish dialog is still shown.
                if (numberLes > savedProgress) {
                    // Lessons below maxLes - 1 just store the number and today's date; with maxLes
                    // 7, lessons 0 to 5 take this path and lesson 6 or above takes the pass
                    // branch.
                    if (numberLes < lessonFragment.maxLes - 1) {
                        SharedPreferences.Editor edit2 = sharedPreferences.edit();
                        edit2.putInt(progressKey, lessonFragment.numberLes);
                        edit2.putString(dateKey, simpleDateFormat.format(time));
                        edit2.apply();
                    } else {
                        String passKey = "pass" + lessonFragment.age + lessonFragment.skill + difficult.element + lessonFragment.week;
                        SharedPreferences.Editor edit3 = sharedPreferences.edit();
                        edit3.putBoolean(passKey, true);
                        edit3.putInt(progressKey, lessonFragment.numberLes);
                        edit3.putString(dateKey, simpleDateFormat.format(time));
                        // Also stamps today's date under the next week's date key, e.g. "2104date"
                        // after week 3.
                        edit3.putString("" + lessonFragment.age + lessonFragment.skill + difficult.element + (lessonFragment.week + 1) + "date", simpleDateFormat.format(time));
                        // commit writes synchronously here, where the other branch uses the
                        // asynchronous apply.
                        edit3.commit();
                    }
                }
                Context context = lessonFragment.context;
                if (context != null) {
                    DialogBuilder dialogBuilder = new DialogBuilder(context);
                    // The finish layout is inflated through o() with no parent, and each required
                    // view is checked before use, tracking missingId as in AgePickerFragment.
                    LayoutInflater inflater = lessonFragment.o();
                    View inflate = inflater.inflate(R.layout.popup_finish_day, (ViewGroup) null, false);
                    int missingId = R.id.auth_button;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) com.bumptech.glide.c_2.j(R.id.auth_button, inflate);
                    if (lottieAnimationView != null) {
                        missingId = R.id.btn_iamready;
                        MaterialButton materialButton = (MaterialButton) com.bumptech.glide.c_2.j(R.id.btn_iamready, inflate);
                        if (materialButton != null) {
                            missingId = R.id.final_text;
                            if (((TextView) com.bumptech.glide.c_2.j(R.id.final_text, inflate)) != null) {
                                missingId = R.id.textView2;
                                TextView textView = (TextView) com.bumptech.glide.c_2.j(R.id.textView2, inflate);
                                if (textView != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    Intrinsics.d(constraintLayout, "getRoot(...)");
                                    DialogParams dialogParams = dialogBuilder.params;
                                    dialogParams.customView = constraintLayout;
                                    dialogParams.cancelable = false;
                                    AlertDialog resultDialog = dialogBuilder.create();
                                    // Only when numberLes equals maxLes is the lastday_info2 text
                                    // shown; with maxLes 7, lesson 6 is stored as passed yet keeps
                                    // the default text.
                                    if (lessonFragment.numberLes == lessonFragment.maxLes) {
                                        textView.setText(lessonFragment.r(R.string.lastday_info2));
                                    }
                                    materialButton.setOnClickListener(new ButtonClickListener(resultDialog, lessonFragment));
                                    resultDialog.show();
                                    // The animation starts after show, once the dialog is on
                                    // screen.
                                    lottieAnimationView.playAnimation();
                                    return;
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                }
                // Reached only when the fragment's context is null; Intrinsics.h gets the field
                // name and throw null raises a NullPointerException.
                Intrinsics.h("con");
                throw null;
            case 2:
                Object resultDialogObject = this.payload;
                Intrinsics.e((AlertDialog) resultDialogObject, "$resultDialog");
                LessonFragment parentFragment = (LessonFragment) object;
                Intrinsics.e(parentFragment, "this$0");
                ((AlertDialog) resultDialogObject).dismiss();
                FragmentManager q = parentFragment.q();
                q.popBackStack();
                return;
            default:
                Object hookObject = this.payload;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) object;
                Intrinsics.e(viewHolder, "$viewHolder");
                ClickEventHook eventHook = (ClickEventHook) hookObject;
                Intrinsics.e(eventHook, "$this_attachToView");
                // The adapter and the item are read from tags on itemView; a tag of any other type
                // counts as null and ends the click with no effect.
                Object tag = viewHolder.itemView.getTag(R.id.fastadapter_item_adapter);
                FastAdapter fastAdapter = tag instanceof FastAdapter ? (FastAdapter) tag : null;
                if (fastAdapter != null) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, which means the holder has no current
                    // adapter position, so the click is ignored.
                    if (adapterPosition != -1) {
                        View itemView = viewHolder.itemView;
                        Object itemTag = itemView != null ? itemView.getTag(R.id.fastadapter_item) : null;
                        IItem item = itemTag instanceof IItem ? (IItem) itemTag : null;
                        if (item != null) {
                            Intrinsics.d(view, "v");
                            // getAdapter returns the adapter responsible for that position;
                            // without one, neither the extensions nor the listener run.
                            IAdapter adapterItem = fastAdapter.getAdapter(adapterPosition);
                            if (adapterItem != null) {
                                // Every extension sees the click before the adapter's own
                                // listener, with the same view, position and item.
                                Iterator iterator = fastAdapter.getExtensions().iterator();
                                while (true) {
                                    Iterator extensions = iterator;
                                    if (!extensions.hasNext()) {
                                        break;
                                    }
                                    ((IAdapterExtension) extensions.next()).onClick(view, adapterPosition, fastAdapter, item);
                                }
                                // The click listener is a four-argument function taking the view,
                                // the adapter, the item and the position; when none is set only
                                // the extensions react.
                                kotlin.jvm.functions.Function4 clickListener = fastAdapter.getOnClickListener();
                                if (clickListener != null) {
                                    Boolean handled = (Boolean) clickListener.invoke(view, adapterItem, item, adapterPosition);
                                }
                                return;
                            }
                        }
                    }
                }
                return;
        }
    }
}
