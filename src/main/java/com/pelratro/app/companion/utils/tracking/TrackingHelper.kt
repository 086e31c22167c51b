/*
 * Turns a navigation menu item id into its tab's tracking parameter value.
 */
package com.pelratro.app.companion.utils.tracking

import com.pelratro.app.companion.R

object TrackingHelper {
    /**
     * Five menu ids are mapped; any other id throws IllegalArgumentException, so a new menu item
     * needs a branch here before it is tracked.
     */
    fun navBarItemToParameterValue(itemId: Int): String {
        return when (itemId) {
            R.id.main_menu_home -> Parameters.Values.TabBar.Tab.HOME.rawValue
            R.id.main_menu_promotion -> Parameters.Values.TabBar.Tab.PROMOTIONS.rawValue
            R.id.main_menu_personal_list -> Parameters.Values.TabBar.Tab.PERSONAL_LIST.rawValue
            R.id.main_menu_metro_card -> Parameters.Values.TabBar.Tab.METRO_CARD.rawValue
            R.id.main_menu_more -> Parameters.Values.TabBar.Tab.MORE.rawValue
            else -> throw IllegalArgumentException("Unknown tab id: $itemId")
        }
    }
}
