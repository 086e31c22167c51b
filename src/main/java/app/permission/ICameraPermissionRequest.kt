package app.permission

import kotlinx.coroutines.flow.Flow

/**
 * One runtime permission that can be asked for. request() starts asking, handleResult() is called
 * once the system prompt has answered, and result emits whether the permission is granted.
 */
interface ICameraPermissionRequest {
    val result: Flow<Boolean>

    fun request()

    fun handleResult()

    fun isGranted(): Boolean

    /**
     * Steps of a request that a screen may follow, e.g. for tracking. Every step is optional, so a
     * listener overrides only the ones it needs.
     */
    interface Callbacks {
        fun onAppear() = Unit

        fun onDisappear(animate: Boolean) = Unit

        fun onRationaleOkClicked() = Unit

        fun onCancelClicked() = Unit

        fun onAllowed() = Unit

        fun onDenied() = Unit

        fun onGoToSettingClicked() = Unit

        fun onNoOnSettingsClicked() = Unit
    }
}
