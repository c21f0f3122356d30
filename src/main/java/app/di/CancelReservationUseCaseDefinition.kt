package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.VelvitroRepository
import app.usecases.CancelReservationUseCase

/**
 * Scoped definition for CancelReservationUseCase
 */
object CancelReservationUseCaseDefinition : Function2<Scope, ParametersHolder, CancelReservationUseCase> {
    /**
     * Builds a fresh CancelReservationUseCase on each call. VelvitroRepository must be registered, or
     * Koin throws here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CancelReservationUseCase = CancelReservationUseCase(
        repository = scope.get<VelvitroRepository>()
    )
}
