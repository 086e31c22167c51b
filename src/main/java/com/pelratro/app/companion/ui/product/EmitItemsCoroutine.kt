/*
 * Emits false to ingredientsFlow for an empty list, otherwise true, then the list on itemsFlow.
 */
package com.pelratro.app.companion.ui.product

internal suspend fun ClickAndCollectAdapter.emitItemsCoroutine(
    items: List<ProductArgsData.FrequentlyBoughtWith.ArticleInfo>,
) {
    if (items.isEmpty()) {
        ingredientsFlow.emit(false)
        return
    }
    ingredientsFlow.emit(true)
    itemsFlow.emit(items)
}
