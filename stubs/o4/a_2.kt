// Stands in for the shrunk Firebase Crashlytics settings (Crashlytics is not served) that
// SubscriptionHelper.createRetryPolicy builds: expiry time, session limits, feature flags and the
// on-demand upload rate with its back-off.
package o4

class a_2(
    @JvmField val expiresAtMillis: Long,
    @JvmField val sessionData: M2.j_2,
    @JvmField val featureFlags: com.google.android.gms.internal.ads.AH,
    @JvmField val onDemandUploadRatePerMinute: Double,
    @JvmField val onDemandBackoffBase: Double,
    @JvmField val onDemandBackoffStepDurationSeconds: Int
)
