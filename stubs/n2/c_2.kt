// Stands in for the shrunk AdMob SDK thread (AdMob is not rebuilt) that pings a URL for
// AppHelper.E1. There is no network, so the thread only keeps the URL and ends.
package n2

class c_2(@JvmField val url: String?) : Thread() {
    override fun run() {}
}
