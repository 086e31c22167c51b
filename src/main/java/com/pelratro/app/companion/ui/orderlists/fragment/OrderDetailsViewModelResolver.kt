/*
 * Obtains an OrderEditViewModel through createViewModel, using the view model store of an owner
 * that is supplied lazily and the fragment's Koin scope. The owner, the extras and the parameters
 * are read only when invoke runs.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import koin.ext.getKoinScope
import app.orderlists.OrderEditViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.viewmodel.createViewModel

class OrderDetailsViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> OrderEditViewModel {
    /**
     * The owner must be available at call time. When no extras provider is given, the fragment's
     * default creation extras are used.
     */
    override fun invoke(): OrderEditViewModel = createViewModel(
        OrderEditViewModel::class,
        ownerProvider().viewModelStore,
        extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
