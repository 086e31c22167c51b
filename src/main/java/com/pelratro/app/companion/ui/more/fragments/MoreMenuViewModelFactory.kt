package com.pelratro.app.companion.ui.more.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.more2.MoreMenuViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a [MoreMenuViewModel] in the store of the owner returned by [storeProducer],
 * using the Koin scope of [fragment].
 *
 * @property qualifier to retrieve the correct [MoreMenuViewModel] instance from Koin.
 */
@OptIn(KoinInternalApi::class)
class MoreMenuViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {

    /**
     * The store owner is asked on every call, so the lookup uses whatever store it returns at that
     * moment, and an instance already in that store is reused rather than created again. Explicit
     * extras win over the fragment's defaults.
     */
    override fun invoke(): ViewModel =
        resolveViewModel(
            MoreMenuViewModel::class,
            storeProducer.invoke().viewModelStore,
            extras = extrasProducer?.invoke()
                ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
}
