/*
 * Builds a new object through the inherited create on every get, caching nothing between calls.
 */
package app.di2

import org.koin.core.definition.BeanDefinition

class FactoryInstance(
    beanDefinition: BeanDefinition<*>,
) : InstanceFactory(beanDefinition = beanDefinition) {

    override fun get(context: InstanceContext): Any? {
        return create(context)
    }
}
