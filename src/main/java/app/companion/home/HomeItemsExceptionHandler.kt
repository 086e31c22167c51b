/*
 * Coroutine context element that logs uncaught coroutine exceptions; its key parameter only
 * accepts CoroutineExceptionHandler.Key, so coroutines pick it up as their exception handler.
 */
package app.companion.home

import app.logging2.logErrorByName
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** Logs exceptions thrown while building the home items. */
class HomeItemsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // It only logs: the exception is not rethrown and the context is ignored.
        logErrorByName(exception, "HomeItemsExceptionHandler", "Error While making home items")
    }
}
