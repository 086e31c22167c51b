/*
 * Resolves view models from a Koin scope by the stored class and qualifier, passing the optional
 * parameters and the creation extras together as one AndroidParametersHolder.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.parameter.AndroidParametersHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ScopedViewModelFactory(
    private val kClass: KClass<*>,
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val params = AndroidParametersHolder(
            parameters,
            extras
        )
        // The stored kClass, not modelClass, decides what is resolved; the unchecked cast assumes
        // they match.
        return scope.get<ViewModel>(kClass, qualifier) {
            params
        } as T
    }
}
