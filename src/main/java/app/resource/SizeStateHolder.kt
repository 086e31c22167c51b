/*
 * Size that is set once and awaited: awaitSize suspends until setSize completes the deferred.
 */
@file:OptIn(ExperimentGlideFlows::class, InternalGlideApi::class)

package app.resource

import com.bumptech.glide.integration.ktx.ExperimentGlideFlows
import com.bumptech.glide.integration.ktx.InternalGlideApi
import com.bumptech.glide.integration.ktx.Size as ImageSize
import kotlinx.coroutines.CompletableDeferred

internal class SizeStateHolder : SizeResolverBase() {
    private val sizeFlow = CompletableDeferred<ImageSize>()

    suspend fun awaitSize(): ImageSize {
        return sizeFlow.await()
    }

    /**
     * After the first call, complete returns false and the result is ignored, so any later sizes
     * are dropped.
     */
    fun setSize(size: ImageSize) {
        sizeFlow.complete(size)
    }
}
