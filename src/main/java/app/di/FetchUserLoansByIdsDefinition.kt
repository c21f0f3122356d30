package app.di

import app.repository.AuthorRepository
import app.usecase.user.FetchUserLoansByIds
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchUserLoansByIdsDefinition : Function2<Scope, ParametersHolder, FetchUserLoansByIds> {
  /**
   * The loans use case is built from whatever instance the scope holds for AuthorRepository.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): FetchUserLoansByIds = FetchUserLoansByIds(p1.get<AuthorRepository>())
}
