package app.di2

import app.logging.AbstractLogger
import app.parameter.ParametersHolder
import app.scope.Scope

/**
 * Bundle passed to every creation call; extras is null when no parameters were supplied.
 */
class InstanceContext(
    val logger: AbstractLogger,
    val scope: Scope,
    val extras: ParametersHolder? = null
)
