/*
 * Scopes an activity's view binding to the activity itself, which is returned as the lifecycle
 * owner the base property follows.
 */
package app.view.binding

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class ActivityViewBindingProperty<A : ComponentActivity, T : ViewBinding>(
    viewBinder: A.() -> T
) : LifecycleViewBindingProperty<A, T>(viewBinder) {

    override fun getLifecycleOwner(thisRef: A): LifecycleOwner {
        return thisRef
    }
}
