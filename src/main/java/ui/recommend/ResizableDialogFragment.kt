/*
 * Hosts an untitled, non-cancelable modal whose window is sized in two passes: first it is laid
 * out at wrap-content, then after the first global layout it is clamped to dimension limits and to
 * a minimum margin from the screen edges. onStart loads the limits, and a configuration change
 * reloads them and repeats both passes. It also owns a Koin scope that is closed when the view is
 * destroyed.
 */
package ui.recommend

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatDialogFragment
import app.ui.binding.ModalNotificationBinding
import es.velvitro.pichincha.R
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

open class ResizableDialogFragment : AppCompatDialogFragment(), KoinScopeComponent {

    /**
     * Created on first access and closed in onDestroyView.
     */
    override val scope: Scope by lazy { createScope(this) }

    companion object

    private var _binding: ModalNotificationBinding? = null

    /**
     * Pixel limits stay zero until onStart loads them from dimension resources.
     */
    private var maxWidth: Float = 0f
    private var maxHeight: Float = 0f
    private var minMargin: Float = 0f

    /**
     * Throws if called before onCreateView has inflated the binding.
     */
    fun getBinding(): ModalNotificationBinding = _binding!!

    /**
     * Keeps the measured content height when it is below maxHeight; otherwise it takes the smaller
     * of maxHeight and the screen height minus a margin on each side. Example: with a 2000 screen,
     * a 100 margin and a 1900 max, a measured 1950 gives 1800.
     */
    private fun computeDialogHeight(): Float {
        val fullHeight = resources.displayMetrics.heightPixels
        val currentHeight = getBinding().rootLayout.measuredHeight.toFloat()
        return when {
            currentHeight < maxHeight -> currentHeight
            else -> {
                if (maxHeight < fullHeight - 2 * minMargin) {
                    maxHeight
                } else {
                    fullHeight - 2 * minMargin
                }
            }
        }
    }

    /**
     * Ignores the content size and takes the smaller of maxWidth and the screen width minus both
     * margins; with a 1080 width, a 48 margin and a 1200 max, the result is 984.
     */
    private fun computeDialogWidth(): Float {
        val fullWidth = resources.displayMetrics.widthPixels
        return when {
            maxWidth < fullWidth - 2 * minMargin -> maxWidth
            else -> fullWidth - 2 * minMargin
        }
    }

    override fun onStart() {
        super.onStart()

        maxWidth = resources.getDimension(R.dimen.recommend_dialog_max_width)
        maxHeight = resources.getDimension(R.dimen.recommend_dialog_max_height)
        minMargin = resources.getDimension(R.dimen.recommend_dialog_min_margin)

        // Requests a layout pass, so a pending global layout listener runs with the limits just
        // loaded.
        getBinding().root.requestLayout()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-run onStart to reload the size limits after a configuration change
        onStart()
        // Measure again at the natural size, then clamp to the new limits after the next layout.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        getBinding().rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once, so the clamp is applied for this one layout pass only.
                getBinding().rootLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)
                dialog?.window?.setLayout(computeDialogWidth().toInt(), computeDialogHeight().toInt())
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ModalNotificationDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = ModalNotificationBinding.inflate(inflater, container, false)

        // Back presses and outside taps do not dismiss it, so subclasses close it themselves.
        isCancelable = false
        // Captured now, so the listener sizes this dialog instance even when it runs later.
        val currentDialog = dialog
        currentDialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawableResource(R.drawable.background_rounded)
        }

        getBinding().rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first call; a configuration change registers a new one to
                // apply the clamped size again.
                getBinding().rootLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)
                currentDialog?.apply {
                    window?.setLayout(computeDialogWidth().toInt(), computeDialogHeight().toInt())
                }
            }
        })

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the Koin scope created lazily above.
        scope.close()
    }
}
