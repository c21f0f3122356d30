/*
 * Provides an abstract fragment whose root layout is inflated once and then reused across view
 * recreations. The view supplied by the subclass is placed inside that layout's content area. A
 * request to hide the menu is passed on to whichever child fragment sits in the secondary frame.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.BaseConnectionBinding
import base.BaseFragment
import es.velvitro.pichincha.R

/**
 * Base fragment to be extended to have connection error view inflated
 */
abstract class BaseConnectionFragment : BaseFragment() {
    private lateinit var errorView: View
    private lateinit var mainBinding: BaseConnectionBinding
    protected abstract fun createErrorView(): View
    /**
     * Stays null until the first onCreateView, so only that call inflates mainBinding and later
     * calls reuse the same root.
     */
    private var contentRoot: View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (contentRoot == null) {
            mainBinding = BaseConnectionBinding.inflate(inflater, container, false)
            contentRoot = mainBinding.root
        }

        errorView = LayoutInflater.from(requireContext()).inflate(
            R.layout.view_connection_error, container, false
        )
        // The subclass's error view of this onCreateView call replaces the one of an earlier call.
        mainBinding.contentLayout.removeAllViews()
        mainBinding.contentLayout.addView(createErrorView())
        return mainBinding.root
    }

    /**
     * True only when this fragment is visible and the child in secondary_framelayout exists and is
     * visible; the second lookup's !! relies on the null check just before it.
     */
    protected open fun isSecondaryVisible() =
        isVisible && childFragmentManager.findFragmentById(R.id.secondary_framelayout) != null &&
                childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!.isVisible

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Only hiding is passed on; showing the menu here leaves the secondary child's menu
        // visibility as it was.
        if (!menuVisible && isSecondaryVisible()) {
            val secondaryFragment = childFragmentManager.findFragmentById(R.id.secondary_framelayout)!!
            secondaryFragment.setMenuVisibility(menuVisible)
        }
    }
}
