/*
 * Gives activities a delegate whose binding is created by viewBinder and follows the activity's
 * lifecycle.
 */
package app.view.binding

import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

fun <A : ComponentActivity, T : ViewBinding> viewBinding(
        viewBinder: A.() -> T
): ViewBindingProperty<A, T> = ActivityViewBindingProperty(viewBinder)
