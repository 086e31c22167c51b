/*
 * Provides the one navigation action, from the DallaBex introduction screen to its scanning
 * screen, as argument-free NavDirections.
 */
package com.pelratro.app.companion.ui.dallabex

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R

abstract class DallaBexDirections {

    companion object {

        fun toScanning(): NavDirections = ActionOnlyNavDirections(R.id.action_dallaBexIntroductionFragment_to_dallaBexScanningFragment)
    }
}
