/*
 * Orders articles by name, turning null articles, missing details and blank names into null before
 * handing both to the wrapped string comparator, which decides where those sort.
 */
package com.pelratro.app.companion.ui.personallists.view

import com.pelratro.app.companion.data.repositories.personallist.uimodels.ArticleUi

import java.util.Comparator

class ArticleNameComparator(private val comparator: Comparator<String?>) : Comparator<ArticleUi> {
    override fun compare(o1: ArticleUi?, o2: ArticleUi?): Int {
        return comparator.compare(o1?.articleDetails?.name?.takeIf { it.isNotBlank() }, o2?.articleDetails?.name?.takeIf { it.isNotBlank() })
    }
}
