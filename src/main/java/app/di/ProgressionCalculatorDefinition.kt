/*
 * Koin definition returning a new ProgressionCalculator, which takes no constructor arguments and
 * so reads nothing from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases2.ProgressionCalculator

object ProgressionCalculatorDefinition : (Scope, ParametersHolder) -> ProgressionCalculator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProgressionCalculator =
        ProgressionCalculator()
}
