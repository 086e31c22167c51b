/*
 * Room row for delivery_status_widget; cardholder is the primary key, so each cardholder has one
 * content.
 */
package com.pelratro.app.companion.database.model.lordatix

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "delivery_status_widget")
data class LordaTixEntity(
    @PrimaryKey var cardholder: String,
    var content: String
)
