/*
 * Supplies FindRecordsByTitleUseCase instances to Koin. The repository argument is looked up in
 * the scope by the type the constructor expects.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.FindRecordsByTitleUseCase

internal object FindRecordsByTitleUseCaseDefinition : Function2<Scope, ParametersHolder, FindRecordsByTitleUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): FindRecordsByTitleUseCase {
        return FindRecordsByTitleUseCase(
            repository = scope.get()
        )
    }
}
