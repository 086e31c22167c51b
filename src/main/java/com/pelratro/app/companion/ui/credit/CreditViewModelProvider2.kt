/*
 * Supplies an AvailabilityFenceViewModel on demand. Each invoke asks Koin to resolve that class in
 * the store of the owner produced at that moment, so the lambdas run only when invoked and not at
 * construction. The qualifier and parameters pass straight through to resolveViewModel.
 */
package com.pelratro.app.companion.ui.credit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.availability.AvailabilityFenceViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CreditViewModelProvider2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AvailabilityFenceViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): AvailabilityFenceViewModel {
        val viewModelStore = storeOwnerProducer().viewModelStore
        // Extras from the caller's producer take priority; when no producer is given, the
        // fragment's default creation extras are used instead.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            AvailabilityFenceViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
