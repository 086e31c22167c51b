package app.koin2

import android.app.Application

/**
 * Resolve [Application] instance from Koin instance
 */
fun I7.a_2.resolveApplication(): Application {
    return try {
        b(Application::class, null, null) as Application
    } catch (e: Exception) {
        // Every lookup failure becomes this one error, and the caught exception is not attached.
        throw q7.a_2("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
