/*
 * Registers the screen layer in a Koin module: most entries are viewModel definitions, so Koin
 * creates each instance for the requesting ViewModelStoreOwner and keeps it there across
 * configuration changes, while the factory entries build a new object on every injection. The
 * Definition and Factory helpers receive the resolving Scope and the injection-time
 * ParametersHolder, so they can look up dependencies and read call-site arguments. The viewModelOf
 * entries instead resolve every constructor parameter by type. Nothing is built when the module
 * loads, only when an instance is first requested, so the order of entries does not affect
 * resolution.
 */
package app.di

import velvitro.reader_kotlin.ui.rate.viewmodels.RateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import org.koin.core.module.Module
import adapters.InvitationMenuAdapter
import velriria.UserListsAdapter
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel

/**
 * View models, the dialog view models that dialogs take with inject(), and UI items.
 */
fun Module.AppModule() {
    // Passing this and it gives the helper both the Scope it uses for get() lookups and whatever
    // values the screen supplied at injection, such as those from parametersOf.
    viewModel { ImageGalleryViewModelDefinition(this, it) }
    viewModel { NotificationViewModelDefinition(this, it) }
    // Built from the constructor reference, so every constructor parameter of
    // NotificationContentViewModel needs a matching definition somewhere in the graph, or creation
    // fails when the screen first asks for it.
    viewModelOf(::NotificationContentViewModel)
    viewModel { DrawerViewModelDefinition(this, it) }
    viewModel { MoreViewModelDefinition(this, it) }
    viewModel { SplashViewModelDefinition(this, it) }
    viewModel { LoginViewModelDefinition(this, it) }
    viewModel { MainViewModelDefinition(this, it) }
    viewModel { UserAccountViewModelDefinition(this, it) }
    viewModelOf(::IntroductionViewModel)
    viewModelOf(::InformationWebViewViewModel)
    viewModel { AccessibilityViewModelFactory(this, it) }
    viewModel { AddReviewViewModelDefinition(this, it) }
    viewModel { CatalogBannerItemViewModelDefinition(this, it) }
    viewModel { CatalogViewModelDefinition(this, it) }
    viewModel { RecordCalendarViewModelDefinition(this, it) }
    viewModel { RecordDetailViewModelDefinition(this, it) }
    viewModel { ReportIssueViewModelDefinition(this, it) }
    viewModel { SearchViewModelDefinition(this, it) }
    viewModel { BookshelfViewModelDefinition(this, it) }
    viewModel { ExternalLinkViewModelDefinition(this, it) }
    viewModel { HoldsViewModelDefinition(this, it) }
    viewModel { ContentsViewModelFactory(this, it) }
    viewModel { ReaderSettingsViewModelDefinition(this, it) }
    viewModel { ReaderViewModelDefinition(this, it) }
    viewModel { TtsOverlayViewModelDefinitionF(this, it) }
    // Registered with factory rather than viewModel, so each inject() builds a new instance that
    // no ViewModelStore holds, and it does not outlive a configuration change on its own.
    factory { CustomBottomSheetDialogViewModelDefinition(this, it) }
    // HistoryViewModelDefinition declares invoke as a member extension on Scope. The with call
    // makes the object the dispatch receiver while the lambda's Scope stays the extension
    // receiver, and invoke(it) does not resolve without both.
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
    factory { CustomBottomListsDialogViewModelDefinitionF9(this, it) }
    factory { UserListsDialogViewModelFactory(this, it) }
    viewModel { FavoritesViewModelDefinition(this, it) }
    viewModel { JalroDexDetailViewModelDefinition(this, it) }
    viewModel { OwnUserListsViewModelDefinition(this, it) }
    viewModel { PurchaseSuggestionsViewModelDefinition(this, it) }
    viewModel { UserListDetailViewModelDefinition(this, it) }
    viewModel { UserListsViewModelDefinitionF4(this, it) }
    viewModel { with(EditUserListViewModelDefinition) { invoke(it) } }
    viewModelOf(::FollowedUserListsViewModel)
    viewModel { LanguageViewModelDefinition(this, it) }
    viewModel { SettingsViewModelDefinition(this, it) }
    viewModel { RecommendViewModelDefinition(this, it) }
    // Each get() takes its type from the constructor parameter in that position. A parameter type
    // with no definition fails only when this view model is first requested.
    viewModel { RateViewModel(get(), get(), get(), get()) }
    viewModel { RecordRssDetailViewModelFactory(this, it) }
    viewModel { InvitationsViewModelDefinition(this, it) }
    viewModel { MediaPlayerViewModelDefinition(this, it) }
    viewModel { OnboardingViewModelFactory(this, it) }
    viewModel { ValidateCodeViewModelDefinition(this, it) }
    // A new adapter is built on each request, so two injection sites never share one adapter's
    // item state.
    factory { InvitationMenuAdapter() }
    viewModel { HelpViewModelDefinition(this, it) }
    viewModel { ChangePasswordViewModelDefinition(this, it) }
    viewModel { UserGroupsListViewModelDefinition(this, it) }
    viewModel { DeactivateViewModelDefinition(this, it) }
    factory { UserListsAdapter() }
    viewModel { MissingDataViewModelDefinition(this, it) }
    viewModel { RssListViewModelDefinition(this, it) }
    viewModel { UpdateAppViewModelDefinition(this, it) }
}
