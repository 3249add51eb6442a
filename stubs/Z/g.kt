// Stands in for the shrunk migration step of androidx.datastore (not served) that
// SubscriptionHelper.forEachSuspend builds: applied to the stored data, it runs each of
// [migrations] that wants to migrate it and queues that migration's cleanup in [cleanups].
package Z

class g(
    private val migrations: List<*>,
    private val cleanups: MutableList<suspend () -> Unit>,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (Any?) -> Any? {

    /** One migration of the stored data. */
    interface Migration {
        suspend fun shouldMigrate(data: Any?): Boolean
        suspend fun migrate(data: Any?): Any?
        suspend fun cleanUp()
    }

    override suspend fun invoke(data: Any?): Any? {
        var current = data
        for (migration in migrations) {
            migration as Migration
            if (migration.shouldMigrate(current)) {
                cleanups.add { migration.cleanUp() }
                current = migration.migrate(current)
            }
        }
        return current
    }
}
