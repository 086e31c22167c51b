package app.personallist3

/**
 * Writes name and flags of the existing personal list listId (edit of a list).
 */
interface CreatePersonalListAction {
    suspend fun createList(listId: String, name: String, isOwnList: Boolean, isDefault: Boolean, position: Int?): Result<Unit>
}
