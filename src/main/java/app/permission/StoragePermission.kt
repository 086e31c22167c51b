/*
 * Describes the photo or storage read request for PermissionRequest, choosing the permission and
 * both settings-dialog texts from the running API level, with no icon on either dialog.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import com.pelratro.app.companion.R

class StoragePermission(
    context: Context,
    launcher: ActivityResultLauncher<String>?,
    rationaleDialogTitle: String,
    rationaleDialogMessage: String,
    listener: ICameraPermissionRequest.Callbacks?
) : PermissionRequest(
    context = context,
    launcher = launcher,
    rationaleTitle = rationaleDialogTitle,
    rationaleMessage = rationaleDialogMessage,
    manifestPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            /**
             * On API 33 (TIRAMISU) and later, READ_MEDIA_IMAGES is requested, since the granular
             * media permissions replace READ_EXTERNAL_STORAGE there; older releases request
             * READ_EXTERNAL_STORAGE.
             */
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        },
    iconRes = null,
    titleRes =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The title and the message use the same API 33 split, so the dialog texts always
            // match the permission being requested.
            R.string.Card_Photo_PermissionWarning_Title
        } else {
            R.string.General_StoragePermissionWarning_Title
        },
    messageRes =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            R.string.Card_Photo_PermissionWarning_Message
        } else {
            R.string.General_StoragePermissionWarning_Body
        },
    listener = listener
)
