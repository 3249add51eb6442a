package app.coroutine

import kotlinx.coroutines.CoroutineScope

/** Suspend lambda that runs [block] with the captured [input] and returns its result. */
class SuspendInvoke(
    private val block: suspend (Any?) -> Any?,
    private val input: Any?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(group: CoroutineScope): Any? {
        // The scope argument is unused; block always receives the captured input.
        return block(input)
    }
}
