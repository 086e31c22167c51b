/*
 * Extension that looks up the Application in a Koin scope by class alone, with no qualifier or
 * parameters, and turns any lookup failure into MissingAndroidContextException.
 */
package app.koin2

import android.app.Application
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.scope.Scope

/**
 * Resolve [Application] instance from Koin instance
 */
fun Scope.resolveApplication(): Application {
    return try {
        get(Application::class, null, null) as Application
    } catch (e: Exception) {
        throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
