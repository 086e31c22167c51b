/*
 * Models the Gson-parsed reply to a Datadog event post, with every field nullable, since Gson
 * leaves absent keys as null.
 */
package com.pelratro.app.companion.data.services.datadog

import com.google.gson.annotations.SerializedName

data class DataDogResponse(
    @SerializedName("event") val event: Event?,
    @SerializedName("status") val status: String?
) {
    /**
     * Because handle, relatedEventId and text are typed Any?, Gson fills them with whatever JSON
     * shape arrives, such as a string, number or map.
     */
    data class Event(
        @SerializedName("date_happened") val dateHappened: Int?,
        @SerializedName("handle") val handle: Any?,
        @SerializedName("id") val id: Long?,
        @SerializedName("priority") val priority: String?,
        @SerializedName("related_event_id") val relatedEventId: Any?,
        @SerializedName("tags") val tags: List<String>?,
        @SerializedName("text") val text: Any?,
        @SerializedName("title") val title: String?,
        @SerializedName("url") val url: String?
    )
}
