package app.view.binding

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Returns the same given binding on every access. Nothing is created or cleared here.
 */
internal open class ConstantViewBindingProperty<in R : Any,T: ViewBinding>(private val viewBinding: T) : ViewBindingProperty<R, T> {

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        return viewBinding
    }
}
