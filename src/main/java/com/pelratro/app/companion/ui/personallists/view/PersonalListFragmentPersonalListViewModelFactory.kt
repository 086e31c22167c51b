/*
 * Lazily produces the PersonalListViewModel from the store of the owner that the owner producer
 * returns. Each call fetches the owner, chooses extras, takes the fragment's Koin scope, and lets
 * Koin's resolveViewModel create or reuse the instance held in that store, applying the optional
 * qualifier and parameters.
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
import app.personallist2.PersonalListViewModel

class PersonalListFragmentPersonalListViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<PersonalListViewModel>(0), Function0<PersonalListViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PersonalListViewModel {
        val owner: ViewModelStoreOwner = ownerProducer()
        val store: ViewModelStore = owner.viewModelStore
        // Explicit extras take precedence, and the fragment's defaults are used otherwise; the
        // owner's own defaults are never consulted.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope is taken from the fragment regardless of which owner supplies the store.
        val scope: Scope = fragment.getKoinScope()
        return resolveViewModel(
            PersonalListViewModel::class,
            store,
            qualifier = qualifier,
            extras = extras,
            scope = scope,
            parameters = parameters
        )
    }
}
