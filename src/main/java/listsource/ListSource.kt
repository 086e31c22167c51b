package listsource

/**
 * Which list a search-style screen shows: the general assortment (Default, with the headline and
 * the barcode scanner of the search bar) or an order list (OrderLists).
 */
enum class ListSource {
    Default,
    OrderLists
}
