/*
 * Chooses a component's Scope by checking in order: ScopeProvider, KoinScopeComponent, its own
 * Koin root scope, then the global root scope. The first match wins when several apply.
 */
package app.koin.context

import android.content.ComponentCallbacks
import app.scope.ScopeProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

fun ComponentCallbacks.resolveScope(): Scope = when (this) {
    is ScopeProvider -> this.scope
    is KoinScopeComponent -> this.scope
    is KoinComponent -> this.getKoin().scopeRegistry.rootScope
    else -> GlobalContext.get().scopeRegistry.rootScope
}
