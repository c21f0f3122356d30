/*
 * Builds a PositionFinder with no dependencies, so neither the scope nor the parameter holder is
 * read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases2.PositionFinder

internal object PositionFinderDefinition : Function2<Scope, ParametersHolder, PositionFinder> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): PositionFinder = PositionFinder()
}
