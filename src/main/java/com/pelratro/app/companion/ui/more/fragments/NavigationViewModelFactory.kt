package com.pelratro.app.companion.ui.more.fragments

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.navigation.NavigationViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a [NavigationViewModel] in the store of the owner returned by [storeProducer],
 * using the Koin scope of [fragment]. Without explicit extras, the owner's default extras
 * are preferred when it is a [ComponentActivity].
 *
 * @property qualifier to retrieve the correct [NavigationViewModel] instance from Koin.
 */
@OptIn(KoinInternalApi::class)
class NavigationViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // The owner is fetched once so the store and the extras fallback come from the same
        // object.
        val owner = storeProducer.invoke()
        // Extras fall back in order: the explicit producer, then the owner's defaults when it is
        // an activity, then the fragment's. A view model held in an activity store is therefore
        // built with that activity's extras, not the fragment's.
        return resolveViewModel(
            NavigationViewModel::class,
            owner.viewModelStore,
            extras = extrasProducer?.invoke()
                ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
