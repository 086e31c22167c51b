/*
 * Requests POST_NOTIFICATIONS without any rationale or settings dialog, and treats the permission
 * as granted when notifications are enabled for the app. request() either emits true at once or
 * launches the prompt; handleResult() then fires the callbacks and emits the outcome.
 */
package app.permission

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class NotificationPermission(
    private val notificationManager: NotificationManagerCompat,
    private val launcher: ActivityResultLauncher<String>?,
    private val listener: ICameraPermissionRequest.Callbacks? = null,
) : ICameraPermissionRequest {
    /**
     * tryEmit never suspends here: the one-slot buffer holds a value for a slow collector, but an
     * emission made while no collector is subscribed is dropped.
     */
    private val mutableResult: MutableSharedFlow<Boolean> =
        MutableSharedFlow(extraBufferCapacity = 1)


    override val result: Flow<Boolean> = mutableResult

    override fun request() {
        if (isGranted()) {
            mutableResult.tryEmit(true)
        } else {
            callback?.onAppear()
            launcher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun handleResult() {
        listener?.onDisappear(false)
        if (!isGranted()) {
            listener?.onDenied()
        } else {
            listener?.onAllowed()
        }
        mutableResult.tryEmit(isGranted())
    }

    override fun isGranted(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }

    val callback: ICameraPermissionRequest.Callbacks? get() = listener
}
