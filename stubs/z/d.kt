// Stand-in for the shrunk name of androidx ConstraintLayout.LayoutParams (z.d), which the banner
// code casts to: the real class under that name.
package z

typealias d = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
