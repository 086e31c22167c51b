/*
 * Keeps the scope qualifiers known to a Koin container, together with a root scope built when the
 * registry is constructed. Loading modules only adds their scope qualifiers to the set and creates
 * no Scope instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.koin

import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools

internal class ScopeRegistry(private val _koin: Koin) {
    /**
     * A plain HashSet, unlike the scopes map, which comes from KoinPlatformTools.safeHashMap.
     */
    private val scopeIds = HashSet<Qualifier>()
    private val scopes = KoinPlatformTools.safeHashMap<String, Scope>()
    /**
     * The initializer writes to scopeIds and scopes, so both must be declared above it, since
     * property initializers run in declaration order.
     */
    private val rootScope: Scope = Scope(rootQualifier, "_root_", true, _koin).apply {
        scopeIds.add(this.scopeQualifier)
        this@ScopeRegistry.scopes[this.id] = this
    }

    private fun registerModuleIds(module: Module) {
        scopeIds.addAll(module.scopes)
    }

    fun getRootScope(): Scope = rootScope

    /**
     * Adding a qualifier that is already in the set leaves the set unchanged.
     */
    fun loadModules(modules: Set<Module>) = modules.forEach {
            registerModuleIds(it)
        }

    companion object {
        internal val rootQualifier: StringQualifier = named("_root_")
    }

}
