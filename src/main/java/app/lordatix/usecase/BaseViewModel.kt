package app.lordatix.usecase

import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus

/** The delivery status widget of a customer, always fetched anew. RefreshCompanionDeliveryStatus implements it. */
interface BaseViewModel {
    suspend fun refreshDeliveryStatus(customer: CustomerUi): Result<CompanionOrderDeliveryStatus>
}
