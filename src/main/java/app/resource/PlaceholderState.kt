/*
 * Load state that holds an optional placeholder drawable and compares by status and drawable.
 * Constructing it with a succeeded status fails.
 */
@file:OptIn(ExperimentGlideFlows::class)

package app.resource

import com.bumptech.glide.integration.ktx.ExperimentGlideFlows
import com.bumptech.glide.integration.ktx.Status as LoadStatus
import android.graphics.drawable.Drawable

class PlaceholderState internal constructor(
    override val status: LoadStatus,
    val placeholder: Drawable?,
) : LoadState2() {

    init {
        // A placeholder never carries a succeeded status.
        require(
            when (status) {
                LoadStatus.CLEARED -> true
                LoadStatus.RUNNING -> true
                LoadStatus.FAILED -> true
                // The when lists every status with no else branch, so adding a status constant
                // will not compile until it is handled here.
                LoadStatus.SUCCEEDED -> false
            },
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceholderState) return false
        if (status != other.status) return false
        if (placeholder != other.placeholder) return false
        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A null placeholder hashes as 0, matching equals, which treats two null placeholders as
        // equal.
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Placeholder(status=$status, placeholder=$placeholder)"
    }
}
