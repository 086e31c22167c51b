/*
 * Starts suspend lambdas with a receiver by using the JVM's internal continuation classes, which
 * is why visibility errors are suppressed. createCoroutine builds a continuation that has not
 * started yet, while invokeSuspendBlock runs the block at once on the calling thread. Both first
 * pass the completion through the debug probe, and intercept swaps in the dispatcher-bound
 * continuation where one exists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

fun <R, T> (suspend R.() -> T).createCoroutine(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val probeCompletion = probeCoroutineCreated(completion)
    // Compiled suspend lambdas extend BaseContinuationImpl and offer create, which returns a new
    // continuation without running the body.
    return if (this is BaseContinuationImpl) {
        create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        // An empty context has no interceptor, so the restricted continuation is used; otherwise
        // ContinuationImpl keeps the context for interception.
        if (context === EmptyCoroutineContext) {
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow() // Rethrow exception if trouble
                            (this@createCoroutine as Function2<R, Continuation<T>, Any?>).invoke(
                                receiver,
                                this
                            )
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow() // Rethrow exception if trouble
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        } else {
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow() // Rethrow exception if trouble
                            (this@createCoroutine as Function2<R, Continuation<T>, Any?>).invoke(
                                receiver,
                                this
                            )
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow() // Rethrow exception if trouble
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        }
    }
}

/**
 * Only ContinuationImpl offers intercepted, so any other continuation is returned as is and runs
 * on whichever thread resumes it.
 */
fun <T> Continuation<T>.intercept() = (this as? ContinuationImpl)?.intercepted() ?: this

fun <R, T> (suspend R.() -> T).invokeSuspendBlock(
    receiver: R,
    completion: Continuation<T>
): Any? {
    val wrappedCompletion = probeCoroutineCreated(completion).createCompletionWrapper()
    // Returns either the block's value or the suspended marker; after a suspension the wrapper
    // later resumes the completion.
    return (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, wrappedCompletion)
}

// Wraps the completion so that the block can be invoked with a continuation implementation
private fun <T> Continuation<T>.createCompletionWrapper(): Continuation<T> {
    val context = this.context
    return if (context === EmptyCoroutineContext) {
        object : RestrictedContinuationImpl(this as Continuation<Any?>) {
            /**
             * Passing the result through lets the base class forward it to the wrapped completion.
             */
            override fun invokeSuspend(result: Result<Any?>): Any? =
                result.getOrThrow() // Rethrow exception if trouble
        }
    } else {
        object : ContinuationImpl(this as Continuation<Any?>, context) {
            override fun invokeSuspend(result: Result<Any?>): Any? =
                result.getOrThrow() // Rethrow exception if trouble
        }
    }
}
