package koin.ext

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Receivers implementing KoinComponent go through their own getKoin(); all others use GlobalContext.
 */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getKoinScope(): Scope {
    return when (this) {
        is KoinComponent -> {
            this.getKoin().scopeRegistry.rootScope
        }
        else -> {
            GlobalContext.get().scopeRegistry.rootScope
        }
    }
}
