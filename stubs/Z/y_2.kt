// Stands in for the shrunk initializer of androidx.datastore (not served) that
// SubscriptionHelper.forEachSuspend hands its migration step to: a applies the step to the
// stored data and returns the result.
package Z

fun interface y_2 {
    suspend fun a(transform: suspend (Any?) -> Any?): Any?
}
