/*
 * Shows the fascicles held in the view model's physical-info state as a full-screen dialog list;
 * tapping one hands it to the view model and closes the dialog. The view model comes from
 * sharedViewModel, so it is shared with the host and the selection reaches whatever else observes
 * it there. onCreate sets the fullscreen dialog style, onCreateView inflates the binding and sets
 * up the close toolbar, onViewCreated builds the list adapter, onStart stretches the window, and
 * onDestroyView drops the binding.
 */
package velvitro.reader_kotlin.ui.record

import app.bookdetail.adapters.IssueAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FascicleListBinding
import es.velvitro.pichincha.R
import ui.common.applyStatusBarInset
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.utils.AppUtils

class PhysicalFasciclesFragment : DialogFragment() {

    private val viewModel: RecordDetailViewModel by sharedViewModel()

    private var _binding: FascicleListBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var yearsAdapter: IssueAdapter

    override fun onStart() {
        val window = dialog?.window
        super.onStart()

        // Full-size window, transparent background and no layout limits let the content draw under
        // the status bar, which is made transparent as well.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fascicle list is read once from the state's current value, and later changes to
        // physicalInfoState are not observed here. Dismissing right after forwarding the click
        // closes the picker as soon as a fascicle is chosen.
        yearsAdapter = IssueAdapter(viewModel.physicalInfoState.value.fascicles) {
            viewModel.onFascicleClick(it)
            dismiss()
        }
        binding.yearsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = yearsAdapter
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppTheme_DialogFullscreen
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FascicleListBinding.inflate(inflater, container, false)

        binding.appBarLayout.toolbar.title = getString(R.string.PHYSICAL_FASCICLES_TABLE_TITLE)
        binding.appBarLayout.toolbar.navigationIcon =
            AppCompatResources.getDrawable(requireContext(), R.drawable.i_close_24)
        binding.appBarLayout.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        // The status bar inset is applied to the toolbar only when AppUtils.isWideScreen() returns
        // false.
        binding.appBarLayout.toolbar.applyStatusBarInset(!AppUtils.isWideScreen())

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
