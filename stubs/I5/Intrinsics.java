// Stand-in for kotlin.jvm.internal.Intrinsics under the shrunk package the app's code imports; the
// same members as I5.h.
package I5;

public final class Intrinsics extends h {
}
