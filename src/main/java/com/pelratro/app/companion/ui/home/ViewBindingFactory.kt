package com.pelratro.app.companion.ui.home

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.databinding.BrowseAssortmentBinding

class ViewBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        // requireView throws IllegalStateException unless the fragment's view currently exists.
        return BrowseAssortmentBinding.bind(fragment.requireView())
    }

}
