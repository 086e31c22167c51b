package app.personallist3

/**
 * Moves the saved articles of the old shopping list into a personal list (MigrateShoppingListUseCase
 * implements it).
 */
interface MigrateShoppingListToPersonalListUseCase {
    suspend fun migrateShoppingList(listId: String): Result<Unit>
}
