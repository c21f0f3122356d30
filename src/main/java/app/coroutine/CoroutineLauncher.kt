/*
 * Both public entry points run the start inside runCatching and send any throwable to
 * resumeWithException, so the completion is failed before the caller sees the error.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

// Starts coroutines cancellably; a failure while starting is passed to the completion and rethrown.
object CoroutineLauncher {
	/**
	 * Resumes first and then throws, so both the completion and the caller get the same failure.
	 */
	private fun resumeWithException(continuation: Continuation<*>, e: Throwable) {
		continuation.resumeWith(Result.failure(e))
		throw e
	}

	@JvmStatic
	fun <R, T> startCancellable(block: suspend R.() -> T, receiver: R, completion: Continuation<T>, onCancellation: ((Throwable) -> Unit)? = null) {
		runCatching {
			// The coroutine is created unintercepted and then wrapped with intercepted, so its
			// first step goes through the context's dispatcher.
			block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
		}.onFailure { resumeWithException(completion, it) }
	}

	@JvmStatic
	fun startCancellableUnit(continuation: Continuation<Unit>, completion: Continuation<*>) {
		runCatching {
			continuation.intercepted().resumeCancellableWith(Result.success(Unit))
		}.onFailure { resumeWithException(completion, it) }
	}
}
