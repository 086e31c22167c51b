package app.companion.util

object AssortmentTrackingLogger {

    /**
     * This is a getter, so M7.e.l runs again on every access.
     */
    val assortmentLogger: M7.c_2
        get() = M7.e.l("AssortmentTracking")

    object RepositoryLogger {

        val repositoryLogger: M7.c_2
            get() = M7.e.l("AssortmentTrackingRepository")
    }
}
