package app.flow

import aj.SharedFlowImpl
import aj.StateFlow
import zi.BufferOverflow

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
