package app.personallist3

import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi

/**
 * Gives one personal list with its articles, from the cache unless forceRefresh asks for the
 * server's.
 */
interface PersonalListFetcherContract {
    suspend fun getList(listName: String, forceRefresh: Boolean): Result<PersonalListUi>
}
