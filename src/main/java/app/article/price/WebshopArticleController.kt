/*
 * Wraps a webshop article as an ArticlePriceViewModel, handing the superclass the bundle that
 * getCheapestBundle picks for the companion's fulfillment type, depot selection and net/gross
 * price setting, or else the article's first bundle. It also keeps the article's non-null bundles
 * ordered by price in the active mode for display. Equality covers the article, the sorted bundles
 * and the companion's list and basket flags.
 */
package app.article.price

import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.utils.data.NetDallaBex

class WebshopArticleController(
    val article: WebshopArticle,
    controllerCompanion: ArticlePriceViewModel.ControllerCompanion
) : ArticlePriceViewModel(
    article.getCheapestBundle(
        controllerCompanion.searchFilterResult.fulfillmentType,
        controllerCompanion.isDepotSelected,
        NetDallaBex.isNetPrice(controllerCompanion.priceConfiguration)
    ) ?: article.bundles?.first(),
    controllerCompanion
) {
    /**
     * Built once, after the superclass constructor has run. compareBy treats a null price as lower
     * than any number, so bundles with no price in the active mode come first, e.g. prices [null,
     * 1.99, 4.50].
     */
    private val sortedBundles = article.bundles.orEmpty().filterNotNull().sortedWith(compareBy { priceOf(it) })

    val bundles: List<CompanionBundle> get() = sortedBundles

    private fun priceOf(bundle: CompanionBundle?): Double? {
        val price = bundle?.price
        return when {
            isNetPriceMode() -> price?.articleNet
            else -> price?.articleGross
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as WebshopArticleController

        if (article != other.article) return false
        if (sortedBundles != other.sortedBundles) return false
        // The companion flags are compared too, so a change in personal-list, shopping-list or
        // basket state makes two controllers unequal even when the article and bundles match.
        if (controllerCompanion.isInPersonalList != other.controllerCompanion.isInPersonalList) return false
        if (controllerCompanion.associatedShoppingListArticle != other.controllerCompanion.associatedShoppingListArticle) return false
        if (controllerCompanion.isInBasket != other.controllerCompanion.isInBasket) return false

        return true
    }

    /**
     * Leaves out the companion flags that equals checks; equal controllers still share article and
     * bundles, so their hashes still agree.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + article.hashCode()
        result = 31 * result + sortedBundles.hashCode()
        return result
    }

    companion object
}
