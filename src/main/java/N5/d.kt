package N5

import java.util.NoSuchElementException

/** Iterator over the values produced by [e_2]. */
public class d<T: Any>(public val d: e_2): MutableIterator<T> {

    public var b: T? = null
    public var c = -2 // -2 for initial unknown, -1 for continuing unknown, 0 for done, 1 for continuing with b

    /**
     * While c is -2 this fetches the first value, otherwise the value after b; a null result sets
     * c to 0 and ends iteration.
     */
    public fun a() {
        b = if (c == -2) (this.d.c as H5.a_2).b() as T? else this.d.b.j(b!!) as T?
        c = if (b == null) 0 else 1
    }

    /**
     * Repeated calls do not advance, because only next sets c back to -1.
     */
    override fun hasNext(): Boolean {
        if (c < 0)
            a()
        return c == 1
    }

    override fun next(): T {
        if (c < 0)
            a()

        if (c == 0)
            throw NoSuchElementException()
        val result = b as T

        // b is kept: the following value is computed from it
        c = -1
        return result
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
