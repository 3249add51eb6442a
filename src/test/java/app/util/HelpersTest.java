/*
 * Checks helper classes through their public calls under Robolectric. MainActivity's update
 * callback is driven against a fake update manager. AppHelper is checked for its layered drawable,
 * its interrupt check and its creation branches, and SubscriptionHelper for its sparse-array floor
 * search, retry expiry, suspend migration cleanups and recursive drawer-item search. A sequence
 * iterator and the skill grid's span lookup come last. Each test builds its own inputs and shares
 * no state with the others.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.utils.AdapterPredicate;
import com.mikepenz.fastadapter.utils.Triple;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.obroza.softskillss.MainActivity;
import com.obroza.softskillss.R;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import app.home.MainActivityCallback;
import app.home.SkillsAdapter;
import app.home.SpanSizeLookup;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The rules behind the helper classes' public calls, one method per class. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class HelpersTest {

    /** MainActivity's update handler: only an immediate update 3 or more days stale opens the flow. */
    @Test
    public void mainActivityCallbackStartsImmediateUpdateFromStalenessThree() {
        // The callback needs a real activity to start the update flow from.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only an immediate update with staleness 3 or more opens the flow. Staleness 2, unknown
        // staleness, a flexible update and no update all leave it closed.
        assertTrue(immediateFlowShown(activity, AppUpdateType.IMMEDIATE, 3));
        assertFalse(immediateFlowShown(activity, AppUpdateType.IMMEDIATE, 2));
        assertTrue(immediateFlowShown(activity, AppUpdateType.IMMEDIATE, 4));
        assertFalse(immediateFlowShown(activity, AppUpdateType.IMMEDIATE, null));
        assertFalse(immediateFlowShown(activity, AppUpdateType.FLEXIBLE, 3));
        assertFalse(immediateFlowShown(activity, -1, 3));
    }

    private static boolean immediateFlowShown(MainActivity activity, int type, Integer staleness) {
        FakeAppUpdateManager manager = new FakeAppUpdateManager(activity);
        // A negative type stands for no update at all; otherwise version 2 is offered with the
        // given type.
        if (type < 0) {
            manager.setUpdateNotAvailable();
        } else {
            manager.setUpdateAvailable(2, type);
        }
        manager.setClientVersionStalenessDays(staleness);
        // The fake manager's info task is read with getResult() without waiting, and the callback
        // is then invoked on that result.
        new MainActivityCallback(manager, activity).invoke(manager.getAppUpdateInfo().getResult());
        // True only if the callback started an immediate flow.
        return manager.isImmediateFlowVisible();
    }

    @Test
    public void appHelperLayersInterruptAndBranches() throws Exception {
        // The theme wrapper lets the theme-dependent colours resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App);
        LayerDrawable layers = new AppHelper(0).createTintedLayerDrawable(context);
        int outer = context.getResources().getDimensionPixelSize(R.dimen.layer_outer_size);
        int inner = context.getResources().getDimensionPixelSize(R.dimen.layer_inner_size);
        // Layer 0 is the outer size, and layer 1 is the smaller inner size centred on it.
        assertEquals(outer, layers.getLayerWidth(0));
        assertEquals(outer, layers.getLayerHeight(0));
        assertEquals(inner, layers.getLayerWidth(1));
        assertEquals(inner, layers.getLayerHeight(1));
        assertEquals(Gravity.CENTER, layers.getLayerGravity(1));
        // The outer layer is tinted colorPrimary and the inner layer colorAccent.
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimary), tint(layers.findDrawableByLayerId(R.id.layer_outer)));
        assertEquals(ContextCompat.getColor(context, R.color.colorAccent), tint(layers.findDrawableByLayerId(R.id.layer_inner)));

        // throwIfInterrupted: silent when not interrupted; else throws and keeps the flag set.
        AppHelper helper = new AppHelper(0);
        helper.throwIfInterrupted();
        // The interrupt sets the flag, so the next call must throw.
        Thread.currentThread().interrupt();
        assertThrows(InterruptedIOException.class, helper::throwIfInterrupted);
        // Thread.interrupted() both checks and clears the flag, so the interrupt cannot leak into
        // later tests.
        assertTrue(Thread.interrupted());

        // Pool factory: only variant 26 makes the engine object; then() accepts only null.
        assertTrue(new AppHelper(26).create() instanceof t1.w_2);
        assertEquals("SHA-256", ((v1.f_2) new AppHelper(25).create()).digest.getAlgorithm());
        // then() gives a task with result true for null and throws ClassCastException for a
        // String.
        assertEquals(true, helper.then(null).getResult());
        assertThrows(ClassCastException.class, () -> helper.then("x"));
    }

    private static int tint(Drawable drawable) {
        Object state = ReflectionHelpers.getField(drawable, "mGradientState");
        return ((ColorStateList) ReflectionHelpers.getField(state, "mTint")).getDefaultColor();
    }

    @Test
    public void subscriptionHelperFloorIndexAndRetryPolicyExpiry() {
        SparseArray<String> keys = new SparseArray<>();
        keys.put(2, "a");
        keys.put(5, "b");
        keys.put(9, "c");
        // Floor search over keys 2, 5 and 9: key 5 gives index 1; key 6 falls back to 5, also
        // index 1; key 100 gives 9 at index 2; key 1 is below every key and gives -1, as does an
        // empty array.
        assertEquals(1, SubscriptionHelper.findIndexOfKey(keys, 5));
        assertEquals(1, SubscriptionHelper.findIndexOfKey(keys, 6));
        assertEquals(2, SubscriptionHelper.findIndexOfKey(keys, 100));
        assertEquals(-1, SubscriptionHelper.findIndexOfKey(keys, 1));
        assertEquals(-1, SubscriptionHelper.findIndexOfKey(new SparseArray<>(), 3));

        long before = System.currentTimeMillis();
        long expires = SubscriptionHelper.createRetryPolicy(new SubscriptionHelper(0)).expiresAtMillis;
        // Expiry must be one hour, 3,600,000 ms, after a moment between the two clock reads.
        assertTrue(expires >= before + 3600000 && expires <= System.currentTimeMillis() + 3600000);
    }

    @Test
    public void forEachSuspendRunsEveryCleanupAndRethrowsTheFirstFailure() throws Exception {
        List<String> log = new ArrayList<>();
        RuntimeException first = new IllegalStateException("a");
        RuntimeException third = new IllegalArgumentException("d");
        // a is wanted and fails, b is not wanted, c is wanted and succeeds, and d is wanted and
        // fails.
        List<Z.g.Migration> migrations = List.of(migration(log, "a", true, first), migration(log, "b", false, null),
                migration(log, "c", true, null), migration(log, "d", true, third));
        try {
            runForEach(migrations);
            fail();
        } catch (IllegalStateException e) {
            assertSame(first, e);
            // The first failure is rethrown, with d's failure added to it as suppressed.
            assertArrayEquals(new Throwable[]{third}, e.getSuppressed());
        }
        // Cleanups run for a, c and d; b is skipped. A failure in a does not stop the later
        // cleanups.
        assertEquals(List.of("cleanup a", "cleanup c", "cleanup d"), log);

        log.clear();
        // A single successful migration runs its cleanup without throwing.
        runForEach(List.of(migration(log, "c", true, null)));
        assertEquals(List.of("cleanup c"), log);
    }

    private static void runForEach(List<?> migrations) throws InterruptedException {
        // Calls the transform with "data" as its input.
        Z.y_2 initializer = (transform, c) -> ((kotlin.jvm.functions.Function2) transform).invoke("data", c);
        // runBlocking drives the suspend call to completion on this thread, so failures surface
        // here.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> SubscriptionHelper.forEachSuspend(migrations, initializer, (Continuation) c));
    }

    private static Z.g.Migration migration(List<String> log, String name, boolean wanted, RuntimeException failure) {
        // shouldMigrate returns the wanted flag, migrate returns the data unchanged, and cleanUp
        // logs its name before throwing any given failure.
        return new Z.g.Migration() {
            @Override public Object shouldMigrate(Object data, Continuation c) { return wanted; }
            @Override public Object migrate(Object data, Continuation c) { return data; }
            @Override public Object cleanUp(Continuation c) {
                log.add("cleanup " + name);
                if (failure != null) throw failure;
                return Unit.INSTANCE;
            }
        };
    }

    @Test
    public void findRecursiveWalksCollapsedSubItemsDepthFirst() {
        PrimaryDrawerItem a1 = new PrimaryDrawerItem(), a2 = new PrimaryDrawerItem(), b = new PrimaryDrawerItem();
        PrimaryDrawerItem a = new PrimaryDrawerItem().withSubItems(a1, a2);
        // Tree: root holds a and b, and a holds a1 and a2. Only a2 and b match.
        PrimaryDrawerItem root = new PrimaryDrawerItem().withSubItems(a, b);
        ItemAdapter adapter = new ItemAdapter();
        List<Object> visited = new ArrayList<>();
        AdapterPredicate predicate = (ad, position, item, subPosition) -> {
            // Every call must get the position passed in and -1 as the sub-position.
            assertEquals(7, position);
            assertEquals(-1, subPosition);
            visited.add(item);
            return item == a2 || item == b;
        };
        // Stopping on the first match visits a, then a's children, and ends at a2.
        Triple hit = SubscriptionHelper.findRecursive(adapter, 7, root, predicate, true);
        assertEquals(true, hit.getFirst());
        assertSame(a2, hit.getSecond());
        assertEquals(List.of(a, a1, a2), visited);

        visited.clear();
        // Without stopping it visits all four items in depth-first order. The result reports no
        // hit, even though two items matched.
        assertEquals(false, SubscriptionHelper.findRecursive(adapter, 7, root, predicate, false).getFirst());
        assertEquals(List.of(a, a1, a2, b), visited);

        visited.clear();
        root.setExpanded(true);
        // The root is now expanded, so nothing is searched and no item reaches the predicate.
        assertEquals(false, SubscriptionHelper.findRecursive(adapter, 7, root, predicate, true).getFirst());
        assertTrue(visited.isEmpty());
    }

    @Test
    public void sequenceIteratorYieldsUntilTheFirstNull() {
        int[] steps = {0};
        N5.d<Integer> numbers = new N5.d<>(new N5.e_2(() -> 1, v -> {
            // steps counts calls to the next-value function. Values 1 and 2 produce a successor,
            // and 3 produces null.
            steps[0]++;
            return (Integer) v < 3 ? (Integer) v + 1 : null;
        }));
        assertTrue(numbers.hasNext());
        assertTrue(numbers.hasNext());
        // Two hasNext() calls must not touch the next-value function; the seed 1 comes from the
        // supplier alone.
        assertEquals(0, steps[0]);
        List<Integer> values = new ArrayList<>();
        numbers.forEachRemaining(values::add);
        assertEquals(List.of(1, 2, 3), values);
        assertFalse(numbers.hasNext());
        // Three calls: 1 to 2, 2 to 3, and 3 to null, which ends the sequence.
        assertEquals(3, steps[0]);
        assertThrows(NoSuchElementException.class, numbers::next);
        assertThrows(UnsupportedOperationException.class, numbers::remove);
        // A null seed gives a sequence that is empty from the start.
        assertFalse(new N5.d<>(new N5.e_2(() -> null, v -> v)).hasNext());
    }

    @Test
    public void spanSizeLookupGivesTheHeaderBothColumns() {
        // A null first argument and an empty list are enough, since only position 0 is treated
        // differently.
        SpanSizeLookup lookup = new SpanSizeLookup(new SkillsAdapter(null, new ArrayList<>(), 0));
        // The header at position 0 spans both grid columns, and every other row spans one.
        assertEquals(2, lookup.getSpanSize(0));
        assertEquals(1, lookup.getSpanSize(1));
    }
}
