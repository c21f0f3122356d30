/*
 * Builds a ReaderStatsHelper whose statisticsRepository is resolved by type from the Koin scope.
 * The parameter holder is ignored.
 */
package app.di

import app.reader.stats.ReaderStatsHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReaderStatsHelperDefinition :
    Function2<Scope, ParametersHolder, ReaderStatsHelper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReaderStatsHelper =
        ReaderStatsHelper(statisticsRepository = p1.get())
}
