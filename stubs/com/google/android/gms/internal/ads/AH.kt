// Stands in for the shrunk feature flags of the Firebase Crashlytics settings (not served) that
// SubscriptionHelper.createRetryPolicy builds: whether reports, ANRs and build ids are collected.
package com.google.android.gms.internal.ads

class AH(
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean,
    @JvmField val collectBuildIds: Boolean
)
