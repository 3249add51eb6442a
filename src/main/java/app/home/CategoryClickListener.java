/*
 * Handles taps that open a skill's next screen. Kind 0, built for a row of the age-select list,
 * logs a checkCategory analytics event with the row's title and maps the row to a skill number for
 * the age. It then opens either SkillDetailFragment or SkillWeeksFragment, depending on whether
 * PREFERENCES holds a CATEGORY entry for that skill. The other kind, built for the skill test
 * result dialog, writes that CATEGORY entry, closes the dialog, pops the back stack twice and
 * opens SkillWeeksFragment, so later kind 0 taps on that skill go straight to the weeks screen.
 */
package app.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import I5.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {
    public final androidx.fragment.app.n_2 fragment;
    /**
     * Row index in kind 0; in the other kind, the chosen value stored under the CATEGORY key.
     */
    public final int position;
    /**
     * The SkillsAdapter whose items are read in kind 0, or the dialog to dismiss in the other
     * kind.
     */
    public final Object source;
    public final int kind;

    public CategoryClickListener(AgeSelectFragment ageSelectFragment, SkillsAdapter skillsAdapter, int position) {
        this.kind = 0;
        this.fragment = ageSelectFragment;
        this.source = skillsAdapter;
        this.position = position;
    }

    public CategoryClickListener(SkillTestFragment skillTestFragment, int position, AlertDialog themeDialog) {
        this.kind = 1;
        this.fragment = skillTestFragment;
        this.position = position;
        this.source = themeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int category;
        androidx.fragment.app.n_2 host = this.fragment;
        int index = this.position;
        Object sourceObject = this.source;
        switch (this.kind) {
            case 0:
                AgeSelectFragment ageSelectFragment = (AgeSelectFragment) host;
                Intrinsics.e(ageSelectFragment, "this$0");
                SkillsAdapter skillsAdapter = (SkillsAdapter) sourceObject;
                Intrinsics.e(skillsAdapter, "this$1");
                // The row's TITLE value, turned into a string, becomes the analytics item_id.
                String valueOf = String.valueOf(((HashMap) ((ArrayList) skillsAdapter.items).get(index)).get("TITLE"));
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(ageSelectFragment.I());
                Bundle bundle = new Bundle();
                bundle.putString("item_id", valueOf);
                bundle.putString("content_type", "category");
                analytics.logEvent("checkCategory", bundle);
                // With age 0, row 2 gives skill 3 and row 5 gives skill 0; any other age keeps the
                // row number as the skill.
                int age = ageSelectFragment.age;
                // For age group 0, categories 2 and 3 map to the next one and all others past 1 to the first
                if (age != 0 || index == 0 || index == 1) {
                    category = index;
                } else if (index == 2 || index == 3) {
                    category = index + 1;
                } else {
                    category = 0;
                }
                // A CATEGORY entry for the skill, written by the other kind of this listener after
                // a test, decides which screen opens next.
                boolean contains = ageSelectFragment.H().getSharedPreferences("PREFERENCES", 0).contains("CATEGORY" + category);
                String str = null;
                String str2 = "category";
                if (!contains) {
                    // Without that entry the detail screen opens, with the skill number and the
                    // same age value as arguments.
                    androidx.fragment.app.n_2 skillDetailFragment = new SkillDetailFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("skill", category);
                    bundle2.putInt("age", age);
                    skillDetailFragment.L(bundle2);
                    MaterialToolbar materialToolbar = MainActivity.toolbar;
                    MainActivity.toolbar.setNavigationIcon(2131231026);
                    FragmentManager fragmentManager = ageSelectFragment.q();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.k();
                    transaction.j(skillDetailFragment, str);
                    transaction.c(str2);
                    transaction.e(false);
                    return;
                }
                // With the entry present, the weeks screen opens instead, with the same two
                // arguments.
                androidx.fragment.app.n_2 skillWeeksFragment = new SkillWeeksFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("skill", category);
                bundle3.putInt("age", age);
                skillWeeksFragment.L(bundle3);
                MaterialToolbar materialToolbar2 = MainActivity.toolbar;
                MainActivity.toolbar.setNavigationIcon(2131231026);
                FragmentManager fragmentManager2 = ageSelectFragment.q();
                androidx.fragment.app.a_2 transaction2 = new androidx.fragment.app.a_2(fragmentManager2);
                transaction2.k();
                transaction2.j(skillWeeksFragment, str);
                transaction2.c(str2);
                transaction2.e(false);
                return;
            default:
                SkillTestFragment skillTestFragment = (SkillTestFragment) host;
                Intrinsics.e(skillTestFragment, "this$0");
                AlertDialog themeDialog = (AlertDialog) sourceObject;
                Intrinsics.e(themeDialog, "$resultDialog");
                String categoryKey = "CATEGORY" + skillTestFragment.skill;
                SharedPreferences.Editor edit = skillTestFragment.H().getSharedPreferences("PREFERENCES", 0).edit();
                // Stores this dialog option's index under CATEGORY plus the test's skill, e.g.
                // "CATEGORY2" for skill 2.
                edit.putInt(categoryKey, index);
                edit.apply();
                themeDialog.dismiss();
                // The back stack is popped twice before the weeks screen is added, and that
                // transaction is given "test" rather than "category".
                FragmentManager firstManager = skillTestFragment.q();
                firstManager.popBackStack();
                FragmentManager secondManager = skillTestFragment.q();
                secondManager.popBackStack();
                SkillWeeksFragment skillWeeksFragment2 = new SkillWeeksFragment();
                Bundle bundle4 = new Bundle();
                // skill and age are Integer fields here; their int values become the weeks screen
                // arguments, under the same keys kind 0 uses.
                Integer skill = skillTestFragment.skill;
                Intrinsics.b(skill);
                bundle4.putInt("skill", skill.intValue());
                Integer testAge = skillTestFragment.age;
                Intrinsics.b(testAge);
                bundle4.putInt("age", testAge.intValue());
                skillWeeksFragment2.L(bundle4);
                FragmentManager thirdManager = skillTestFragment.q();
                androidx.fragment.app.a_2 transaction3 = new androidx.fragment.app.a_2(thirdManager);
                transaction3.k();
                transaction3.j(skillWeeksFragment2, null);
                transaction3.c("test");
                transaction3.e(false);
                return;
        }
    }
}
