package app.resource

import android.graphics.drawable.Drawable
import app.util.DimensionUtil
import com.bumptech.glide.g_2
import com.bumptech.glide.l_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

private fun createLoadFlow(
    requestBuilder: l_2<Drawable>,
    sizeFlow: SizeResolverBase,
): Flow<LoadState2> {
    // The request manager is resolved once, when the flow is created.
    val requestManager = g_2.d(requestBuilder)
    // Each collection builds a new listener and starts its own request.
    return callbackFlow {
        val listener = ImageLoadListener(this, sizeFlow)

        // The same listener instance is handed to requestManager.l when the flow closes.
        g_2.b(requestBuilder, listener)
        // Keeps the flow open until the collector cancels or the channel closes.
        awaitClose { requestManager.l(listener) }
    }
}

fun l_2<Drawable>.imageFlow(size: SizeResolverBase): Flow<LoadState2> {
    return createLoadFlow(this, size)
}

internal fun isValidDimension(dimen: Int): Boolean {
    return DimensionUtil.isValidDimension(dimen)
}
