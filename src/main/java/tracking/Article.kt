package tracking

/**
 * An article as the assortment session names it in its interaction events.
 */
@JvmInline
value class Article(val rawValue: String)
