/*
 * Drives MainActivity under Robolectric through its navigation drawer and checks what each item
 * does: the theme and language dialogs, the share and e-mail choosers, the store page for rating,
 * and the offline message. Each test calls launch() to build the activity and wait for its banner.
 * clickItem() then opens the drawer through the toolbar button, steps the slide by hand and clicks
 * a row by adapter position. The tests share the "PREFERENCES" and "dark_theme" preference files
 * and AppCompatDelegate's process-wide night mode, so reset() rewrites them before every test and
 * close() destroys the activity after it. Started intents are read back from the activity's
 * shadow, oldest first.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.obroza.softskillss.Application;
import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** The drawer of MainActivity, its theme and language dialogs, share, rate and e-mail. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * The web store address. The share text ends with it, and the rate item falls back to it when
     * no app handles the market scheme.
     */
    private static final String PAGE = "http://play.google.com/store/apps/details?id=com.obroza.softskillss";
    /**
     * One Application object serves the preference files, the package manager shadow and the
     * connectivity shadow, so changes made through it are visible to the activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    /**
     * Set only by launch(). Every test calls launch(), so close() always finds a controller to
     * tear down.
     */
    private MainActivity activity;

    @Before
    public void reset() {
        // Static fields outlive a single test in the same JVM, so the ad SDK settings are put back
        // here before each test.
        MobileAds.failLoads = 0;
        AppLovinSdk.failLoads = false;
        // Restores the process-wide default that the theme tests change, so a mode left by an
        // earlier test cannot leak into this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // commit() writes synchronously, so the saved name and ages are in place before launch()
        // builds the activity and it reads them to land on the skill list.
        app.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("NAME", "Dana").putInt("AGE", 2).putInt("AGE_VALUE", 30).commit();
    }

    /** Closes the app, so that the next test's theme reset finds no activity to recreate. */
    @After
    public void close() {
        // Tears the activity down in lifecycle order. aNewStartShowsTheSavedTheme also calls this
        // between its rounds, so only one activity is live at a time.
        controller.pause().stop().destroy();
    }

    /** Starts the app on the skill list, whose toolbar opens the drawer, and waits for its banner. */
    private void launch() {
        // setup() drives the activity through create, start and resume, so the drawer and toolbar
        // exist when the method returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Polls up to 200 times with 20 ms of real sleep each, about 4 s at most. The sleep lets
        // off-thread ad loading progress, and idle() runs what it posted to the main looper. If
        // the banner never appears, the loop simply ends.
        for (int i = 0; i < 200 && activity.adView == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // Each call removes one intent from the queue, and the loop stops on null, so the queue is
        // empty before any test checks it.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Drops the notification-permission request of the start; tests look at what the drawer starts.
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Turns an interrupt into a test failure rather than letting the poll loop carry on
            // with the interrupt swallowed.
            throw new AssertionError(e);
        }
    }

    private static void idleFor(int millis) {
        // Advances the main looper's fake clock and runs the tasks that become due. No real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the drawer through the toolbar's navigation button, as a user does. */
    private void openDrawer() {
        // Clicks every ImageButton child of the static toolbar. The navigation button is the one
        // that opens the drawer.
        for (int i = 0; i < MainActivity.toolbar.getChildCount(); i++) {
            View child = MainActivity.toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        // Robolectric draws no frames, so the drawer's slide is stepped here as drawing would.
        for (int frame = 0; frame < 60; frame++) {
            // 60 steps of 16 ms cover about 0.96 s of looper time. Each computeScroll() moves the
            // drawer's slide on by one step.
            idleFor(16);
            activity.binding.root.computeScroll();
        }
        // Fails here, rather than on a later item lookup, if the slide did not finish.
        assertTrue(activity.binding.root.isDrawerOpen(activity.binding.slider));
    }

    private View item(int position) {
        // Positions are adapter positions. findViewHolderForAdapterPosition returns null for a row
        // with no bound holder, which would fail here with a NullPointerException.
        return activity.binding.slider.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    private void clickItem(int position) {
        // Opens the drawer on every call, so a test can click several items in a row. The 500 ms
        // of looper time lets the click's posted work, such as showing a dialog or a snackbar,
        // run.
        openDrawer();
        item(position).performClick();
        idleFor(500);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs the handlers that the click posted, so dialog dismissal and preference writes are
        // finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean checked(Dialog dialog, int id) {
        return ((RadioButton) dialog.findViewById(id)).isChecked();
    }

    private Intent chooserTarget(CharSequence title) {
        // Takes the oldest started intent, checks that it is a chooser with the given title, and
        // returns the intent wrapped inside it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Both sides go through toString() because getText() may return a styled CharSequence that
        // would not equal a plain String.
        assertEquals(title.toString(), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void headerShowsTheSavedNameAndEachItemNamesItsAction() {
        launch();
        openDrawer();
        assertEquals("Dana", activity.binding.slider.getAccountHeader().getCurrentProfileName().getText().toString());
        // Parallel arrays: positions[i] must show labels[i]. Positions missing from the list are
        // not checked.
        int[] positions = {1, 2, 4, 5, 6, 8};
        String[] labels = {"Theme", "Language", "No ads", "Share the app", "Rate the app", "Write to us"};
        for (int i = 0; i < positions.length; i++) {
            TextView name = item(positions[i]).findViewById(R.id.material_drawer_name);
            assertEquals(labels[i], name.getText().toString());
        }
    }

    @Test
    public void themeDialogChecksTheSavedModeCancelOnlyClosesConfirmAppliesTheChoice() {
        // The theme choice lives in its own "dark_theme" file under the key "mode".
        SharedPreferences theme = app.getSharedPreferences("dark_theme", Context.MODE_PRIVATE);
        theme.edit().putInt("mode", AppCompatDelegate.MODE_NIGHT_NO).commit();
        launch();
        // Two rounds over the same dialog. Both pick Dark; the first closes with the cancel button
        // and the second with the confirm button.
        for (int button : new int[] {R.id.abort_no_hasty, R.id.dont_haste}) {
            clickItem(1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Holds in both rounds, so the second round also proves that the first round's cancel
            // saved nothing.
            assertTrue(checked(dialog, R.id.button_light));
            click(dialog, R.id.button_dark);
            click(dialog, button);
            assertFalse(dialog.isShowing());
        }
        // Only the confirm applied Dark; the cancel before it left the saved Light in place.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, theme.getInt("mode", -5));
        // The confirm changes the process-wide default mode as well as the saved value.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /** A new process with a saved theme: the Application applies it before MainActivity starts. */
    @Test
    public void aNewStartShowsTheSavedTheme() {
        // Runs YES and then NO, so the check cannot pass merely because the configuration was
        // already night or already day.
        for (int mode : new int[] {AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO}) {
            // On the first round there is nothing to close. Later rounds close the previous
            // activity, and the @After closes the last one.
            if (controller != null) {
                close();
            }
            app.getSharedPreferences("dark_theme", Context.MODE_PRIVATE).edit().putInt("mode", mode).commit();
            // Clearing the default leaves Application.onCreate() as the only thing that can set
            // the mode before launch().
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
            ((Application) app).onCreate();
            launch();
            // Masking uiMode keeps only the night bits, so YES must give UI_MODE_NIGHT_YES and NO
            // must give anything else.
            int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            assertEquals(mode == AppCompatDelegate.MODE_NIGHT_YES, night == Configuration.UI_MODE_NIGHT_YES);
        }
    }

    @Test
    public void languageDialogSwitchesTheAppLocale() {
        launch();
        // Position 2 is the Language row, as the label test checks.
        clickItem(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no locale qualifier the device runs in English, so English starts checked.
        assertTrue(checked(dialog, R.id.english_radio_button));
        click(dialog, R.id.russian_radio_button);
        click(dialog, R.id.dont_haste);
        assertFalse(dialog.isShowing());
        // The choice reaches both the Application's stored language and AppCompat's application
        // locale list.
        assertEquals("ru", Application.getLanguage());
        assertEquals("ru", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // The system then shows the app in the chosen locale (Robolectric plays that part).
        RuntimeEnvironment.setQualifiers(Application.getLanguage());
        // R.string.category now resolves from the Russian resources, which proves the qualifier
        // switch took effect.
        assertEquals("Тема", activity.getString(R.string.category));
    }

    /** A device in Kazakh starts in kk, which the dialog shows as Russian; confirming it unchanged only closes. */
    @Test
    @Config(qualifiers = "kk")
    public void languageChoice() {
        launch();
        // The Application reports the device's kk as its language before the dialog is opened.
        assertEquals("kk", Application.getLanguage());
        clickItem(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(checked(dialog, R.id.russian_radio_button));
        click(dialog, R.id.dont_haste); // unchanged: only closes
        assertFalse(dialog.isShowing());
        // Confirming the unchanged choice keeps kk rather than rewriting it to ru.
        assertEquals("kk", AppCompatDelegate.getApplicationLocales().toLanguageTags());

        // Parallel arrays, where tags[i] is expected after choosing buttons[i]. current tracks the
        // button that must be checked when the dialog reopens: Russian first, then Ukrainian, then
        // English.
        String[] tags = {"uk", "en"};
        int[] buttons = {R.id.ukranian_radio_button, R.id.english_radio_button};
        int current = R.id.russian_radio_button;
        for (int i = 0; i < tags.length; i++) {
            clickItem(2);
            dialog = ShadowDialog.getLatestDialog();
            assertTrue(checked(dialog, current));
            click(dialog, buttons[i]);
            click(dialog, R.id.dont_haste);
            assertFalse(dialog.isShowing());
            assertEquals(tags[i], Application.getLanguage());
            assertEquals(tags[i], AppCompatDelegate.getApplicationLocales().toLanguageTags());
            current = buttons[i];
        }
        clickItem(2);
        // One more reopen proves that the last choice, English, is the one shown as checked.
        assertTrue(checked(ShadowDialog.getLatestDialog(), current));
    }

    @Test
    public void shareOffersTheStorePageThroughAChooser() {
        launch();
        clickItem(5);
        // The chooser's title must be the share_app string.
        Intent send = chooserTarget(activity.getText(R.string.share_app));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The text is the share_the_app string, a blank line, then the store page.
        assertEquals(activity.getString(R.string.share_the_app) + "\n\n" + PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.app_name), send.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
    }

    /** Installs an app whose activity views addresses of the given scheme. */
    private void handles(String scheme, String name) {
        // Registers an activity with a VIEW filter for the scheme in the package manager shadow,
        // so intents with that scheme resolve to it.
        ComponentName component = new ComponentName(name, name + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() {
        launch();
        // With activity checking on, startActivity throws when nothing resolves the intent, so the
        // app must pick an intent that some installed app can handle.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Only a browser exists at first, so the market scheme has no handler and the app must
        // open the web page.
        handles("http", "a.browser");
        clickItem(6);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(PAGE, view.getDataString());

        handles("market", "a.store");
        clickItem(6);
        // Once a market handler exists, the store URI is started instead.
        assertEquals("market://details?id=com.obroza.softskillss", shadowOf(activity).getNextStartedActivity().getDataString());
        // Nothing follows it, so the app did not also open the web page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emailWritesToSupportThroughAChooser() {
        launch();
        clickItem(8);
        Intent mail = chooserTarget(activity.getText(R.string.send_mail));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject in the URI is percent-encoded, with %20 for the space.
        assertEquals("mailto:contact@mail.example?subject=Soft%20Skills", mail.getDataString());
        assertEquals(activity.getString(R.string.app_name), mail.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
    }

    /** No network, or a network that is not connected: share, rate and e-mail show a message and start nothing. */
    @Test
    public void offlineItemsShowTheNoInternetMessage() {
        launch();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network that is available but DISCONNECTED, as opposed to having no active
        // network at all.
        NetworkInfo disconnected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // Round one has no active network (null); round two has the disconnected one.
        for (NetworkInfo network : new NetworkInfo[] {null, disconnected}) {
            shadowOf(connectivity).setActiveNetworkInfo(network);
            // Share, rate and e-mail, at the same positions the other tests use.
            for (int position : new int[] {5, 6, 8}) {
                clickItem(position);
                // The click started nothing, so the check comes before any intent could be
                // created.
                assertNull(shadowOf(activity).getNextStartedActivity());
                TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
                assertEquals(activity.getString(R.string.no_internet_share_the_app), message.getText().toString());
                // After 5000 ms of looper time the snackbar must be gone, so the next click is
                // checked against a fresh message rather than the old one.
                idleFor(5000);
                assertNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));
            }
        }
    }
}
