/*
 * Suspends a coroutine until a Play services Task finishes. The task's result, exception or
 * cancellation becomes a return value, a thrown exception or coroutine cancellation. A task that
 * is already complete is handled at once, without suspending. Otherwise a completion listener, run
 * through DirectExecutor, resumes the continuation. await passes no token source, so cancelling
 * the coroutine leaves the task running.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> await(task: Task<T>): T {
    return task.awaitImpl(null)
}

private suspend fun <T> Task<T>.awaitImpl(cancellationTokenSource: CancellationTokenSource?): T {
    // The exception is checked before isCanceled, so a failed task rethrows its own error rather
    // than a cancellation.
    if (isComplete) {
        val exception = this.exception
        if (exception != null) {
            throw exception
        } else if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            return result
        }
    } else {
        return suspendCancellableCoroutine { cancellableContinuation ->
            addOnCompleteListener(
                DirectExecutor,
                OnCompleteListener { task ->
                    val exception = task.exception
                    if (exception == null) {
                        if (task.isCanceled) {
                            // A cancelled task cancels the continuation, so the waiting coroutine
                            // gets a CancellationException instead of a result.
                            cancellableContinuation.cancel()
                        } else {
                            cancellableContinuation.resume(task.result)
                        }
                    } else {
                        cancellableContinuation.resumeWithException(exception)
                    }
                })
            // The hook is only registered when a token source was supplied.
            if (cancellationTokenSource != null) {
                // Cancelling the coroutine also cancels the underlying task
                cancellableContinuation.invokeOnCancellation {
                    cancellationTokenSource.cancel()
                }
            }
        }
    }
}

/**
 * Runs each completion listener on the thread that completes the task.
 */
private object DirectExecutor : Executor {
    override fun execute(r: Runnable) {
        r.run()
    }
}
