package app.di

import account.ClientCheckUseCase
import app.login.FetchConfigurationUseCase
import app.login.UpdateLoginOtkUseCase
import app.usecases2.GetAnnotationsUseCase
import bookshelf2.GetUserStatsUseCase
import bookshelf2.SetIntSettingUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import reader.usecases.GetFifthFlagUseCase
import reader.usecases.SetSecondFlagUseCase
import updates.BooleanUseCase
import updates.UpdateCheckUseCase
import usecases.FlagCheckUseCase
import usecases.GetListByIdsUseCase

/**
 * Use cases and other helpers between the view models and the repositories.
 */
fun Module.DomainModule() {
    factory { AddRatingAndReviewUseCaseFactory(this, it) }
    factory { ScopedBookshelfRecordsUseCaseDefinition(this, it) }
    factory { CancelReservationUseCaseDefinition(this, it) }
    factory { CatalogListUseCaseDefinition(this, it) }
    factory { ChangePasswordDefinition(this, it) }
    factory { with(HistoryServiceDefinition) { invoke(it) } }  // CheckFileTypeUseCase
    factory { shelfServiceDefinition(it) }  // CheckLastUsedUseCase
    factory { ClearCacheUseCaseScopedFactory(this, it) }
    factory { CountRecordsUseCaseDefinition(this, it) }
    factory { with(BookmarkServiceDefinition) { invoke(it) } }  // DeactivateExternalUserUseCase
    factory { DeleteAnnotationsUseCaseDefinition(this, it) }
    factory { ScopedDefinitionE6(this, it) }  // DeleteBookUseCase
    factory { with(ShelfStoreDefinition) { invoke(it) } }  // DeleteBookmark
    factory { DeleteLocalFileUseCaseFactory(this, it) }
    factory { DeleteReviewUseCaseFactory(this, it) }
    factory { DeviceListUseCaseDefinition(this, it) }
    factory { DeviceRegisteredUseCaseDefinition(this, it) }
    factory { EventDeleterDefinition(this, it) }
    single { EventReminderSchedulerDefinition(this, it) }
    single { EventsRefresherDefinition(this, it) }
    factory { FactoryFacetKeyProviderDefinition(this, it) }
    factory { FetchUserHistoryDefinition(this, it) }
    factory { FetchUserLoansDefinition(this, it) }
    factory { FetchUserLoansByIdsDefinition(this, it) }
    factory { FindRecordsByTitleUseCaseDefinition(this, it) }
    factory { FactoryIsoLanguageDefinition(this, it) }  // GetAllFilterValuesUseCase
    factory { GetAllRecordsUseCaseDefinition(this, it) }
    factory { GetAnnotationsFlagUseCaseDefinition(this, it) }
    factory { GetBookmarksDefinition(this, it) }
    factory { GetChaptersDefinition(this, it) }
    factory { GetClientLibraryUseCaseDefinition(this, it) }
    factory { GetConfigurationUseCaseDefinition(this, it) }
    factory { GetCountUseCaseDefinition(this, it) }
    factory { GetCountUseCaseFactory(this, it) }
    factory { FactoryGetDeviceRootedStatusUseCaseDefinition(this, it) }
    factory { GetFilePathUseCaseDefinition(this, it) }
    factory { GetFilteredListUseCaseDefinition(this, it) }
    factory { GetFirstFlagUseCaseFactory(this, it) }
    factory { GetFourthFlagUseCaseDefinition(this, it) }
    factory { ScopedPreferenceDefinition(this, it) }  // GetHoldsListUseCase
    factory { ScopedTokenDefinition(this, it) }  // GetItemById
    factory { GetItemByIdUseCaseDefinition(this, it) }
    factory { ScopedGetListUseCaseDefinition(this, it) }
    factory { GetLoanStatusUseCaseDefinition(this, it) }
    factory { GetLocalFileCountFactory(this, it) }
    factory { GetNotificationPermissionRequestedUseCaseDefinition(this, it) }
    factory { GetNotificationsByIdsUseCaseDefinition(this, it) }
    factory { ScopedDefinitionG0(this, it) }  // GetNotificationsPageUseCase
    factory { FactoryGetNoveltiesUseCaseDefinition(this, it) }
    factory { GetOnboardingStatusUseCaseDefinition(this, it) }
    factory { GetPatronsConfigFlagScopedFactory(this, it) }
    factory { with(HistoryFilterDefinition) { invoke(it) } }  // GetRankingUseCase
    factory { ScopedDefinitionEb(this, it) }  // GetRatingsUseCase
    factory { GetRecordByIdDefinition(this, it) }
    factory { GetRecordByIdUseCaseDefinition(this, it) }
    factory { RecordInfoGetRecordByIdUseCaseDefinition(this, it) }
    factory { GetRecordDetailUseCaseDefinition(this, it) }
    factory { FactoryDefinitionF3(this, it) }  // GetRecordInfoUseCase
    factory { ScopedDefinitionE9(this, it) }  // GetRecordItemsPageUseCase
    factory { GetRecordPathDefinition(this, it) }
    factory { GetRecordStatusUseCaseDefinition(this, it) }
    factory { ScopedDefinitionFb(this, it) }  // GetRecordTimestampsUseCase
    factory { GetRecordUpdatableInfoUseCaseDefinition(this, it) }
    factory { FactoryGetRecordUseCaseDefinition(this, it) }
    factory { GetRecordUseCaseDefinition(this, it) }
    factory { LibraryGetRecordUseCaseDefinition(this, it) }
    factory { GetRecordsByIdsUseCaseDefinition(this, it) }
    factory { GetReviewUseCaseFactory(this, it) }
    factory { with(LoanDefinition) { invoke(it) } }  // GetSearchHistory
    factory { GetSearchHistoryListDefinition(this, it) }
    factory { ScopedSettingsDefinition(this, it) }  // GetSettingsUseCase
    factory { GetSkillStatusUseCaseDefinition(this, it) }
    factory { FactoryDetailDefinition(this, it) }  // GetSkillUseCase
    factory { GetSourceNameUseCaseDefinition(this, it) }
    factory { ScopedStatusDefinition(this, it) }  // GetSummaryUseCase
    factory { ScopedDefinitionF5(this, it) }  // GetThirdFlagUseCase
    factory { GetTitleUseCaseDefinition(this, it) }
    factory { FactoryDefinitionG2(this, it) }  // GetUrlLearningAssociatedUseCase
    factory { GetUserInfoUseCaseDefinition(this, it) }
    factory { GetUserNameUseCaseDefinition(this, it) }
    factory { HasPendingUpdatesUseCaseDefinition(this, it) }
    factory { ScopedIntroductionFlagUseCaseDefinition(this, it) }
    factory { IsFirstFlagEnabledUseCaseDefinition(this, it) }
    factory { IsLoanAllowedUseCaseFactoryDefinition(this, it) }
    factory { IsLocalFileAvailableDefinition(this, it) }
    factory { ScopedLoanDefinition(this, it) }  // IsOnlineUseCase
    factory { ScopedIsReadyUseCaseDefinition(this, it) }
    factory { IsSecondFlagEnabledUseCaseDefinition(this, it) }
    factory { FactoryDefinitionEc(this, it) }  // IsSessionActive
    factory { IsUnlimitedPlanUseCaseFactory(this, it) }
    factory { MarkNotificationsReadUseCaseDefinition(this, it) }
    factory { OnboardingFlagUseCaseDefinition(this, it) }
    factory { PostAnnotationUseCaseDefinition(this, it) }
    factory { PostBookmarksDefinition(this, it) }
    factory { ScopedPostPatronsConfigLocaleDefinition(this, it) }
    factory { ScopedBookmarkDefinition(this, it) }  // RecordFlagUseCase
    factory { RecordPageUseCaseDefinition(this, it) }
    factory { with(CollectionDefinition) { invoke(it) } }  // RegisterDeviceUseCase
    factory { RepositoryFlagCheckerDefinition(this, it) }
    factory { SaveLastReadingUseCaseFactory(this, it) }
    factory { ScopedDefinitionF6(this, it) }  // SaveLoanRecordUseCase
    factory { SaveReaderSettingsDefinition(this, it) }
    factory { SaveSearchHistoryDefinition(this, it) }
    factory { SaveTutorResponsesUseCaseDefinition(this, it) }
    factory { SearchUseCaseDefinition(this, it) }
    factory { ScopedSendMissingDataUseCaseDefinition(this, it) }
    factory { FactorySetFavoriteRecordUseCaseDefinition(this, it) }
    factory { FactorySetFirstFlagUseCaseDefinition(this, it) }
    factory { SetFlagUseCaseDefinition(this, it) }
    factory { FactoryDefinitionFc(this, it) }  // SetLocalFileFlagUseCase
    factory { SetMediaSettingUseCaseDefinition(this, it) }
    factory { ScopedSearchDefinition(this, it) }  // SetPatronsFlag
    factory { SetPatronsFlagValueScopedFactory(this, it) }
    factory { SetSettingFlagFactory(this, it) }
    factory { ScopedRepositoryDefinition(this, it) }  // SetValueUseCase
    factory { ShouldShowWhatsNewDefinition(this, it) }
    factory { StringUseCaseScopedFactory(this, it) }
    factory { SuggestUseCaseDefinition(this, it) }
    factory { UpdateAnnotationUseCaseFactory(this, it) }
    factory { UpdateAuthorVisibilityUseCaseDefinition(this, it) }
    factory { UpdateRecordFieldUseCaseDefinition(this, it) }
    factory { UpdateRetrieveTokenUseCaseDefinition(this, it) }
    factory { with(LoanServiceDefinition) { invoke(it) } }  // UpdateSearchHistory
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
    factoryOf(::UpdateCheckUseCase)
}
