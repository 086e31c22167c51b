package app.renmebex

import androidx.annotation.StringRes
import app.renmebex.adapters.ProductsAdapter

/**
 * What the products of a multi-product hotspot screen show: nothing, the loaded items, or an
 * error message.
 */
sealed class ProductsState {
    data object Empty : ProductsState()

    data class Success(val items: List<ProductsAdapter.Item>) : ProductsState()

    data class Error(@StringRes val message: Int) : ProductsState()
}
