/*
 * Top-level Scope extension that builds a GetConfigurationUseCase from a repository resolved
 * through Koin.
 */
package app.di

import org.koin.core.scope.Scope
import app.startup.usecase.GetConfigurationUseCase
import org.koin.core.parameter.ParametersHolder

fun Scope.bookmarkStoreDefinition(it: ParametersHolder): GetConfigurationUseCase = GetConfigurationUseCase(repository = get())
