package geometry

/**
 * A width and height in whole pixels. The copy constructor takes over another size's sides.
 */
data class Size(val width: Int, val height: Int) {
    constructor(size: Size) : this(size.width, size.height)
}
