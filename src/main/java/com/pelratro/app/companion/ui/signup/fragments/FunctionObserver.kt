/*
 * Forwards each LiveData change to a wrapped function. Equality and hash code come from that
 * function, so any Observer that is also a FunctionAdapter over the same function counts as equal.
 */
package com.pelratro.app.companion.ui.signup.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
  public override fun getFunctionDelegate(): Function<*> = function

  public override fun onChanged(value: Any?) {
    function(value)
  }

  public override fun equals(other: Any?): Boolean = if (other !is Observer<*> || other !is
      FunctionAdapter) false else getFunctionDelegate() == other.getFunctionDelegate()

  public override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
