/*
 * Obtains a FeatureFenceViewModel through createViewModel, taking the view model store from an
 * owner supplied at call time and the scope from the fragment's Koin scope. The qualifier and the
 * parameters pass straight through.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import koin.ext.getKoinScope
import login.FeatureFenceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.viewmodel.createViewModel

class OrderSummaryViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FeatureFenceViewModel {
    /**
     * A null extrasProvider means the fragment's default creation extras are used. Because
     * ownerProvider is invoked here and not at construction, its owner only needs to exist when
     * this runs.
     */
    override fun invoke(): FeatureFenceViewModel = createViewModel(
        FeatureFenceViewModel::class,
        ownerProvider().viewModelStore,
        extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
