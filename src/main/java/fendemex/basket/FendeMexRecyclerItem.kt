/*
 * One FendeMexAdapter row: the display data, the article that FendeMexAdapter updates on amount
 * changes, and the view type, which must be 1.
 */
package fendemex.basket

import com.pelratro.app.companion.data.models.fendemex.FendeMexArticle
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticleUiData

data class FendeMexRecyclerItem(
    val articleUi: FendeMexArticleUiData,
    val article: FendeMexArticle,
    val viewHolderType: Int
)
