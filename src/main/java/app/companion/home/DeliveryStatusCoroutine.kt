package app.companion.home

import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.storages.models.ConfigurationModel

/** Loads the delivery status of the selected customer and hands it to the view model. */
internal class DeliveryStatusCoroutine(private val viewModel: HomeViewModel) {
    suspend fun run(): Result<CustomerUi> {
        val customerResult = viewModel.getSelectedCustomer()
        // A failed customer lookup is returned as is, and the delivery status stays untouched.
        if (customerResult.isFailure) return customerResult
        val customer = customerResult.getOrThrow()

        // decide if the widget should be shown at all
        val shouldShowWidget = viewModel.countryManager.lordaTix()
        if (!shouldShowWidget) {
            viewModel.updateDeliveryStatus(null)
            return customerResult
        }

        val scheme: ConfigurationModel.HomeScreen? = viewModel.configurationRepository.loadHomeScreenConfig()

        // A missing scheme and a scheme without a widget entry both clear the status.
        if (scheme?.lordaTix == null) {
            viewModel.updateDeliveryStatus(null)
            return customerResult
        }
        // A failed fetch turns into null, so the status is cleared instead of the call failing.
        val status = viewModel.deliveryStatusUseCase.getCompanionDeliveryStatus(customer).getOrNull()

        viewModel.updateDeliveryStatus(status)
        // Every exit returns the customer result, never the delivery status.
        return customerResult
    }
}
