// requestManager() and intoDirect() are the Glide integration's own helpers for flows; they are
// internal to Glide's ktx module, which reaches the package-private parts of RequestBuilder.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalGlideApi::class)

package app.resource

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.ktx.InternalGlideApi
import com.bumptech.glide.intoDirect
import com.bumptech.glide.requestManager
import com.bumptech.glide.util.Util
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

private fun createLoadFlow(
    requestBuilder: RequestBuilder<Drawable>,
    sizeFlow: SizeResolverBase,
): Flow<LoadState2> {
    // The request manager is resolved once, when the flow is created.
    val requestManager = requestBuilder.requestManager()
    // Each collection builds a new listener and starts its own request.
    return callbackFlow {
        val listener = ImageLoadListener(this, sizeFlow)

        // The same listener instance is handed to requestManager.clear when the flow closes.
        requestBuilder.intoDirect(listener)
        // Keeps the flow open until the collector cancels or the channel closes.
        awaitClose { requestManager.clear(listener) }
    }
}

fun RequestBuilder<Drawable>.imageFlow(size: SizeResolverBase): Flow<LoadState2> {
    return createLoadFlow(this, size)
}

internal fun isValidDimension(dimen: Int): Boolean {
    return Util.isValidDimension(dimen)
}
