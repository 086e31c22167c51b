/*
 * A variant of the digital card screen for the FendeMex flow that leaves brightness untouched and
 * hands back presses to a caller-supplied callback. Callers attach optional dismiss and back-press
 * callbacks after creating it; with no back-press listener set, a back press does nothing here.
 */
package com.pelratro.app.companion.ui.fendemex.fragments

import android.os.Bundle
import com.pelratro.app.companion.ui.digitalcard.DigitalCardFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters

class ModalDigitalCardFragment : DigitalCardFragment() {
    private var dismissListener: (() -> Unit)? = null
    private var backPressedListener: (() -> Unit)? = null
    /**
     * The empty override keeps the screen at its current brightness.
     */
    override fun setFullBrightness() {}

    fun setBackPressedListener(listener: (() -> Unit)?) {
        backPressedListener = listener
    }

    fun setDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }

    override fun onBackPressed() {
        backPressedListener?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This replaces any arguments the caller set, so the source is always FendeMex. It is in
        // place before super.onCreate runs.
        arguments = Bundle().apply {
            putString(
                "TrackingSource",
                FirebaseParameters.FirebaseSource.FendeMex.trackingName
            )
        }
        super.onCreate(savedInstanceState)
    }
}
