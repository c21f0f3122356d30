/*
 * Builds an InvitationsViewModel by resolving the UI dispatcher, the invitation load, send and
 * forward actions, and the configuration getter from the Koin scope. Named arguments bind each one
 * to its parameter.
 */
package app.di

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvitationsViewModelDefinition :
    Function2<Scope, ParametersHolder, InvitationsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): InvitationsViewModel =
        InvitationsViewModel(
            uiDispatcher = p1.get(),
            loadInvitations = p1.get(),
            sendInvitations = p1.get(),
            forwardInvitation = p1.get(),
            getConfiguration = p1.get()
        )
}
