package app.view.binding

import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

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
