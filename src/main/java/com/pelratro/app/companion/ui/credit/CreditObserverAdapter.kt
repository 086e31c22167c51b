/*
 * Wraps a plain function as a LiveData Observer and forwards each changed value to it. Equality
 * and hashing go through the wrapped function, so two adapters around the same function compare
 * equal.
 */
package com.pelratro.app.companion.ui.credit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CreditObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.functionDelegate
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
