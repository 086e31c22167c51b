/*
 * Describes the CAMERA request for PermissionRequest, with the camera icon and the camera warning
 * texts for the settings dialog.
 */
package app.permission

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.pelratro.app.companion.R

/**
 * Only the settings-dialog title can be overridden, through titleRes; the body stays the camera
 * warning. Both rationale strings are non-null, so a missing permission always gets the rationale
 * dialog first.
 */
class CameraPermission(
    context: Context,
    launcher: ActivityResultLauncher<String>?,
    rationaleDialogTitle: String,
    rationaleDialogMessage: String,
    titleRes: Int = R.string.General_CameraPermissionWarning_Title,
    listener: ICameraPermissionRequest.Callbacks?
) : PermissionRequest(
    context = context,
    launcher = launcher,
    rationaleTitle = rationaleDialogTitle,
    rationaleMessage = rationaleDialogMessage,
    manifestPermission = Manifest.permission.CAMERA,
    iconRes = R.drawable.ic_camera_24dp,
    titleRes = titleRes,
    messageRes = R.string.General_CameraPermissionWarning_Body,
    listener = listener
)
