/*
 * Represents one shopping list entry, built either from a bundle with its webshop article or from
 * a stored Room item, and resolves which bundle of its article applies.
 */
package com.pelratro.app.companion.data.models.shoppinglist

import com.pelratro.app.companion.data.database.room.model.toWebshopArticle
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.database.model.shoppinglist.RoomShoppingListItem
import java.util.Date
import java.util.UUID

data class ShoppingListArticle(
    var id: String? = UUID.randomUUID().toString(),
    var name: String? = null,
    var count: Int = 1,
    var checked: Boolean = false,
    internal var createdDate: Date = Date(),
    var shopVariantId: String?=null,
    var webshopArticle: WebshopArticle? = null,
    var selectedBundleId: String? = null
) {
    /**
     * A bundle-based entry takes its name from the bundle description and pins that bundle through
     * selectedBundleId.
     */
    constructor(bundle:CompanionBundle, article:WebshopArticle):this(
        name = bundle.description,
        webshopArticle = article,
        selectedBundleId = bundle.shopBundleId
    )

    constructor(roomShoppingListItem: RoomShoppingListItem) : this(
        id = roomShoppingListItem.id,
        name = roomShoppingListItem.name,
        count = roomShoppingListItem.count,
        checked = roomShoppingListItem.checked,
        createdDate = roomShoppingListItem.createdDate,
        shopVariantId = roomShoppingListItem.shopVariantId,
        webshopArticle = roomShoppingListItem.webshopArticle?.let {
            it.toWebshopArticle()
        },
        selectedBundleId = roomShoppingListItem.selectedBundleId
    )

    /**
     * Counts whole elapsed minutes, truncated: a createdDate 150 seconds ago gives 150000/1000/60
     * = 2.
     */
    val minutesSinceCreation:Long
    get() = (Date().time - createdDate.time)/1000/60

    /**
     * Looks up the bundle matching selectedBundleId; if that lookup yields null, falls back to the
     * article's cheapest bundle for the given options, and returns null when webshopArticle is
     * null.
     */
    fun getSelectedBundle(fulfillmentTypes:List<String>, isFsd:Boolean, isNetPrimary:Boolean):CompanionBundle? {
        return webshopArticle?.getBundleById(selectedBundleId) ?: (webshopArticle?.getCheapestBundle(
            fulfillmentTypes, isFsd, isNetPrimary))
    }

    /**
     * toggles the check status
     */
    fun toggleCheck(){
        checked = !checked
    }
}
