// Stand-in for the shrunk copy of androidx ConstraintSet (z.n_2) under the name the banner code
// calls; it hands on to the real ConstraintSet. b = clone, c(id, side, side) = connect the side to
// the same side of the parent, a = applyTo.
package z;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public final class n_2 extends ConstraintSet {
    public void b(ConstraintLayout layout) {
        clone(layout);
    }

    public void c(int viewId, int side, int parentSide) {
        connect(viewId, side, ConstraintSet.PARENT_ID, parentSide);
    }

    public void a(ConstraintLayout layout) {
        applyTo(layout);
    }
}
