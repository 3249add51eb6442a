// Stands in for the shrunk Google Analytics (measurement) flag classes that AppHelper and
// SubscriptionHelper read; the real ones sit under other, obfuscated names. In each group a
// holder (N3_2, Z3_2, f4_2, k3_2, C3_2, S2_2, X2_2) hands out through c.get() a flag set
// (M3_2, Y3_2, e4_2, n3_2, F3_2, V2_2, W2) typed by its interface (P3_2, b4_2, h4_2, m3_2, E3_2,
// U2_2, Z2_2), whose companion fields are the flags; a() reads a flag. Every flag starts off
// (false, or 0 for the one number).
package com.google.android.gms.internal.measurement

/** One measurement flag; a() reads its value. */
class MeasurementFlag(@JvmField var value: Any) {
    fun a(): Any = value
}

/** Hands out one flag set through get(). */
class FlagSetSupplier(private val flags: Any) {
    fun get(): Any = flags
}

object N3_2 { @JvmField val c = FlagSetSupplier(M3_2()) }
class M3_2 : P3_2
interface P3_2 { companion object { val a = MeasurementFlag(false) } }

object Z3_2 { @JvmField val c = FlagSetSupplier(Y3_2()) }
class Y3_2 : b4_2
interface b4_2 {
    companion object {
        val b = MeasurementFlag(false)
        val c = MeasurementFlag(false)
        val f = MeasurementFlag(false)
        val h = MeasurementFlag(false)
    }
}

object f4_2 { @JvmField val c = FlagSetSupplier(e4_2()) }
class e4_2 : h4_2
interface h4_2 { companion object { val a = MeasurementFlag(false) } }

object k3_2 { @JvmField val c = FlagSetSupplier(n3_2()) }
class n3_2 : m3_2
interface m3_2 {
    companion object {
        val a = MeasurementFlag(false)
        val b = MeasurementFlag(false)
    }
}

object C3_2 { @JvmField val c = FlagSetSupplier(F3_2()) }
class F3_2 : E3_2
interface E3_2 {
    companion object {
        val a = MeasurementFlag(false)
        val b = MeasurementFlag(false)
    }
}

object S2_2 { @JvmField val c = FlagSetSupplier(V2_2()) }
class V2_2 : U2_2
interface U2_2 { companion object { val R = MeasurementFlag(0L) } }

object X2_2 { @JvmField val c = FlagSetSupplier(W2()) }
class W2 : Z2_2
interface Z2_2 { companion object { val b = MeasurementFlag(false) } }
