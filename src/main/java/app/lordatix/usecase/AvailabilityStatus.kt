package app.lordatix.usecase

import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus

/** The delivery status widget of a customer, from the cache when one is held. GetCompanionDeliveryStatus implements it. */
interface AvailabilityStatus {
    suspend fun getCompanionDeliveryStatus(customer: CustomerUi): Result<CompanionOrderDeliveryStatus>
}
