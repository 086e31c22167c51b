/*
 * Nullable delivery-status delegate: each assignment launches StatusChangeCoroutine in the view
 * model's scope, and that coroutine refreshes the home items only when the old and new values
 * differ.
 */
package app.companion.home

import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus
import kotlinx.coroutines.launch
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** Observer for delivery status changes */
class StatusChangeObserver(
    initialValue: CompanionOrderDeliveryStatus?,
    private val viewModel: HomeViewModel,
) : ObservableProperty<CompanionOrderDeliveryStatus?>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: CompanionOrderDeliveryStatus?,
        newValue: CompanionOrderDeliveryStatus?,
    ) {
        // The comparison happens inside the coroutine, so even an unchanged assignment still
        // launches one.
        viewModel.launch { StatusChangeCoroutine(oldValue, newValue, viewModel).run() }
    }
}
