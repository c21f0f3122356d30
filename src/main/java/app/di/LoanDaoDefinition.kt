package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import rl.LoanDao
import org.koin.core.scope.Scope

/**
 * Provides LoanDao from AppDatabase. QuanerelLoanDao is a separate binding.
 */
internal object LoanDaoDefinition : Lambda<LoanDao>(2), Function2<Scope, tx.a_2, LoanDao> {
    override fun invoke(
        p1: Scope,
        p2: tx.a_2,
    ): LoanDao = p1.get<AppDatabase>().loanDao()
}
