/*
 * Resolves MrInvoiceDetailsViewModel through Koin for a fragment. Each call gets the store owner,
 * the creation extras and the fragment's Koin scope. resolveViewModel then returns the instance
 * already held in that store, or creates one.
 */
package com.pelratro.app.companion.ui.mrinvoice

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.invoices.printouts.MrInvoiceDetailsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: Function0<*>,
    private val extrasProvider: Function0<CreationExtras?>?,
    private val parametersProvider: ParametersDefinition?,
) : Function0<ViewModel> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The owner provider can return any type, and a result that is not a ViewModelStoreOwner
        // fails this cast with ClassCastException.
        val storeOwner = ownerProvider.invoke() as ViewModelStoreOwner
        val store = storeOwner.viewModelStore
        // Extras from the provider take priority. When there is no provider, or it returns null,
        // the fragment's default extras are used.
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            MrInvoiceDetailsViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProvider,
        )
    }
}
