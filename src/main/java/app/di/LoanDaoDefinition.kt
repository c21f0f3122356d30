/*
 * Koin definition that returns the LoanDao exposed by the scope's AppDatabase.
 */
package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import rl.LoanDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Provides LoanDao from AppDatabase. QuanerelLoanDao is a separate binding.
 */
internal object LoanDaoDefinition : Lambda<LoanDao>(2), Function2<Scope, ParametersHolder, LoanDao> {
    /**
     * Requires an AppDatabase definition in the scope; the ParametersHolder is ignored, so callers
     * cannot pass arguments.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): LoanDao = p1.get<AppDatabase>().loanDao()
}
