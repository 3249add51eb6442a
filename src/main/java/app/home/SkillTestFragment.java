/*
 * Runs a multiple-choice test. u picks a raw JSON resource from the skill and age arguments and
 * parses its "test" array into testArray. v inflates the question layout, stores the views it
 * needs in binding and shows question 0. showQuestion fills the question and answer views for one
 * index and gives the next button a LessonClickListener built for that index. showNextOrResult
 * either moves to the next index or, after the last question, compares score with the thresholds
 * in the array's final entry and shows a result dialog that cannot be cancelled. u must run before
 * v, because showQuestion throws while testArray is null. binding is non-null only from v until x.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

import androidx.appcompat.app.AlertDialog;
import app.dialogs.DialogBuilder;
import app.dialogs.DialogParams;

import kotlin.jvm.internal.Intrinsics;

import l.q1_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SkillTestFragment extends androidx.fragment.app.n_2 {
    /**
     * Read from the "age" argument; it stays null when there are no arguments, and then no test
     * file is chosen.
     */
    public Integer age;
    public Context context;
    /**
     * Holds the views of question_view; it is set in v and cleared in x.
     */
    public q1_2 binding;
    /**
     * Entries 0 to length-2 are questions with question and answer1 to answer4 keys; the final
     * entry holds the high and middle thresholds.
     */
    public JSONArray testArray;
    /**
     * Only read in this file, when the result dialog compares it with the thresholds.
     */
    public int score;
    /**
     * Read from the "skill" argument; null or an unlisted value leaves the file name empty.
     */
    public Integer skill;

    @Override // androidx.fragment.app.n_2
    public final void u(Bundle bundle) {
        super.u(bundle);
        // With no arguments, skill and age keep their current values, which are null on a new
        // instance.
        Bundle arguments = this.i;
        String str = "";
        if (arguments != null) {
            this.skill = Integer.valueOf(arguments.getInt("skill"));
            this.age = Integer.valueOf(arguments.getInt("age"));
        }
        this.context = I();
        Integer skillValue = this.skill;
        Integer ageValue = this.age;
        // skill selects the topic and age the group: skills 0 to 4 are stress, intellect,
        // activity, thinking and communication, and ages 0, 1 and 2 are children, teen and old.
        // For example, skill 3 with age 1 gives test_thinking_teen.
        if (skillValue == null || skillValue != 0) {
            if (skillValue == null || skillValue != 1) {
                if (skillValue == null || skillValue != 2) {
                    if (skillValue == null || skillValue != 3) {
                        if (skillValue == null || skillValue != 4) {
                            if (skillValue != null && skillValue == 5) {
                                // Skill 5 has no children file: ages 0 and 1 both load
                                // test_healthy_teen.
                                if (ageValue != null && (ageValue == 0 || ageValue == 1)) {
                                    str = "test_healthy_teen";
                                } else if (ageValue != null && ageValue == 2) {
                                    str = "test_healthy_old";
                                }
                            }
                        } else if (ageValue != null && ageValue == 0) {
                            str = "test_communication_children";
                        } else if (ageValue != null && ageValue == 1) {
                            str = "test_communication_teen";
                        } else if (ageValue != null && ageValue == 2) {
                            str = "test_communication_old";
                        }
                    } else if (ageValue != null && ageValue == 0) {
                        str = "test_thinking_children";
                    } else if (ageValue != null && ageValue == 1) {
                        str = "test_thinking_teen";
                    } else if (ageValue != null && ageValue == 2) {
                        str = "test_thinking_old";
                    }
                } else if (ageValue != null && ageValue == 0) {
                    str = "test_activity_children";
                } else if (ageValue != null && ageValue == 1) {
                    str = "test_activity_teen";
                } else if (ageValue != null && ageValue == 2) {
                    str = "test_activity_old";
                }
            } else if (ageValue != null && ageValue == 0) {
                str = "test_intellect_children";
            } else if (ageValue != null && ageValue == 1) {
                str = "test_intellect_teen";
            } else if (ageValue != null && ageValue == 2) {
                str = "test_intellect_old";
            }
        } else if (ageValue != null && ageValue == 0) {
            str = "test_stress_children";
        } else if (ageValue != null && ageValue == 1) {
            str = "test_stress_teen";
        } else if (ageValue != null && ageValue == 2) {
            str = "test_stress_old";
        }
        // Kotlin lateinit check: if the context read above is null, this throws instead of looking
        // up a resource.
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("con");
            throw null;
        }
        // The name is resolved at run time as a raw resource in this app's package, so each name
        // chosen above needs a matching raw file.
        InputStream inputStream = context.getResources().openRawResource(context.getResources().getIdentifier(str, "raw", context.getPackageName()));
        Intrinsics.checkNotNullExpressionValue(inputStream, "openRawResource(...)");
        StringWriter stringWriter = new StringWriter();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            // readLine drops line endings, so the lines are joined without separators; this does
            // not affect the JSON, where line breaks are only whitespace between tokens.
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                stringWriter.write(line);
            }
        } catch (Exception e) {
            // A read error is only logged, and whatever text was read before it is still parsed
            // below.
            Log.e("1", "Unhandled exception while using JSONResourceReader", e);
        } finally {
            // The stream is closed in finally, so it is closed whether or not reading failed.
            try {
                inputStream.close();
            } catch (Exception e4) {
                Log.e("1", "Unhandled exception while using JSONResourceReader", e4);
            }
        }
        String json = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
        // testArray starts as an empty array, so a parse failure below still leaves it non-null.
        // showQuestion(0) then fails with a JSONException on the empty array, not with an
        // uninitialized-property error.
        this.testArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // If the "test" key is missing, the empty array stays in place.
        try {
            this.testArray = jsonObject.getJSONArray("test");
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.n_2
    public final View v(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated without being attached to viewGroup.
        View view = layoutInflater.inflate(R.layout.question_view, viewGroup, false);
        // missingId is updated before each lookup, so if any lookup returns null the exception
        // below names the view that was not found.
        int missingId = R.id.firstAnswer;
        RadioButton radioButton = (RadioButton) com.bumptech.glide.c_2.j(R.id.firstAnswer, view);
        if (radioButton != null) {
            missingId = R.id.fourthAnswer;
            RadioButton radioButton2 = (RadioButton) com.bumptech.glide.c_2.j(R.id.fourthAnswer, view);
            if (radioButton2 != null) {
                missingId = R.id.secondAnswer;
                RadioButton radioButton3 = (RadioButton) com.bumptech.glide.c_2.j(R.id.secondAnswer, view);
                if (radioButton3 != null) {
                    missingId = R.id.thirdAnswer;
                    RadioButton radioButton4 = (RadioButton) com.bumptech.glide.c_2.j(R.id.thirdAnswer, view);
                    if (radioButton4 != null) {
                        missingId = R.id.test_next;
                        MaterialButton materialButton = (MaterialButton) com.bumptech.glide.c_2.j(R.id.test_next, view);
                        if (materialButton != null) {
                            missingId = R.id.test_view;
                            // The scroll view and the question-number view are checked only for
                            // presence; they are not kept.
                            if (((ScrollView) com.bumptech.glide.c_2.j(R.id.test_view, view)) != null) {
                                missingId = R.id.test_view_answers;
                                RadioGroup radioGroup = (RadioGroup) com.bumptech.glide.c_2.j(R.id.test_view_answers, view);
                                if (radioGroup != null) {
                                    missingId = R.id.test_view_question;
                                    TextView textView = (TextView) com.bumptech.glide.c_2.j(R.id.test_view_question, view);
                                    if (textView != null) {
                                        missingId = R.id.test_view_question_number;
                                        if (((TextView) com.bumptech.glide.c_2.j(R.id.test_view_question_number, view)) != null) {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            // Only the views used later are stored: the four
                                            // answer buttons, the next button, the answer group
                                            // and the question text.
                                            q1_2 questionBinding = new q1_2();
                                            questionBinding.b = radioButton;
                                            questionBinding.c = radioButton2;
                                            questionBinding.f = radioButton3;
                                            questionBinding.g = radioButton4;
                                            questionBinding.h = materialButton;
                                            questionBinding.i = radioGroup;
                                            questionBinding.d = textView;
                                            this.binding = questionBinding;
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            MaterialToolbar toolbar = MainActivity.toolbar;
                                            MainActivity.toolbar.setTitle(r(R.string.test_name));
                                            // The first question is filled in before the root is
                                            // returned. This needs binding, set just above, and
                                            // testArray, loaded in u.
                                            showQuestion(0);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.n_2
    public final void x() {
        this.F = true;
        // After this, showQuestion throws at its checkNotNull on binding, so neither display
        // method can touch the views of a destroyed layout.
        this.binding = null;
    }

    /**
     * Fills the views for the question at index. binding must be set and index must be inside
     * testArray; otherwise a null check or the JSON access throws, and the error is rethrown
     * unchanged.
     */
    public final void showQuestion(int index) {
        try {
            q1_2 viewBinding = this.binding;
            Intrinsics.checkNotNull(viewBinding);
            ((RadioGroup) viewBinding.i).clearCheck();
            JSONArray questions = this.testArray;
            if (questions == null) {
                Intrinsics.throwUninitializedPropertyAccessException("testArray");
                throw null;
            }
            String fourthAnswer = questions.getJSONObject(index).getString("answer4");
            Intrinsics.checkNotNullExpressionValue(fourthAnswer, "getString(...)");
            // The same views are reused for every question. An empty answer4 means only three
            // choices, so that button is hidden (GONE, 8); otherwise it is made visible (0) again.
            if (fourthAnswer.length() == 0) {
                q1_2 viewBinding2 = this.binding;
                Intrinsics.checkNotNull(viewBinding2);
                ((RadioButton) viewBinding2.g).setVisibility(8);
            } else {
                ((RadioButton) viewBinding.g).setVisibility(0);
            }
            q1_2 viewBinding3 = this.binding;
            Intrinsics.checkNotNull(viewBinding3);
            JSONArray questions2 = this.testArray;
            if (questions2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("testArray");
                throw null;
            }
            ((TextView) viewBinding3.d).setText(questions2.getJSONObject(index).getString("question"));
            q1_2 viewBinding4 = this.binding;
            Intrinsics.checkNotNull(viewBinding4);
            JSONArray questions3 = this.testArray;
            if (questions3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("testArray");
                throw null;
            }
            ((RadioButton) viewBinding4.b).setText(questions3.getJSONObject(index).getString("answer1"));
            q1_2 viewBinding5 = this.binding;
            Intrinsics.checkNotNull(viewBinding5);
            JSONArray questions4 = this.testArray;
            if (questions4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("testArray");
                throw null;
            }
            ((RadioButton) viewBinding5.c).setText(questions4.getJSONObject(index).getString("answer2"));
            q1_2 viewBinding6 = this.binding;
            Intrinsics.checkNotNull(viewBinding6);
            JSONArray questions5 = this.testArray;
            if (questions5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("testArray");
                throw null;
            }
            ((RadioButton) viewBinding6.f).setText(questions5.getJSONObject(index).getString("answer3"));
            q1_2 viewBinding7 = this.binding;
            Intrinsics.checkNotNull(viewBinding7);
            JSONArray questions6 = this.testArray;
            if (questions6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("testArray");
                throw null;
            }
            ((RadioButton) viewBinding7.g).setText(questions6.getJSONObject(index).getString("answer4"));
            // Each call replaces the next button's listener with one built for the current index,
            // so only the latest question's listener is active.
            q1_2 viewBinding8 = this.binding;
            Intrinsics.checkNotNull(viewBinding8);
            ((MaterialButton) viewBinding8.h).setOnClickListener(new LessonClickListener(this, index, 2));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Moves to the question after index, or shows the result dialog after the last question; all
     * failures are rethrown unchanged.
     */
    public final void showNextOrResult(int index) {
        try {
            JSONArray questions = this.testArray;
            if (questions == null) {
                Intrinsics.throwUninitializedPropertyAccessException("testArray");
                throw null;
            }
            // The last entry of the test holds the score thresholds, not a question
            if (index < questions.length() - 2) {
                // With 11 entries, the questions are 0 to 9 and the thresholds are at 10. Index 8
                // shows question 9; index 9 falls through to the result.
                showQuestion(index + 1);
                return;
            }
            // level is passed to CategoryClickListener: 2 for high, 1 for middle, 0 for low. It
            // starts at 2 because the high branch does not set it.
            int level = 2;
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("con");
                throw null;
            }
            // The dialog is built from this fragment's context; if that context is null, the check
            // below throws.
            DialogBuilder dialogBuilder = new DialogBuilder(context);
            View viewInflate = o().inflate(R.layout.result_dialog, (ViewGroup) null, false);
            // Uses the same missing-view pattern as v: missingId always names the view currently
            // being looked up.
            int missingId = R.id.btn_dark_cancel;
            MaterialButton materialButton = (MaterialButton) com.bumptech.glide.c_2.j(R.id.btn_dark_cancel, viewInflate);
            if (materialButton != null) {
                missingId = R.id.imageView;
                if (((ImageView) com.bumptech.glide.c_2.j(R.id.imageView, viewInflate)) != null) {
                    missingId = R.id.txt_result;
                    TextView textView = (TextView) com.bumptech.glide.c_2.j(R.id.txt_result, viewInflate);
                    if (textView != null) {
                        missingId = R.id.txt_text;
                        if (((TextView) com.bumptech.glide.c_2.j(R.id.txt_text, viewInflate)) != null) {
                            missingId = R.id.txt_title;
                            if (((TextView) com.bumptech.glide.c_2.j(R.id.txt_title, viewInflate)) != null) {
                                // Only the cancel button and the result text are kept; the image
                                // and the other two text views are checked for presence only.
                                ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                // The params are filled before create, so the dialog is built with
                                // the result view and with cancelable set to false.
                                DialogParams dialogParams = dialogBuilder.params;
                                dialogParams.customView = constraintLayout;
                                dialogParams.cancelable = false;
                                AlertDialog resultDialog = dialogBuilder.create();
                                int currentScore = this.score;
                                JSONArray questions2 = this.testArray;
                                if (questions2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("testArray");
                                    throw null;
                                }
                                // score is compared with high first and then with middle, and both
                                // checks are inclusive. For example, with high 20 and middle 10, a
                                // score of 20 is high, 15 is middle (level 1) and 9 is low (level
                                // 0).
                                if (currentScore >= questions2.getJSONObject(questions2.length() - 1).getInt("high")) {
                                    textView.setText(r(R.string.result_high));
                                } else {
                                    int currentScore2 = this.score;
                                    JSONArray questions3 = this.testArray;
                                    if (questions3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("testArray");
                                        throw null;
                                    }
                                    if (currentScore2 >= questions3.getJSONObject(questions3.length() - 1).getInt("middle")) {
                                        textView.setText(r(R.string.result_middle));
                                        level = 1;
                                    } else {
                                        textView.setText(r(R.string.result_low));
                                        level = 0;
                                    }
                                }
                                // The button's listener receives the fragment, the chosen level
                                // and the dialog it belongs to.
                                materialButton.setOnClickListener(new CategoryClickListener(this, level, resultDialog));
                                resultDialog.show();
                                return;
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup in the result layout returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
        } catch (Throwable throwable) {
            // The JSON calls above throw the checked JSONException, which this passes on without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions compile
        // without a throws clause. The cast is unchecked and does nothing at run time, so the
        // original throwable propagates, and the throw at the call site is never reached.
        throw (T) thrown;
    }
}
