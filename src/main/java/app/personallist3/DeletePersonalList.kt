package app.personallist3

/**
 * Deletes the personal list with the given id.
 */
interface DeletePersonalList {
    suspend fun deleteList(listId: String): Result<Unit>
}
