/*
 * Holds the SDK project identifiers plus the preference file name and keys used by
 * QualtricsRepositoryImpl.
 */
package com.pelratro.app.companion.data.repositories

internal const val BRAND = "example_brand"

internal const val PROJECT_ID = "QUALTRICS_PROJECT_ID_PLACEHOLDER"

internal const val QUALTRICS_STATE_PREFERENCES = "Qualtrics_State_Preference"

internal const val ORDER_OVERVIEW = "order_overview"

internal const val PERSONAL_LISTS = "personal_lists"
