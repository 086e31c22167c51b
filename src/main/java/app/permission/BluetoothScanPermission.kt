/*
 * Describes the BLUETOOTH_SCAN request for PermissionRequest, reusing the same icon and
 * settings-dialog texts as BluetoothConnectPermission.
 */
package app.permission

import android.Manifest
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.pelratro.app.companion.R

/**
 * Unlike BluetoothConnectPermission, both rationale strings are non-null, so request() always
 * shows the rationale dialog before the system prompt when the permission is missing.
 */
class BluetoothScanPermission(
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
    manifestPermission = Manifest.permission.BLUETOOTH_SCAN,
    iconRes = R.drawable.ic_bluetooth_searching_24,
    titleRes = R.string.ZalmeLia_Basket_BluetoothPermissionInfo_Title,
    messageRes = R.string.ZalmeLia_Basket_BluetoothPermissionInfo_Body,
    listener = listener
)
