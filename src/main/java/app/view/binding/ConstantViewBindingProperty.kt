package app.view.binding

import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Returns the same given binding on every access. Nothing is created or cleared here.
 */
internal open class ConstantViewBindingProperty<in R : Any,T: ViewBinding>(private val viewBinding: T) : ViewBindingProperty<R, T> {

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        return viewBinding
    }

    // The given binding is kept for the owner's whole life, so there is nothing to release.
    override fun clear() = Unit
}
