/*
 * Obtains a LoginFenceViewModel through createViewModel, taking the view model store from an owner
 * that is resolved at call time and the scope from the fragment's Koin scope. The qualifier and
 * the parameter factory are passed through as given.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import koin.ext.getKoinScope
import login.LoginFenceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.viewmodel.createViewModel

class OrderEditViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> LoginFenceViewModel {
    /**
     * If extrasProvider is null, the fragment's default creation extras are used. The owner
     * provider runs on each invocation, so it must be able to return an owner by then.
     */
    override fun invoke(): LoginFenceViewModel = createViewModel(
        LoginFenceViewModel::class,
        ownerProvider().viewModelStore,
        extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
