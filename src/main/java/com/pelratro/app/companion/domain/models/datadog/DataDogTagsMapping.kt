/*
 * Turns a simplified DataDog event into a full one by appending default tags. The tags come from
 * build info, the selected store, the country, a settings flag and the selected customer.
 * Implementers supply these sources as properties, and the default suspend method does the rest.
 * It looks up the customer, gathers the per-call values into an enum-keyed map, and then formats
 * that map into tag strings.
 */
package com.pelratro.app.companion.domain.models.datadog

import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.datadog.DataDogEvent
import com.pelratro.app.companion.data.repositories.CountryRepository
import app.eligibility2.GetSelectedCustomer
import app.logging2.BuildInfo
import app.customer.session.CustomerSessionManager
import app.settings.SettingsStore
import app.store.GetSelectedStore

interface DataDogTagsMapping {
    val appVersionProvider: BuildInfo
    val debugPreferences: SettingsStore
    val getSelectedStore: GetSelectedStore
    val countryRepository: CountryRepository
    val getSelectedCustomer: GetSelectedCustomer
    val userManagerCompanion: CustomerSessionManager


    /**
     * A successful lookup passes its customer, which may be null, into the tag map. A failed
     * lookup builds the map with no customer, so the customer tag is skipped and auth resolves to
     * "cc".
     */
    suspend fun DataDogEvent(event: DataDogEvent.Simplified): DataDogEvent.Full {
        val customerResult = getSelectedCustomer()
        return if (customerResult.isSuccess) {
            val customer = customerResult.getOrNull()

            DataDogEvent.Full(
                title = event.title,
                text = event.text,
                host = appVersionProvider.applicationId,
                tags = event.tags + getDefaultTags(getDataDogTagsBody(customer)),
                eventType = event.eventType,
            )
        } else {
            val nullCustomerTags = getDataDogTagsBody(null)

            if (customerResult.exceptionOrNull() != null) {
                DataDogEvent.Full(
                    title = event.title,
                    text = event.text,
                    host = appVersionProvider.applicationId,
                    tags = event.tags + getDefaultTags(nullCustomerTags),
                    eventType = event.eventType,
                )
            } else {
                DataDogEvent.Full(
                    title = event.title,
                    text = event.text,
                    host = appVersionProvider.applicationId,
                    tags = event.tags + getDefaultTags(nullCustomerTags),
                    eventType = event.eventType,
                )
            }
        }
    }

    /**
     * Rebuilt on every event, so the store, country, customer and environment are read fresh each
     * time rather than cached.
     */
    private fun getDataDogTagsBody(customer: CustomerUi?): Map<DataDogTags, String> {
        return mapOf(
            DataDogTags.STORE_ID to getSelectedStore().id.toString(),
            DataDogTags.COUNTY_CODE to countryRepository.getCountry().codeUpperCase,
            DataDogTags.CUSTOMER_NUMBER to getCustomerNumberTag(customer).toString(),
            DataDogTags.AUTH to getAuthTag(customer),
            DataDogTags.ENV to (if (debugPreferences.useProduction) "prod" else "pp"),
        )

    }

    /**
     * The last entry is not wrapped in a key prefix because getCustomerNumberTag already returns
     * it as "customer_number:<value>".
     */
    private fun getDefaultTags(dataDogTagsBody: Map<DataDogTags, String>) = listOf(
        "os:android",
        "marc_id:a1325",
        "solution:mcompanion",
        "solution_id:s00036",
        "vertical:sampleapp",
        "service:companion.sampleapp.app",
        "country:${dataDogTagsBody[DataDogTags.COUNTY_CODE].toString()}",
        "build_type:${appVersionProvider.buildType.value}",
        "flavour:${appVersionProvider.flavor.value}",
        "store:${dataDogTagsBody[DataDogTags.STORE_ID].toString()}",
        "version:${appVersionProvider.getAppVersion()}",
        "build_number:${appVersionProvider.baseUrl}",
        "env:${dataDogTagsBody[DataDogTags.ENV].toString()}",
        "auth:${dataDogTagsBody[DataDogTags.AUTH].toString()}",
        dataDogTagsBody[DataDogTags.CUSTOMER_NUMBER].toString(),
    )

    /**
     * Only customers with an active business get a tag. For example, barcode 123 gives
     * "customer_number:123", and a missing selected card gives "customer_number:" with an empty
     * value.
     */
    private fun getCustomerNumberTag(customer: CustomerUi?): String? {
        var customerNumberTag: String? = null
        if (customer?.hasActiveBusiness() == true) {
            customerNumberTag =
                customer.selectedCard?.barcodeNumber.orEmpty()
                    .let { cardNumber -> "customer_number:$cardNumber" }
        }
        return customerNumberTag
    }

    private fun getAuthTag(customer: CustomerUi?): String {
        // The first true check wins, so a customer with no business is tagged "empty" even if
        // later checks would also match. A null customer fails every check and falls through to
        // "cc".
        return when {
            customer?.hasNoBusiness() == true -> "empty"
            customer?.hasPendingBusiness() == true -> "pendingBusiness"
            customer?.isB2C() == true -> "b2c"
            customer?.isFsdCustomer() == true -> "fsd"
            customer?.isFsdCustomer() == true || customer?.hasNoBusiness() == true || customer?.hasPendingBusiness() == true -> "n/a"
            else -> "cc"
        }
    }

    /**
     * These are internal lookup keys for the tag map and are never emitted as tag names.
     */
    private enum class DataDogTags {
        STORE_ID,
        COUNTY_CODE,
        CUSTOMER_NUMBER,
        AUTH,
        ENV,
    }
}
