@file:OptIn(ExperimentGlideFlows::class, InternalGlideApi::class)

package app.resource

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.ktx.ExperimentGlideFlows
import com.bumptech.glide.integration.ktx.InternalGlideApi
import com.bumptech.glide.integration.ktx.Status as LoadStatus
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.integration.ktx.Size as ImageSize
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/**
 * Target and listener of one Glide request started by imageFlow: each load event is sent to the
 * flow as a LoadState2. Glide asks for the size before loading; it is answered once sizeFlow has
 * a size.
 */
internal class ImageLoadListener(
    private val scope: ProducerScope<LoadState2>,
    private val size: SizeResolverBase,
) : Target<Drawable>, RequestListener<Drawable> {

    @Volatile
    private var resolvedSize: ImageSize? = null

    @Volatile
    private var currentRequest: Request? = null

    // The last loaded resource, so a failure after it can be reported as that resource failing.
    @Volatile
    private var lastResource: SuccessState? = null

    // Set by the listener just before Glide hands the same resource to the target.
    @Volatile
    private var pendingDataSource: DataSource? = null

    @Volatile
    private var pendingIsFirstResource: Boolean = true

    private val sizeReadyCallbacks = mutableListOf<SizeReadyCallback>()

    init {
        when (size) {
            is SizeStateHolder -> scope.launch {
                val newSize = size.awaitSize()
                val callbacks = synchronized(this@ImageLoadListener) {
                    resolvedSize = newSize
                    ArrayList(sizeReadyCallbacks).also { sizeReadyCallbacks.clear() }
                }
                callbacks.forEach { it.onSizeReady(newSize.width, newSize.height) }
            }
        }
    }

    // Lifecycle events of the request manager change nothing in what the flow reports.
    override fun onStart() = Unit

    override fun onStop() = Unit

    override fun onDestroy() = Unit

    override fun onLoadStarted(placeholder: Drawable?) {
        lastResource = null
        scope.trySend(PlaceholderState(LoadStatus.RUNNING, placeholder))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        scope.trySend(PlaceholderState(LoadStatus.FAILED, errorDrawable))
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // A resource that arrives while the request is still running (a thumbnail) is not final.
        val status = if (currentRequest?.isComplete == true) LoadStatus.SUCCEEDED else LoadStatus.RUNNING
        val state = SuccessState(
            status = status,
            resource = resource,
            isFirstResource = pendingIsFirstResource,
            // Glide calls the listener before the target, so the data source is known here.
            dataSource = checkNotNull(pendingDataSource),
        )
        lastResource = state
        scope.trySend(state)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        lastResource = null
        scope.trySend(PlaceholderState(LoadStatus.CLEARED, placeholder))
    }

    override fun getSize(cb: SizeReadyCallback) {
        val known = resolvedSize
        if (known != null) {
            cb.onSizeReady(known.width, known.height)
            return
        }
        synchronized(this) {
            val now = resolvedSize
            if (now == null) {
                sizeReadyCallbacks.add(cb)
                return
            }
        }
        resolvedSize?.let { cb.onSizeReady(it.width, it.height) }
    }

    override fun removeCallback(cb: SizeReadyCallback) {
        synchronized(this) {
            sizeReadyCallbacks.remove(cb)
        }
    }

    override fun setRequest(request: Request?) {
        currentRequest = request
    }

    override fun getRequest(): Request? = currentRequest

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // A thumbnail was shown but the full request failed: report that resource as failed.
        val last = lastResource
        val request = currentRequest
        if (last != null && request?.isComplete == false && !request.isRunning) {
            scope.trySend(last.asFailed())
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        pendingDataSource = dataSource
        pendingIsFirstResource = isFirstResource
        return false
    }
}
