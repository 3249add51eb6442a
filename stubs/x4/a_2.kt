// Stands in for the shrunk Firebase Crashlytics event logger (Crashlytics is not served) that
// SubscriptionHelper implements: m logs an analytics event with its parameters.
package x4

import android.os.Bundle

interface a_2 {
    fun m(bundle: Bundle?)
}
