/*
 * Lets the user report a problem with a record by picking one of four reasons and typing details,
 * then sends the report through ReportIssueViewModel and reacts to its view state. onCreate
 * inflates the layout, fills the checkbox list, wires the listeners, starts collecting viewState
 * and reads the record id from the intent. The checkboxes act as a single-choice group, and the
 * send button is enabled only while a reason is checked and the details are non-empty. Success
 * closes the screen, and an error shows a generic message.
 */
package velvitro.reader_kotlin.ui.recordcard.view

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.lifecycleScope
import app.ui.dialog.BaseActivity
import databinding.ReportIssueBinding
import app.ui.dialogs.showErrorMessage
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel
import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReportIssueActivity : BaseActivity() {
    private lateinit var binding: ReportIssueBinding
    private val viewModel: ReportIssueViewModel by viewModel()

    private lateinit var recordID: String
    /**
     * Filled once by initCheckBoxes in a fixed order; setupListeners, isFormValid and
     * buildReportDetails all iterate it, so initCheckBoxes must run before setupListeners.
     */
    private val checkBoxes = mutableListOf<AppCompatCheckBox>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportIssueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onContentViewSet()
        initCheckBoxes()
        setupListeners()
        // Collection is suspended while the activity is below the started state and resumes when
        // it starts again.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                renderState(it)
            }
        }
        // Starts at the same 0.12 alpha that updateSubmitButton uses for an invalid form.
        binding.sendButton.setAlpha(0.12f)
        // A missing extra leaves recordID empty, and that empty value goes into the report as it
        // is.
        recordID = intent.getStringExtra("bundle_record_id") ?: ""
    }

    private fun initCheckBoxes() {
        checkBoxes.add(binding.cbOptions1)
        checkBoxes.add(binding.cbOptions2)
        checkBoxes.add(binding.cbOptions3)
        checkBoxes.add(binding.cbOptions4)
    }

    private fun setupListeners() {
        checkBoxes.forEach { checkBox ->
            checkBox.setOnClickListener {
                // Clearing every box before checking the clicked one keeps at most one option
                // checked. Clicking a box that is already checked leaves it checked, because the
                // click's own toggle is overridden here.
                clearOptions()
                checkBox.setChecked(true)
                updateSubmitButton(isFormValid())
            }
        }

        binding.sendButton.setOnClickListener {
            viewModel.sendReport(getString(R.string.ZENDESK_REPORT_PROBLEM), buildReportDetails())

        }

        binding.closeButton.setOnClickListener { finish() }

        binding.cancelButton.setOnClickListener { finish() }

        binding.inputDetails.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Revalidating after every edit means that clearing the text disables the button
            // again.
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton(isFormValid())
            }
        })
    }

    private fun clearOptions() {
        checkBoxes.forEach {
            it.setChecked(false)
        }
    }

    private fun updateSubmitButton(isValid: Boolean) {
        if (isValid) {
            binding.sendButton.setEnabled(true)
            binding.sendButton.alpha = 1f
        } else {
            binding.sendButton.alpha = 0.12f
            binding.sendButton.setEnabled(false)
        }
    }

    private fun renderState(state: ViewState) {
        when (state) {
            // Every state sets the progress visibility. Only Error shows a message, and only
            // Success closes the screen.
            ViewState.Idle -> binding.progress.visibility = View.GONE
            ViewState.Loading -> binding.progress.visibility = View.VISIBLE
            ViewState.Error -> {
                binding.progress.visibility = View.GONE
                showErrorMessage(this, getString(R.string.REUSABLE_KEY_GENERIC_ERROR))
            }

            ViewState.Success -> {
                binding.progress.visibility = View.GONE
                finish()
            }
        }

    }

    private fun isFormValid(): Boolean {
        // Example: the text "broken" with no box checked gives false; checking any box then gives
        // true.
        return binding.inputDetails.text.toString().isNotEmpty() && checkBoxes.any {
            it.isChecked
        }
    }

    /**
     * Builds one "label: value" line per field. The client-name and user lines keep two literal %s
     * placeholders each, and they are not filled here. Any % the user typed is doubled so it is
     * not read as a specifier if the text is later used as a format string, e.g. "50% off" becomes
     * "50%% off". The problem line takes the text of the single checked box.
     */
    private fun buildReportDetails(): String {

        return "${getString(R.string.ZENDESK_APP)}: ${getString(R.string.app_name_branding)}\n" +
                "${getString(R.string.ZENDESK_CLIENT_NAME)}: %s - %s\n" +
                "${getString(R.string.ZENDESK_RECORD_ID)}: $recordID\n" +
                "${getString(R.string.ZENDESK_USER)}: %s - %s\n" +
                "${getString(R.string.ZENDESK_PROBLEM)}: ${checkBoxes.find { it.isChecked }?.text}\n" +
                "${getString(R.string.ZENDESK_DETAILS)}: ${binding.inputDetails.text.toString().replace("%", "%%")}\n" +
                "${getString(R.string.ZENDESK_APP_VERSION)}: ${packageManager.getPackageInfo(packageName, 0)?.versionName}\n" +
                "${getString(R.string.ZENDESK_OS_VERSION)}: Android ${Build.VERSION.RELEASE}"
    }
}
