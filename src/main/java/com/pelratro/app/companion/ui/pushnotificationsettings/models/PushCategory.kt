/*
 * Lists the push notification categories shown in the notification settings, each pairing a title
 * and a description string resource with the notification channel it maps to. The flavourExpected
 * flag defaults to false and is set to true for the digital card, delivery, and inspiration and
 * events entries. findByName turns a stored or received category name back into an entry.
 */
package com.pelratro.app.companion.ui.pushnotificationsettings.models

import androidx.annotation.StringRes
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.data.PushNotification.NotificationChannel2

enum class PushCategory(
    @StringRes val phraseStringId: Int,
    val phraseDiscriptionIdStringId: Int,
    val flavourExpected: Boolean = false,
    val channel: NotificationChannel2
) {
    /**
     * Entries that omit flavourExpected must name channel, since a third positional argument would
     * land on flavourExpected.
     */
    CATEGORY_LEAFLETS(
        R.string.NotificationSettings_Category_Leaflets,
        R.string.NotificationSettings_Category_Leaflets_Description,
        channel = NotificationChannel2.LEAFLETS
    ),
    CATEGORY_DISCOUNTS(
        R.string.NotificationSettings_Category_Discounts,
        R.string.NotificationSettings_Category_Discounts_Description,
        channel = NotificationChannel2.DISCOUNTS
    ),
    CATEGORY_SPECIAL_DEALS(
        R.string.NotificationSettings_Category_SpecialDeals,
        R.string.NotificationSettings_Category_SpecialDeals_Description,
        channel = NotificationChannel2.SPECIAL_DEALS
    ),
    CATEGORY_INVOICES_AND_RECEIPTS(
        R.string.NotificationSettings_Category_InvoicesAndReceipts,
        R.string.NotificationSettings_Category_InvoicesAndReceipts_Description,
        channel = NotificationChannel2.INVOICES_AND_RECEIPTS
    ),
    /**
     * Arguments are passed by position here, so the third one is flavourExpected and must come
     * before channel.
     */
    CATEGORY_DIGITAL_CARD(
        R.string.NotificationSettings_Category_DigitalCard,
        R.string.NotificationSettings_Category_DigitalCard_Description,
        true,
        NotificationChannel2.DIGITAL_CARD
    ),
    CATEGORY_DELIVERY(
        R.string.NotificationSettings_Category_Delivery,
        R.string.NotificationSettings_Category_Delivery_Description,
        true,
        NotificationChannel2.DELIVERY
    ),
    CATEGORY_STORES_UPDATES(
        R.string.NotificationSettings_Category_StoresUpdates,
        R.string.NotificationSettings_Category_StoresUpdates_Description,
        channel = NotificationChannel2.STORES_UPDATES
    ),
    CATEGORY_BUSINESS_SERVICES(
        R.string.NotificationSettings_Category_BusinessServices,
        R.string.NotificationSettings_Category_BusinessServices_Description,
        channel = NotificationChannel2.BUSINESS_SERVICES
    ),
    CATEGORY_INSPIRATION_AND_EVENTS(
        R.string.NotificationSettings_Category_InspirationAndEvents,
        R.string.NotificationSettings_Category_InspirationAndEvents_Description,
        true,
        NotificationChannel2.CATEGORY_INSPIRATION_AND_EVENTS
    ),
    CATEGORY_RAFFLES(
        R.string.NotificationSettings_Category_Raffles,
        R.string.NotificationSettings_Category_Raffles_Description,
        channel = NotificationChannel2.RAFFLES
    ),
    CATEGORY_SURVEYS(
        R.string.NotificationSettings_Category_Surveys,
        R.string.NotificationSettings_Category_Surveys_Description,
        channel = NotificationChannel2.SURVEYS
    );
    
    companion object {
        /**
         * Matches the exact enum constant name, case-sensitively: "CATEGORY_RAFFLES" gives
         * CATEGORY_RAFFLES, while "raffles" gives null. values() builds a new array on each call.
         */
        fun findByName(category: String): PushCategory? {
            return values().find { it.name == category }
        }
    }
}
