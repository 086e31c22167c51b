/*
 * Adapts a one-argument lambda to a lifecycle Observer and bases equality on the wrapped lambda,
 * so two wrappers around the same lambda compare equal.
 */
package com.pelratro.app.companion.ui.orderlists.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * A wrapper for an observer that accepts lambdas with one argument.
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter and delegates to an equal function;
     * hashCode hashes that same function to stay consistent.
     */
    override fun equals(other: Any?) = other is Observer<*>
            && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
