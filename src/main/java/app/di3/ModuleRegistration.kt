package app.di3

import app.di.core.KeyFactory
import app.di.core.ScopeContext
import app.util.TypeClass

fun ScopeContext.registerDefinition(clazz: TypeClass): ScopeContext {
    definition().module().let {
        // The class is added to the module's class list before its key is registered.
        it.classes = it.classes + clazz
        KeyFactory.buildKey(
                clazz = clazz,
                qualifier = it.qualifier,
                scope = it.scope
        ).also {
            registry().put(it, definition())
        }
    }
    return this
}
