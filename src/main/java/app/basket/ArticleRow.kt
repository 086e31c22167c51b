package app.basket

import com.pelratro.app.companion.data.models.fendemex.FendeMexArticle
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticleUiData

/**
 * One row of the Scan & Go basket list: the scanned article, the data its row shows and the number
 * of rows it stands for.
 */
class ArticleRow(
    private val uiData: FendeMexArticleUiData,
    val article: FendeMexArticle,
    val count: Int
) {
    fun uiData(): FendeMexArticleUiData = uiData
}
