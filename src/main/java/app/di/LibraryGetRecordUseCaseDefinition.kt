package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.LibraryRepository
import reader.usecases.GetRecordUseCase

/**
 * Scoped definition for GetRecordUseCase
 */
object LibraryGetRecordUseCaseDefinition : Function2<Scope, ParametersHolder, GetRecordUseCase> {
    /**
     * This GetRecordUseCase comes from package reader.usecases. BookshelfGetRecordUseCaseDefinition builds
     * a different class.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecordUseCase = GetRecordUseCase(
        repository = scope.get<LibraryRepository>()
    )
}
