/*
 * Creates an IsUnlimitedPlanUseCase with its one dependency resolved from the Koin scope by type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.IsUnlimitedPlanUseCase

val IsUnlimitedPlanUseCaseFactory: Function2<Scope, ParametersHolder, IsUnlimitedPlanUseCase> = { scope, _ ->
    IsUnlimitedPlanUseCase(scope.get())
}
