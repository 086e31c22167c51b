/*
 * Resolves a SurveyViewModel through Koin on each invocation, exposed only as ViewModel. The store
 * comes from ownerProducer, extras from extrasProducer or else the fragment's defaults regardless
 * of owner type. Everything, with the fragment's Koin scope and the unevaluated parameter
 * producer, is passed to resolveViewModel to find or create the instance in that store.
 */
package com.pelratro.app.companion.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.survey.SurveyViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ProfileViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Owner is produced per call and only its store is used.
        val viewModelStore = ownerProducer.invoke().viewModelStore
        // Falls back to the fragment's default extras
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        // Koin scope is always the fragment's, whichever owner supplied the store.
        return resolveViewModel(
            SurveyViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parametersProducer
        )
    }
}
