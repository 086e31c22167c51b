/*
 * Runs suspending blocks one at a time, in the order they are submitted. execute and executeResult
 * wrap each block in a lazy Deferred and push it onto the unlimited channel, then suspend the
 * caller. The consumer loop started in init awaits each Deferred in turn, which starts it. When a
 * block finishes, its result or exception resumes the waiting caller.
 */
package app.queue

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RequestQueue(
    val queueScope: CoroutineScope,
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default,
    val queue: Channel<Deferred<*>> = Channel(Channel.UNLIMITED),
) : CoroutineScope {
    init {
        // Starts the queued lazy jobs one after another, in the order they were sent.
        queueScope.launch(coroutineContext) {
            // The loop suspends while the channel is empty; because the channel is unlimited,
            // trySend never has to wait for room.
            for (job in queue) {
                // Awaiting a lazy Deferred starts it and waits for it to finish before the next
                // one is taken, so at most one block runs at a time.
                job.await()
            }
        }
    }

    /**
     * The caller stays suspended until its block has had its turn; a thrown exception is passed to
     * onError first and then rethrown to the caller.
     */
    suspend fun <T> execute(
        block: suspend () -> T,
        onError: suspend (Exception) -> Unit,
    ) = suspendCoroutine<T> { cont ->
        queue.trySend(
            queueScope.async(coroutineContext, start = CoroutineStart.LAZY) {
                try {
                    cont.resume(block())
                } catch (e: CancellationException) {
                    // Cancellation is rethrown without calling onError or resuming the caller.
                    throw e
                } catch (e: Exception) {
                    onError(e)
                    cont.resumeWithException(e)
                }
            }
        )
    }

    // Like execute, but a failure is handed back as a failed Result instead of being thrown.
    suspend fun <T> executeResult(
        block: suspend () -> Result<T>,
        onError: suspend (Exception) -> Unit,
    ) = suspendCoroutine<Result<T>> { cont ->
        queue.trySend(
            queueScope.async(coroutineContext, start = CoroutineStart.LAZY) {
                try {
                    // A Result returned by the block is passed through unchanged; only a thrown
                    // exception becomes Result.failure.
                    cont.resume(block())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    onError(e)
                    cont.resume(Result.failure(e))
                }
            }
        )
    }
}
