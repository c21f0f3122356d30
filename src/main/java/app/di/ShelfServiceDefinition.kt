package app.di

import app.mediaplayer.CheckLastUsedUseCase
import org.koin.core.scope.Scope

/**
 * Top-level extension; the repository type is inferred from the constructor parameter.
 */
fun Scope.shelfServiceDefinition(it: tx.a_2): CheckLastUsedUseCase = CheckLastUsedUseCase(repository = get())
