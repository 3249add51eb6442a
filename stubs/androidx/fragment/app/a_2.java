// Stand-in for the shrunk androidx back stack record that the app's click listeners build to
// change screens: each member hands on to a real FragmentTransaction of the given manager. The
// shrunk j(fragment, tag) replaced the fragment in the activity's one container, whose id it held.
package androidx.fragment.app;

import com.obroza.softskillss.R;

public final class a_2 {
    private final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        transaction = manager.beginTransaction();
    }

    public void k() {
        transaction.setReorderingAllowed(true);
    }

    public void j(Fragment fragment, String tag) {
        transaction.replace(R.id.fragmentContainerView, fragment, tag);
    }

    public void c(String name) {
        transaction.addToBackStack(name);
    }

    public void e(boolean allowStateLoss) {
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
