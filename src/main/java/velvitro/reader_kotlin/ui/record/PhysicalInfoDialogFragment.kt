/*
 * Shows, in a full-screen dialog, the descendants held in the shared detail view model's physical
 * info state; choosing one hands it to the view model and closes the dialog. The list is read once
 * from the state's current value when the view is created, so later changes to that state do not
 * update a dialog that is already open.
 */
package velvitro.reader_kotlin.ui.record

import app.bookdetail.adapters.DescendantsAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentPhysicalInfoBinding
import es.velvitro.pichincha.R
import ui.common.setVisible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.utils.AppUtils

class PhysicalInfoDialogFragment : DialogFragment() {
    private val viewModel: RecordDetailViewModel by sharedViewModel(
        owner = { requireActivity() }
    )

    private var _binding: FragmentPhysicalInfoBinding? = null
    private val binding get() = _binding!!

    private lateinit var descendantsAdapter: DescendantsAdapter

    /**
     * Makes the dialog window fill the screen with a transparent background. FLAG_LAYOUT_NO_LIMITS
     * and a transparent status bar let its content draw under the system bars.
     */
    override fun onStart() {
        val window = dialog?.window
        super.onStart()
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(FLAG_LAYOUT_NO_LIMITS)
        window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        descendantsAdapter = DescendantsAdapter(
            viewModel.physicalInfoState.value.descendants
        ) { item ->
            viewModel.onDescendantClick(item)
            // Dismisses after forwarding the item, so any selection closes the dialog.
            dismiss()
        }
        binding.list.layoutManager = LinearLayoutManager(requireContext())

        binding.list.adapter = descendantsAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before the dialog is built, for the full-screen theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppTheme_DialogFullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhysicalInfoBinding.inflate(inflater, container, false)
        binding.toolbarHeader.toolbar.title = getString(R.string.PHYSICAL_LOWER_LEVEL_TITLE)
        binding.toolbarHeader.toolbar.navigationIcon = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.i_close_24
        )
        binding.toolbarHeader.toolbar.setNavigationOnClickListener { dismiss() }
        // The close toolbar is shown only when AppUtils.isWideScreen() returns false.
        binding.toolbarHeader.toolbar.setVisible(!AppUtils.isWideScreen())
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
