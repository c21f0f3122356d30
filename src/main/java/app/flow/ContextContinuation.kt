/*
 * Wraps a continuation so it reports a replacement CoroutineContext while resumeWith forwards
 * every result unchanged; callerFrame points to the delegate's frame and stackTraceElement is
 * null, so stack walks skip this wrapper.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

private class ContextContinuation<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame

    override val stackTraceElement: StackTraceElement? get() = null

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }
}
