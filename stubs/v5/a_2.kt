// Stands in for a shrunk library provider interface (not identified among the served libraries)
// that AppHelper and SubscriptionHelper implement: get() hands out the provided value.
package v5

interface a_2 {
    fun get(): Any?
}
