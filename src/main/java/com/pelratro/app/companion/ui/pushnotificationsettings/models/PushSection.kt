/*
 * Section headings for the notification settings, each with a title string resource; findByName
 * maps an exact, case-sensitive constant name to a section, or to null if none matches.
 */
package com.pelratro.app.companion.ui.pushnotificationsettings.models

import androidx.annotation.StringRes
import com.pelratro.app.companion.R

enum class PushSection(@StringRes val phraseStringId: Int) {
    SECTION_PRODUCT_OFFERS(R.string.NotificationSettings_Section_ProductOffers),
    SECTION_CUSTOMER_SERVICES(R.string.NotificationSettings_Section_CustomerServices),
    SECTION_INFO_AND_NEWS(R.string.NotificationSettings_Section_InfoAndNews);
    
    companion object {
        fun findByName(section: String): PushSection? {
            return values().find { it.name == section }
        }
    }
}
