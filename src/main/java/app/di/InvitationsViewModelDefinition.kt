package app.di

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvitationsViewModelDefinition :
    Function2<Scope, ParametersHolder, InvitationsViewModel> {
    /**
     * All five collaborators are resolved by type from the scope, so each needs a registered
     * definition or creation fails.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): InvitationsViewModel =
        InvitationsViewModel(
            getInvitation = p1.get(),
            getUserInfoUseCase = p1.get(),
            secureRepository = p1.get(),
            changeLanguageUseCase = p1.get(),
            getSelectedEventUseCase = p1.get()
        )
}
