/*
 * Creates a PictureAccessChecker with its one dependency resolved from the Koin scope by type.
 */
package app.di

import app.picture.usecase.PictureAccessChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PictureAccessCheckerDefinition: Function2<Scope, ParametersHolder, PictureAccessChecker> = { scope, _ ->
    PictureAccessChecker(scope.get())
}
