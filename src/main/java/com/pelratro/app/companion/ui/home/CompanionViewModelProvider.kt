/*
 * Resolves a BasketViewModel through Koin as a plain function value, so the lookup runs only when
 * invoked. Each call asks ownerProducer for the store owner and picks creation extras. It then
 * hands the store, extras, qualifier, the fragment's Koin scope and the parameter producer to
 * resolveViewModel, which looks the view model up in that store or creates it there.
 */
package com.pelratro.app.companion.ui.home

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.basket2.BasketViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class CompanionViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> BasketViewModel {
    override fun invoke(): BasketViewModel {
        // The owner is produced on every call rather than at construction, so it reflects the
        // fragment's state at resolution time.
        val owner = ownerProducer.invoke()
        val viewModelStore = owner.viewModelStore
        // Prefer the owning activity's default extras, then the fragment's
        val extras = extrasProducer?.invoke()
            ?: if (owner is ComponentActivity) {
                // Reached only when extrasProducer is null; an explicit producer wins even if the
                // owner is an activity.
                owner.defaultViewModelCreationExtras
            } else {
                fragment.defaultViewModelCreationExtras
            }
        // Scope always comes from the fragment, even when the store belongs to an activity owner,
        // and parametersProducer is passed unevaluated.
        return resolveViewModel(
            BasketViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parametersProducer
        )
    }
}
