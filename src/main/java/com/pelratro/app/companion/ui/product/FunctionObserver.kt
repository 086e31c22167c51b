/*
 * Adapts a plain function to a LiveData Observer whose equality and hashing follow the wrapped
 * function.
 */
package com.pelratro.app.companion.ui.product

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: Function1<T, Unit>):
    Observer<T>, FunctionAdapter {
  override fun onChanged(it: T) = function(it)

  /**
   * @see [kotlin.jvm.internal.FunctionAdapter.getFunctionDelegate].
   */
  override fun getFunctionDelegate(): Function<*> = function

  // Two observers are equal when they wrap the same function.
  override fun equals(other: Any?) = other is Observer<*> &&
      other is FunctionAdapter &&
      getFunctionDelegate() == other.getFunctionDelegate()

  /**
   * Hashing the delegate matches equals, so two wrappers of one function hash alike in sets and
   * maps.
   */
  override fun hashCode() = getFunctionDelegate().hashCode()
}
