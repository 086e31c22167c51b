package restart

import android.content.Context
import android.content.Intent
import android.os.Process

/**
 * Restarts the whole app: the launcher activity is started in a new, cleared task and this
 * process ends, so every singleton (Koin, stores, sessions) is built again from the new settings.
 */
object AppRestarter {

    fun restart(context: Context) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(Intent.makeRestartActivityTask(launchIntent.component))
        Process.killProcess(Process.myPid())
    }
}
