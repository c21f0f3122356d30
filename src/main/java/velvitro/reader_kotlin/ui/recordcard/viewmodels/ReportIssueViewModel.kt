/*
 * Sends a support request to Zendesk built from a subject and a description template, and exposes
 * the progress of that send as a state flow. On construction the Zendesk and Support SDK
 * singletons are set up with an anonymous identity, so sendReport depends on init having run
 * first. sendReport fills the template with client and user details and sets the state to Loading.
 * The SDK callback then sets it to Success, also logging an analytics event, or to Error.
 */
package velvitro.reader_kotlin.ui.recordcard.viewmodels

import analytics.Analytics
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import es.velvitro.pichincha.R
import keys.providerZendesk
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject
import reader.usecases.GetLoanStatusUseCase
import reader.usecases.GetUserNameUseCase
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.Support

class ReportIssueViewModel(
    uiDispatcher: CoroutineDispatcher,
    val configuration: GetLoanStatusUseCase,
    val getLocalUserId: GetUserNameUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts as Idle; only sendReport and its callback change it.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)

    val viewState: StateFlow<ViewState> get() = _viewState

    sealed class ViewState {
        object Loading : ViewState()
        object Idle : ViewState()
        object Error : ViewState()
        object Success : ViewState()
    }

    /**
     * Runs once per instance, so each new view model initialises the shared Zendesk and Support
     * singletons again.
     */
    init {
        initScope()
        initZendeskSDK()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    private fun initZendeskSDK() {
        val zendesk = Zendesk.INSTANCE

        // Support is initialised on the next line with this same Zendesk instance, so this call
        // must come first.
        zendesk.init(
            context, context.resources.getString(R.string.zendesk_url), String(providerZendesk(context).getZendeskAppId()), String(providerZendesk(context).getZendeskOauthClient())
        )
        Support.INSTANCE.init(zendesk)
        // The identity uses fixed email and name strings from resources, not the signed-in user;
        // user details reach the request only through the description.
        zendesk.setIdentity(
            AnonymousIdentity.Builder()
                .withEmailIdentifier(context.resources.getString(R.string.ZENDESK_NAME_EMAIL))
                .withNameIdentifier(context.resources.getString(R.string.ZENDESK_NAME_ID))
                .build()
        )
    }

    fun sendReport(subject: String, description: String) {
        // The description is a format filled with client and user details
        val descriptionWithMetaData = String.format(description, clientName, clientId, userName, userId)

        _viewState.value = ViewState.Loading

        val provider = Support.INSTANCE.provider()
        // If either provider is null, no request is sent and the state stays Loading.
        val requestProvider = provider?.requestProvider()

        val request = CreateRequest().apply {
            this.subject = subject
            this.description = descriptionWithMetaData
        }

        requestProvider?.createRequest(request,
            object : ZendeskCallback<Request>() {
                override fun onSuccess(request: Request?) {
                    // Analytics is resolved through Koin only when a success arrives.
                    val analytics by inject<Analytics>()
                    analytics.trackEvent("EVENT_REPORT_ISSUE_OK")

                    _viewState.value = ViewState.Success
                }

                override fun onError(errorResponse: ErrorResponse) {
                    // The error details are dropped; observers only see that the send failed.
                    _viewState.value = ViewState.Error
                }
            })
    }

    /**
     * These getters are evaluated on each access, so sendReport reads the values current at send
     * time.
     */
    private val clientId: String get() = handlePreferences.clientLibrary.clientId

    private val clientName: String get() = handlePreferences.clientLibrary.name

    private val userId: String get() = getLocalUserId()

    private val userName: String get() = handlePreferences.userName

}
