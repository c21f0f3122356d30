/*
 * Top-level Scope extension that creates a CheckLastUsedUseCase from a scope-resolved repository.
 */
package app.di

import app.mediaplayer.CheckLastUsedUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

fun Scope.shelfServiceDefinition(it: ParametersHolder): CheckLastUsedUseCase = CheckLastUsedUseCase(repository = get())
