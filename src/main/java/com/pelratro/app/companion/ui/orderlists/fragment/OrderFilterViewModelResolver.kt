/*
 * Obtains an AvailabilityFenceViewModel through createViewModel, combining the view model store of
 * a lazily supplied owner with the fragment's Koin scope and its optional qualifier and
 * parameters. Nothing is resolved until invoke is called.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.availability.AvailabilityFenceViewModel
import koin.ext.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.viewmodel.createViewModel

class OrderFilterViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AvailabilityFenceViewModel {
    /**
     * Extras come from extrasProvider when it is present, and otherwise from the fragment's
     * default creation extras. The owner provider is called fresh on each invocation, so it must
     * be ready by then.
     */
    override fun invoke(): AvailabilityFenceViewModel = createViewModel(
        AvailabilityFenceViewModel::class,
        ownerProvider().viewModelStore,
        extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
