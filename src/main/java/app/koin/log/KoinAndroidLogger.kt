/*
 * Routes Koin log messages to Android Logcat under the "[Koin]" tag, mapping each Koin level to
 * the Log priority of the same name.
 */
package app.koin.log

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

internal class KoinAndroidLogger(level: Level) : Logger(level) {
    override fun display(level: Level, msg: String) {
        when (level) {
            Level.DEBUG -> Log.d("[Koin]", msg)
            Level.INFO -> Log.i("[Koin]", msg)
            Level.WARNING -> Log.w("[Koin]", msg)
            Level.ERROR -> Log.e("[Koin]", msg)
            // any other level is logged as an error
            else -> Log.e("[Koin]", msg)
        }
    }
}
