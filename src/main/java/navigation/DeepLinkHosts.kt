package navigation

/**
 * The hosts whose links NavigationActivity takes as catalogue deep links: it opens them in the
 * promotion tab, in CatalogueActivity when promotions are visible and in WebViewActivity otherwise.
 */
object DeepLinkHosts {
    fun hosts(): Set<String> = setOf("view.publitas.com", "affiliate.publitas.com")
}
