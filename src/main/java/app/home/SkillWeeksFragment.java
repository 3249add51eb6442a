/*
 * Shows one tab per week of lessons for a skill and age group. u copies skill and age and keeps a
 * context, v inflates the tab layout and view pager and sets the shared toolbar title, and x drops
 * the binding. v picks a raw JSON lesson file from skill, age and a category level stored in
 * SharedPreferences under CATEGORY plus the skill number, so whatever writes that key decides
 * which file is shown. Each element of the file's list array becomes a LessonFragment2 page that
 * receives skill, age, its week index and that week's JSON as a string.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n_2;
import androidx.viewpager.widget.ViewPager;

import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import databinding.TabPagerBinding;

public final class SkillWeeksFragment extends n_2 {


    /**
     * Set in u and needed by v to open the raw resource; v throws if it is still null.
     */
    public Context con;
    public TabPagerBinding binding;

    /**
     * Both stay null unless u finds i non-null. A null skill matches no title or lesson file, and
     * a null skill or age fails unboxing in putInt as soon as a week page is built.
     */
    public Integer skill;
    public Integer age;

    /**
     * The weeks array parsed from the chosen file; each element holds one week's lessons and is
     * sent as a JSON string to that week's page.
     */
    public JSONArray listArray;

    /** @noinspection NullableProblems*/
    @Override
    public final void u(Bundle savedInstanceState) {
        super.u(savedInstanceState);

        if (i != null) {
            skill = i.getInt("skill");
            age = i.getInt("age");
        }

        con = I();

    }

    /** @noinspection NullableProblems*/
    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {
        I5.h.e(inflater, "inflater");

        // Builds the view using viewbinding
        View view = inflater.inflate(R.layout.fragment_skill, container, false);
        // i tracks the id being looked up, so the exception at the end names the first required
        // view that was not found; for example, a missing textView13 leaves i at R.id.textView13.
        int i = R.id.pagerTabStrip;
        TabLayout pagerTabStrip = (TabLayout) com.bumptech.glide.c_2.j(R.id.pagerTabStrip, view);
        if (pagerTabStrip != null) {
            i = R.id.textView13;
            TextView textView = (TextView) com.bumptech.glide.c_2.j(R.id.textView13, view);
            if (textView != null) {
                i = R.id.viewpager;
                ViewPager viewpager = (ViewPager) com.bumptech.glide.c_2.j(R.id.viewpager, view);
                if (viewpager != null) {


                    // The cast assumes the layout root is a LinearLayout. The binding keeps the
                    // root, tab layout and pager, while textView13 is only checked for presence.
                    LinearLayout ll = (LinearLayout) view;
                    this.binding = new TabPagerBinding(ll, pagerTabStrip, viewpager);

                    I5.h.d( ll, "getRoot(...)");

                    // Skill values 0 to 5 each set a title on the toolbar held statically by
                    // MainActivity; any other value, or null, leaves the previous title in place.
                    if (skill != null && skill == 0) {

                        MaterialToolbar toolbar = MainActivity.toolbar;
                        MainActivity.toolbar.setTitle(r(R.string.stress));
                    } else if (skill != null && skill == 1) {

                        MaterialToolbar toolbar = MainActivity.toolbar;
                        MainActivity.toolbar.setTitle(r(R.string.intellect));
                    } else if (skill != null && skill == 2) {

                        MaterialToolbar toolbar = MainActivity.toolbar;
                        MainActivity.toolbar.setTitle(r(R.string.activity));
                    } else if (skill != null && skill == 3) {

                        MaterialToolbar toolbar = MainActivity.toolbar;
                        MainActivity.toolbar.setTitle(r(R.string.thinking));
                    } else if (skill != null && skill == 4) {

                        MaterialToolbar toolbar = MainActivity.toolbar;
                        MainActivity.toolbar.setTitle(r(R.string.communication));
                    } else if (skill != null && skill == 5) {

                        MaterialToolbar toolbar = MainActivity.toolbar;
                        MainActivity.toolbar.setTitle(r(R.string.healthy_living_habits));
                    }


                    // The key appends the skill number, for example CATEGORY2 for skill 2, or
                    // CATEGORYnull when skill is null. A missing key gives category 0, the low
                    // level, which is the same result getInt with default 0 would give alone.
                    String categoryString = "CATEGORY" + skill;

                    SharedPreferences categ = H().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
                    int category = 0;
                    if (categ.contains(categoryString)) {
                        category = categ.getInt(categoryString, 0);
                    }

                    // resourceName is set only for skill 0 to 5, age 0 to 2 and category 0 to 2.
                    // Any other stored category, age or skill keeps the initial value.
                    String resourceName = "";
                    if (skill != null && skill == 0) { // 0 = stress

                        if (age != null && age == 0) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_stress_children_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_stress_children_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_stress_children_high";
                            }

                        } else if (age != null && age == 1) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_stress_teen_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_stress_teen_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_stress_teen_high";
                            }

                        } else if (age != null && age == 2) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_stress_old_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_stress_old_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_stress_old_high";
                            }

                        }

                    } else if (skill != null && skill == 1) { // 1 = intellect

                        if (age != null && age == 0) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_intellect_children_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_intellect_children_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_intellect_children_high";
                            }

                        } else if (age != null && age == 1) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_intellect_teen_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_intellect_teen_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_intellect_teen_high";
                            }

                        } else if (age != null && age == 2) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_intellect_old_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_intellect_old_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_intellect_old_high";
                            }

                        }

                    } else if (skill != null && skill == 2) { // 2 = activity

                        if (age != null && age == 0) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_activity_children_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_activity_children_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_activity_children_high";
                            }

                        } else if (age != null && age == 1) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_activity_teen_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_activity_teen_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_activity_teen_high";
                            }

                        } else if (age != null && age == 2) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_activity_old_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_activity_old_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_activity_old_high";
                            }

                        }

                    } else if (skill != null && skill == 3) { // 3 = thinking

                        if (age != null && age == 0) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_thinking_children_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_thinking_children_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_thinking_children_high";
                            }

                        } else if (age != null && age == 1) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_thinking_teen_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_thinking_teen_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_thinking_teen_high";
                            }

                        } else if (age != null && age == 2) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_thinking_old_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_thinking_old_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_thinking_old_high";
                            }

                        }

                    } else if (skill != null && skill == 4) { // 4 = communication

                        if (age != null && age == 0) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_communication_children_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_communication_children_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_communication_children_high";
                            }

                        } else if (age != null && age == 1) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_communication_teen_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_communication_teen_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_communication_teen_high";
                            }

                        } else if (age != null && age == 2) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_communication_old_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_communication_old_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_communication_old_high";
                            }

                        }

                    } else if (skill != null && skill == 5) { // 5 = healthy lifestyle

                        // For age 0, all three categories map to the teen low file. The other
                        // skills have separate children files for age 0.
                        if (age != null && age == 0) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_healthy_teen_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_healthy_teen_low";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_healthy_teen_low";
                            }

                        } else if (age != null && age == 1) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_healthy_teen_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_healthy_teen_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_healthy_teen_high";
                            }

                        } else if (age != null && age == 2) {

                            if (category == 0) { //low
                                resourceName = "lessons_list_healthy_old_low";
                            } else if (category == 1) { //middle
                                resourceName = "lessons_list_healthy_old_middle";
                            } else if (category == 2) { //high
                                resourceName = "lessons_list_healthy_old_high";
                            }

                        }

                    }


                    // Defining Resource
                    if (con == null) {
                        I5.h.h("con");
                        throw null;
                    }
                    // getIdentifier resolves the name at run time within the app's package. It
                    // returns 0 when no raw resource has that name, and openRawResource then
                    // throws Resources.NotFoundException.
                    InputStream rawResource = con.getResources()
                            .openRawResource(con.getResources()
                            .getIdentifier(resourceName, "raw", con.getPackageName()));

                    I5.h.d(rawResource,"openRawResource(...)");


                    // Copying the resource lines into a string
                    StringWriter writer = new StringWriter();
                    // Lines are joined without line breaks, which does not affect JSON parsing. A
                    // read failure is only logged, and whatever text was read before it is kept.
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(rawResource, "UTF-8"));
                        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                            writer.write(line);
                        }
                    } catch (Exception e) {
                        Log.e("1","Unhandled exception while using JSONResourceReader", e);
                    } finally {
                        // Closing in finally releases the stream even when reading fails; a
                        // failure to close is only logged.
                        try {
                            rawResource.close();
                        } catch (Exception e) {
                            Log.e("1","Unhandled exception while using JSONResourceReader", e);
                        }
                    }

                    // Converting String to JSON Object
                    String todo = writer.toString();
                    I5.h.d(todo,"toString(...)");

                    // The empty defaults mean unparsable text or a missing list key are logged and
                    // produce zero weeks, instead of an exception at this point.
                    JSONArray jsonArray = new JSONArray();
                    JSONObject object = new JSONObject();

                    try {
                        object = new JSONObject(todo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        jsonArray = object.getJSONArray("list");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    listArray = jsonArray;
                    final ViewPager vp = (ViewPager) this.binding.viewpager;
                    I5.h.d(vp, "viewpager");

                    FragmentManager ma = m();
                    I5.h.d(ma,"getChildFragmentManager(...)");

                    // The adapter's fragments and titles lists are filled in the loop below before
                    // the adapter is attached to the pager.
                    itemPagerAdapter vpAdapter = new itemPagerAdapter(ma);

                    if (listArray == null) {
                        I5.h.h("listArray");
                        throw null;
                    }
                    // One LessonFragment2 page per week, in array order; a list of 4 weeks gives
                    // pages titled week0 to week3 whose week arguments are 0 to 3.
                    for (int j = 0; j < listArray.length(); j++) {
                        String name = "week" + j;
                        I5.h.e(name, "title");
                        n_2 fragment = new LessonFragment2();
                        Bundle args = new Bundle();
                        args.putInt("skill", skill);
                        args.putInt("age", age);
                        args.putInt("week", j);

                        String sendLess;
                        try {
                            sendLess = listArray.getJSONObject(j).toString();
                        } catch (JSONException e) {
                            // A JSONException from a bad element escapes v unchecked through
                            // rethrow.
                            throw rethrow(e);
                        }
                        I5.h.d(sendLess, "toString(...)");
                        args.putString("lessons", sendLess);

                        fragment.L(args);
                        // fragments and titles grow together, so index j in both lists refers to
                        // the same week.
                        vpAdapter.fragments.add(fragment);
                        vpAdapter.titles.add(name);
                    }

                    vp.setAdapter(vpAdapter);

                    ((TabLayout) this.binding.pagerTabStrip).setupWithViewPager((ViewPager) this.binding.viewpager);
                    // Tabs 0 to 2 are read without a null check and only tab 3 is checked, so
                    // fewer than three weeks ends in a NullPointerException by setText at the
                    // latest. The string resources replace the generated week titles.
                    TabLayout.Tab firstTab = ((TabLayout) this.binding.pagerTabStrip).getTabAt(0);
                    I5.h.b(firstTab);
                    firstTab.setText(R.string.week_and_number0);
                    TabLayout.Tab secondTab = ((TabLayout) this.binding.pagerTabStrip).getTabAt(1);
                    I5.h.b(secondTab);
                    secondTab.setText(R.string.week_and_number1);
                    TabLayout.Tab thirdTab = ((TabLayout) this.binding.pagerTabStrip).getTabAt(2);
                    I5.h.b(thirdTab);
                    thirdTab.setText(R.string.week_and_number2);
                    if (((TabLayout) this.binding.pagerTabStrip).getTabAt(3) != null) {
                        TabLayout.Tab fourthTab = ((TabLayout) this.binding.pagerTabStrip).getTabAt(3);
                        I5.h.b(fourthTab);
                        fourthTab.setText(R.string.week_and_number3);
                    }

                    // Registers the tab selection listener once
                    NoOpTabListener tabListener = new NoOpTabListener();
                    ((TabLayout) this.binding.pagerTabStrip).addOnTabSelectedListener(tabListener);

                    // Returns the inflated root, the same LinearLayout the binding holds.
                    return ll;


                }
            }
        }
        // Reached only when one of the three view lookups returns null; the message names the view
        // by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /** @noinspection NullableProblems*/
    @Override
    public final void x() {
        F = true;

        // Clearing binding drops the references to this fragment's views; code that reads binding
        // after this point sees null.
        this.binding = null;
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the JSONException is thrown as it is, without a
        // wrapper.
        throw (T) thrown;
    }
}
