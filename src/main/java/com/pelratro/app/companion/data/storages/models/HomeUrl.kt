/*
 * URL-backed entry that shares the HomeFeatureNavigationItem type with HomeFeature.
 */
package com.pelratro.app.companion.data.storages.models

import com.pelratro.app.companion.data.models.HomeFeatureNavigationItem

data class HomeUrl(
    val icon: String,
    val title: String,
    val url: String
) : HomeFeatureNavigationItem
