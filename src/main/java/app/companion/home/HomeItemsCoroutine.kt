/*
 * Gathers the home item sections from the view model into one list, with the calls evaluated in
 * argument order.
 */
package app.companion.home

/** Builds the home item sections. */
internal class HomeItemsCoroutine(
    private val viewModel: HomeViewModel,
    private val list: List<Any>,
) {
    suspend fun run(): List<Any> {
        // Positions are fixed: a flag derived from whether list is empty comes just before list
        // itself.
        return listOf(
            viewModel.loadPrimaryItems(),
            viewModel.loadSecondaryItems(),
            viewModel.currentCountryCode(),
            viewModel.loadTertiaryItems(),
            viewModel.emptyFlag(list.isEmpty()),
            list,
            viewModel.currentFlag(),
        )
    }
}
