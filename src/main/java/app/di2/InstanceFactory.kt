package app.di2

import org.koin.core.definition.BeanDefinition
import org.koin.core.error.InstanceCreationException
import org.koin.core.parameter.emptyParametersHolder
import org.koin.mp.KoinPlatformTools

/**
 * Builds instances of one definition; subclasses decide in get whether an instance is reused
 * (SingleInstance) or made anew (FactoryInstance).
 */
abstract class InstanceFactory(val beanDefinition: BeanDefinition<*>) {

    abstract fun get(context: InstanceContext): Any?

    /**
     * Runs the definition in the context's scope, with the context's extras or no parameters.
     */
    open fun create(context: InstanceContext): Any? {
        context.logger.debug("| (+) '$beanDefinition'")
        try {
            val parameters = context.extras ?: emptyParametersHolder()
            return beanDefinition.definition.invoke(context.scope, parameters)
        } catch (e: Exception) {
            val stack = KoinPlatformTools.getStackTrace(e)
            context.logger.error("* Instance creation error : could not create instance for '$beanDefinition': $stack")
            throw InstanceCreationException("Could not create instance for '$beanDefinition'", e)
        }
    }
}
