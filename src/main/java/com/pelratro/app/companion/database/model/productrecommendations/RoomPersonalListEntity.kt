/*
 * Room row for a personal list, keyed by listId. If no fetchDate is given, it gets the time the
 * object was built.
 */
package com.pelratro.app.companion.database.model.productrecommendations

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * Store is nullable, so a list may have no store.
 */
@Entity(tableName = "personal_list")
open class RoomPersonalListEntity(
    @PrimaryKey
    val listId: String,
    val fetchDate: Date = Date(),
    val articleCount: Int,
    val editableByCustomer: Boolean,
    val globallyVisible: Boolean,
    val lastEditTime: Date,
    val name: String,
    val readOnlyForEmployees: Boolean,
    val store: Int?
)
