// Stand-in for the shrunk androidx Fragment base that the app's fragments extend: the shrunk
// lifecycle callbacks and getters hand on to the real androidx.fragment.app.Fragment.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class n_2 extends Fragment {
    /** The arguments, as the subclasses read them in u(). */
    public Bundle i;
    /** Set by the subclasses' x() and A() where the shrunk code called the base callback. */
    public boolean F;

    /** onCreate */
    public void u(Bundle savedInstanceState) {
    }

    /** onCreateView */
    public View v(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onDestroyView */
    public void x() {
        F = true;
    }

    /** onResume */
    public void A() {
        F = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i = getArguments();
        u(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return v(inflater, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        x();
    }

    @Override
    public void onResume() {
        super.onResume();
        A();
    }

    public final Context I() {
        return requireContext();
    }

    public final FragmentActivity H() {
        return requireActivity();
    }

    public final FragmentActivity l() {
        return getActivity();
    }

    public final String r(int resId) {
        return getString(resId);
    }

    public final FragmentManager m() {
        return getChildFragmentManager();
    }

    public final FragmentManager q() {
        return getParentFragmentManager();
    }

    public final LayoutInflater o() {
        return getLayoutInflater();
    }

    public final void L(Bundle arguments) {
        setArguments(arguments);
    }
}
