/*
 * Fragment that lists the days of one lesson week. u copies skill, age, week and a lessons JSON
 * string from the bundle in i, and v inflates fragment_lesson_2 and wraps its listDays
 * RecyclerView in binding. A parses the JSON, reads category and progress from the PREFERENCES
 * shared preferences, and fills a vertical list with a SkillsAdapter over the days array; x drops
 * the binding. The binding field links these steps, so A only works between v and x. isNewDay
 * compares a stored per-week date with today.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obroza.softskillss.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import holders.BindingHolder;
import kotlin.jvm.internal.Intrinsics;

public final class LessonFragment2 extends androidx.fragment.app.n_2 {
    public Integer age;
    public Integer category;
    public BindingHolder binding;
    public Context context;
    public String lessonsJson;
    public JSONArray lessons;
    /**
     * Stays -1 when nothing is stored for this week; A sets it to a stored value or to -20.
     */
    public int progress = -1;
    public Integer skill;
    public String weekName = "";
    public Integer week;

    @Override
    public final void x() {
        this.F = true;
        // After this, A or anything else that reads binding fails its null check until v runs
        // again.
        this.binding = null;
    }

    @Override
    public final void u(Bundle savedInstanceState) {
        super.u(savedInstanceState);
        BaseBundle bundle = this.i;
        // Without a bundle the four fields stay null, and A later throws on the null lessonsJson
        // or week.
        if (bundle != null) {
            // A missing key reads as 0, so a bundle without week gives week 0.
            this.skill = Integer.valueOf(bundle.getInt("skill"));
            this.age = Integer.valueOf(bundle.getInt("age"));
            this.week = Integer.valueOf(bundle.getInt("week"));
            this.lessonsJson = bundle.getString("lessons");
        }
        this.context = I();
    }

    @Override
    public final View v(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_lesson_2, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c_2.j(R.id.listDays, inflate);
        if (recyclerView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            this.binding = new BindingHolder(constraintLayout, 13, recyclerView);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
            return (View) constraintLayout;
        }
        // A layout without listDays fails here, with the resource name in the message, rather than
        // later in A.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.listDays)));
    }

    @Override
    public final void A() {
        try {
            this.F = true;
            String json = this.lessonsJson;
            Intrinsics.checkNotNull(json);
            JSONObject lessonData = new JSONObject(json);
            String categoryKey = "CATEGORY" + this.skill;
            SharedPreferences sharedPreferences = H().getSharedPreferences("PREFERENCES", 0);
            if (sharedPreferences.contains(categoryKey)) {
                // category stays null when the preference is absent and is then written as "null"
                // inside the keys below.
                this.category = sharedPreferences.getInt(categoryKey, 0);
            }
            // Keys join the values without separators: age 5, skill 2, category 1 and week 3 give
            // "5213", and an absent category gives "52null3".
            String progressKey = "" + this.age + this.skill + this.category + this.week;
            Integer currentWeek = this.week;
            Intrinsics.checkNotNull(currentWeek);
            // Week 0 has no earlier week to pass, so its stored progress is read directly.
            if (currentWeek.intValue() > 0) {
                Integer weekValue = this.week;
                Intrinsics.checkNotNull(weekValue);
                int previousWeek = weekValue.intValue() - 1;
                // The previous week's pass flag, for example "pass5212" for the values above.
                String passKey = "pass" + this.age + this.skill + this.category + previousWeek;
                // -20 marks a week whose previous week has not been passed
                if (sharedPreferences.contains(passKey) ? !sharedPreferences.getBoolean(passKey, false) : true) {
                    this.progress = -20;
                } else if (sharedPreferences.contains(progressKey)) {
                    this.progress = sharedPreferences.getInt(progressKey, 0);
                }
            } else if (sharedPreferences.contains(progressKey)) {
                this.progress = sharedPreferences.getInt(progressKey, 0);
            }
            BindingHolder currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            ((RecyclerView) currentBinding.content).setHasFixedSize(true);
            // The week value is turned into text whatever its JSON type; a missing week, days or
            // lessons entry throws JSONException.
            this.weekName = lessonData.get("week").toString();
            JSONArray days = lessonData.getJSONArray("days");
            this.lessons = lessonData.getJSONArray("lessons");
            // context is set in u, so A needs u to have run first.
            if (this.context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("con");
                throw null;
            }
            // Orientation 1 is vertical, and the list is not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, 1, false);
            BindingHolder layoutBinding = this.binding;
            Intrinsics.checkNotNull(layoutBinding);
            ((RecyclerView) layoutBinding.content).setLayoutManager(layoutManager);
            SkillsAdapter adapter = new SkillsAdapter(this, days, 1);
            BindingHolder adapterBinding = this.binding;
            Intrinsics.checkNotNull(adapterBinding);
            ((RecyclerView) adapterBinding.content).setAdapter(adapter);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns true when no date is stored for this age, skill, category and week, or when the
     * stored date differs from today's, earlier or later; it never stores the date itself. With
     * the values above it reads the key "5213date".
     */
    public final boolean isNewDay() {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("con");
            throw null;
        }
        SharedPreferences sharedPref = context.getSharedPreferences("PREFERENCES", 0);
        String lastArticleDate = new StringBuilder().append(this.age).append(this.skill).append(this.category).append(this.week).append("date").toString();
        String oldDate = sharedPref.getString(lastArticleDate, null);
        // Today is taken in the default time zone, so the day changes at the device's local
        // midnight.
        String newDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
        Intrinsics.checkNotNullExpressionValue(newDate, "format(...)");
        if (oldDate != null) {
            return !oldDate.equals(newDate);
        }
        return true;
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
