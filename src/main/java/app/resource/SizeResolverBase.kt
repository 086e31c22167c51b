/*
 * Sealed type used as the size argument of imageFlow.
 */
package app.resource

sealed class SizeResolverBase
