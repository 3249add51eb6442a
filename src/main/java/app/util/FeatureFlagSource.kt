package app.util

/** A source of one feature flag: AppHelper and SubscriptionHelper read a measurement flag through it. */
interface FeatureFlagSource {
    /** @return the current value of the flag */
    fun getFeatureFlag(): Any
}
