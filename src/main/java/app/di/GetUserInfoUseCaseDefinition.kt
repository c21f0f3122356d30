/*
 * Koin definition that creates a GetUserInfoUseCase whose only dependency is the
 * UserPhotoRepository taken from the scope; the parameters holder is ignored.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.UserPhotoRepository
import reader.usecases.GetUserInfoUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object GetUserInfoUseCaseDefinition : Lambda<GetUserInfoUseCase>(2), Function2<Scope, ParametersHolder, GetUserInfoUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetUserInfoUseCase {
        return GetUserInfoUseCase(
            userPhotoRepository = p1.get<UserPhotoRepository>()
        )
    }
}
