/*
 * Adapts a Kotlin function to a LiveData Observer by passing each value straight to it. Equality
 * and hash code come from the wrapped function, so two wrappers of the same function match.
 */
package com.pelratro.app.companion.ui.fendemex.fragments.supersmart

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(value: Any?) {
    function(value)
  }

  override fun equals(other: Any?): Boolean {
    if (other is Observer<*> && other is FunctionAdapter) {
      return getFunctionDelegate() == other.getFunctionDelegate()
    }
    return false
  }

  /** @see [FunctionAdapter.functionDelegate] */
  override fun getFunctionDelegate(): Function<*> = function

  override fun hashCode() = getFunctionDelegate().hashCode()
}
