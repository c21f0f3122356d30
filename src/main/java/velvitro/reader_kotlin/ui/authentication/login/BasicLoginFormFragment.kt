/*
 * Shows a login form that sends taps, spinner picks and typed text to an activity-scoped
 * LoginViewModel and redraws itself from two flows that view model exposes. onCreateView wires the
 * click handlers. onViewCreated starts both collectors, builds the adapters and the progress
 * dialog, then attaches the selection and text listeners. collectState rebuilds spinner contents,
 * labels, visibility, dialogs and the terms checkbox on each state emission, while
 * collectErrorState shows error dialogs and marks invalid fields. Both collectors write some of
 * the same views (idError, subLibraryLabel), so whichever emission is handled last decides them.
 */
package velvitro.reader_kotlin.ui.authentication.login

import androidx.appcompat.app.AppCompatActivity
import devices.deactivate.DeactivateLauncher
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import es.velvitro.pichincha.R
import app.ui.binding.LoginFormBinding
import app.ui.dialogs.showAlertDialog
import kotlinx.coroutines.launch
import ui.common.setVisible
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.ui.dialog.HtmlMessageDialog
import app.ui.dialog.TitledHtmlDialog
import sr.ProgressDialog
import app.util.loadCustomLoginFields

/**
 * Built through createInstance with no arguments; it reads no arguments or saved state, and all
 * form data comes from the shared view model.
 */
class BasicLoginFormFragment : Fragment() {
    /**
     * Scoped to the hosting activity, so the same view model and its state outlive a recreated
     * view of this fragment and are shared with other fragments of that activity.
     */
    private val viewModel: LoginViewModel by activityViewModel()

    /**
     * Assigned in onCreateView; every listener and collector below dereferences it, so none may
     * run before the view exists.
     */
    private lateinit var binding: LoginFormBinding

    /**
     * Backs librarySpinner; position 0 is always the prompt row that populateAdapter inserts, so
     * real libraries start at position 1.
     */
    private lateinit var libraryAdapter: ArrayAdapter<String>

    /**
     * Created lazily by setupUserTypeAdapter only once user types are needed, unlike the other
     * adapters, which are built unconditionally in onViewCreated.
     */
    private lateinit var userTypeAdapter: ArrayAdapter<String>

    /**
     * Backs loginOptionsSpinner, with the platform prompt at position 0 followed by each option
     * label.
     */
    private lateinit var loginOptionsAdapter: ArrayAdapter<String>

    /**
     * Backs authenticationSpinner, not an id field; it lists the state's fieldNames after
     * resolveLabelText turns them into display text.
     */
    private lateinit var idAdapter: ArrayAdapter<String>

    /**
     * Non-cancelable, so the user cannot close it while state.loading is true; collectState alone
     * shows and dismisses it.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Handlers only forward to the view model; what the search fields and the login button
        // then show comes back through the state flow.
        binding = LoginFormBinding.inflate(layoutInflater)
        binding.searchLibraryTextView.setOnClickListener {
            viewModel.onLibrariesClick()
        }
        binding.searchLoginOptionsTextView.setOnClickListener {
            viewModel.onLoginOptionsClick()
        }
        binding.loginButton.setOnClickListener {
            viewModel.login()
        }
        // Runs on every view creation, so the view model is handed a new helper built from this
        // fragment's context each time.
        viewModel.setErrorHelper(Fascicle(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors are launched before the adapters and progressDialog are assigned, which
        // works because repeatOnLifecycle suspends until the view lifecycle reaches STARTED, after
        // onViewCreated has returned.
        collectState()
        collectErrorState()

        progressDialog = ProgressDialog(requireContext()).apply {
            setMessage(getString(R.string.STRING_POPUP_MESSAGE_LOADING))
            setCancelable(false)
        }
        setupLibraryAdapter()
        setupLoginOptionsAdapter()
        setupIdAdapter()
        // Selection positions are passed raw, so they count the prompt row: with libraries [A, B]
        // the adapter holds [prompt, A, B] and picking B reports position 2, index 1 in the state
        // list.
        binding.librarySpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    viewModel.setLibrarySelected(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        binding.loginOptionsSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    viewModel.setLoginOptionsSelected(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // authenticationSpinner reports positions in idAdapter, again offset by its prompt row at
        // position 0.
        binding.authenticationSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    viewModel.setAuthenticationFieldSelected(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // This listener is set even before userTypeAdapter exists; the spinner reports nothing
        // until setupUserTypeAdapter gives it an adapter.
        binding.userTypeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    viewModel.setUserTypeSelected(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        // The id text is pushed on every edit, so the view model always holds the current field
        // contents without a separate read at login time.
        binding.idEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.idText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clears the hint while the field is empty and sets it back to the password label
                // text once something is typed; collectState also resets the hint to that label on
                // every state emission.
                binding.passwordEditText.hint =
                    if (binding.passwordEditText.text?.isEmpty() == true) "" else binding.passwordLabel.text
                viewModel.passwordText.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun collectErrorState() {
        // Each emission is handled top to bottom: the link dialog first, then the error-type
        // dialog, then the per-field highlighting.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorState.collect { errorState ->

                    with(errorState.linkError) {
                        // A non-empty url wins: the link dialog is shown and return@collect skips
                        // every step below for this emission, so fields keep their previous error
                        // styling until the next one.
                        if (url.isNotEmpty()) {
                            showLinkErrorDialog(message, url, buttonText)
                            return@collect
                        } else if (message.isNotEmpty()) {
                            // A message without a url gets a plain alert titled with the info
                            // label, and handling continues, so an errorType dialog can open in
                            // the same emission.
                            showAlertDialog(message, getString(R.string.MENU_SETTINGS_INFO_LABEL)) {}
                        }
                    }
                    // These calls without a Context resolve to the private showAlertDialog and
                    // showErrorDialog below, which report onErrorDialogClosed before running the
                    // given lambda; other error types show no dialog.
                    when (errorState.errorType) {
                        GetRecord.NO_SUPPORT -> showErrorDialog(getString(R.string.NO_ZENDESK_SUPPORT)) {}
                        GetRecord.TOO_MANY_DEVICES -> showAlertDialog(getString(R.string.LOGIN_ERROR_MAX_DEVICES)) {
                            // Starts the deactivation flow only after the user closes the alert;
                            // the cast throws if the host activity is not an AppCompatActivity.
                            DeactivateLauncher().apply { attach(requireActivity() as AppCompatActivity) }.launch()
                        }
                        GetRecord.TOO_MANY_REQUEST -> showErrorDialog(getString(R.string.LOGIN_ERROR_MAX_REQUESTS)) {}
                        GetRecord.NO_INTERNET_CONNECTION -> showErrorDialog(getString(R.string.ERROR_NO_INTERNET_DETECTED)) {}
                        else -> {}
                    }

                    val showError = errorState.libraryError

                    // libraryError drives the loginOptionsSpinner background and subLibraryLabel,
                    // not librarySpinner, so a library error is marked on the login options
                    // control.
                    var backgroundResourceId =
                        if (showError) R.drawable.spinner_background_error else R.drawable.spinner_background
                    binding.loginOptionsSpinner.setBackground(
                        ResourcesCompat.getDrawable(
                            resources,
                            backgroundResourceId,
                            context?.theme
                        )
                    )
                    // collectState also sets this label from loginOptions.size, so its final
                    // visibility depends on which flow emitted last.
                    binding.subLibraryLabel.setVisible(errorState.libraryError)

                    binding.loginOptionsError.setVisible(errorState.libraryError)

                    // Only the first visible error announces itself to accessibility services
                    var accessibilityEventFired = false
                    // Fields are checked top to bottom, as library options, authentication, user
                    // type, id, password, then terms; with both a password and a terms error, only
                    // passwordError receives the focus event.
                    if (showError) {
                        binding.loginOptionsError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        accessibilityEventFired = true
                    }

                    binding.authenticationLabel.setVisible(errorState.authenticationError)
                    backgroundResourceId =
                        if (errorState.authenticationError) R.drawable.spinner_background_error else R.drawable.spinner_background
                    binding.authenticationSpinner.setBackground(
                        ResourcesCompat.getDrawable(
                            resources,
                            backgroundResourceId,
                            context?.theme
                        )
                    )
                    binding.authenticationTypeError.setVisible(errorState.authenticationError)
                    if (errorState.authenticationError && !accessibilityEventFired) {
                        binding.authenticationTypeError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        accessibilityEventFired = true
                    }

                    //user type
                    binding.userTypeLabel.setVisible(errorState.userTypeError)
                    // Same drawable choice as the other spinners, with the condition written
                    // negated.
                    backgroundResourceId =
                        if (!errorState.userTypeError) R.drawable.spinner_background else R.drawable.spinner_background_error
                    binding.userTypeSpinner.setBackground(
                        ResourcesCompat.getDrawable(
                            resources,
                            backgroundResourceId,
                            context?.theme
                        )
                    )
                    binding.userTypeTypeError.setVisible(errorState.userTypeError)
                    if (errorState.userTypeError && !accessibilityEventFired) {
                        binding.userTypeTypeError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        accessibilityEventFired = true
                    }
                    binding.idLabel.setVisible(errorState.idError)
                    backgroundResourceId =
                        if (errorState.idError) R.drawable.background_edit_text_error else R.drawable.background_edit_text
                    binding.idEditText.setBackground(
                        ResourcesCompat.getDrawable(
                            resources,
                            backgroundResourceId,
                            context?.theme
                        )
                    )
                    // The id error shows only while the id field is active; collectState applies
                    // the same rule with the error flow's current value, so both flows agree
                    // whichever emits.
                    binding.idError.setVisible(
                        errorState.idError && viewModel.state.value.isFieldActive
                    )
                    if ((errorState.idError && viewModel.state.value.isFieldActive) && !accessibilityEventFired) {
                        binding.idError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        accessibilityEventFired = true
                    }
                    binding.passwordLabel.setVisible(errorState.passwordError)
                    backgroundResourceId =
                        if (!errorState.passwordError) R.drawable.background_edit_text else R.drawable.background_edit_text_error
                    binding.passwordEditText.setBackground(
                        ResourcesCompat.getDrawable(
                            resources,
                            backgroundResourceId,
                            context?.theme
                        )
                    )
                    binding.passwordError.setVisible(errorState.passwordError)
                    if (errorState.passwordError && !accessibilityEventFired) {
                        binding.passwordError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        accessibilityEventFired = true
                    }
                    // The terms error has no background change, only its message, and as the last
                    // check it does not update the flag.
                    binding.checkboxError.setVisible(errorState.termsError)
                    if (errorState.termsError && !accessibilityEventFired) {
                        binding.checkboxError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
            }
        }

    }

    private fun collectState() {
        lifecycleScope.launch {
            // Restarts collection each time the view returns to STARTED, so every visible element
            // is recomputed from the current state after the fragment comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    // Every emission rebuilds all three adapters even if their lists are
                    // unchanged.
                    populateAdapter(
                        libraryAdapter,
                        it.libraries.map { it.name },
                        isLibrary = true
                    )
                    populateAdapter(
                        loginOptionsAdapter,
                        it.loginOptions.map { it.label }
                    )
                    populateAdapter(idAdapter
                        ,it.fieldNames.map { resolveLabelText(it) })
                    if (binding.librarySpinner.selectedView != null) {
                        (binding.librarySpinner.selectedView as TextView).setTextColor(Color.RED)
                    }
                    // Label keys go through resolveLabelText, so a known key such as "PIN" shows
                    // its translated string and an unknown key is shown as written.
                    binding.passwordLabel.text = resolveLabelText(it.passwordLabelKey)
                    binding.passwordEditText.hint = binding.passwordLabel.text
                    binding.idLabel.text = resolveLabelText(it.idLabelKey)
                    binding.idEditText.hint = binding.idLabel.text

                    // With user types visible but none loaded yet, the adapter is created and
                    // entries read by loadCustomLoginFields are handed to the view model; once the
                    // state carries entries, the block below fills the spinner.
                    if(it.isUserTypeVisible && it.userTypes.isEmpty()) {
                        setupUserTypeAdapter()
                        viewModel.setUserTypeEntries(
                            loadCustomLoginFields(
                                requireContext()
                            )
                        )
                    }

                    if (it.userTypes.isNotEmpty()) {
                        populateUserTypes(it.userTypes)
                    }

                    // Reapplied on every emission, so the dialog follows the loading flag and is
                    // dismissed by the first emission in which loading is false.
                    if (it.loading) {
                        progressDialog.show(false)
                    } else {
                        progressDialog.dismiss()
                    }
                    // Opened for every emission whose supportMessage is not empty; dismissing it
                    // calls onModalClosed on the view model.
                    if (it.supportMessage.isNotEmpty()) {
                        HtmlMessageDialog(
                            requireActivity(),
                            it.supportMessage,
                            R.drawable.i_support
                        ).apply {
                            show()
                            setOnDismissListener { _ ->
                                viewModel.onModalClosed()
                            }
                        }
                    }
                    // Same pattern as the support dialog, for the info message, with the info
                    // label as its title.
                    if (it.infoMessage.isNotEmpty()) {
                        TitledHtmlDialog(
                            requireActivity(),
                            getString(R.string.MENU_SETTINGS_INFO_LABEL),
                            it.infoMessage
                        ).apply {
                            show()
                            setOnDismissListener { _ ->
                                viewModel.onModalClosed()
                            }
                        }
                    }

                    // The library label appears when either library control is shown, and
                    // showAllErrors hides it even then.
                    binding.searchLibraryLabel.setVisible(
                        (it.isSearchLibraryVisible || it.isLibrarySpinnerVisible) && !it.showAllErrors
                    )
                    binding.searchLibraryTextView.setText(
                        if (it.selectedLibraryName.isEmpty()) getString(R.string.REUSABLE_KEY_SELECT)
                        else it.selectedLibraryName
                    )
                    binding.searchLibraryTextView.setVisible(it.isSearchLibraryVisible)
                    binding.librarySpinner.setVisible(it.isLibrarySpinnerVisible)
                    // Sub-label only appears when there is more than one login option; e.g. a
                    // single option hides it.
                    binding.subLibraryLabel.setVisible(it.loginOptions.size > 1)
                    binding.searchLoginOptionsTextView.setText(
                        if (it.selectedLoginOptionName.isEmpty()) getString(R.string.REUSABLE_KEY_SELECT)
                        else it.selectedLoginOptionName
                    )
                    binding.searchLoginOptionsTextView.setVisible(it.isLoginOptionsTextVisible)
                    binding.loginOptionsSpinner.setVisible(it.isLoginOptionsSpinnerVisible)
                    binding.authenticationLabel.setVisible(it.isAuthenticationVisible)
                    binding.authenticationSpinner.setVisible(it.isAuthenticationVisible)
                    binding.userTypeLabel.setVisible(it.isUserTypeVisible)
                    // With exactly one user type the label stays visible but the spinner is
                    // hidden, as there is nothing to choose.
                    binding.userTypeSpinner.setVisible(it.userTypes.size > 1 && it.isUserTypeVisible)
                    // showAllErrors forces the id and password rows visible even when their label
                    // key is empty or the field is inactive.
                    binding.idLabel.setVisible(
                        (it.idLabelKey.isNotEmpty() && it.isFieldActive) || it.showAllErrors
                    )
                    binding.idEditText.setVisible(
                        (it.idLabelKey.isNotEmpty() && it.isFieldActive) || it.showAllErrors
                    )
                    binding.idError.setVisible(viewModel.errorState.value.idError && it.isFieldActive)
                    binding.passwordLabel.setVisible(
                        (it.passwordLabelKey.isNotEmpty() && it.isFieldActive) || it.showAllErrors
                    )
                    binding.passwordLayout.setVisible(
                        (it.passwordLabelKey.isNotEmpty() && it.isFieldActive) || it.showAllErrors
                    )
                    binding.termsCheckBox.setVisible(it.isTermsVisible)
                    binding.termsCheckBox.setTextWithLink(
                        it.termsText,
                        it.termsLink
                    )
                    // The listener is attached only when the terms are visible; setChecked then
                    // applies the checked state from the view model.
                    if (it.isTermsVisible) {
                        binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
                            viewModel.onTermsCheckBoxChanged(isChecked)
                        }
                    }
                    binding.termsCheckBox.setChecked(it.isTermsChecked)

                    // Overrides both library labels with the select-library prompt; nothing here
                    // sets them back once the flag turns false.
                    if(it.isSelectLibraryPrompt){
                        binding.searchLibraryLabel.text = getString(R.string.LOGIN_SELECT_LIBRARY)
                        binding.subLibraryLabel.text = getString(R.string.LOGIN_SELECT_LIBRARY)
                    }

                    // The button is hidden, not disabled, while login is not enabled, unless
                    // showAllErrors is set.
                    binding.loginButton.setVisible(
                        it.isLoginEnabled || it.showAllErrors
                    )
                }
            }
        }
    }

    /**
     * Starts empty; entries come only from populateAdapter in collectState.
     */
    private fun setupLibraryAdapter() {
        libraryAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_textview,
            arrayListOf<String>()
        )
        libraryAdapter.setDropDownViewResource(R.layout.list_item_row)
        binding.librarySpinner.adapter = libraryAdapter
    }

    private fun setupLoginOptionsAdapter() {
        loginOptionsAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_textview,
            arrayListOf<String>()
        )
        loginOptionsAdapter.setDropDownViewResource(R.layout.list_item_row)
        binding.loginOptionsSpinner.adapter = loginOptionsAdapter
    }

    private fun setupIdAdapter() {
        idAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_textview,
            arrayListOf<String>()
        )
        idAdapter.setDropDownViewResource(R.layout.list_item_row)
        binding.authenticationSpinner.adapter = idAdapter
    }

    private fun setupUserTypeAdapter() {
        // Guarded so repeated calls from collectState and populateUserTypes keep the first adapter
        // instead of replacing the one already on the spinner.
        if(!::userTypeAdapter.isInitialized) {
            userTypeAdapter = ArrayAdapter(
                requireContext(),
                R.layout.spinner_textview,
                arrayListOf<String>()
            )
            userTypeAdapter.setDropDownViewResource(R.layout.list_item_row)
            binding.userTypeSpinner.adapter = userTypeAdapter
        }
    }

    /**
     * Looks the key up in loginFieldLabels and falls back to the key itself; e.g. "DNI" becomes
     * the LOGIN_DNI string, while a key missing from the map, such as "FOO", is shown as "FOO".
     */
    private fun resolveLabelText(key: String): String {
        return loginFieldLabels[key]?.let { labelRes ->
            getString(labelRes)
        } ?: key
    }

    /**
     * Error-titled dialog; the view model hears onErrorDialogClosed before the caller's onClose
     * runs.
     */
    private fun showErrorDialog(message: String, onClose: () -> Unit) {
        showAlertDialog(
            requireContext(),
            true,
            getString(R.string.ALERT_TITLE_ERROR),
            message,
            positiveCallback = {
                viewModel.onErrorDialogClosed()
                onClose()
            }
        )
    }

    /**
     * Same as showErrorDialog but titled with the attention string unless a title is given.
     */
    private fun showAlertDialog(
        message: String,
        title: String? = null,
        onClose: () -> Unit
    ) {
        // This call starts with a Context, so it resolves to the imported showAlertDialog helper,
        // not to this private overload.
        showAlertDialog(
            requireContext(),
            true,
            title ?: getString(R.string.ALERT_TITLE_ATTENTION),
            message,
            positiveCallback = {
                viewModel.onErrorDialogClosed()
                onClose()
            }
        )
    }

    private fun showLinkErrorDialog(
        message: String,
        url: String,
        buttonText: String
    ) {
        // Two-button dialog whose positive button defaults to the go-to-website text when
        // buttonText is empty.
        showAlertDialog(
            requireContext(),
            true,
            getString(R.string.MENU_SETTINGS_INFO_LABEL),
            message,
            buttonText.ifEmpty {
                getString(R.string.REUSABLE_KEY_GO_TO_WEBSITE)
            },
            getString(R.string.REUSABLE_KEY_CANCEL),
            {
                viewModel.onErrorDialogClosed()
                // Both buttons report onErrorDialogClosed; only the positive one opens the url
                // through an ACTION_VIEW intent.
                requireActivity().startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                )
            },
            {
                viewModel.onErrorDialogClosed()
            })
    }

    private fun populateAdapter(
        adapter: ArrayAdapter<String>,
        entries: List<String>,
        isLibrary: Boolean = false
    ) {
        // Turning off automatic notification makes clear and addAll trigger no refresh;
        // notifyDataSetChanged then redraws once and turns automatic notification back on.
        adapter.setNotifyOnChange(false)
        adapter.clear()
        val updatedEntries = entries.toMutableList()
        when (isLibrary) {
            // The prompt row goes first, so entries [A, B] become [prompt, A, B] and spinner
            // positions run one ahead of the state list.
            true -> updatedEntries.add(0, getString(R.string.REUSABLE_KEY_LIBRARY))
            else -> updatedEntries.add(0, getString(R.string.REUSABLE_KEY_PLATFORM))
        }
        adapter.addAll(updatedEntries)
        adapter.notifyDataSetChanged()
    }

    private fun populateUserTypes(
        entries: List<String>
    ) {
        // Ensures the adapter exists before it is filled, since this can run in an emission where
        // the creation branch in collectState was skipped.
        setupUserTypeAdapter()
        userTypeAdapter.setNotifyOnChange(false)
        userTypeAdapter.clear()
        val updatedEntries = entries.toMutableList()
        // Same prompt-first layout as populateAdapter, with the user type string as the row at
        // position 0.
        updatedEntries.add(0, getString(R.string.USER_TYPE))
        userTypeAdapter.addAll(updatedEntries)
        userTypeAdapter.notifyDataSetChanged()
    }


    companion object {
        /**
         * Maps the field keys carried by the state (fieldNames, idLabelKey, passwordLabelKey) to
         * string resources; a key not listed here is displayed as written.
         */
        private val loginFieldLabels = mapOf(
            "PIN" to R.string.LOGIN_PIN,
            "EMAIL" to R.string.LOGIN_EMAIL,
            "BARCODE" to R.string.LOGIN_BARCODE,
            "USER_ID" to R.string.LOGIN_USER_ID,
            "FULL_NAME" to R.string.LOGIN_FULL_NAME,
            "PARTNER_NUMBER" to R.string.LOGIN_PARTNER_NUMBER,
            "CARD_NUMBER" to R.string.LOGIN_CARD_NUMBER,
            "LAST_NAME" to R.string.LOGIN_LAST_NAME,
            "USER" to R.string.LOGIN_USER,
            "USER_OR_BARCODE" to R.string.LOGIN_USER_OR_BARCODE,
            "LAST_4_DIGITS_PHONE" to R.string.LOGIN_LAST_4_DIGITS_PHONE,
            "DNI" to R.string.LOGIN_DNI,
            "NIF" to R.string.LOGIN_NIF,
            "NIE" to R.string.LOGIN_NIE,
            "PASAPORTE" to R.string.LOGIN_PASAPORTE,
            "TARJETA_RESIDENCIA" to R.string.LOGIN_TARJETA_RESIDENCIA,
            "MATRICULA" to R.string.LOGIN_MATRICULA,
            "ASOCIADO" to R.string.LOGIN_ASOCIADO,
            "IBERIA" to R.string.LOGIN_IBERIA,
            "SIN" to R.string.LOGIN_SIN,
            "PASSWORD" to R.string.LOGIN_PASSWORD,
            "AZTECA_SIGNATURE" to R.string.LOGIN_AZTECA_SIGNATURE,
            "AZTECA" to R.string.LOGIN_AZTECA,
            "IDENTITY_CARD" to R.string.LOGIN_IDENTITY_CARD,
            "CITIZENSHIP_CARD" to R.string.LOGIN_CITIZENSHIP,
            "LAST" to R.string.LOGIN_LAST
        )

        /**
         * Returns a fresh fragment with no arguments; its form data comes from the activity-scoped
         * view model.
         */
        fun createInstance(): BasicLoginFormFragment {
            return BasicLoginFormFragment()
        }
    }
}
