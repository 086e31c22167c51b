/*
 * Resolves the navigation view model through Koin each time it is invoked. The view model store
 * comes from whatever owner the producer returns. Creation extras are picked from a fixed order of
 * sources, and dependencies come from the fragment's Koin scope.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import app.navigation.NavigationViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PersonalListsOverviewFragmentActivityViewModelDefault2(
    internal val fragment: Fragment,
    internal val qualifier: Qualifier?,
    internal val ownerProducer: () -> ViewModelStoreOwner,
    internal val extrasProducer: (() -> CreationExtras)?,
    internal val parameters: (() -> ParametersHolder)?,
) : Lambda<ViewModel>(0), () -> ViewModel {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): ViewModel {
        // The owner producer runs on every call, so the store is looked up when the view model is
        // resolved, not when this object is built.
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        // Falls back to the owning activity's default extras, then to the fragment's.
        val extras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // The scope is the fragment's own even when the store belongs to the activity.
        val scope = fragment.getKoinScope()
        // Resolving again against the same store and qualifier returns the instance already held
        // there.
        return resolveViewModel(NavigationViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters)
    }
}
