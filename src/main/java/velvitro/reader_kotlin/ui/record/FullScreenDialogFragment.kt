/*
 * A dialog that fills the whole screen and is closed by its close button. onCreate sets the
 * fullscreen style before the dialog is built. onCreateView inflates the layout and links the
 * button to dismiss. onStart then stretches the window edge to edge, clears its background and
 * status bar colour, and sets the slide animation.
 */
package velvitro.reader_kotlin.ui.record

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import databinding.FullScreenDialogBinding
import app.util.setClickListener
import es.velvitro.pichincha.R

class FullScreenDialogFragment : DialogFragment() {

    private var _binding: FullScreenDialogBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!

    private fun onCloseClicked(view: View) {
        this.dismiss()
    }

    override fun onStart() {
        // This is null when the fragment has no dialog, and then the window is left untouched.
        val window = dialog?.window
        super.onStart()
        window?.run {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            statusBarColor = Color.TRANSPARENT
            setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, which comes before the dialog is built, so the theme applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.AppTheme_DialogFullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FullScreenDialogBinding.inflate(inflater)
        return binding.run {
            closeButton.setClickListener(::onCloseClicked)
            root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }

}
