/*
 * Obtains an AddToBasketViewModel through createViewModel, pairing the view model store of a
 * lazily supplied owner with the fragment's Koin scope. The qualifier and the parameter factory
 * are optional and are forwarded as given.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.basket2.AddToBasketViewModel
import koin.ext.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.viewmodel.createViewModel

class OrderTrackingViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AddToBasketViewModel {
    /**
     * When extrasProvider is absent, the extras default to the fragment's own creation extras. The
     * owner is fetched on each call, so it must be available at that moment.
     */
    override fun invoke(): AddToBasketViewModel = createViewModel(
        AddToBasketViewModel::class,
        ownerProvider().viewModelStore,
        extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
