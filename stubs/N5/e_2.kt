// Stands in for the shrunk Kotlin generated sequence (kotlin.sequences.GeneratorSequence) that
// N5.d iterates: c gives the first value, b the value after a given one; null ends it.
package N5

class e_2(@JvmField val c: H5.a_2, @JvmField val b: Step) {

    /** Computes the value that follows [value], or null when there is none. */
    fun interface Step {
        fun j(value: Any): Any?
    }
}
