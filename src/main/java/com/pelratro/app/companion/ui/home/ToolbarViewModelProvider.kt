/*
 * Resolves a ToolbarViewModel through Koin whenever invoked, returning the concrete type. The
 * store comes from ownerProducer, extras from extrasProducer or else the fragment's defaults
 * without checking the owner's type. Store, extras, qualifier, the fragment's Koin scope and the
 * unevaluated parameter producer are passed to resolveViewModel to find or create the instance.
 */
package com.pelratro.app.companion.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratro.app.companion.ui.toolbar.ToolbarViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ToolbarViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> ToolbarViewModel {
    override fun invoke(): ToolbarViewModel {
        // Owner is produced each call; only its store is needed.
        val viewModelStore = ownerProducer.invoke().viewModelStore
        // Falls back to the fragment's default extras
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        // Koin scope is taken from the fragment, not from the owner.
        return resolveViewModel(
            ToolbarViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            fragment.getKoinScope(),
            parametersProducer
        )
    }
}
