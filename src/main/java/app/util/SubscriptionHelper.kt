/*
 * Gathers a bitmap pool that keeps nothing, a measurement flag reader chosen by variant, and
 * static helpers for SparseArray lookup, cleanup aggregation, retry policy creation and adapter
 * item search. As a pool, get and getDirty always allocate a new bitmap, put recycles the bitmap
 * at once, and the size and trim calls do nothing. getFeatureFlag returns an Int for variant 0 and
 * a Boolean for every other variant. The JSON constructor always sets variant to 20. l() delegates
 * to createRetryPolicy.
 */
package app.util

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spannable
import android.util.Log
import android.util.SparseArray
import com.airbnb.lottie.value.Keyframe
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.google.android.gms.internal.ads.AH
import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.W2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.Y3_2
import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.m3_2
import com.google.android.gms.internal.measurement.n3_2
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IExpandable
import com.mikepenz.fastadapter.utils.AdapterPredicate
import com.mikepenz.fastadapter.utils.Triple
import org.json.JSONObject

open class SubscriptionHelper(@JvmField val variant: Int) : FeatureFlagSource, x4.a_2, v5.a_2, c1.b_2,
    com.bumptech.glide.manager.f_2, f4.a_2, o4.b_2, q2.d, BitmapPool {

    /**
     * Whatever json holds, variant is 20, so getFeatureFlag takes its else branch; the opt getters
     * return defaults instead of throwing for missing keys.
     */
    constructor(json: JSONObject) : this(20) {
        json.optString("billingPeriod")
        json.optString("priceCurrencyCode")
        json.optString("formattedPrice")
        json.optLong("priceAmountMicros")
        json.optInt("recurrenceMode")
        json.optInt("billingCycleCount")
    }

    companion object {
        /**
         * @return the index of [key] in [array], or the index of the closest smaller key when it is absent
         */
        @JvmStatic
        fun findIndexOfKey(array: SparseArray<*>, key: Int): Int {
            // For a missing key, indexOfKey returns the complement of the insertion point; inv()
            // recovers that point and -1 steps before it. Example: with keys 10, 20 and 30, key 25
            // gives -3, then inv 2, then result 1 (key 20); key 5 gives -1, then 0, then -1, which
            // callers must handle.
            val index = array.indexOfKey(key)
            return if (index < 0) index.inv() - 1 else index
        }

        /**
         * Runs [migrations] through [initializer], then invokes every collected cleanup,
         * rethrowing the first cleanup failure with later ones suppressed into it.
         */
        @JvmStatic
        suspend fun forEachSuspend(migrations: List<*>, initializer: Z.y_2) {
            // Cleanups run in list order only after initializer.a returns; if initializer.a
            // throws, none of them run and its exception propagates.
            val cleanups = ArrayList<suspend () -> Unit>()
            initializer.a(Z.g(migrations, cleanups, null))
            var cleanupError: Throwable? = null
            for (cleanup in cleanups) {
                // Every cleanup runs even when an earlier one failed.
                try {
                    cleanup()
                } catch (e: Throwable) {
                    if (cleanupError == null) {
                        cleanupError = e
                    } else {
                        cleanupError.addSuppressed(e)
                    }
                }
            }
            if (cleanupError != null) {
                throw cleanupError
            }
        }

        /** Default settings, valid for one hour from the current time. */
        @JvmStatic
        fun createRetryPolicy(timeProvider: SubscriptionHelper): o4.a_2 {
            val sessionData = M2.j_2(8, 14)
            val featureFlags = AH(true, false, false)
            // expiresAt is wall-clock milliseconds, so a call at 1,000,000 gives 4,600,000; the
            // remaining arguments are fixed constants.
            val expiresAt = System.currentTimeMillis() + 3600000
            return o4.a_2(expiresAt, sessionData, featureFlags, 10.0, 1.2, 60)
        }

        /**
         * Searches the sub items of [item] depth-first, stopping at the first one matched by
         * [predicate] when [stopOnMatch] is set.
         */
        @JvmStatic
        fun <Item : GenericItem> findRecursive(
            lastParentAdapter: IAdapter<Item>,
            position: Int,
            item: Item,
            predicate: AdapterPredicate<Item>,
            stopOnMatch: Boolean
        ): Triple<Boolean, Item?, Int?> {
            // When the item is expanded, or has no sub items, the children are not searched and the
            // result is a miss.
            if (item is IExpandable<*> && !item.isExpanded) {
                // Only a collapsed IExpandable has its sub items searched, in order and
                // depth-first; expanded items and items that are not IExpandable go straight to
                // the miss.
                for (element in item.subItems) {
                    @Suppress("UNCHECKED_CAST")
                    val subItem = element as Item
                    // The predicate runs before stopOnMatch is checked, so it sees every visited
                    // sub item, with -1 as its fourth argument and the parent's position
                    // unchanged. When stopOnMatch is false, no branch returns a hit.
                    if (predicate.apply(lastParentAdapter, position, subItem, -1) && stopOnMatch) {
                        return Triple(true, subItem, null)
                    }
                    val result = findRecursive(lastParentAdapter, position, subItem, predicate, stopOnMatch)
                    // A deeper hit is passed up as it is, so the third element of any result is
                    // null.
                    if (result.first) {
                        return result
                    }
                }
            }
            return Triple(false, null, null)
        }
    }

    /**
     * Each call allocates a new bitmap, so getDirty returns the same kind of bitmap; createBitmap
     * throws IllegalArgumentException when width or height is 0 or less.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * Recycles at once instead of keeping the bitmap, so callers must not use it after put.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun d(): Float = 1.0f

    /**
     * Both e and h throw IllegalStateException whenever they are called.
     */
    override fun e(f: Float): Boolean = throw IllegalStateException("not implemented")

    override fun f(activity: Activity?) {}

    override fun g(): Float = 0.0f

    override fun get(): Any? = a2.a_2.f

    override fun h(): Keyframe<*> = throw IllegalStateException("not implemented")

    /** Reads the measurement flag selected by [variant]. */
    override fun getFeatureFlag(): Any =
        when (variant) {
            // Variant 0 narrows a Long flag with toInt, which keeps only the low 32 bits, so
            // 4,294,967,297 becomes 1.
            0 -> {
                S2_2.c.get() as V2_2 as U2_2
                (U2_2.R.a() as Long).toInt()
            }
            1 -> {
                Z3_2.c.get() as Y3_2 as b4_2
                b4_2.f.a() as Boolean
            }
            2 -> {
                Z3_2.c.get() as Y3_2 as b4_2
                b4_2.h.a() as Boolean
            }
            3 -> {
                k3_2.c.get() as n3_2 as m3_2
                m3_2.b.a() as Boolean
            }
            4 -> {
                C3_2.c.get() as F3_2 as E3_2
                E3_2.a.a() as Boolean
            }
            else -> {
                // Reached by variant 20 from the JSON constructor and by any value outside 0 to 4.
                X2_2.c.get() as W2 as Z2_2
                Z2_2.b.a() as Boolean
            }
        }

    /**
     * Reports the pool as empty, matching getMaxSize of 0, because put never keeps a bitmap.
     */
    override fun isEmpty(): Boolean = true

    override fun trimMemory(level: Int) {}

    override fun k(f: Float): Boolean = false

    /**
     * createRetryPolicy runs again on each call, so each policy expires one hour after its own
     * call.
     */
    override fun l(timeProvider: SubscriptionHelper, json: JSONObject?): o4.a_2 = createRetryPolicy(timeProvider)

    override fun m(bundle: Bundle?) {
        // Writes the debug line only when isLoggable allows this tag at level 3; otherwise the
        // method does nothing.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun clearMemory() {}

    override fun getMaxSize(): Long = 0

    override fun setSizeMultiplier(sizeMultiplier: Float) {}

    /**
     * A null sequence gives false, because an is check never matches null.
     */
    fun isSpannable(sequence: CharSequence?): Boolean = sequence is Spannable
}
