/*
 * Implements every camera permission callback by calling the interface's own default
 * implementation. Rationale, settings, cancel, allow, deny, appear and disappear events get no
 * behaviour beyond those defaults.
 */
package com.pelratro.app.companion.ui.personallists.view

import app.permission.ICameraPermissionRequest

class CameraPermissionCallbacks : ICameraPermissionRequest.Callbacks {
    override fun onRationaleOkClicked() {
        super.onRationaleOkClicked()
    }

    override fun onGoToSettingClicked() {
        super.onGoToSettingClicked()
    }

    override fun onNoOnSettingsClicked() {
        super.onNoOnSettingsClicked()
    }

    override fun onCancelClicked() {
        super.onCancelClicked()
    }

    override fun onAllowed() {
        super.onAllowed()
    }

    override fun onDenied() {
        super.onDenied()
    }

    /**
     * The animate flag is passed through unchanged.
     */
    override fun onDisappear(animate: Boolean) {
        super.onDisappear(animate)
    }

    override fun onAppear() {
        super.onAppear()
    }
}
