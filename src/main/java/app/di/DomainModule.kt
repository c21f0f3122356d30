package app.di

import org.koin.core.module.Module

/**
 * Use cases and other helpers between the view models and the repositories.
 */
fun Module.DomainModule() {
}
