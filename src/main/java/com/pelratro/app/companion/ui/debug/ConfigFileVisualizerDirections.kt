/*
 * Builds the navigation action from the debug settings screen to the config file visualizer, with
 * no arguments attached.
 */
package com.pelratro.app.companion.ui.debug

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R

abstract class ConfigFileVisualizerDirections {
    companion object {
        fun toConfigFileVisualizer(): NavDirections =
            ActionOnlyNavDirections(R.id.action_debugSettingsFragment_to_configFileVisualizerFragment)
    }
}
