/*
 * Builds the GetRecordUseCase from package bookshelf on top of VelvitroRepository, resolved from
 * the Koin scope.
 */
package app.di

import bookshelf.GetRecordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.VelvitroRepository

/**
 * Scoped definition for GetRecordUseCase
 */
object BookshelfGetRecordUseCaseDefinition : Function2<Scope, ParametersHolder, GetRecordUseCase> {
    /**
     * The type argument fixes the lookup to VelvitroRepository. Call-time parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecordUseCase = GetRecordUseCase(
        repository = scope.get<VelvitroRepository>()
    )
}
