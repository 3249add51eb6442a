package app.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The learning flow (jobs 2 to 9) run from MainActivity on the data in res/raw. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    private MainActivity a;

    @Before
    public void reset() {
        MobileAds.failLoads = 0;
        AppLovinSdk.failLoads = false;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES", 0);
    }

    /** Saves the int pairs (key, value), then starts the app. */
    private void start(Object... pairs) {
        SharedPreferences.Editor e = prefs().edit();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof String) e.putString((String) pairs[i], (String) pairs[i + 1]);
            else e.putInt((String) pairs[i], (Integer) pairs[i + 1]);
        }
        e.commit();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
        }
    }

    private Fragment top() {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
    }

    private void tap(View v) {
        v.performClick();
        idle();
    }

    private String snack() {
        TextView t = a.findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row pos of the recycler view in root (the skill list or a week's days). */
    private View row(View root, int recycler, int pos) {
        RecyclerView r = root.findViewById(recycler);
        r.measure(0, 0);
        r.layout(0, 0, 1000, 10000);
        return r.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps skill tile i of the skill list. */
    private void tile(int i) {
        tap(row(top().requireView(), R.id.recyclerView, i + 1));
    }

    @Test
    public void onboarding() {
        start();
        assertTrue(top() instanceof AgePickerFragment);
        ((TextView) a.findViewById(R.id.auth_input)).setText("Ann");
        NumberPicker picker = a.findViewById(R.id.number_picker);
        assertEquals(25, picker.getValue());
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, 14), ClassParameter.from(boolean.class, true));
        tap(a.findViewById(R.id.age_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.abort_no_hasty));
        assertFalse(dialog.isShowing());
        assertTrue(top() instanceof AgePickerFragment);
        assertFalse(prefs().contains("NAME"));
        tap(a.findViewById(R.id.age_button));
        dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.dont_haste));
        assertFalse(dialog.isShowing());
        assertEquals("Ann", prefs().getString("NAME", null));
        assertEquals(14, prefs().getInt("AGE_VALUE", 0));
        assertEquals(1, prefs().getInt("AGE", -1));
        assertTrue(top() instanceof AgeSelectFragment);
    }

    @Test
    public void skillList() {
        start("AGE", 0);
        View root = top().requireView();
        assertEquals(5, ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        String fact = text(row(root, R.id.recyclerView, 0), R.id.toolbar_text);
        assertTrue(fact, fact.length() > 0);
        System.out.println(fact);
        assertEquals("Stress resistance", text(row(root, R.id.recyclerView, 1), R.id.spinner_text));
    }

    @Test
    public void openSkill() {
        start("AGE", 2);
        tile(0);
        assertTrue(top() instanceof SkillDetailFragment);
        a.getSupportFragmentManager().popBackStack();
        idle();
        prefs().edit().putInt("CATEGORY1", 0).commit();
        tile(1);
        assertTrue(top() instanceof SkillWeeksFragment);
    }

    @Test
    public void skillDetail() {
        start("AGE", 2);
        tile(3);
        View root = top().requireView();
        assertEquals("Thinking", text(root, R.id.skill_title));
        assertTrue(text(root, R.id.skill_description).startsWith("Question what you hear"));
        ImageView image = root.findViewById(R.id.skill_image);
        System.out.println("image " + image.getDrawable());
        tap(root.findViewById(R.id.skill_button));
        SkillTestFragment test = (SkillTestFragment) top();
        assertEquals(3, (int) test.skill);
        assertEquals(2, (int) test.age);
        assertEquals(2, a.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void skillTest() {
        start("AGE", 2);
        tile(1);
        tap(top().requireView().findViewById(R.id.skill_button));
        View root = top().requireView();
        tap(root.findViewById(R.id.test_next));
        assertEquals(a.getString(R.string.choose_answer), snack());
        assertEquals("How often do you read books or long articles for fun?", text(root, R.id.test_view_question));
        int[] answers = {R.id.thirdAnswer, R.id.fourthAnswer, R.id.secondAnswer};
        for (int id : answers) {
            tap(root.findViewById(id));
            tap(root.findViewById(R.id.test_next));
        }
        assertEquals(8, ((SkillTestFragment) top()).score);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.result_high), text(dialog.findViewById(R.id.txt_result).getRootView(), R.id.txt_result));
        tap(dialog.findViewById(R.id.btn_dark_cancel));
        assertEquals(2, prefs().getInt("CATEGORY1", -1));
        assertTrue(top() instanceof SkillWeeksFragment);
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void weeks() {
        start("AGE", 0, "CATEGORY0", 0);
        tile(0);
        TabLayout tabs = top().requireView().findViewById(R.id.pagerTabStrip);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals("Week " + (i + 1), tabs.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void days() {
        start("AGE", 2, "CATEGORY1", 0, "2100", 0, "2100date", TODAY);
        tile(1);
        ViewPager pager = top().requireView().findViewById(R.id.viewpager);
        LessonFragment2 week = (LessonFragment2) ((itemPagerAdapter) pager.getAdapter()).getItem(0);
        View list = week.requireView();
        assertEquals("Start", text(row(list, R.id.listDays, 0), R.id.day_title));
        View day1 = row(list, R.id.listDays, 1), day2 = row(list, R.id.listDays, 2), day3 = row(list, R.id.listDays, 3);
        assertEquals("Day 2", text(day2, R.id.day_duration));
        assertEquals("Ask why", text(day2, R.id.day_title));
        assertEquals("Be curious", text(day2, R.id.day_description));
        assertNotNull(((ImageView) day1.findViewById(R.id.day_image)).getColorFilter());
        assertNull(((ImageView) day2.findViewById(R.id.day_image)).getColorFilter());
        tap(day2);
        assertEquals(a.getString(R.string.newday), snack());
        tap(day3);
        assertEquals(a.getString(R.string.sd_error), snack());
        tap(day1);
        assertTrue(top() instanceof LessonFragment);
    }

    @Test
    public void lesson() {
        start("AGE", 2, "CATEGORY1", 0);
        tile(1);
        ViewPager pager = top().requireView().findViewById(R.id.viewpager);
        LessonFragment2 week = (LessonFragment2) ((itemPagerAdapter) pager.getAdapter()).getItem(0);
        tap(row(week.requireView(), R.id.listDays, 1));
        View root = top().requireView();
        assertEquals("Read 10 minutes", text(root, R.id.title));
        TextView top = root.findViewById(R.id.text_top);
        Spanned s = (Spanned) top.getText();
        assertEquals("Read in a library or online for 10 minutes.", s.toString());
        ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        assertEquals("online", s.subSequence(s.getSpanStart(spans[1]), s.getSpanEnd(spans[1])).toString());
        spans[1].onClick(top);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("https://example.com/read", intent.getDataString());
        assertEquals(View.GONE, root.findViewById(R.id.text_bottom).getVisibility());
        tap(root.findViewById(R.id.button));
        assertEquals(0, prefs().getInt("2110", -1));
        assertEquals(TODAY, prefs().getString("2110date", null));
        assertFalse(prefs().contains("pass2110"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        LottieAnimationView anim = dialog.findViewById(R.id.auth_button);
        System.out.println("shown " + anim.isShown() + " anim " + anim.isAnimating());
        tap(dialog.findViewById(R.id.btn_iamready));
        assertFalse(dialog.isShowing());
        assertTrue(top() instanceof SkillWeeksFragment);
    }
}
