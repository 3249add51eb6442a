/*
 * Walks MainActivity's learning flow under Robolectric, using the app's raw data: onboarding by
 * name and age, the skill list, a skill's detail and test, the week pager with its days, and
 * finishing a lesson. State passes through the "PREFERENCES" file. start() writes the given
 * key/value pairs before building the activity, and the assertions read back keys such as AGE,
 * CATEGORY<n> and the numeric progress keys with their "date" twins. A screen is reached either by
 * tapping like a user, which goes through the fragment back stack, or by show(), which puts a
 * hand-built fragment straight into the container. idle() advances both the main looper and real
 * time, so posted work and background loads settle.
 */
package app.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.*;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;
import java.time.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The learning flow, from the onboarding to a lesson, from MainActivity on the data in res/raw. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {
    /**
     * An ISO yyyy-MM-dd string computed once, in the same form the app stores as a lesson date.
     */
    private static final String TODAY = LocalDate.now().toString();
    private MainActivity a;

    @Before
    public void reset() { MobileAds.failLoads = 0; AppLovinSdk.failLoads = false; }

    /**
     * Mode 0 is Context.MODE_PRIVATE, the same file DrawerTest writes.
     */
    private static SharedPreferences prefs() { return RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", 0); }

    private static void save(Object... kv) {
        SharedPreferences.Editor e = prefs().edit();
        Bundle b = args(kv);
        // Only String and Integer values are supported: strings are stored with putString and
        // everything else is read back as an int.
        for (String k : b.keySet()) if (b.get(k) instanceof String) e.putString(k, b.getString(k)); else e.putInt(k, b.getInt(k));
        // commit() writes synchronously, so start() can build the activity right after.
        e.commit();
    }

    private static Bundle args(Object... kv) {
        Bundle b = new Bundle();
        // kv alternates key and value. For example, args("skill", 1, "textTop", "") puts an int
        // skill of 1 and an empty string textTop. An odd-length kv runs past the array's end.
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof String) b.putString((String) kv[i], (String) kv[i + 1]); else b.putInt((String) kv[i], (Integer) kv[i + 1]);
        return b;
    }

    private void start(Object... kv) {
        save(kv);
        // With no pairs nothing is saved, and the app opens on the age picker, as the onboarding
        // test shows.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        // 15 rounds of 10 ms on the fake clock plus 10 ms of real sleep each, giving about 150 ms
        // of both.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
        }
    }

    private void show(Fragment f, Bundle args) {
        f.setArguments(args);
        // No back-stack entry is added, so back() does not return from a screen shown this way.
        // args may be null, as ageGroups passes.
        fm().beginTransaction().replace(R.id.fragmentContainerView, f).commit();
        idle();
    }

    private FragmentManager fm() { return a.getSupportFragmentManager(); }
    private Fragment top() { return fm().findFragmentById(R.id.fragmentContainerView); }
    /**
     * requireView() throws if the top fragment has no view yet, which fails the test early.
     */
    private <T extends View> T find(int id) { return top().requireView().findViewById(id); }
    private void tap(View v) { v.performClick(); idle(); }
    private void tapDialog(int id) { tap(ShadowDialog.getLatestDialog().findViewById(id)); }
    /**
     * popBackStack() is asynchronous; idle() runs it.
     */
    private void back() { fm().popBackStack(); idle(); }
    /**
     * -1 marks a missing int key. None of the stored values the tests expect is negative.
     */
    private int pref(String key) { return prefs().getInt(key, -1); }
    private String str(int id) { return a.getString(id); }
    private String text(int id) { return text(top().requireView(), id); }
    /**
     * The snackbar is attached above the fragment, so the search starts at the window's decor
     * view.
     */
    private void assertSnack(int id) { assertEquals(str(id), text(a.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text)); }
    private static String dialogText(int id) { return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id); }
    private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    private static View row(View root, int list, int pos) {
        RecyclerView r = root.findViewById(list);
        // Under Robolectric the list has no size until laid out. A tall 1000×9000 box makes enough
        // rows bound to look them up by position.
        r.layout(0, 0, 1000, 9000);
        return r.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Skill list row (0 the header). */
    private View tile(int pos) { return row(top().requireView(), R.id.recyclerView, pos); }

    /** Shows week i and returns its days (row 0 the header). */
    private LessonFragment2 week(int i) {
        ViewPager p = find(R.id.viewpager);
        // Moving the pager and idling creates the page's fragment before it is fetched from the
        // adapter.
        p.setCurrentItem(i);
        idle();
        return (LessonFragment2) ((itemPagerAdapter) p.getAdapter()).getItem(i);
    }

    private static View day(LessonFragment2 w, int pos) { return row(w.requireView(), R.id.listDays, pos); }

    /** What Glide was asked to load into v. */
    private static Object model(View v) {
        // Reads the model field of the object stored under Glide's view tag, which is what the
        // view was asked to show.
        return ReflectionHelpers.getField(v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model");
    }

    private static int images(View v) {
        // Counts v itself when it is an ImageView, plus every ImageView beneath it.
        int n = v instanceof ImageView ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += images(((ViewGroup) v).getChildAt(i));
        return n;
    }

    /** Lesson n of 3 (maxLes 2), skill 1, age group 2, week 0; checks its image count. */
    private void lesson(int n, String images) {
        // One drawable name fills all four image slots. The images string doubles as the expected
        // count, so lesson(2, "4") expects four image views.
        String p = "lesson_picture";
        show(new LessonFragment(), args("skill", 1, "age", 2, "week", 0, "numberLes", n, "maxLes", 2, "textTop", "", "textBottom", "B",
                "images", images, "image1", p, "image2", p, "image3", p, "image4", p));
        assertEquals(Integer.parseInt(images), images(find(R.id.image_layout)));
    }

    private void pickAge(int age) {
        // Calls the picker's internal value setter with true as its second argument, in place of a
        // scroll gesture, then taps the button that opens the confirmation dialog.
        ReflectionHelpers.callInstanceMethod(a.findViewById(R.id.number_picker), "setValueInternal",
                ClassParameter.from(int.class, age), ClassParameter.from(boolean.class, true));
        tap(a.findViewById(R.id.age_button));
    }

    @Test
    public void onboarding() {
        start();
        ((TextView) a.findViewById(R.id.auth_input)).setText("Ann");
        pickAge(14);
        var d = ShadowDialog.getLatestDialog();
        // The cancel button closes the dialog, keeps the age picker on screen and saves nothing.
        tap(d.findViewById(R.id.abort_no_hasty));
        assertFalse(d.isShowing());
        assertTrue(top() instanceof AgePickerFragment);
        assertFalse(prefs().contains("NAME"));
        tap(a.findViewById(R.id.age_button));
        tapDialog(R.id.dont_haste);
        assertEquals("Ann", prefs().getString("NAME", null));
        assertEquals(14, pref("AGE_VALUE"));
        // Age 14 is stored both as the raw value and as group 1; ageGroups checks the boundaries.
        assertEquals(1, pref("AGE"));
        assertTrue(top() instanceof AgeSelectFragment);
    }

    @Test
    public void skillList() throws Exception {
        start("AGE", 0);
        // Age group 0 lists four skills (0, 1, 3 and 4, see categoryByAge) below one header row,
        // giving 5.
        assertEquals(5, ((RecyclerView) find(R.id.recyclerView)).getAdapter().getItemCount());
        String fact = text(tile(0), R.id.toolbar_text);
        String raw = new String(a.getResources().openRawResource(R.raw.skills_intresting).readAllBytes());
        // The header's fact must be non-empty and appear, in quotes, in the raw JSON.
        assertTrue(fact, !fact.isEmpty() && raw.contains("\"" + fact + "\""));
        // The fact is drawn from every entry, the last one too.
        var facts = new org.json.JSONObject(raw).getJSONArray("skills");
        String last = facts.getJSONObject(facts.length() - 1).getString("description");
        RecyclerView list = find(R.id.recyclerView);
        var header = (androidx.recyclerview.widget.e0_2) list.findViewHolderForAdapterPosition(0);
        // Rebinds the header up to 100 times until the last entry's description appears. If it
        // never does, the loop ends and the assert below fails.
        for (int i = 0; i < 100 && !fact.equals(last); i++) {
            ((SkillsAdapter) list.getAdapter()).onBindViewHolder(header, 0);
            fact = text(header.itemView, R.id.toolbar_text);
        }
        assertEquals(last, fact);
    }

    @Test
    public void openSkill() {
        start("AGE", 2, "CATEGORY1", 0);
        // In group 2, tile 1 is skill 0, which has no saved category, so it opens the detail
        // screen.
        tap(tile(1));
        assertTrue(top() instanceof SkillDetailFragment);
        back();
        tap(tile(2));
        // Tile 2 is skill 1, and CATEGORY1 is saved, so it goes straight to the weeks of skill 1.
        assertEquals(1, (int) ((SkillWeeksFragment) top()).skill);
    }

    @Test
    public void skillDetail() {
        start("AGE", 2);
        // In group 2, tile 4 is skill 3, as categoryByAge lists.
        tap(tile(4));
        assertEquals("Thinking", text(R.id.skill_title));
        assertTrue(text(R.id.skill_description).startsWith("Question what"));
        assertEquals(R.drawable.skill_thinking, model(find(R.id.skill_image)));
        tap(find(R.id.skill_button));
        var test = (SkillTestFragment) top();
        assertEquals(3, (int) test.skill);
        assertEquals(2, (int) test.age);
        // Two entries: the detail screen and the test on top of it.
        assertEquals(2, fm().getBackStackEntryCount());
    }

    @Test
    public void skillTest() {
        start("AGE", 2);
        tap(tile(2));
        tap(find(R.id.skill_button));
        // After a question without a fourth answer (shown on thirdAnswer), the next one shows it again.
        var test = (SkillTestFragment) top();
        // showQuestion(2) comes first so that showing question 0 after it has to make thirdAnswer
        // visible again.
        test.showQuestion(2);
        assertEquals(View.GONE, find(R.id.thirdAnswer).getVisibility());
        test.showQuestion(0);
        assertEquals(View.VISIBLE, find(R.id.thirdAnswer).getVisibility());
        // Pressing next with no answer chosen shows a snackbar and stays on question 1.
        tap(find(R.id.test_next));
        assertSnack(R.string.choose_answer);
        assertTrue(text(R.id.test_view_question).startsWith("How often do you read"));
        // With the value table in scoreThresholds: thirdAnswer is answer 4 of question 1 (3),
        // fourthAnswer is answer 2 of question 2 (3), and secondAnswer is answer 3 of question 3
        // (2), so the score is 3+3+2 = 8.
        for (int id : new int[] {R.id.thirdAnswer, R.id.fourthAnswer, R.id.secondAnswer}) {
            tap(find(id));
            tap(find(R.id.test_next));
        }
        assertEquals(8, ((SkillTestFragment) top()).score);
        // 8 is at least the high threshold of 6, so the high result text shows.
        assertEquals(str(R.string.result_high), dialogText(R.id.txt_result));
        tapDialog(R.id.btn_dark_cancel);
        // Closing the result saves level 2 for skill 1 and leaves one back-stack entry, with the
        // weeks of that level on top.
        assertEquals(2, pref("CATEGORY1"));
        assertEquals(1, fm().getBackStackEntryCount());
        assertEquals("Challenge", week(0).weekName);
    }

    @Test
    public void weeks() {
        start("AGE", 0, "CATEGORY0", 0);
        tap(tile(1));
        TabLayout tabs = find(R.id.pagerTabStrip);
        // Four weeks, labelled "Week 1" to "Week 4".
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) assertEquals("Week " + (i + 1), tabs.getTabAt(i).getText().toString());
        // Children's activity weeks come from the activity lessons.
        show(new SkillWeeksFragment(), args("skill", 2, "age", 0));
        assertEquals("Jumping jacks", text(day(week(0), 1), R.id.day_title));
    }

    @Test
    public void days() {
        // Progress 0 dated today for the key that skill 1, age 2, week 0 writes (see
        // progressWeekPassAndImages).
        start("AGE", 2, "CATEGORY1", 0, "2100", 0, "2100date", TODAY);
        tap(tile(2));
        LessonFragment2 w = week(0);
        assertEquals("Start", text(day(w, 0), R.id.day_title));
        View second = day(w, 2);
        assertEquals("Day 2", text(second, R.id.day_duration));
        assertEquals("Ask why", text(second, R.id.day_title));
        assertEquals("Be curious", text(second, R.id.day_description));
        // Day 1 is done, so it shows the passed image; day 2 is not done yet.
        assertEquals(R.drawable.passed, model(day(w, 1).findViewById(R.id.day_image)));
        assertEquals(R.drawable.exercise, model(second.findViewById(R.id.day_image)));
        tap(second);
        // Day 2 cannot start because a day was already finished today.
        assertSnack(R.string.newday);
        tap(day(w, 3));
        // Day 3 is further ahead and shows the other error.
        assertSnack(R.string.sd_error);
        // A passed day can still be opened again.
        tap(day(w, 1));
        assertEquals("Read 10 minutes", text(R.id.title));
    }

    @Test
    public void lesson() {
        start("AGE", 2, "CATEGORY1", 0);
        tap(tile(2));
        tap(day(week(0), 1));
        TextView textTop = find(R.id.text_top);
        Spanned s = (Spanned) textTop.getText();
        assertEquals("Read in a library or online for 10 minutes.", s.toString());
        ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
        // The text holds several clickable spans; the second one covers "online" and opens its
        // link when clicked.
        assertEquals("online", s.subSequence(s.getSpanStart(spans[1]), s.getSpanEnd(spans[1])).toString());
        spans[1].onClick(textTop);
        assertEquals("https://example.com/read", shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, find(R.id.text_bottom).getVisibility());
        assertEquals(4, images(find(R.id.image_layout)));
        tap(find(R.id.button));
        // Finishing day 1 of week 0 stores progress 0 and today's date.
        assertEquals(0, pref("2100"));
        assertEquals(TODAY, prefs().getString("2100date", null));
        var d = ShadowDialog.getLatestDialog();
        LottieAnimationView anim = d.findViewById(R.id.auth_button);
        // Robolectric keeps a dialog's window hidden: show it.
        ReflectionHelpers.callInstanceMethod(d.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ClassParameter.from(boolean.class, true));
        // Runs main-looper tasks one at a time, at most 50, until the animation's drawable turns
        // visible.
        for (int i = 0; i < 50 && !anim.getDrawable().isVisible(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(anim.isAnimating());
        tap(d.findViewById(R.id.btn_iamready));
        // The dialog's button closes it and returns to the weeks.
        assertFalse(d.isShowing());
        assertTrue(top() instanceof SkillWeeksFragment);
    }

    @Test
    public void ageGroups() {
        start();
        // Pairs of age and expected group: 12 gives 0, 13 and 16 give 1, and 17 gives 2. These pin
        // both boundaries.
        for (int[] c : new int[][] {{12, 0}, {13, 1}, {16, 1}, {17, 2}}) {
            // A fresh picker each round, so every age goes through the same dialog.
            show(new AgePickerFragment(), null);
            pickAge(c[0]);
            tapDialog(R.id.dont_haste);
            assertEquals(c[0], pref("AGE_VALUE"));
            assertEquals(c[0] + "", c[1], pref("AGE"));
        }
    }

    @Test
    public void categoryByAge() {
        // Tile i+1 must open skill skills[g][i]: group 0 shows skills 0, 1, 3 and 4; group 2 shows
        // all six.
        int[][] skills = {{0, 1, 3, 4}, {0, 1, 2, 3, 4, 5}};
        for (int g = 0; g < 2; g++) {
            // g of 0 and 1 gives the saved groups 0 and 2.
            start("AGE", 2 * g);
            for (int i = 0; i < skills[g].length; i++) {
                tap(tile(i + 1));
                assertEquals(skills[g][i], (int) ((SkillDetailFragment) top()).skillIndex);
                back();
            }
        }
    }

    @Test
    public void scoreThresholds() {
        start("AGE", 2);
        // answer1-4 on first-, fourth-, second-, thirdAnswer; values 0123, 0312, 012; high 6, middle 3
        int first = R.id.firstAnswer, second = R.id.fourthAnswer, fourth = R.id.thirdAnswer;
        // Scores: 3+3+0 = 6 (high), 3+2+0 = 5 (middle), 0+3+0 = 3 (middle), 0+2+0 = 2 (low), which
        // pins both thresholds.
        int[][] answers = {{fourth, second, first}, {fourth, fourth, first}, {first, second, first}, {first, fourth, first}};
        // levels[c] indexes results, so 0 is low, 1 middle and 2 high, and it is also the value
        // saved as CATEGORY1.
        int[] levels = {2, 1, 1, 0}, results = {R.string.result_low, R.string.result_middle, R.string.result_high};
        for (int c = 0; c < 4; c++) {
            show(new SkillTestFragment(), args("skill", 1, "age", 2));
            for (int id : answers[c]) {
                tap(find(id));
                tap(find(R.id.test_next));
            }
            assertEquals(str(results[levels[c]]), dialogText(R.id.txt_result));
            tapDialog(R.id.btn_dark_cancel);
            assertEquals(levels[c], pref("CATEGORY1"));
        }
    }

    @Test
    public void progressWeekPassAndImages() {
        start("AGE", 2, "CATEGORY1", 0);
        lesson(0, "0");
        tap(find(R.id.button));
        // Day 0 stores progress 0, and week 0 is not yet marked passed.
        assertEquals(0, pref("2100"));
        assertFalse(prefs().contains("pass2100"));
        save("2100date", "2000-01-01");
        lesson(0, "1");
        tap(find(R.id.button));
        // Redoing day 0 keeps the older stored date.
        assertEquals("2000-01-01", prefs().getString("2100date", null));
        lesson(1, "2");
        tap(find(R.id.button));
        // Finishing day 1 marks week 0 passed and dates the next week's key today.
        assertTrue(prefs().getBoolean("pass2100", false));
        assertEquals(TODAY, prefs().getString("2101date", null));
        assertEquals(str(R.string.day_done), dialogText(R.id.textView2));
        lesson(2, "4");
        tap(find(R.id.button));
        // Day 2 is the last, since maxLes is 2, so progress becomes 2 and the last-day text shows.
        assertEquals(2, pref("2100"));
        assertEquals(str(R.string.lastday_info2), dialogText(R.id.textView2));
    }

    @Test
    public void lockAndDateKeys() {
        start("AGE", 2, "CATEGORY1", 0, "2101", 0);
        tap(tile(2));
        LessonFragment2 w = week(1);
        // Week 1 without pass2100 holds progress -20, and its days only show an error.
        assertEquals(-20, w.progress);
        tap(day(w, 1));
        assertSnack(R.string.sd_error);
        prefs().edit().putBoolean("pass2100", true).commit();
        // Moves the pager to week 0 and back, and reads week 1 after pass2100 has been saved.
        week(0);
        assertEquals(0, week(1).progress);
        save("2101date", "2000-01-01");
        // A stored date in the past makes isNewDay() true.
        assertTrue(week(1).isNewDay());
        back();
        save("CATEGORY2", 0);
        tap(tile(3));
        // For skill 2 with a saved category, day 1 of week 0 has no click listener at all.
        assertFalse(day(week(0), 1).hasOnClickListeners());
    }
}
