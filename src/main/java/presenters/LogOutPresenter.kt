package presenters

import android.content.Context
import interactors.LogOutInteractor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import views.LogOutView

/**
 * Signs the patron out for a screen and tells it the outcome.
 */
class LogOutPresenter(val view: LogOutView, private val interactor: LogOutInteractor) {

    private val scope = MainScope()

    /**
     * A deleted account, or a session the server already ended (statusCode 401), has nothing left
     * to close on the server.
     */
    fun logOut(deleteAccount: Boolean, statusCode: Int, context: Context) {
        run(if (deleteAccount || statusCode == UNAUTHORIZED) interactor.clearSession() else interactor.logOut())
    }

    fun deactivate() {
        scope.launch { run(interactor.deactivate()) }
    }

    private fun run(flow: Flow<Unit>) = scope.launch {
        flow.catch { view.onLogOutError(it.message) }.collect { view.onLoggedOut() }
    }

    companion object {
        private const val UNAUTHORIZED = 401
    }
}
