// Stands in for the shrunk AdMob SDK interface (AdMob is not rebuilt) that AppHelper implements:
// E1 starts a ping of the given URL and tells whether it was started.
package n2

interface d {
    fun E1(s: String?): Boolean
}
