/*
 * Wraps a FlowCollector so each emit goes through withContextUndispatched with a fixed context.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

internal class UndispatchedFlowCollector<T>(
    collector: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * Thread context state and the emit lambda are built once here and reused by every emit call.
     */
    private val contextState = threadContextElements(context)
    private val emitRef: suspend (T) -> Unit = { value -> collector.emit(value) }

    // Runs the downstream emit in the given context without dispatching
    override suspend fun emit(value: T) = withContextUndispatched(context, value, contextState, emitRef)
}
