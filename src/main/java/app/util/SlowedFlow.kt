package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class SlowedFlow<K> {

    /**
     * Pairs every value of [inputFlow] with false while less than a second has passed since
     * collection started, and sends it again paired with true once that second is over.
     */
    fun slow(inputFlow: Flow<K>): Flow<Pair<Boolean, K>> = channelFlow {
        val initialTime = java.lang.System.currentTimeMillis()
        val MINIMUM_TIME = 1000L

        inputFlow.collect { result ->
            val currentTime = java.lang.System.currentTimeMillis()
            val elapsed = (currentTime - initialTime)
            if (elapsed >= MINIMUM_TIME) {
                send(Pair(true, result))
            } else {
                send(Pair(false, result))
                // Suspending here also holds back the next input, so early values arrive twice:
                // one collected at 300 ms is sent with false, then with true at 1000 ms.
                kotlinx.coroutines.delay(MINIMUM_TIME - elapsed)
                send(Pair(true, result))
            }
        }
    }

}
