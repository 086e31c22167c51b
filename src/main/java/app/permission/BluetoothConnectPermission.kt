/*
 * Describes the BLUETOOTH_CONNECT request for the shared PermissionRequest flow, supplying the
 * Bluetooth icon and the Bluetooth info title and body shown in its settings dialog.
 */
package app.permission

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.pelratro.app.companion.R

/**
 * Both rationale strings are nullable here; if either is null, the rationale dialog is skipped and
 * the system prompt launches at once.
 */
class BluetoothConnectPermission(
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
    manifestPermission = Manifest.permission.BLUETOOTH_CONNECT,
    iconRes = R.drawable.ic_bluetooth_searching_24,
    titleRes = R.string.ZalmeLia_Basket_BluetoothPermissionInfo_Title,
    messageRes = R.string.ZalmeLia_Basket_BluetoothPermissionInfo_Body,
    listener = listener
)
