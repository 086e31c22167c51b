/*
 * Holds one nullable Date per customerId for each fetch-date field; every field defaults to null,
 * so a row built from just a customerId has none set.
 */
package com.pelratro.app.companion.database.model.metadata

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Being a data class, copy can change one fetch date while keeping the others.
 */
@Entity(tableName = "customer_metaData")
data class RoomCustomerMetaDataEntity(
    @PrimaryKey var customerId: String,
    var customerDetailsFetchDate: Date? = null,
    var customerPhotoFetchDate: Date? = null,
    var loyaltyPointsFetchDate: Date? = null,
    var orderListFetchDate: Date? = null,
    var cipListFetchDate: Date? = null,
    var recentlyBoughtListFetchDate: Date? = null,
    var addressesListFetchDate: Date? = null,
    var kickbackFetchDate: Date? = null,
    var shoppingListFetchDate: Date? = null,
    var categoriesFetchDate: Date? = null,
    var lordaTixFetchDate: Date? = null,
    var productRecommendationsFetchDate: Date? = null,
    var creditFetchDate: Date? = null,
)
