// Stands in for the shrunk Firebase Crashlytics settings reader (Crashlytics is not served) that
// SubscriptionHelper implements: l turns settings JSON into settings.
package o4

import app.util.SubscriptionHelper
import org.json.JSONObject

interface b_2 {
    fun l(timeProvider: SubscriptionHelper, json: JSONObject?): a_2
}
