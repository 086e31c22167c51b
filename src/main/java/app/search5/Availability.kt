/*
 * A closed, two-valued availability flag. Its singleton cases compare equal only to their own type
 * and print as "Hidden" or "Available", so a when over them can be exhaustive.
 */
package app.search5

sealed class Availability {
    object HiddenState : Availability() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is HiddenState
        }

        override fun hashCode(): Int = 122798544

        override fun toString(): String = "Hidden"
    }

    object AvailableState : Availability() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is AvailableState
        }

        override fun hashCode(): Int = 1710042339

        override fun toString(): String = "Available"
    }
}
