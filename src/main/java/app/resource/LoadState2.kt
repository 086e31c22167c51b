/*
 * Sealed base for load states; each subclass exposes a Glide ktx load status.
 */
@file:OptIn(ExperimentGlideFlows::class)

package app.resource

import com.bumptech.glide.integration.ktx.ExperimentGlideFlows
import com.bumptech.glide.integration.ktx.Status as LoadStatus

sealed class LoadState2 {

    abstract val status: LoadStatus
}
