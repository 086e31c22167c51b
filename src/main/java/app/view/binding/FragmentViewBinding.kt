package app.view.binding

import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import android.view.View
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KFunction1

// Dialog fragments that show as a dialog have no view lifecycle, so they get their own property
@Suppress("UNCHECKED_CAST")
fun <F : Fragment, T : ViewBinding> F.fragmentViewBinding(
        viewBinder: (F) -> T
): ViewBindingProperty<F, T> = if(this is DialogFragment) {
        // The casts only restate types, because this fragment is both F and DialogFragment. The
        // check runs when the delegate is created.
        DialogViewBindingProperty(viewBinder as DialogFragment.() -> T) as ViewBindingProperty<F, T>
} else {
        FragmentViewBindingProperty(viewBinder)
}

/**
 * Takes a binding class's bind method, e.g. fragmentViewBinding(MoreMenuBinding::bind), and binds
 * the fragment's view with it. A callable reference is never a lambda, so lambdas still go to the
 * function above.
 */
fun <F : Fragment, T : ViewBinding> F.fragmentViewBinding(
        vbFactory: KFunction1<View, T>
): ViewBindingProperty<F, T> = fragmentViewBinding { fragment: F -> vbFactory(fragment.requireView()) }
