package com.pelratro.app.companion.data.services.fendemex.models

/**
 * JSON error body of a failed article-by-barcode call; description is the text to show, if any.
 */
data class FendeMexScanArticleError(
    val description: String?
)
