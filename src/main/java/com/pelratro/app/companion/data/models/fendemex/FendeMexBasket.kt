/*
 * Holds a mutable list of articles together with stored totals and a purchase flag; the totals are
 * never recalculated from the list. Articles are matched by id for update and delete.
 */
package com.pelratro.app.companion.data.models.fendemex

import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexBasket
import java.util.UUID

data class FendeMexBasket constructor(
    val uuid: String = UUID.randomUUID().toString(),
    val totalSalePrice: Double = 0.0,
    val totalNetPrice: Double = 0.0,
    val wasPurchased: Boolean = false,
    private val items: ArrayList<FendeMexArticle> = ArrayList()
) {

    constructor(entity: RoomFendeMexBasket) : this(
        entity.uuid,
        entity.totalSalePrice,
        entity.totalNetPrice,
        entity.wasPurchased,
        ArrayList(entity.items.map { FendeMexArticle(it) })
    )

    val basketSize get() = items.size

    fun addArticle(article: FendeMexArticle) {
        items.add(article)
    }

    fun addArticles(articles: List<FendeMexArticle>) {
        // Replaces the whole contents rather than appending.
        clear()
        items.addAll(articles)
    }

    fun clear() {
        items.clear()
    }

    fun deleteArticle(articleId: String) {
        // single throws unless exactly one article has this id; the unsorted live list is
        // searched.
        getBasketItems(false).single { it.id == articleId }.apply {
            removeArticle(this)
        }
    }

    fun getBasketItems(withSort: Boolean = true) = if (withSort) {
        items.sortedByDescending { it.updateTimeStamp }
    } else {
        items
    }

    fun isEmpty() = items.isEmpty()

    fun removeArticle(article: FendeMexArticle) {
        items.remove(article)
    }

    fun updateArticle(article: FendeMexArticle) {
        val index = items.indexOfFirst { it.id == article.id }
        // indexOfFirst gives -1 when no id matches, so this set then throws; otherwise the article
        // keeps its position.
        items[index] = article
    }
}
