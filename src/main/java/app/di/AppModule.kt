package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import accessibility.AccessibilityProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel

/**
 * View models, the dialog view models that dialogs take with inject(), and UI items.
 */
fun Module.AppModule() {
    viewModel { DrawerViewModelDefinition(this, it) }
    viewModel { MoreViewModelDefinition(this, it) }
    viewModel { SplashViewModelDefinition(this, it) }
    viewModelOf(::InformationWebViewViewModel)
    viewModel { ImageGalleryViewModelDefinition(this, it) }
    viewModel { NotificationViewModelDefinition(this, it) }
    viewModelOf(::NotificationContentViewModel)
    viewModel { AccessibilityViewModelFactory(this, it) }
    viewModel { AddReviewViewModelDefinition(this, it) }
    viewModel { CatalogBannerItemViewModelDefinition(this, it) }
    viewModel { CatalogViewModelDefinition(this, it) }
    viewModel { RecordCalendarViewModelDefinition(this, it) }
    viewModel { RecordDetailViewModelDefinition(this, it) }
    viewModel { ReportIssueViewModelDefinition(this, it) }
    viewModel { SearchViewModelDefinition(this, it) }
    factory { AccessibilityProvider(androidContext()) }
    viewModel { BookshelfViewModelDefinition(this, it) }
    viewModel { ExternalLinkViewModelDefinition(this, it) }
    viewModel { HoldsViewModelDefinition(this, it) }
    viewModel { ContentsViewModelFactory(this, it) }
    viewModel { ReaderSettingsViewModelDefinition(this, it) }
    viewModel { ReaderViewModelDefinition(this, it) }
    factory { CustomBottomSheetDialogViewModelDefinition(this, it) }
    viewModel { with(HistoryViewModelDefinition) { invoke(it) } }
    viewModel { StatisticsViewModelDefinition2(this, it) }
    viewModel { CareerPlanViewModelDefinition(this, it) }
    viewModel { BadgesViewModelDefinition(this, it) }
    viewModel { PointsMoreInformationViewModelDefinition(this, it) }
    viewModel { RankingViewModelDefinition(this, it) }
    viewModel { with(RankingsViewModelDefinition) { invoke(it) } }
    viewModel { ResumeRankingViewModelDefinition(this, it) }
    viewModel { ScoreDetailsViewModelDefinition(this, it) }
    viewModel { ActiveChallengesViewModelDefinition(this, it) }
    viewModel { BannerChallengeActiveViewModelDefinition(this, it) }
    viewModel { ChallengesMainViewModelDefinition(this, it) }
    viewModel { BookClubViewModelDefinition(this, it) }
    viewModel { EventsViewModelDefinitionEd(this, it) }
}
