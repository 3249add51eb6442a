/*
 * Routes a button click by kind. Kind 3 builds a dialog around dialog_age and shows it. Every
 * other kind opens SkillTestFragment for the detail screen's skill and age. The fragment is kept
 * under its common type and cast per kind, so the kind must match the fragment passed in.
 */
package listeners;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.obroza.softskillss.R;

import app.dialogs.DialogBuilder;
import app.home.AgePickerFragment;
import app.home.ButtonClickListener;
import app.home.DialogDismissListener;
import app.home.SkillDetailFragment;
import app.home.SkillTestFragment;

/**
 * Button handler of two screens, by kind. Kind 3: the age screen's button opens the confirm dialog.
 * Kind 4: the skill detail's button opens the test of that skill and age.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final androidx.fragment.app.n_2 fragment;
    public final int kind;

    public FragmentClickListener(androidx.fragment.app.n_2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            AgePickerFragment ageFragment = (AgePickerFragment) fragment;
            DialogBuilder builder = new DialogBuilder(ageFragment.I());
            View dialogView = ageFragment.o().inflate(R.layout.dialog_age, null, false);
            builder.params.customView = dialogView;
            AlertDialog ageDialog = builder.create();
            // The buttons are wired after create() because each listener needs the dialog.
            // dont_haste hands it to ButtonClickListener, and abort_no_hasty hands it to
            // DialogDismissListener to close it.
            dialogView.findViewById(R.id.dont_haste).setOnClickListener(new ButtonClickListener(ageFragment, 0, ageDialog));
            dialogView.findViewById(R.id.abort_no_hasty).setOnClickListener(new DialogDismissListener(ageDialog, 0));
            ageDialog.show();
            return;
        }
        SkillDetailFragment detailFragment = (SkillDetailFragment) fragment;
        SkillTestFragment testFragment = new SkillTestFragment();
        Bundle arguments = new Bundle();
        // The test screen reads the skill index and the age under the keys skill and age.
        arguments.putInt("skill", detailFragment.skillIndex);
        arguments.putInt("age", detailFragment.age);
        testFragment.L(arguments);
        FragmentTransaction transaction = detailFragment.q().beginTransaction();
        // Reordering lets the fragment manager settle the replace and the back stack entry
        // together.
        transaction.setReorderingAllowed(true);
        transaction.replace(R.id.fragmentContainerView, testFragment, null);
        // Because of this entry, Back pops the test and returns to the detail screen instead of
        // leaving it.
        transaction.addToBackStack("detail");
        transaction.commit();
    }
}
