/*
 * Drives a runtime permission through a rationale dialog, the system prompt and, after a denial, a
 * dialog that leads to the app's settings page. request() either emits true at once or shows the
 * rationale, whose confirm button launches the prompt. handleResult() is expected after the prompt
 * returns: it re-reads the real state, fires the listener callbacks and emits the state on result.
 * pendingSteps links the two calls, so the first denial after a rationale opens the settings
 * dialog.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.companion.util.DialogBuilder
import com.pelratro.app.companion.R
import java.util.PriorityQueue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class PermissionRequest(
    private val context: Context,
    private val launcher: ActivityResultLauncher<String>?,
    private val rationaleTitle: String?,
    private val rationaleMessage: String?,
    @StringRes private val rationaleOkText: Int = R.string.General_Next,
    private val manifestPermission: String,
    @DrawableRes private val iconRes: Int?,
    @StringRes private val titleRes: Int,
    @StringRes private val messageRes: Int,
    private val listener: ICameraPermissionRequest.Callbacks?,
) : ICameraPermissionRequest {
    private enum class RequestStep { RATIONALE }

    /**
     * This uses the same setup as NotificationPermission: tryEmit never blocks, and values emitted
     * while no collector is subscribed are lost.
     */
    private val mutableResult: MutableSharedFlow<Boolean> =
        MutableSharedFlow(extraBufferCapacity = 1)

    override val result: Flow<Boolean> = mutableResult

    // Remembers that the rationale was shown, so a following denial leads to the settings dialog.
    private val pendingSteps = PriorityQueue<RequestStep>(3)

    private fun checkPermission(): Int {
        return ContextCompat.checkSelfPermission(
            context,
            manifestPermission
        )
    }

    private fun showRationaleDialog() {
        listener?.onAppear()
        // Without both rationale strings, the dialog is skipped and the prompt launches directly.
        // onRationaleOkClicked is still reported, as if the user had confirmed.
        if (rationaleTitle == null || rationaleMessage == null) {
            listener?.onRationaleOkClicked()
            launcher?.launch(manifestPermission)
        } else {
            DialogBuilder(context).apply {
                if (iconRes != null) {
                    setIcon(iconRes)
                }
                setTitle(rationaleTitle)
                setBodyText(rationaleMessage)
                setNegativeListener(
                    R.string.General_Cancel,
                    object : DialogBuilder.DialogActionListener {
                        // Cancelling launches no prompt; onDisappear(true) marks that the dialog
                        // closed without one.
                        override fun onAction(dialog: AlertDialog, which: DialogBuilder) {
                            which.dismiss()
                            listener?.onDisappear(true)
                            listener?.onCancelClicked()
                        }
                    })
                setPositiveButtonWithListener(
                    rationaleOkText,
                    object : DialogBuilder.DialogActionListener {
                        override fun onAction(dialog: AlertDialog, which: DialogBuilder) {
                            which.dismiss()
                            listener?.onRationaleOkClicked()
                            launcher?.launch(manifestPermission)
                        }
                    })
            }.show()
        }
    }


    private fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI points the details screen at this app. FLAG_ACTIVITY_NEW_TASK is
            // required because the activity is started from the application context rather than
            // from an activity.
            data = Uri.fromParts("package", context.applicationContext.packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.applicationContext.startActivity(intent)
    }

    private fun showSettingsDialog() {
        DialogBuilder(context).apply {
            if (iconRes != null) {
                setIcon(iconRes)
            }
            setFormattedTitle(titleRes)
            // messageRes must be a format string that takes one argument, which is filled with the
            // Main_Company_Name string.
            setBodyText(context.getString(messageRes, context.getString(R.string.Main_Company_Name)))
            setNegativeListener(
                R.string.General_No,
                object : DialogBuilder.DialogActionListener {
                    override fun onAction(dialog: AlertDialog, which: DialogBuilder) {
                        listener?.onNoOnSettingsClicked();
                        which.dismiss()
                    }
                })
            setPositiveButtonWithListener(
                R.string.General_Settings,
                object : DialogBuilder.DialogActionListener {
                    override fun onAction(dialog: AlertDialog, which: DialogBuilder) {
                        listener?.onGoToSettingClicked()
                        which.dismiss()
                        openAppSettings()
                    }
                })
        }.show()
    }

    override fun request() {
        if (isGranted()) {
            mutableResult.tryEmit(true)
        } else {
            showRationaleDialog()
            // The step is recorded after the dialog is shown. Repeated calls add duplicate
            // entries, and the clear() calls in handleResult remove them all together.
            pendingSteps.add(RequestStep.RATIONALE)
        }
    }

    override fun handleResult() {
        listener?.onDisappear(false)
        if (!isGranted()) {
            listener?.onDenied()
            // Example: request() while denied adds RATIONALE; the user then denies, so peek finds
            // RATIONALE, the settings dialog opens and the queue empties. A later denial without a
            // new request() finds null and only calls onDenied.
            when (pendingSteps.peek()) {
                RequestStep.RATIONALE -> {
                    showSettingsDialog()
                    pendingSteps.clear()
                }
                null -> {}
            }
        } else if (isGranted()) {
            listener?.onAllowed()
            pendingSteps.clear()
        }
        // The emitted value is re-read from the system rather than taken from the launcher's
        // result, so it matches isGranted() at this moment.
        mutableResult.tryEmit(isGranted())
    }

    override fun isGranted(): Boolean {
        return checkPermission() == PackageManager.PERMISSION_GRANTED
    }
}
