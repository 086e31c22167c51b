package com.pelratro.app.companion.ui.more.fragments

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.databinding.MoreMenuBinding

/**
 * Binds the requested [Fragment]'s root view, [Fragment.requireView],
 * to an instance of [MoreMenuBinding].
 */
class FragmentBindingFactory : Function1<Fragment, ViewBinding> {

    /**
     * Throws if the fragment has no view yet or its view was destroyed.
     */
    override fun invoke(fragment: Fragment): ViewBinding = MoreMenuBinding.bind(fragment.requireView())
}
