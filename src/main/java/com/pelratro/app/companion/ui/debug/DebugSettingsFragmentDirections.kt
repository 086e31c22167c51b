package com.pelratro.app.companion.ui.debug

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R

/**
 * Safe Args directions of the debug settings destination (debug_settings_graph): its one action
 * opens the visualizer of the current country configuration file and carries no arguments.
 */
class DebugSettingsFragmentDirections private constructor() {
    companion object {
        fun actionToTalleVik(): NavDirections =
            ActionOnlyNavDirections(R.id.action_debugSettingsFragment_to_configFileVisualizerFragment)
    }
}
