/*
 * Lazily produces the BasketViewModel from the store of the owner that the owner producer returns.
 * Koin resolves it with the fragment's scope and the optional qualifier and parameters. Unlike the
 * NavigationViewModel factory, it never falls back to the owner's own default extras.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.basket2.BasketViewModel

class PersonalListFragmentBasketViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<BasketViewModel>(0), Function0<BasketViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): BasketViewModel {
        val owner: ViewModelStoreOwner = ownerProducer()
        val store: ViewModelStore = owner.viewModelStore
        // Explicit extras take precedence; otherwise the fragment's default extras are used, even
        // when the store belongs to an activity.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope: Scope = fragment.getKoinScope()
        return resolveViewModel(
            BasketViewModel::class,
            store,
            qualifier = qualifier,
            extras = extras,
            scope = scope,
            parameters = parameters
        )
    }
}
