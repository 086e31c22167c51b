package app.personallist3

import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi

/**
 * Gives the selected customer's personal lists for the selected store, from the cache unless
 * refreshFromServer asks for the server's.
 */
interface GetPersonalLists {
    suspend operator fun invoke(refreshFromServer: Boolean): Result<List<PersonalListUi>>
}
