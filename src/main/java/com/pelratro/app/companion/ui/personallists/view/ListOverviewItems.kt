/*
 * Fills a lazy list scope with the personal-list rows, or with one full-height placeholder chosen
 * from the load error. Nothing is emitted while the lists state is null, which covers the time
 * before the first load. A non-empty list draws one row per item, in edit or normal mode. An empty
 * list shows a network retry view, a generic retry view, or the empty view.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import app.bundle.ui.ConnectionErrorState
import app.bundle.ui.EmptyRefreshState

import app.errors.ApiException

import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi

@Composable
internal fun LazyItemScope.ListOverviewItems(
    listsResult: State<List<PersonalListUi>?>,
    fragment: PersonalListsOverviewFragment,
    listError: State<Throwable?>
) {
    listsResult.value?.let {
        if (it.isNotEmpty()) {
            it.forEach { item ->
                fragment.ListItem(item, fragment.inEditMode.value)
            }
        } else {
            // An empty list with no error is a real empty result, so only then does the empty view
            // appear; both retry views reload through refreshLists.
            if (listError.value != null) {
                if (listError.value is ApiException.NetworkException) {
                    ConnectionErrorState(
                        modifier = Modifier.fillParentMaxSize()
                    ) {
                        fragment.refreshLists()
                    }
                } else {
                    EmptyRefreshState(Modifier.fillParentMaxSize()) {
                        fragment.refreshLists()
                    }
                }
            } else {
                fragment.EmptyListView(Modifier.fillParentMaxSize())
            }
        }
    }
}
