/*
 * Keeps one object per bean definition: get locks on this instance, calls create only while
 * nothing is stored, saves the result and returns it. Once an object is stored, create also
 * returns that object. A null result is not cached, and requireInstance then throws.
 */
package app.di2

import org.koin.core.definition.BeanDefinition
import org.koin.mp.KoinPlatformTools

class SingleInstance(
    beanDefinition: BeanDefinition<*>,
) : InstanceFactory(beanDefinition = beanDefinition) {

    private var instance: Any? = null

    fun isCreated(context: InstanceContext) = instance != null

    override fun create(context: InstanceContext): Any? {
        return if (instance == null) {
            super.create(context)
        } else {
            requireInstance()
        }
    }

    private fun requireInstance(): Any {
        return instance
            ?: error("Single instance created couldn't return value")
    }

    override fun get(context: InstanceContext): Any? {
        KoinPlatformTools.synchronized(this) {
            if (!this.isCreated(context)) {
                this.instance = create(context = context)
            }
        }

        return requireInstance()
    }
}
