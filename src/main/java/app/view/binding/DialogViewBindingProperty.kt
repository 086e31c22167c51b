/*
 * Picks the lifecycle owner that a DialogFragment's binding follows.
 */
package app.view.binding

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class DialogViewBindingProperty<F : DialogFragment, T : ViewBinding>(
    viewBinder: F.() -> T
) : LifecycleViewBindingProperty<F, T>(viewBinder) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        return try {
            // A fragment shown as a dialog uses its own lifecycle. Otherwise viewLifecycleOwner is
            // used; it throws when no view exists, and that exception is rethrown with a clearer
            // message.
            if (thisRef.showsDialog) thisRef else thisRef.viewLifecycleOwner
        } catch (e: IllegalStateException) {
            throw IllegalStateException("Fragment doesn't have view associated with it or the view has been destroyed")
        }
    }
}
