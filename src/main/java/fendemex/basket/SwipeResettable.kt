package fendemex.basket

/**
 * A row that can slide its swiped content back to rest, e.g. when its holder is recycled.
 */
interface SwipeResettable {
    fun resetSwipe()
}
