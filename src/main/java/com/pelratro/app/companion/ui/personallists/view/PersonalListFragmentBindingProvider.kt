/*
 * Binds SuggestionsBinding to the fragment's root view, so it can only run while that view exists,
 * because requireView throws otherwise.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.databinding.SuggestionsBinding

class PersonalListFragmentBindingProvider :
    Function1<Fragment, ViewBinding> {
    override fun invoke(fragment: Fragment): ViewBinding {
        return SuggestionsBinding.bind(fragment.requireView())
    }
}
