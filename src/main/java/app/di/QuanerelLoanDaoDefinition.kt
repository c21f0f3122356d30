package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import il.QuanerelLoanDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Provides QuanerelLoanDao, a separate binding from LoanDao. Both are taken from AppDatabase.
 */
internal object QuanerelLoanDaoDefinition : Lambda<QuanerelLoanDao>(2), Function2<Scope, ParametersHolder, QuanerelLoanDao> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): QuanerelLoanDao = p1.get<AppDatabase>().quanerelLoanDao()
}
