/*
 * Room row for fsd_lead: one shown flag, keyed by the cardholder string.
 */
package com.pelratro.app.companion.database.model.fsdlead

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fsd_lead")
class RoomFsdLeadEntity(@PrimaryKey var cardholder: String, var shown: Boolean)
