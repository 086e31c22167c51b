/*
 * Defines the row kinds of a push preference list: a heading, dividers, section titles and
 * toggleable categories.
 */
package com.pelratro.app.companion.data.models.pushpreference

sealed class PushPreferenceItem {

    /**
     * isSubscribed is a var, so a row's toggle state can be changed on the same object.
     */
    data class Category(val category: String, var isSubscribed: Boolean) : PushPreferenceItem()
    data class Section(val section: String) : PushPreferenceItem()
    object Heading : PushPreferenceItem()
    object Divider : PushPreferenceItem()
}
