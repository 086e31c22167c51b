/*
 * Obtains a SurveyViewModel through createViewModel, using the store of an owner that is resolved
 * when invoked and the fragment's Koin scope. The optional qualifier and parameter factory are
 * forwarded unchanged.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import koin.ext.getKoinScope
import org.koin.core.parameter.ParametersHolder
import app.survey.SurveyViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.createViewModel

internal class OrderListViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SurveyViewModel {
    /**
     * When no extras provider is given, the extras fall back to the fragment's defaults. The owner
     * lambda runs on every call, so it must be able to produce an owner at that point.
     */
    override fun invoke(): SurveyViewModel = createViewModel(
        SurveyViewModel::class,
        ownerProvider().viewModelStore,
        extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
