package app.personallist3

/**
 * Writes name and flags of the existing personal list listId (edit of a list).
 */
interface CreatePersonalListAction {
    suspend fun updateList(listId: String, name: String, globallyVisible: Boolean, readOnlyForEmployees: Boolean, storeId: Int?): Result<Unit>
}
