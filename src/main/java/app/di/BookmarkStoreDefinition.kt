package app.di

import org.koin.core.scope.Scope
import app.startup.usecase.GetConfigurationUseCase

/**
 * The repository type is inferred from the constructor's parameter and resolved by Koin.
 */
fun Scope.bookmarkStoreDefinition(it: tx.a_2): GetConfigurationUseCase = GetConfigurationUseCase(repository = get())
