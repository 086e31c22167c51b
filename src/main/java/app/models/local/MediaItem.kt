/*
 * Pairs an image URL and media object with an id and a high-contrast text flag. toString prints
 * every field in declaration order, as the data class default would.
 */
package app.models.local

import com.pelratro.app.companion.data.services.media.models.Media

data class MediaItem(
    val id: String,
    val imageUrl: String,
    val media: Media.BaseMedia,
    val isHighTextContrastEnabled: Boolean
) {
    override fun toString(): String {
        return "MediaItem(" +
                "id=$id, " +
                "imageUrl=$imageUrl, " +
                "media=$media, " +
                "isHighTextContrastEnabled=$isHighTextContrastEnabled" +
                ")"
    }
}
