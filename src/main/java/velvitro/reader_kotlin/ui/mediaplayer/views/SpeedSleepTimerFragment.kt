/*
 * Shows one footer sheet that combines the sleep timer list and the speed list, placed at a
 * caller-given screen position. newInstance stores the speed, the coordinates and a fullscreen
 * flag in the arguments. onCreateView reads them to build the speed adapter and set the position,
 * and onViewCreated then joins the sleep timer adapter ahead of it. Picking any row forwards the
 * choice to the activity-scoped MediaPlayerViewModel and dismisses the sheet.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import mediaplayer.background.SleepTimer
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import es.velvitro.pichincha.R

class SpeedSleepTimerFragment : Footer() {

    /**
     * Scoped to the activity, so the selections reach the same player model the hosting screen
     * uses.
     */
    private val viewModel: MediaPlayerViewModel by activityViewModel()

    private lateinit var adapter: SpeedAdapter

    companion object {
        private val TAG = SpeedSleepTimerFragment::class.java.simpleName
        val tag: String
            get() = TAG
        fun newInstance(speed: Float, positionX: Int, positionY: Int, isFullscreen: Boolean): SpeedSleepTimerFragment {
            return SpeedSleepTimerFragment().apply {
                arguments = Bundle().apply {
                    putFloat("speed_options", speed)
                    putInt("position_x", positionX)
                    putInt("position_y", positionY)
                    putBoolean("is_fullscreen", isFullscreen)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            val speedOptions = SpeedAdapter.SpeedOption.values().toList()
            // The stored speed decides which speed row starts checked; the tap handler applies the
            // new rate and closes the sheet.
            adapter = SpeedAdapter(speedOptions, requireContext(), it.getFloat("speed_options")) { option ->
                viewModel.onSpeedRateTouched(option.speed)
                dismiss()
            }
            setPositionX(it.getInt("position_x"))
            setPositionY(it.getInt("position_y"))
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter and title must be handed to Footer before its onViewCreated runs: the sleep
        // timer's options (the one running checked, whatever time it has left), then the speeds.
        val minutes = if (SleepTimer.isEndOfTrackActive) 0 else SleepTimer.minutes
        super.setAdapter(ConcatAdapter(SleepTimerAdapter(SleepTimerAdapter.SleepTimerOption.values().toList(), requireContext(), minutes) { option ->
            viewModel.onSleepTimerSelected(option)
            dismiss()
        }, adapter))
        super.setTitle(requireContext().getString(R.string.PLAYER_SPEED_SLEEP_TIMER))
        super.onViewCreated(view, savedInstanceState)
    }
}
