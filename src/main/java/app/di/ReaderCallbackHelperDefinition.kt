/*
 * Koin definition that creates a ReaderCallbackHelper around the BookClubRepository resolved from
 * the scope; each invoke builds a new helper and p2 goes unused.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.BookClubRepository
import bookclub.ReaderCallbackHelper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ReaderCallbackHelperDefinition : Lambda<ReaderCallbackHelper>(2), Function2<Scope, ParametersHolder, ReaderCallbackHelper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReaderCallbackHelper {
        return ReaderCallbackHelper(
            bookClubRepository = p1.get<BookClubRepository>()
        )
    }
}
