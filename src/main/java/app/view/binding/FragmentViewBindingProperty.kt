/*
 * Scopes a fragment's view binding to the fragment's view lifecycle rather than to the fragment's
 * own.
 */
package app.view.binding

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class FragmentViewBindingProperty<F : Fragment, T : ViewBinding>(
    viewBinder: (F) -> T
) : LifecycleViewBindingProperty<F, T>(viewBinder) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        return  try {
            // viewLifecycleOwner throws when the view is absent or destroyed, and that exception
            // is replaced by one naming the cause.
            thisRef.viewLifecycleOwner
        } catch (e: IllegalStateException) {
            throw IllegalStateException("Fragment doesn't have view associated with it or the view has been destroyed")
        }
    }
}
