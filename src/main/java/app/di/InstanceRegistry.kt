/*
 * Wraps a Koin container alongside a string-keyed map of instances.
 */
package app.di

import java.util.HashMap
import org.koin.core.Koin

class InstanceRegistry(private val _koin: Koin) {
    private val instances = HashMap<String, Any>()

}
