/*
 * Emits whether filtered items exist on ingredientsFlow, and only a non-empty list on
 * personalListFlow.
 */
package com.pelratro.app.companion.ui.product

internal suspend fun ClickAndCollectAdapter.emitFilteredItemsCoroutine(
    filteredItems: List<ProductArgsData.FrequentlyBoughtWith.ArticleInfo>,
) {
    if (filteredItems.isEmpty()) {
        ingredientsFlow.emit(false)
        return
    }
    ingredientsFlow.emit(true)
    personalListFlow.emit(filteredItems)
}
