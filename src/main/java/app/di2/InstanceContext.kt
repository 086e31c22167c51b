/*
 * Bundles the logger, scope and optional parameters that instance factories receive.
 */
package app.di2

import org.koin.core.logger.Logger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InstanceContext(
    val logger: Logger,
    val scope: Scope,
    val extras: ParametersHolder? = null
)
