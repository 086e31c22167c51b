/*
 * Builds the home item sections for one customer, loading the primary items with the view model's
 * current delivery status and then gathering every section in argument order.
 */
package app.companion.home

import com.pelratro.app.companion.data.models.customer.CustomerUi

/** Builds the home item sections for a customer. */
internal class HomeItemsWithCustomerCoroutine(
    private val viewModel: HomeViewModel,
    private val customer: CustomerUi,
    private val slots: List<Any>,
    private val listOfItems: List<Any>,
) {
    suspend fun run(): List<Any> {
        // The status is read once here, so a change made after this call is not reflected in
        // primary.
        val primary = viewModel.loadPrimaryItemsFor(
            customer,
            status = viewModel.currentDeliveryStatus(),
        )

        // Unlike HomeItemsCoroutine, this list carries slots between the country code and the
        // tertiary items.
        return listOf(
            primary,
            viewModel.loadSecondaryItems(),
            viewModel.currentCountryCode(),
            slots,
            viewModel.loadTertiaryItems(),
            viewModel.emptyFlag(listOfItems.isEmpty()),
            listOfItems,
            viewModel.currentFlag(),
        )
    }
}
