package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import org.koin.core.module.Module

/**
 * View models, the dialog view models that dialogs take with inject(), and UI items.
 */
fun Module.AppModule() {
    factory { CustomBottomSheetDialogViewModelDefinition(this, it) }
    viewModel { ImageGalleryViewModelDefinition(this, it) }
    viewModel { NotificationViewModelDefinition(this, it) }
    viewModelOf(::NotificationContentViewModel)
    viewModel { with(HistoryViewModelDefinition) { invoke(it) } }
    viewModel { StatisticsViewModelDefinition2(this, it) }
    viewModel { CareerPlanViewModelDefinition(this, it) }
    viewModel { BadgesViewModelDefinition(this, it) }
    viewModel { PointsMoreInformationViewModelDefinition(this, it) }
    viewModel { RankingViewModelDefinition(this, it) }
    viewModel { with(RankingsViewModelDefinition) { invoke(it) } }
    viewModel { ResumeRankingViewModelDefinition(this, it) }
    viewModel { ScoreDetailsViewModelDefinition(this, it) }
}
