/*
 * Creates or fetches a ViewModel built by a Koin-scoped factory, stored under an explicit key or
 * one derived from the qualifier.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import viewmodel2.ScopedViewModelFactory

/**
 * An explicit key wins; otherwise a qualifier "q" and class "com.A" give "q_com.A" (just "q" if
 * there is no canonical name); with neither, the result is null.
 */
fun buildQualifiedKey(qualifier: Qualifier?, key: String?, vmClassNameCanonicalName: String?): String? {
    return key ?: qualifier?.let { q ->
        val identifier = vmClassNameCanonicalName?.let { "_$it" } ?: ""
        q.value + identifier
    }
}

fun <T : ViewModel> createViewModel(vmClass: KClass<T>, viewModelStore: ViewModelStore, key: String? = null, extras: CreationExtras, qualifier: Qualifier? = null, scope: Scope, parameters: (() -> ParametersHolder)? = null): T {
    val vmJavaClass = vmClass.java
    val factory = ScopedViewModelFactory(vmClass, scope, qualifier, parameters)
    val provider = ViewModelProvider(viewModelStore, factory, extras)
    // With no key, the provider's default per-class key is used, so differently qualified
    // ViewModels get separate entries in the store.
    return buildQualifiedKey(qualifier, key, vmJavaClass.canonicalName)?.let { provider[it, vmJavaClass] } ?: provider[vmJavaClass]
}
