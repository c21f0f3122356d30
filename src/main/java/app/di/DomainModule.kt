package app.di

import bookshelf2.GetUserStatsUseCase
import bookshelfusecases.IsSettingsDownloadOnlyWifiUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import player.PlayerStrategyHelper
import updates.BooleanUseCase
import updates.UpdateCheckUseCase

/**
 * Use cases and other helpers between the view models and the repositories.
 */
fun Module.DomainModule() {
    factory { CancelReservationUseCaseDefinition(this, it) }
    factory { CountRecordsUseCaseDefinition(this, it) }
    factory { DeleteLocalFileUseCaseFactory(this, it) }
    factory { FactoryDefinitionFc(this, it) }
    factory { FactoryDefinitionG2(this, it) }
    factory { FactoryGetRecordUseCaseDefinition(this, it) }
    factory { FactorySetFirstFlagUseCaseDefinition(this, it) }
    factory { GetAnnotationsFlagUseCaseDefinition(this, it) }
    factory { GetCountUseCaseFactory(this, it) }
    factory { GetFirstFlagUseCaseFactory(this, it) }
    factory { GetFourthFlagUseCaseDefinition(this, it) }
    factory { GetHtmlUrlUseCaseDefinition(this, it) }
    factory { GetItemByIdUseCaseDefinition(this, it) }
    factory { GetLoanStatusUseCaseDefinition(this, it) }
    factory { GetLocalFileCountFactory(this, it) }
    factory { GetNotificationPermissionRequestedUseCaseDefinition(this, it) }
    factory { GetNotificationsByIdsUseCaseDefinition(this, it) }
    factory { GetRecordByIdUseCaseDefinition(this, it) }
    factory { GetSearchHistoryListDefinition(this, it) }
    factory { GetSourceNameUseCaseDefinition(this, it) }
    factory { GetUserInfoUseCaseDefinition(this, it) }
    factory { GetUserNameUseCaseDefinition(this, it) }
    factory { IsFirstFlagEnabledUseCaseDefinition(this, it) }
    factory { IsLoanAllowedUseCaseFactoryDefinition(this, it) }
    factory { IsLocalFileAvailableDefinition(this, it) }
    factory { LibraryGetRecordUseCaseDefinition(this, it) }
    factory { recordusecases.GetRecordByIdUseCase(get()) }
    factory { SaveSearchHistoryDefinition(this, it) }
    factory { ScopedBookmarkDefinition(this, it) }
    factory { ScopedBookshelfRecordsUseCaseDefinition(this, it) }
    factory { ScopedDefinitionE6(this, it) }
    factory { ScopedDefinitionF6(this, it) }
    factory { ScopedDefinitionG0(this, it) }
    factory { ScopedPreferenceDefinition(this, it) }
    factory { ScopedTokenDefinition(this, it) }
    factory { SetFlagUseCaseDefinition(this, it) }
    factory { SetMediaSettingUseCaseDefinition(this, it) }
    factory { ShouldShowWhatsNewDefinition(this, it) }
    factory { with(LoanDefinition) { invoke(it) } }
    factory { with(LoanServiceDefinition) { invoke(it) } }
    factoryOf(::BooleanUseCase)
    factoryOf(::GetUserStatsUseCase)
    factoryOf(::IsSettingsDownloadOnlyWifiUseCase)
    factoryOf(::PlayerStrategyHelper)
    factoryOf(::UpdateCheckUseCase)
}
