/*
 * Builds a ShouldShowWhatsNew use case backed by WhatsNewRepository, which it resolves from the
 * Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.WhatsNewRepository
import app.whatsnew.ShouldShowWhatsNew

/**
 * Scoped definition for ShouldShowWhatsNew
 */
object ShouldShowWhatsNewDefinition : Function2<Scope, ParametersHolder, ShouldShowWhatsNew> {
    /**
     * The type argument pins the lookup to WhatsNewRepository. A missing binding makes Koin throw
     * when this runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShouldShowWhatsNew = ShouldShowWhatsNew(
        whatsNewRepository = scope.get<WhatsNewRepository>()
    )
}
