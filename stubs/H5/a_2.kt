// Stands in for the shrunk Kotlin function type () -> Any? (kotlin.jvm.functions.Function0, here
// with invoke named b) that N5.e_2 holds as the first value of its sequence.
package H5

fun interface a_2 {
    fun b(): Any?
}
