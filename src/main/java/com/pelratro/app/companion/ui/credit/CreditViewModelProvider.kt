/*
 * Resolves a CreditViewModel through Koin when invoked and keeps it in the view-model store of
 * whatever owner the owner producer returns. Creation extras come from the extras producer when
 * one is given, otherwise from the fragment's defaults. The Koin scope is the fragment's own, and
 * the qualifier and optional parameter producer pass through unchanged.
 */
package com.pelratro.app.companion.ui.credit

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import app.credit.CreditViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

internal class CreditViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> ViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val ownerProducer: () -> ViewModelStoreOwner = ownerProducer
        val viewModelStoreOwner: ViewModelStoreOwner = ownerProducer()
        val viewModelStore: ViewModelStore = viewModelStoreOwner.viewModelStore
        // A null extras producer falls back to the fragment's default extras, which carry its
        // arguments and saved-state access.
        val creationExtras: CreationExtras =
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope: Scope = fragment.getKoinScope()
        val parameters: (() -> ParametersHolder)? = parametersProducer
        val clazz: KClass<CreditViewModel> = CreditViewModel::class
        // The store belongs to the produced owner, so repeated calls with the same owner and
        // qualifier return the instance already held there instead of creating one.
        return resolveViewModel(
            clazz,
            viewModelStore,
            null,
            creationExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
