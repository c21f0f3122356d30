package app.di

import accessibility.AccessibilityProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * View models, the dialog view models that dialogs take with inject(), and UI items.
 */
fun Module.AppModule() {
    viewModel { AccessibilityViewModelFactory(this, it) }
    viewModel { AddReviewViewModelDefinition(this, it) }
    viewModel { CatalogBannerItemViewModelDefinition(this, it) }
    viewModel { CatalogViewModelDefinition(this, it) }
    viewModel { RecordCalendarViewModelDefinition(this, it) }
    viewModel { RecordDetailViewModelDefinition(this, it) }
    viewModel { ReportIssueViewModelDefinition(this, it) }
    viewModel { SearchViewModelDefinition(this, it) }
    factory { AccessibilityProvider(androidContext()) }
}
