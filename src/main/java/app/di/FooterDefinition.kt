/*
 * Creates a Footer with one dependency resolved from the scope by type.
 */
package app.di

import footer.Footer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FooterDefinition: Function2<Scope, ParametersHolder, Footer> = { scope, _ ->
    Footer(scope.get())
}
