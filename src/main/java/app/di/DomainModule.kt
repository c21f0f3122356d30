package app.di

import app.usecase2.GetDetailUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import updates.BooleanUseCase
import updates.UpdateCheckUseCase

/**
 * Use cases and other helpers between the view models and the repositories.
 */
fun Module.DomainModule() {
    factory { DeleteLocalFileUseCaseFactory(this, it) }
    factory { FactoryDefinitionFc(this, it) }
    factory { FactorySetFirstFlagUseCaseDefinition(this, it) }
    factory { GetCountUseCaseFactory(this, it) }
    factory { GetFirstFlagUseCaseFactory(this, it) }
    factory { GetLocalFileCountFactory(this, it) }
    factory { GetNotificationPermissionRequestedUseCaseDefinition(this, it) }
    factory { GetNotificationsByIdsUseCaseDefinition(this, it) }
    factory { GetSearchHistoryListDefinition(this, it) }
    factory { GetSourceNameUseCaseDefinition(this, it) }
    factory { GetUserInfoUseCaseDefinition(this, it) }
    factory { IsLocalFileAvailableDefinition(this, it) }
    factory { with(LoanDefinition) { invoke(it) } }
    factory { with(LoanServiceDefinition) { invoke(it) } }
    factory { MarkNotificationsReadUseCaseDefinition(this, it) }
    factory { SaveSearchHistoryDefinition(this, it) }
    factory { ScopedDefinitionG0(this, it) }
    factory { SetMediaSettingUseCaseDefinition(this, it) }
    factory { ShouldShowWhatsNewDefinition(this, it) }
    factoryOf(::BooleanUseCase)
    factoryOf(::UpdateCheckUseCase)
    factory { with(HistoryFilterDefinition) { invoke(it) } }
    factory { with(HistoryServiceDefinition) { invoke(it) } }
    factory { GetFilePathUseCaseDefinition(this, it) }
    factory { GetRecordDetailUseCaseDefinition(this, it) }
    factory { ScopedDefinitionEb(this, it) }
    factory { ScopedDefinitionFb(this, it) }
    factory { ScopedPreferenceDefinition(this, it) }
    factory { GetLoanStatusUseCaseDefinition(this, it) }
    factory { FactoryGetRecordUseCaseDefinition(this, it) }
    factory { GetStatisticsDefinition(this, it) }
    factory { RecordInfoGetRecordByIdUseCaseDefinition(this, it) }
    factory { FactoryDetailDefinition(this, it) }
    factory { FactoryGetNoveltiesUseCaseDefinition(this, it) }
    factory { GetSkillStatusUseCaseDefinition(this, it) }
    factory { GetTitleUseCaseDefinition(this, it) }
    factoryOf(::GetDetailUseCase)
    factory { GamificationUseCaseDefinition(this, it) }
    factory { BadgesUseCaseDefinition(this, it) }
    factory { GetScoreDetailsUseCaseScopedFactory(this, it) }
}
