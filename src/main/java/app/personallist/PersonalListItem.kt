/*
 * One entry per user list, keyed by listId; only isIn can change after construction.
 */
package app.personallist

data class PersonalListItem(
        val listId : String,
        val name : String,
        var isIn : Boolean
)
