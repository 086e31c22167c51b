/*
 * Describes the ACCESS_FINE_LOCATION request for PermissionRequest, with no icon on either dialog
 * and the location warning texts for the settings dialog.
 */
package app.permission

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.pelratro.app.companion.R

class LocationPermission(
    context: Context,
    launcher: ActivityResultLauncher<String>?,
    rationaleDialogTitle: String?,
    rationaleDialogMessage: String?,
    listener: ICameraPermissionRequest.Callbacks?
) : PermissionRequest(
    context = context,
    launcher = launcher,
    rationaleTitle = rationaleDialogTitle,
    rationaleMessage = rationaleDialogMessage,
    manifestPermission = Manifest.permission.ACCESS_FINE_LOCATION,
    iconRes = null,
    titleRes = R.string.General_LocationPermissionWarning_Title,
    messageRes = R.string.General_LocationPermissionWarning_Body,
    listener = listener
) {
    companion object {
        /**
         * With no launcher and no listener, this instance's request() never opens the system
         * prompt and fires no callbacks, but isGranted() still reads the real permission state.
         */
        fun create(context: Context): LocationPermission = LocationPermission(context, null, "", "", null)
    }
}
