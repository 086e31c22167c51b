package com.pelratro.app.companion.ui.dallabex

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R

/**
 * Navigation actions of the price checker introduction (price_checker_graph); the scanner action
 * carries no arguments.
 */
class DallaBexIntroductionFragmentDirections private constructor() {
    companion object {
        fun actionToScanner(): NavDirections =
            ActionOnlyNavDirections(R.id.action_dallaBexIntroductionFragment_to_dallaBexScanningFragment)
    }
}
