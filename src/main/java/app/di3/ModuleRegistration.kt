package app.di3

import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.indexKey

@OptIn(KoinInternalApi::class)
fun KoinDefinition<*>.registerDefinition(clazz: KClass<*>): KoinDefinition<*> {
    factory.beanDefinition.let {
        // The class is added to the definition's class list before its key is registered.
        it.secondaryTypes = it.secondaryTypes + clazz
        indexKey(
                clazz = clazz,
                typeQualifier = it.qualifier,
                scopeQualifier = it.scopeQualifier
        ).also {
            module.mappings[it] = factory
        }
    }
    return this
}
