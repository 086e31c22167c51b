/*
 * Gson type token for reading one search category entity from JSON.
 */
package com.pelratro.app.companion.database

import com.google.gson.reflect.TypeToken
import com.pelratro.app.companion.database.model.webshop.RoomWebShopSearchCategoryEntity

internal class SearchCategoryTypeToken : TypeToken<RoomWebShopSearchCategoryEntity>()
