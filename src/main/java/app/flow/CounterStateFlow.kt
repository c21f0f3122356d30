/*
 * Keeps an Int counter as a StateFlow backed by a one-value replay buffer; init emits the start
 * value, and addDelta reads and emits under one lock, so 5 plus 3 emits 8.
 */
package app.flow

import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.channels.BufferOverflow

internal class CounterStateFlow(initialValue: Int) : SharedFlowImpl<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST),
    StateFlow<Int> {
    init {
        tryEmit(initialValue)
    }

    override val value: Int
        get() = synchronized(this) { lastReplayedLocked }

    fun addDelta(delta: Int): Boolean {
        synchronized(this) { return tryEmit(lastReplayedLocked + delta) }
    }
}
