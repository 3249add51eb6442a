// Stands in for the shrunk Firebase Crashlytics session limits (Crashlytics is not served) held by
// the settings (o4.a_2) that SubscriptionHelper.createRetryPolicy builds.
package M2

class j_2(@JvmField val maxCustomExceptionEvents: Int, @JvmField val maxCompleteSessionsCount: Int)
