/*
 * Shows a bottom sheet dialog whose content is the inflated PlayerSettingsBinding layout. It wires
 * no listeners or state, so the sheet only displays that layout. newInstance builds it with no
 * arguments.
 */
package app.mediaplayer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PlayerSettingsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PlayerSettingsSheet : BottomSheetDialogFragment() {
    private lateinit var binding: PlayerSettingsBinding

    companion object {
        fun newInstance(): PlayerSettingsSheet {
            return PlayerSettingsSheet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PlayerSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }
}
