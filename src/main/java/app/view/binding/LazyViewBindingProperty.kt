/*
 * Builds a binding on first access and returns that same binding until clear is called.
 */
package app.view.binding

import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

internal open class LazyViewBindingProperty<A : Any, T : ViewBinding>(
    private val viewBinder: (A) -> T
) : ViewBindingProperty<A, T> {

    private var binding: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: A, property: KProperty<*>): T {
        (binding as? T)?.let { return it }

        return viewBinder(thisRef).also { binding = it }
    }

    // The next access builds a new binding.
    override fun clear() {
        binding = null
    }
}
