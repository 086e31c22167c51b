/*
 * Load state carrying a loaded resource, whether it is the first resource, and its data source. It
 * compares by value, and constructing it with a cleared status fails.
 */
@file:OptIn(ExperimentGlideFlows::class)

package app.resource

import com.bumptech.glide.integration.ktx.ExperimentGlideFlows
import com.bumptech.glide.integration.ktx.Status as LoadStatus
import com.bumptech.glide.load.DataSource

class SuccessState internal constructor(
    override val status: LoadStatus,
    val resource: Any?,
    val isFirstResource: Boolean,
    val dataSource: DataSource,
) : LoadState2() {

    init {
        // A loaded resource never carries a cleared status.
        require(
            when (status) {
                LoadStatus.CLEARED -> false
                LoadStatus.RUNNING -> true
                LoadStatus.FAILED -> true
                LoadStatus.SUCCEEDED -> true
            },
        )
    }

    /**
     * Copies every field but sets status to FAILED, which the init check accepts, so building the
     * copy never throws.
     */
    fun asFailed(): SuccessState {
        return SuccessState(
            status = LoadStatus.FAILED,
            resource = resource,
            isFirstResource = isFirstResource,
            dataSource = dataSource,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessState) return false
        if (status != other.status) return false
        // The resource is typed Any?, so this comparison relies on the resource's own equals.
        if (resource != other.resource) return false
        if (isFirstResource != other.isFirstResource) return false
        return dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (resource?.hashCode() ?: 0)
        // The flag adds 1 or 0. For example, with status, resource and source hashes all 0, true
        // gives 31*(31*(31*0+0)+1)+0 = 31.
        result = 31 * result + (if (isFirstResource) 1 else 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }

    override fun toString(): String {
        return "Resource(status=$status, resource=$resource, isFirstResource=$isFirstResource, dataSource=$dataSource)"
    }
}
