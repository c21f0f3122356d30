/*
 * Runs suspend blocks at once on the calling thread until they first suspend. startUndispatched
 * hands the outcome to a completion through resumeWith. The two undispatchedResult variants
 * instead turn the outcome into the scope coroutine's final state and return COROUTINE_SUSPENDED
 * or the unboxed value, or throw the failure.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs coroutine blocks directly in the caller's thread, without dispatching.
object UndispatchedLauncher {
	@JvmStatic
	fun <R, T> startUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
		// The block and every later resume use the continuation returned here, which may differ
		// from completion.
		val actualCompletion = probeCoroutineCreated(completion)
		val result: Any? = try {
			val plus = completion.context
			// The completion's thread context elements are installed only for the synchronous
			// part, and the finally block restores them even if the block throws.
			val updated = updateThreadContext(plus, null)
			try {
				block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
			} finally {
				restoreThreadContext(plus, updated)
			}
		} catch (e: Throwable) {
			actualCompletion.resumeWith(Result.failure(e))
			// Returning here keeps a failed start from also being resumed with a success below.
			return
		}
		// A suspended block resumes actualCompletion itself later, so nothing is done here in that
		// case.
		if (result !== COROUTINE_SUSPENDED) {
			val it = result as T
			actualCompletion.resumeWith(Result.success(it))
		}
	}

	@JvmStatic
	fun <T, R> undispatchedResult(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
		val result: Any? = try {
			block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
		} catch (e: Throwable) {
			CompletedExceptionally(e)
		}

		if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

		// The block's result is merged into the coroutine's state; COMPLETING_WAITING_CHILDREN
		// means children are still running, so the caller must suspend.
		val state: Any? = coroutine.makeCompletingOnce(result)
		if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED

		return if (state is CompletedExceptionally) {
			// With stack trace recovery on, the cause is rebuilt against uCont before it is
			// thrown.
			throw if (RECOVER_STACK_TRACES) {
				recoverStackTrace(state.cause, coroutine.uCont)
			} else {
				state.cause
			}
		} else {
			state.unboxState()
		}
	}

	// A timeout raised by this same coroutine is not rethrown; the block's own result is returned instead.
	@JvmStatic
	fun <T, R> undispatchedResultCatchingTimeout(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
		val result: Any? = try {
			block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
		} catch (e: Throwable) {
			CompletedExceptionally(e)
		}

		if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

		val state: Any? = coroutine.makeCompletingOnce(result)
		if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED

		if (state is CompletedExceptionally) {
			// The timeout counts only if its coroutine is this same instance; a timeout from any
			// other coroutine is rethrown below.
			if (state.cause is TimeoutCancellationException && state.cause.coroutine === coroutine) {
				// If the block itself threw, its own exception is thrown instead of the timeout.
				if (result is CompletedExceptionally) {
					throw if (RECOVER_STACK_TRACES) {
						recoverStackTrace(result.cause, coroutine.uCont)
					} else {
						result.cause
					}
				}

				// This is the raw value the block returned, not the unboxed state.
				return result
			} else {
				throw if (RECOVER_STACK_TRACES) {
					recoverStackTrace(state.cause, coroutine.uCont)
				} else {
					state.cause
				}
			}
		} else {
			return state.unboxState()
		}
	}
}
