/*
 * Exposes a Koin Scope, so holders can resolve dependencies from it.
 */
package app.scope

import org.koin.core.scope.Scope

interface ScopeProvider {
    val scope: Scope
}
