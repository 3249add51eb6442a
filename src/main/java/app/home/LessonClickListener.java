/*
 * Handles taps for three screens, chosen by kind. Kind 0 opens the lesson at position from a
 * LessonFragment2 week list: it packs that lesson's JSON fields and the week's skill, age and week
 * numbers into a Bundle for a new LessonFragment. Kind 1 shows a Snackbar explaining why a lesson
 * is locked. Any other kind adds the weight of the answer checked in a SkillTestFragment question
 * to its score, then calls showNextOrResult. The held fragment must have its lessons or test array
 * loaded before a click. JSON errors leave onClick unwrapped through rethrow.
 */
package app.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.n_2;

import com.google.android.material.snackbar.Snackbar;

import com.obroza.softskillss.R;

import l.q1_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LessonClickListener implements View.OnClickListener {


    /**
     * Picks the branch in onClick. Kinds 0 and 1 cast fragment to LessonFragment2 and every other
     * value casts it to SkillTestFragment, so a mismatch fails with ClassCastException at the
     * cast.
     */
    public final int kind;
    public final n_2 fragment;
    /**
     * Zero-based index into the week's lessons array for kinds 0 and 1, or into the test's
     * question array otherwise.
     */
    public final int position;

    public LessonClickListener(n_2 fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        try {
            switch (kind) {
                case 0: {

                    LessonFragment2 lessWeek = (LessonFragment2) this.fragment; //casting

                    JSONObject obj;

                    I5.h.e(lessWeek, "this$0");

                    // The lessons array must be set before a click; when it is null, the code
                    // calls I5.h.h with the field name and then hits throw null, which raises a
                    // NullPointerException.
                    JSONArray s = lessWeek.lessons;
                    if (s == null) {
                        I5.h.h("listArray");
                        throw null;
                    }

                    // getJSONObject and each get below throw JSONException for a missing index or
                    // key, and rethrow passes that on unchecked.
                    obj = s.getJSONObject(this.position);
                    n_2 less = new LessonFragment();
                    Bundle bund = new Bundle();
                    bund.putString("textTop", obj.get("texttop").toString());
                    bund.putString("textBottom", obj.get("textbottom").toString());
                    bund.putString("title", obj.get("title").toString());
                    bund.putString("images", obj.get("images").toString());
                    bund.putString("image1", obj.get("image1").toString());
                    bund.putString("image2", obj.get("image2").toString());
                    bund.putString("image3", obj.get("image3").toString());
                    bund.putString("image4", obj.get("image4").toString());
                    // The Integer fields are unboxed by putInt, so a null skill, age or week ends
                    // in a NullPointerException.
                    Integer num = lessWeek.skill;
                    I5.h.b(num);
                    bund.putInt("skill", num);
                    Integer num2 = lessWeek.age;
                    I5.h.b(num2);
                    bund.putInt("age", num2);
                    Integer num3 = lessWeek.week;
                    I5.h.b(num3);
                    bund.putInt("week", num3);
                    bund.putInt("numberLes", position);

                    JSONArray listArray = lessWeek.lessons;
                    if (listArray == null) {
                        I5.h.h("listArray");
                        throw null;
                    }
                    // The new fragment gets its own index and the last valid one; with 5 lessons,
                    // tapping the third sends numberLes 2 and maxLes 4.
                    bund.putInt("maxLes", listArray.length() - 1);

                    less.L(bund);
                    FragmentManager manager = lessWeek.H().getSupportFragmentManager();
                    I5.h.d(manager, "getSupportFragmentManager(...)");
                    a_2 transaction = new a_2(manager);
                    transaction.k();
                    transaction.j(less, null);
                    transaction.c("lesson");
                    transaction.e(false);
                    break;
                }
                case 1: {
                    LessonFragment2 lessWeek = (LessonFragment2) this.fragment;
                    I5.h.e(lessWeek, "this$0");

                    // The newday message appears only for the lesson right after the saved
                    // progress, and only while isNewDay is false; for example, progress 2 and
                    // position 3 on the same day. Every other position, including later ones, gets
                    // sd_error.
                    if (!lessWeek.isNewDay() && position == lessWeek.progress + 1) {
                        String message = lessWeek.r(R.string.newday);
                        I5.h.d(message, "getString(...)");
                        View root = lessWeek.getView();
                        // When getView is null the message is dropped instead of shown.
                        if (root != null) {
                            Snackbar.make(root, message, Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        String message = lessWeek.r(R.string.sd_error);
                        I5.h.d(message, "getString(...)");
                        View root = lessWeek.getView();
                        if (root != null) {
                            Snackbar.make(root, message, Snackbar.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
                default: {
                    SkillTestFragment ti = (SkillTestFragment) this.fragment;
                    I5.h.e(ti, "this$0");

                    q1_2 questionBinding = ti.binding;
                    I5.h.b(questionBinding);
                    // The four radio ids map to the question's weights value1 to value4. With a
                    // score of 7 and value3 equal to 2, the third id leaves the score at 9.
                    if (((RadioGroup) questionBinding.i).getCheckedRadioButtonId() == 2131361921) {
                        // score is read before testArray is checked, so a null array throws
                        // without changing the score.
                        int score = ti.score;
                        JSONArray testArray = ti.testArray;
                        if (testArray == null) {
                            I5.h.h("testArray");
                            throw null;
                        }
                        JSONObject questi = testArray.getJSONObject(position);
                        ti.score = score + questi.getInt("value1");
                        ti.showNextOrResult(position);
                    } else if (((RadioGroup) questionBinding.i).getCheckedRadioButtonId() == 2131361922) {
                        int score = ti.score;
                        JSONArray testArray = ti.testArray;
                        if (testArray == null) {
                            I5.h.h("testArray");
                            throw null;
                        }
                        JSONObject questi = testArray.getJSONObject(position);
                        ti.score = score + questi.getInt("value2");
                        ti.showNextOrResult(position);
                    } else if (((RadioGroup) questionBinding.i).getCheckedRadioButtonId() == 2131361923) {
                        int score = ti.score;
                        JSONArray testArray = ti.testArray;
                        if (testArray == null) {
                            I5.h.h("testArray");
                            throw null;
                        }
                        JSONObject questi = testArray.getJSONObject(position);
                        ti.score = score + questi.getInt("value3");
                        ti.showNextOrResult(position);
                    } else if (((RadioGroup) questionBinding.i).getCheckedRadioButtonId() == 2131361924) {
                        int score = ti.score;
                        JSONArray testArray = ti.testArray;
                        if (testArray == null) {
                            I5.h.h("testArray");
                            throw null;
                        }
                        JSONObject questi = testArray.getJSONObject(position);
                        ti.score = score + questi.getInt("value4");
                        ti.showNextOrResult(position);
                    } else {
                        String message = ti.r(2131951944);
                        I5.h.d(message, "getString(...)");
                        ConstraintLayout tiH = (ConstraintLayout) ti.H().findViewById(2131362169);

                        Snackbar.make(tiH, message, Snackbar.LENGTH_LONG).show();
                    }
                    break;
                }
            }
        } catch (JSONException e) {
            // rethrow never returns normally; the throw keyword only satisfies the compiler while
            // the original JSONException propagates.
            throw rethrow(e);
        }

    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so a checked exception leaves methods that don't
        // declare it; the RuntimeException return type exists so callers can write throw
        // rethrow(e).
        throw (T) thrown;
    }

}
