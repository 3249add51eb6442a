/*
 * Robolectric tests showing that MainActivity's first screen depends on the "AGE" value in the
 * "PREFERENCES" file: without it the app shows the age screen, and with it the skill list.
 */
package com.obroza.softskillss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so work the activity posted while starting has run before its
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartShowsTheAgeScreen() {
        MainActivity activity = start();
        // Nothing is saved in this test, so the age screen appears: a text input, a picker from 8
        // to 90 starting at 25, and a button.
        assertNotNull(activity.findViewById(R.id.auth_input));
        assertTrue(activity.findViewById(R.id.auth_input) instanceof TextInputEditText);
        NumberPicker picker = activity.findViewById(R.id.number_picker);
        assertEquals(25, picker.getValue());
        assertEquals(8, picker.getMinValue());
        assertEquals(90, picker.getMaxValue());
        assertTrue(activity.findViewById(R.id.age_button) instanceof MaterialButton);
    }

    @Test
    public void aSavedAgeGroupOpensTheSkillList() {
        Context context = RuntimeEnvironment.getApplication();
        // Age group 2 is saved before launch, so the activity skips the age screen.
        context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit().putInt("AGE", 2).commit();
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The header row, then the six skill tiles of the older groups.
        assertEquals(7, list.getAdapter().getItemCount());
    }
}
