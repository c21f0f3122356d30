package app.di

import app.usecases2.GetAnnotationsUseCase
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
    factory { SaveSearchHistoryDefinition(this, it) }
    factory { ScopedDefinitionG0(this, it) }
    factory { SetMediaSettingUseCaseDefinition(this, it) }
    factory { ShouldShowWhatsNewDefinition(this, it) }
    factoryOf(::BooleanUseCase)
    factoryOf(::UpdateCheckUseCase)
    factory { DeleteAnnotationsUseCaseDefinition(this, it) }
    factory { FactoryDefinitionEc(this, it) }
    factory { GetRecordByIdDefinition(this, it) }
    factory { LocatorFactoryDefinition(this, it) }
    factory { PositionFinderDefinition(this, it) }
    factory { PostAnnotationUseCaseDefinition(this, it) }
    factory { ProgressionCalculatorDefinition(this, it) }
    factory { ReaderStatsHelperDefinition(this, it) }
    factory { SaveLastReadingUseCaseFactory(this, it) }
    factory { SaveReaderSettingsDefinition(this, it) }
    factory { SetSettingFlagFactory(this, it) }
    factory { UpdateAnnotationUseCaseFactory(this, it) }
    factory { with(ReaderViewModelDefinition2) { invoke(it) } }
    factoryOf(::GetAnnotationsUseCase)
}
