/*
 * Exposes a Koin lookup as a no-argument function, so the use case is resolved only when called,
 * and every call repeats the lookup.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import bookshelf2.GetUrlLearningAssociatedUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the use case from the component's own scope, or from the root scope otherwise.
 */
@OptIn(KoinInternalApi::class)
class KoinServiceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GetUrlLearningAssociatedUseCase {
    override fun invoke(): GetUrlLearningAssociatedUseCase {
        // A component with its own scope resolves there, so scoped definitions are found; any
        // other component falls back to the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier = qualifier, parameters = parameters)
    }
}
