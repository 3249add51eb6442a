// Stands in for a shrunk library class (not served) whose static field f is the value that
// AppHelper.get() provides. Here f is one fixed object.
package a2

object l_2 {
    @JvmField
    val f: Any = Any()
}
