/*
 * Groups several unrelated callbacks in one class whose integer variant picks the branch taken by
 * getFeatureFlag and by the no-argument create(). Variants 0 to 4 each read a different
 * measurement flag, and any other value reads a default flag. In create(), only variant 26 returns
 * t1.w_2; every other variant returns a SHA-256 based v1.f_2. The secondary constructor fixes the
 * variant at 21, so those instances take both default branches. The other methods ignore the
 * variant and need no call order.
 */
package app.util

import android.content.Context
import android.graphics.drawable.LayerDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.util.pool.FactoryPools
import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.M3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.Y3_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.m3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.color.MaterialColors
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.events.Subscriber
import java.io.InterruptedIOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

open class AppHelper(@JvmField val variant: Int) : FeatureFlagSource, ComponentFactory<Any?>, v5.a_2, ViewModelProvider.Factory,
    FactoryPools.Factory<Any>,
    SuccessContinuation<Any?, Boolean>, n2.d, q2.c_2, N1.a_2 {

    /**
     * Whatever owner is passed, variant becomes 21, so getFeatureFlag takes its else branch and
     * create() takes the SHA-256 branch.
     */
    constructor(owner: n2.e_2) : this(21)

    companion object {
        @JvmField
        var instance: AppHelper? = null
    }

    /**
     * Returns true as soon as start() returns on the new n2.c_2 built from s, without waiting on
     * it.
     */
    override fun E1(s: String?): Boolean {
        n2.c_2(s).start()
        return true
    }

    /**
     * modelClass is ignored: the result is always a new androidx.fragment.app.G_2 built with true,
     * and the cast to T is unchecked, so a wrong type only fails where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = androidx.fragment.app.G_2(true) as T

    /**
     * Takes the FirebaseApp, Context and Subscriber from the container and returns whatever
     * AnalyticsConnectorImpl.getInstance gives for them.
     */
    override fun create(container: ComponentContainer): Any? = AnalyticsConnectorImpl.getInstance(
        container.get(FirebaseApp::class.java), container.get(Context::class.java), container.get(Subscriber::class.java))

    /**
     * Builds the two-layer drawable, sizing both layers and tinting them with the theme's primary and accent colors.
     */
    fun createTintedLayerDrawable(context: Context): LayerDrawable {
        // The cast throws if the resource is missing or is not a LayerDrawable.
        val layers = AppCompatResources.getDrawable(context, 2131231098) as LayerDrawable
        val outerSize = context.resources.getDimensionPixelSize(2131165851)
        layers.setLayerWidth(0, outerSize)
        layers.setLayerHeight(0, outerSize)
        val outer = layers.getDrawable(0)
        // MaterialColors.getColor falls back to 0 when the theme does not resolve colorPrimary,
        // and the tint then uses that value.
        DrawableCompat.setTint(outer, MaterialColors.getColor(context, android.R.attr.colorPrimary, 0))
        layers.setDrawableByLayerId(2131361955, outer)
        val innerSize = context.resources.getDimensionPixelSize(2131165852)
        // Layer 1 gets its own square size from a second dimension and gravity 17, and then takes
        // its tint from colorAccent with the same 0 fallback.
        layers.setLayerWidth(1, innerSize)
        layers.setLayerHeight(1, innerSize)
        layers.setLayerGravity(1, 17)
        val inner = layers.getDrawable(1)
        DrawableCompat.setTint(inner, MaterialColors.getColor(context, android.R.attr.colorAccent, 0))
        layers.setDrawableByLayerId(2131361840, inner)
        return layers
    }

    /** Throws if the current thread was interrupted, keeping its interrupt flag set. */
    @Throws(InterruptedIOException::class)
    fun throwIfInterrupted() {
        // Thread.interrupted() clears the flag as it reads it, so the flag is set again before
        // throwing; otherwise code further up the stack could no longer see the interrupt.
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt()
            throw InterruptedIOException("interrupted")
        }
    }

    override fun get(): Any? = a2.l_2.f

    /** Reads the measurement flag selected by [variant]. */
    override fun getFeatureFlag(): Any =
        when (variant) {
            // Each branch casts the supplier's value through two types only as a check, which
            // throws ClassCastException on a mismatch, then returns a static flag's a() as
            // Boolean; for example, variant 21 reaches else and reads E3_2.b.
            0 -> {
                N3_2.c.get() as M3_2 as P3_2
                P3_2.a.a() as Boolean
            }
            1 -> {
                Z3_2.c.get() as Y3_2 as b4_2
                b4_2.b.a() as Boolean
            }
            2 -> {
                Z3_2.c.get() as Y3_2 as b4_2
                b4_2.c.a() as Boolean
            }
            3 -> {
                f4_2.c.get() as e4_2 as h4_2
                h4_2.a.a() as Boolean
            }
            4 -> {
                k3_2.c.get() as n3_2 as m3_2
                m3_2.a.a() as Boolean
            }
            else -> {
                C3_2.c.get() as F3_2 as E3_2
                E3_2.b.a() as Boolean
            }
        }

    override fun create(): Any =
        when (variant) {
            26 -> t1.w_2()
            else -> try {
                // SHA-256 is required on every Java platform, so the checked exception is rethrown
                // unchecked instead of being declared.
                v1.f_2(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }

    override fun then(result: Any?): Task<Boolean> {
        // The cast succeeds for null, so any non-null result that is not a Void throws
        // ClassCastException; otherwise the returned task is already complete with true.
        result as Void?
        return Tasks.forResult(true)
    }
}
