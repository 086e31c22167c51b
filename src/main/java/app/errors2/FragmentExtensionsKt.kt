/*
 * Fragment extension helpers that reach through the attached activity to its window, package
 * manager and system services. The brightness helpers change a window attribute and then assign
 * the attributes back, which is what makes the window apply the change. Other helpers query device
 * features or accessibility state, or launch system screens. All of them call requireActivity or
 * requireContext, so they must run only while the fragment is attached; otherwise those calls
 * throw IllegalStateException.
 */
package app.errors2

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

fun Fragment.clearBackStack() {
    // Each pass pops one child entry synchronously, so the count drops before the next check and
    // the loop ends at zero.
    while (childFragmentManager.backStackEntryCount > 0) {
        childFragmentManager.popBackStackImmediate()
    }
}

fun Fragment.getScreenBrightness(): Float {
    // Returns the window's brightness override, where a negative value means the system preference
    // is followed. The value 0.5 is used only if the window or its attributes are null.
    return requireActivity().window?.run {
        attributes?.screenBrightness
    } ?: .5f
}

fun Fragment.hasCameraFlash(): Boolean {

    return requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
}

fun Fragment.isAccessibilityEnabled(): Boolean {
    val accessibilityManager = requireActivity().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // End early if accessibility is not enabled
    if (!accessibilityManager.isEnabled) {
        return false
    }

    // Only services giving spoken feedback, such as screen readers, count
    val list = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
    return list.isNotEmpty()
}

fun Fragment.registerStartActivityForResult(
    result: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> {
    // As registerForActivityResult requires, call this before the fragment is started. The
    // callback receives the result code and the data Intent.
    return registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        result
    )
}


fun Fragment.resetScreenBrightness() {
    requireActivity().window.attributes.let {
        // Sets the override to 1.0, which is full brightness.
        it.screenBrightness = 1.0f
        requireActivity().window.attributes = it
    }
}

fun Fragment.setScreenBrightness(screenBrightness: Float) {
    requireActivity().window.attributes.let {
        // Overrides from 0.0 to 1.0 run from dark to full brightness, and a negative value hands
        // control back to the system setting.
        it.screenBrightness = screenBrightness
        requireActivity().window.attributes = it
    }
}

fun Fragment.openAppSettings() {
    Intent().also { intent ->
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", requireActivity().applicationContext.packageName, null)
        intent.data = uri
        // NEW_TASK opens this app's system details screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}

fun Fragment.vibrate(duration: Long = 200L) {
    // VibratorManager exists only from API 31 (S); older versions fetch the Vibrator service
    // directly.
    val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = requireActivity().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        vibratorManager.defaultVibrator
    } else {
        requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    if (vibrator.hasVibrator()) {
        // The duration is in milliseconds and must be positive, or createOneShot throws; the
        // amplitude is the device default.
        vibrator.vibrate(
            VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)
        )
    }
}
