/*
 * Adapts a one-argument lambda into a lifecycle Observer that passes each value to it, with
 * equality and hash based on the wrapped lambda rather than the wrapper.
 */
package com.pelratro.app.companion.ui.more.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Matches only another Observer that is also a FunctionAdapter with an equal delegate, so
        // two wrappers around one lambda count as the same observer.
        return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
