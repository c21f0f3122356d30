package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * View models, the dialog view models that dialogs take with inject(), and UI items.
 */
fun Module.AppModule() {
    viewModel { ContentsViewModelFactory(this, it) }
    viewModel { ReaderSettingsViewModelDefinition(this, it) }
    viewModel { ReaderViewModelDefinition(this, it) }
}
