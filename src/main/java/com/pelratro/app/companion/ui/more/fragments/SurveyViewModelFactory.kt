package com.pelratro.app.companion.ui.more.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.survey.SurveyViewModel

/**
 * Resolves a [SurveyViewModel] in the store of the owner returned by [storeProducer],
 * using the Koin scope of [fragment].
 *
 * @property qualifier to retrieve the correct [SurveyViewModel] instance from Koin.
 */
@OptIn(KoinInternalApi::class)
class SurveyViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {

    /**
     * Each call asks the producer for its current owner, so an instance already held in that
     * owner's store is reused rather than built again. Extras from the producer take priority;
     * otherwise the fragment's default extras are used.
     */
    override fun invoke(): ViewModel =
        resolveViewModel(
            SurveyViewModel::class,
            storeProducer.invoke().viewModelStore,
            extras = extrasProducer?.invoke()
                ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
}
