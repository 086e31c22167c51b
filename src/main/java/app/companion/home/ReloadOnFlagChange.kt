/*
 * Boolean property delegate that launches ReloadCoroutine in the view model's scope each time an
 * assignment changes its value.
 */
package app.companion.home

import kotlinx.coroutines.launch
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** Refreshes the home items when the flag value changes. */
class ReloadOnFlagChange(
    initialValue: Boolean,
    private val viewModel: HomeViewModel,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // Only a differing value triggers a launch, so setting true twice reloads once.
        if (oldValue != newValue) viewModel.launch { ReloadCoroutine(viewModel).run() }
    }
}
