package l;

import android.view.View;

/**
 * View binding of question_view, filled by SkillTestFragment: b, c, f and g are the answers
 * firstAnswer, fourthAnswer, secondAnswer and thirdAnswer, d the question, h the Next button and
 * i the answers' RadioGroup.
 */
public final class q1_2 {
    public View b;
    public View c;
    public View d;
    public View f;
    public View g;
    public View h;
    public View i;
}
