/*
 * Holds one process-wide sleep timer that counts down in one-second ticks and passes its events to
 * the registered listeners. startTimer replaces any running countdown unless the user has disabled
 * the timer, which only a forced start overrides. stop, finish and the countdown's own end all
 * clear the timer, the minutes and the end-of-track flag.
 */
package mediaplayer.background

import android.os.CountDownTimer
import velvitro.reader_kotlin.ui.mediaplayer.views.SleepTimerAdapter

object SleepTimer {
    interface SleepTimerListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
        fun onEndOfTrack()
        fun onCancelled()
        fun onOptionSelected(timerOption: SleepTimerAdapter.SleepTimerOption)
    }

    private var timer: CountDownTimer? = null
    private var endOfTrackActive: Boolean = false
    /**
     * Set only by a user stop, and cleared only by a later startTimer call with force.
     */
    private var disabledByUser: Boolean = false
    val isEndOfTrackActive: Boolean get() = endOfTrackActive
    /** The minutes that the running countdown was started with; -1 when none runs. */
    var minutes: Int = -1
        private set
    private var listeners: MutableList<SleepTimerListener> = ArrayList()

    fun addListener(sleepTimerEvents: SleepTimerListener) {
        listeners.add(sleepTimerEvents)
        // A listener added while end-of-track mode is on gets onEndOfTrack at once, so it does not
        // miss the earlier broadcast.
        if (isEndOfTrackActive) {
            sleepTimerEvents.onEndOfTrack()
        }
    }

    fun stop(byUser: Boolean = false) {
        timer?.cancel()
        listeners.forEach { it.onCancelled() }
        resetState()

        if (byUser) {
            disabledByUser = true
            notifyOptionSelected(SleepTimerAdapter.SleepTimerOption.DISABLED)
        }
    }

    fun finish() {
        timer?.cancel()
        listeners.forEach { it.onFinish() }
        resetState()
    }

    fun removeListener(listener: SleepTimerListener) {
        listeners.remove(listener)
    }

    fun startTimer(durationMillis: Long, force: Boolean = false) {
        if (!disabledByUser || force) {
            disabledByUser = false
            timer?.cancel()
            timer = createTimer(durationMillis)
            // Truncates to whole minutes: 90_000 ms gives 1.
            minutes = (durationMillis / 60_000).toInt()
            timer?.start()
        }
    }

    fun enableEndOfTrack() {
        endOfTrackActive = true
        listeners.forEach { it.onEndOfTrack() }
    }

    fun notifyOptionSelected(timerOption: SleepTimerAdapter.SleepTimerOption) {
        listeners.forEach { it.onOptionSelected(timerOption) }
    }

    private fun createTimer(millis: Long): CountDownTimer = SleepCountDownTimer(millis)

    private fun resetState() {
        timer = null
        minutes = -1
        endOfTrackActive = false
    }

    /**
     * On a natural end, it notifies the listeners and resets the shared state the same way finish
     * does, but without a cancel call.
     */
    private class SleepCountDownTimer(millis: Long) : CountDownTimer(millis, 1000) {
        override fun onFinish() {
            listeners.forEach { it.onFinish() }
            resetState()
        }

        override fun onTick(millisUntilFinished: Long) {
            listeners.forEach { it.onTick(millisUntilFinished) }
        }
    }
}
