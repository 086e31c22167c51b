package com.pelratro.app.companion.ui.more.fragments

import allowance.IssueAllowanceViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves an [IssueAllowanceViewModel] in the store of the owner returned by [storeProducer],
 * using the Koin scope of [fragment].
 *
 * @property qualifier to retrieve the correct [IssueAllowanceViewModel] instance from Koin.
 */
@OptIn(KoinInternalApi::class)
class IssueAllowanceViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {

    /**
     * The owner's store is fetched on each invocation, and a view model already kept there is
     * returned instead of a new one. When no extras producer is given, the fragment's default
     * creation extras are passed to Koin.
     */
    override fun invoke(): ViewModel =
        resolveViewModel(
            IssueAllowanceViewModel::class,
            storeProducer.invoke().viewModelStore,
            extras = extrasProducer?.invoke()
                ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
}
