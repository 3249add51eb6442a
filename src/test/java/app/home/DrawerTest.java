package app.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Test
    public void explore() {
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit().putString("NAME", "Dana").commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = a.binding.slider.getRecyclerView();
        System.out.println("rv children " + rv.getChildCount() + " items " + rv.getAdapter().getItemCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            System.out.println(i + " " + v + " pos " + rv.getChildAdapterPosition(v) + " " + texts(v));
        }
        System.out.println("header name " + a.binding.slider.getAccountHeader().getCurrentProfileName().getText());
        System.out.println("open " + a.binding.root.isDrawerOpen(a.binding.slider));
        System.out.println("toolbar children " + MainActivity.toolbar.getChildCount());
        for (int i = 0; i < MainActivity.toolbar.getChildCount(); i++) System.out.println(MainActivity.toolbar.getChildAt(i));
    }

    static String texts(View v) {
        if (v instanceof TextView) return "[" + ((TextView) v).getText() + "]";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
