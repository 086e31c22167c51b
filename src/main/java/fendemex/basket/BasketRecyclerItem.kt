/*
 * One basket row: view type 1 is an article row and 2 a stub row.
 */
package fendemex.basket

import com.pelratro.app.companion.data.models.fendemex.FendeMexArticleUiData

internal data class BasketRecyclerItem(
    val article: FendeMexArticleUiData?,
    val viewHolderType: Int
)
