package app.category

import t1.c_2

/**
 * The annotation strings are separate from the constant names, so renaming a constant leaves them
 * unchanged.
 */
internal enum class CategoryType {
    @c_2("promotion")
    PROMOTION,

    @c_2("categories")
    CATEGORIES,
}
