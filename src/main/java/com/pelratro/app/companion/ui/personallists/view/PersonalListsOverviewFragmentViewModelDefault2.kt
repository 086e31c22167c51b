/*
 * Resolves the personal lists view model through Koin on each call. It uses the store of the owner
 * the producer returns and the fragment's Koin scope. The qualifier and parameters are passed
 * through unchanged.
 */
package com.pelratro.app.companion.ui.personallists.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.personallist2.PersonalListsViewModel

class PersonalListsOverviewFragmentViewModelDefault2(
    internal val fragment: Fragment,
    internal val qualifier: Qualifier?,
    internal val ownerProducer: () -> ViewModelStoreOwner,
    internal val extrasProducer: (() -> CreationExtras)?,
    internal val parameters: (() -> ParametersHolder)?,
) : Lambda<ViewModel>(0), () -> ViewModel {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): ViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // There is no activity fallback here: without an extras producer, the fragment's own
        // default extras are always used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope comes from the fragment regardless of which owner supplied the store.
        val scope = fragment.getKoinScope()
        return resolveViewModel(PersonalListsViewModel::class, viewModelStore, null, extras, qualifier, scope, parameters)
    }
}
