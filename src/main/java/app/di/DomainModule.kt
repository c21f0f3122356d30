/*
 * Registers the layer between view models and repositories with Koin. Most entries use factory, so
 * each injection builds a new use case and nothing one instance holds carries over to the next
 * caller; the single entries build one shared instance on first request. The common forms are
 * Definition(this, it) helpers that receive the Scope and the injection parameters, object
 * definitions invoked through with(...) { invoke(it) }, and factoryOf constructor references whose
 * parameters are resolved by type. Lookups happen only when an instance is requested, so a use
 * case may depend on definitions from other modules loaded into the same Koin application.
 */
package app.di

import account.ClientCheckUseCase
import accessibility.IsAccessibilityActiveUseCase
import preferences.RefreshOrGetLocalUserInfo
import preferences.StoreSettingsDownloadEnableOnlyWifi
import preferences.StoreAccessibility
import preferences.GetShowRecommendationsSettings
import preferences.GetSettingMode
import app.login.FetchConfigurationUseCase
import app.login.UpdateLoginOtkUseCase
import app.usecases2.GetAnnotationsUseCase
import bookshelf2.GetUserStatsUseCase
import bookshelf2.SetIntSettingUseCase
import bookshelfusecases.IsSettingsDownloadOnlyWifiUseCase
import app.usecase2.GetDetailUseCase
import bookclub.GetBookClubCarouselUseCase
import bookclub.GetBookClubUrlUseCase
import app.events.GetEventCalendar
import org.koin.core.module.Module
import app.login.ExternalLoginUrlUseCase
import app.login.ExternalLoginUseCase
import app.login.IsSignedInUseCase
import app.login.LoginInformationFlow
import app.login.LoginUseCase2
import app.login.ObserveSessionExpiryUseCase
import app.login.SetClientLibraryUseCase
import app.login.SetConfigurationUseCase
import app.startup.usecase.GetUserInfoUseCase
import app.whatsnew.SaveWhatsNewVersionUseCase
import catalog.GetLinkFooterUseCase
import catalog.LoadBannerUseCase
import org.koin.core.module.dsl.factoryOf
import reader.usecases.GetFifthFlagUseCase
import reader.usecases.SetSecondFlagUseCase
import search2.GetSuggestions
import player.PlayerStrategyHelper
import updates.BooleanUseCase
import updates.UpdateCheckUseCase
import usecases.FlagCheckUseCase
import usecases.GetListByIdsUseCase
import io.DeleteUserListUseCase
import io.FollowListUseCase
import io.GetListsUseCase
import io.UnFollowUserListUseCase
import library.GetLibraryUrl
import usecases.FourthBuildTypeVariantEnablesFlag

/**
 * Use cases and other helpers between the view models and the repositories.
 */
fun Module.DomainModule() {
    // factory runs this helper again on every injection, forwarding that call's parameters. Two
    // view models that inject the same use case therefore get separate instances.
    factory { AddRatingAndReviewUseCaseFactory(this, it) }
    // The object supplies invoke as a member extension on Scope, the same shape as
    // GetDeepLinkingInfoUseCaseDefinition in this package. with makes it the dispatch receiver so
    // that invoke can run against the lambda's Scope.
    factory { with(BookmarkServiceDefinition) { invoke(it) } }
    factory { CancelReservationUseCaseDefinition(this, it) }
    factory { CatalogListUseCaseDefinition(this, it) }
    factory { ChangePasswordDefinition(this, it) }
    factory { ClearCacheUseCaseScopedFactory(this, it) }
    factory { with(CollectionDefinition) { invoke(it) } }
    factory { CountRecordsUseCaseDefinition(this, it) }
    factory { DeleteAnnotationsUseCaseDefinition(this, it) }
    factory { DeleteLocalFileUseCaseFactory(this, it) }
    factory { DeleteReviewUseCaseFactory(this, it) }
    factory { DeviceListUseCaseDefinition(this, it) }
    factory { DeviceRegisteredUseCaseDefinition(this, it) }
    factory { EventDeleterDefinition(this, it) }
    // A single, unlike the factories around it: one scheduler is built on first request and shared
    // by every class that resolves it. Any state it keeps lasts as long as the Koin application.
    // The refresher on the next line is registered the same way.
    single { EventReminderSchedulerDefinition(this, it) }
    single { EventsRefresherDefinition(this, it) }
    factory { FactoryDefinitionEc(this, it) }
    factory { FactoryDefinitionF3(this, it) }
    factory { CatalogUseCaseDefinition(this, it) }
    factory { FactoryIsoLanguageDefinition(this, it) }
    factory { FactorySearchUseCaseDefinition(this, it) }
    factory { FactoryDefinitionFc(this, it) }
    factory { FactoryDefinitionG2(this, it) }
    factory { FactoryDetailDefinition(this, it) }
    factory { FactoryFacetKeyProviderDefinition(this, it) }
    factory { FactoryGetDeviceRootedStatusUseCaseDefinition(this, it) }
    factory { FactoryGetNoveltiesUseCaseDefinition(this, it) }
    factory { FactoryGetRecordUseCaseDefinition(this, it) }
    factory { FactorySetFavoriteRecordUseCaseDefinition(this, it) }
    factory { FactorySetFirstFlagUseCaseDefinition(this, it) }
    factory { FetchUserHistoryDefinition(this, it) }
    factory { FetchUserLoansByIdsDefinition(this, it) }
    factory { FetchUserLoansDefinition(this, it) }
    factory { FindRecordsByTitleUseCaseDefinition(this, it) }
    factory { GetAllRecordsUseCaseDefinition(this, it) }
    factory { GetAnnotationsFlagUseCaseDefinition(this, it) }
    factory { GetBookmarksDefinition(this, it) }
    factory { GetChaptersDefinition(this, it) }
    factory { GetClientLibraryUseCaseDefinition(this, it) }
    factory { GetConfigurationUseCaseDefinition(this, it) }
    factory { GetCountUseCaseDefinition(this, it) }
    factory { GetCountUseCaseFactory(this, it) }
    factory { GetFilePathUseCaseDefinition(this, it) }
    factory { GetFilteredListUseCaseDefinition(this, it) }
    factory { GetCurrentLanguageCodeUseCaseDefinition(this, it) }
    factory { GetFiltersDefinition(this, it) }
    factory { GetFirstFlagUseCaseFactory(this, it) }
    factory { GetFourthFlagUseCaseDefinition(this, it) }
    factory { GetHtmlUrlUseCaseDefinition(this, it) }
    factory { GetItemByIdUseCaseDefinition(this, it) }
    factory { GetLoanStatusUseCaseDefinition(this, it) }
    factory { GetLocalFileCountFactory(this, it) }
    factory { GetNotificationPermissionRequestedUseCaseDefinition(this, it) }
    factory { GetNotificationsByIdsUseCaseDefinition(this, it) }
    factory { GetOnboardingStatusUseCaseDefinition(this, it) }
    factory { GetPatronsConfigFlagScopedFactory(this, it) }
    factory { GetRecordByIdDefinition(this, it) }
    factory { GetRecordByIdUseCaseDefinition(this, it) }
    factory { GetRecordDetailUseCaseDefinition(this, it) }
    factory { GetRecordPathDefinition(this, it) }
    factory { GetRecordStatusUseCaseDefinition(this, it) }
    factory { GetRecordUpdatableInfoUseCaseDefinition(this, it) }
    factory { GetRecordUseCaseDefinition(this, it) }
    factory { GetRecordsByIdsUseCaseDefinition(this, it) }
    factory { GetRecordInfoUseCaseDefinition(this, it) }
    factory { GetReviewUseCaseFactory(this, it) }
    factory { GetSearchHistoryListDefinition(this, it) }
    factory { GetSkillStatusUseCaseDefinition(this, it) }
    factory { GetSourceNameUseCaseDefinition(this, it) }
    factory { GetTitleUseCaseDefinition(this, it) }
    factory { GetUserInfoUseCaseDefinition(this, it) }
    factory { GetUserNameUseCaseDefinition(this, it) }
    factory { HasPendingUpdatesUseCaseDefinition(this, it) }
    factory { with(HistoryFilterDefinition) { invoke(it) } }
    factory { with(HistoryServiceDefinition) { invoke(it) } }
    factory { IsFirstFlagEnabledUseCaseDefinition(this, it) }
    factory { IsLoanAllowedUseCaseFactoryDefinition(this, it) }
    factory { IsLocalFileAvailableDefinition(this, it) }
    factory { IsSecondFlagEnabledUseCaseDefinition(this, it) }
    factory { IsUnlimitedPlanUseCaseFactory(this, it) }
    factory { LibraryGetRecordUseCaseDefinition(this, it) }
    factory { with(LoanDefinition) { invoke(it) } }
    factory { with(LoanServiceDefinition) { invoke(it) } }
    factory { MarkNotificationsReadUseCaseDefinition(this, it) }
    factory { OnboardingFlagUseCaseDefinition(this, it) }
    factory { PostAnnotationUseCaseDefinition(this, it) }
    factory { PostBookmarksDefinition(this, it) }
    // The object is a (Scope, ParametersHolder) function, so calling it with this and it runs its
    // invoke operator. That operator discards the parameters and builds
    // recordinfo.GetRecordByIdUseCase from one scope.get() lookup.
    factory { RecordInfoGetRecordByIdUseCaseDefinition(this, it) }
    factory { RecordPageUseCaseDefinition(this, it) }
    factory { RepositoryFlagCheckerDefinition(this, it) }
    factory { SaveLastReadingUseCaseFactory(this, it) }
    factory { SaveReaderSettingsDefinition(this, it) }
    factory { SaveSearchHistoryDefinition(this, it) }
    factory { SaveTutorResponsesUseCaseDefinition(this, it) }
    factory { with(SearchServiceDefinition) { invoke(it) } }
    factory { with(SearchHistoryDefinition) { invoke(it) } }
    factory { ScopedBookmarkDefinition(this, it) }
    factory { ScopedBookshelfRecordsUseCaseDefinition(this, it) }
    factory { ScopedDefinitionE6(this, it) }
    factory { ScopedDefinitionE9(this, it) }
    factory { ScopedDefinitionEb(this, it) }
    factory { ScopedDefinitionF5(this, it) }
    factory { ScopedDefinitionF6(this, it) }
    factory { ScopedDefinitionFb(this, it) }
    factory { ScopedDefinitionG0(this, it) }
    factory { ScopedGetListUseCaseDefinition(this, it) }
    factory { ScopedIntroductionFlagUseCaseDefinition(this, it) }
    factory { ScopedIsReadyUseCaseDefinition(this, it) }
    factory { ScopedLoanDefinition(this, it) }
    factory { ScopedPostPatronsConfigLocaleDefinition(this, it) }
    factory { ScopedPreferenceDefinition(this, it) }
    factory { ScopedRepositoryDefinition(this, it) }
    factory { ScopedSearchDefinition(this, it) }
    factory { ScopedSendMissingDataUseCaseDefinition(this, it) }
    factory { ScopedSettingsDefinition(this, it) }
    factory { ScopedStatusDefinition(this, it) }
    factory { ScopedTokenDefinition(this, it) }
    factory { SearchUseCaseDefinition(this, it) }
    // The package-qualified name keeps this type apart from recordinfo.GetRecordByIdUseCase. Koin
    // keys definitions by class, so both are registered side by side, and the type a consumer
    // imports decides which one it receives. The single get() is resolved by that constructor's
    // parameter type.
    factory { recordusecases.GetRecordByIdUseCase(get()) }
    factory { SetFlagUseCaseDefinition(this, it) }
    factory { SetMediaSettingUseCaseDefinition(this, it) }
    factory { SetPatronsFlagValueScopedFactory(this, it) }
    factory { SetSettingFlagFactory(this, it) }
    factory { with(ShelfStoreDefinition) { invoke(it) } }
    factory { ShouldShowWhatsNewDefinition(this, it) }
    factory { StringUseCaseScopedFactory(this, it) }
    factory { SuggestUseCaseDefinition(this, it) }
    factory { UpdateAnnotationUseCaseFactory(this, it) }
    factory { UpdateAuthorVisibilityUseCaseDefinition(this, it) }
    factory { UpdateRecordFieldUseCaseDefinition(this, it) }
    factory { UpdateRetrieveTokenUseCaseDefinition(this, it) }
    // Each factoryOf entry builds a new instance from the constructor reference and resolves every
    // parameter by type. Adding a constructor parameter therefore requires a definition for its
    // type elsewhere in the graph.
    factoryOf(::ClientCheckUseCase)
    factoryOf(::UpdateLoginOtkUseCase)
    factoryOf(::FetchConfigurationUseCase)
    factoryOf(::GetUserStatsUseCase)
    factoryOf(::SetIntSettingUseCase)
    factoryOf(::GetFifthFlagUseCase)
    factoryOf(::SetSecondFlagUseCase)
    factoryOf(::FlagCheckUseCase)
    factoryOf(::GetListByIdsUseCase)
    factoryOf(::GetAnnotationsUseCase)
    factoryOf(::BooleanUseCase)
    factoryOf(::GetLinkFooterUseCase)
    factoryOf(::GetSuggestions)
    factoryOf(::LoadBannerUseCase)
    factoryOf(::IsSettingsDownloadOnlyWifiUseCase)
    factoryOf(::GetSettingMode)
    factoryOf(::GetShowRecommendationsSettings)
    factoryOf(::StoreAccessibility)
    factoryOf(::StoreSettingsDownloadEnableOnlyWifi)
    factoryOf(::RefreshOrGetLocalUserInfo)
    factoryOf(::IsAccessibilityActiveUseCase)
    factoryOf(::PlayerStrategyHelper)
    factoryOf(::UpdateCheckUseCase)
    factory { LocatorFactoryDefinition(this, it) }
    factory { PositionFinderDefinition(this, it) }
    factory { ProgressionCalculatorDefinition(this, it) }
    factory { ReaderStatsHelperDefinition(this, it) }
    factory { with(ReaderViewModelDefinition2) { invoke(it) } }
    factory { GetStatisticsDefinition(this, it) }
    factoryOf(::GetDetailUseCase)
    factory { GamificationUseCaseDefinition(this, it) }
    factory { BadgesUseCaseDefinition(this, it) }
    factory { GetScoreDetailsUseCaseScopedFactory(this, it) }
    factory { ChallengeCardUseCaseDefinition(this, it) }
    factory { ChallengeListUseCaseDefinition(this, it) }
    factory { ChallengesHistoryUseCaseDefinition(this, it) }
    factory { ChallengesUseCaseDefinition(this, it) }
    factory { ScopedGetPersonalChallengesUseCaseDefinition(this, it) }
    factoryOf(::GetBookClubCarouselUseCase)
    factoryOf(::GetBookClubUrlUseCase)
    // Only the injection parameters are passed explicitly here. Unlike the Definition(this, it)
    // entries, the Scope is not handed over as an argument.
    factory { contentSyncDefinition(it) }
    factory { with(ContentProviderDefinition) { invoke(it) } }
    factory { ReaderCallbackHelperDefinition(this, it) }
    factory { BookClubSyncUseCaseDefinition(this, it) }
    factory { EventNotifierDefinition(this, it) }
    factoryOf(::GetEventCalendar)
    factory { DownloadQueueDefinition(this, it) }
    factory { DownloadStatusScopedFactory(this, it) }
    factory { FactoryDefinitionE4(this, it) }
    factory { ScopedGetUserListsUseCaseDefinition(this, it) }
    factory { ScopedSyncDefinition(this, it) }
    factoryOf(::DeleteUserListUseCase)
    factoryOf(::FollowListUseCase)
    factoryOf(::FourthBuildTypeVariantEnablesFlag)
    factoryOf(::GetLibraryUrl)
    factoryOf(::GetListsUseCase)
    factoryOf(::UnFollowUserListUseCase)
    factory { EssentialDataUseCaseDefinition(this, it) }
    factory { GetActivationStatusUseCaseDefinition(this, it) }
    // The object shown in this package builds GetDeepLinkingInfoUseCase with its repository from
    // get() and ignores the passed parameters, so values given with parametersOf for this type
    // have no effect.
    factory { with(GetDeepLinkingInfoUseCaseDefinition) { invoke(it) } }
    factory { GetExperienceUseCaseDefinition(this, it) }
    // These login and startup use cases are rebuilt for each injection, so a value kept in one
    // instance is not seen by another. Anything that must persist has to sit in a single they
    // depend on.
    factoryOf(::LoginInformationFlow)
    factoryOf(::ExternalLoginUrlUseCase)
    factoryOf(::LoginUseCase2)
    factoryOf(::ExternalLoginUseCase)
    factoryOf(::SetConfigurationUseCase)
    factoryOf(::SetClientLibraryUseCase)
    factoryOf(::IsSignedInUseCase)
    factoryOf(::ObserveSessionExpiryUseCase)
    factoryOf(::SaveWhatsNewVersionUseCase)
    factoryOf(::GetUserInfoUseCase)
    single { ReaderStatsHelperDefinition(this, it) }
    factory { FactorySetResourcesOpenedDefinition(this, it) }
    factory { GetRateEnabledDefinition(this, it) }
    factory { GetRecommendEnabledDefinition(this, it) }
    factory { RateAndRecommendStatusUseCaseDefinition(this, it) }
    factory { RateAndRecommendUseCaseDefinition(this, it) }
    // Registered as a single, so one helper instance is shared by every class that resolves it.
    single { MediaStatsHelperDefinition(this, it) }
    factory { ValidateCodeUseCaseScopedFactory(this, it) }
    factory { shelfServiceDefinition(it) }
    factory { IsSuggestionsPurchaseEnabledFactory(this, it) }
}
