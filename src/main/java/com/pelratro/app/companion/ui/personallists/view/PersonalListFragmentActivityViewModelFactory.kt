/*
 * Lazily produces the NavigationViewModel from whichever ViewModelStoreOwner the owner producer
 * returns, so the instance lives as long as that store does. Each call asks the producer for the
 * owner, picks creation extras, takes the fragment's Koin scope, and passes these to Koin's
 * resolveViewModel along with the optional qualifier and parameters.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.activity.ComponentActivity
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
import app.navigation.NavigationViewModel

/**
 * Resolves the [NavigationViewModel] from the store of the given owner through Koin.
 */
class PersonalListFragmentActivityViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Lambda<NavigationViewModel>(0), Function0<NavigationViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): NavigationViewModel {
        val owner: ViewModelStoreOwner = ownerProducer()
        val store: ViewModelStore = owner.viewModelStore
        // Extras come from the first source that yields a value: the explicit producer, then the
        // owner's defaults if the owner is a ComponentActivity, then the fragment's defaults. For
        // example, with no producer and an activity owner, the activity's extras are used.
        val extras =
            extrasProducer?.invoke()
                ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, even when the store belongs to another
        // owner.
        val scope: Scope = fragment.getKoinScope()
        return resolveViewModel(
            NavigationViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
