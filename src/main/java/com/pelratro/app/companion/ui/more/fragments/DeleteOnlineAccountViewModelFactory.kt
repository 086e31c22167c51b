package com.pelratro.app.companion.ui.more.fragments

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelratro.app.companion.ui.deleteonlineaccount.DeleteOnlineAccountViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a [DeleteOnlineAccountViewModel] in the store of the owner returned by [storeProducer],
 * using the Koin scope of [fragment]. Without explicit extras, the owner's default extras
 * are preferred when it is a [ComponentActivity].
 *
 * @property qualifier to retrieve the correct [DeleteOnlineAccountViewModel] instance from Koin.
 */
@OptIn(KoinInternalApi::class)
class DeleteOnlineAccountViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // Read a single time so the store used and the extras type check refer to the same owner.
        val owner = storeProducer.invoke()
        // Extras resolve in order: the explicit producer if set, then the owner's defaults when it
        // is a ComponentActivity, and finally the fragment's. With an activity-owned store this
        // keeps the activity's extras, so its intent arguments reach the view model instead of the
        // fragment's.
        return resolveViewModel(
            DeleteOnlineAccountViewModel::class,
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
