package app.di

import org.koin.core.module.Module
import catalog.GetLinkFooterUseCase
import catalog.LoadBannerUseCase
import org.koin.core.module.dsl.factoryOf
import search2.GetSuggestions
import updates.BooleanUseCase
import updates.UpdateCheckUseCase

/**
 * Use cases and other helpers between the view models and the repositories.
 */
fun Module.DomainModule() {
    factory { AddRatingAndReviewUseCaseFactory(this, it) }
    factory { CatalogUseCaseDefinition(this, it) }
    factory { DeleteLocalFileUseCaseFactory(this, it) }
    factory { DeleteReviewUseCaseFactory(this, it) }
    factory { FactoryDefinitionF3(this, it) }
    factory { FactoryIsoLanguageDefinition(this, it) }
    factory { FactorySearchUseCaseDefinition(this, it) }
    factory { FactoryDefinitionFc(this, it) }
    factory { FactorySetFirstFlagUseCaseDefinition(this, it) }
    factory { GetCountUseCaseFactory(this, it) }
    factory { GetCurrentLanguageCodeUseCaseDefinition(this, it) }
    factory { GetFiltersDefinition(this, it) }
    factory { GetFirstFlagUseCaseFactory(this, it) }
    factory { GetLocalFileCountFactory(this, it) }
    factory { GetNotificationPermissionRequestedUseCaseDefinition(this, it) }
    factory { GetItemByIdUseCaseDefinition(this, it) }
    factory { GetNotificationsByIdsUseCaseDefinition(this, it) }
    factory { GetRecordInfoUseCaseDefinition(this, it) }
    factory { GetRecordUpdatableInfoUseCaseDefinition(this, it) }
    factory { GetReviewUseCaseFactory(this, it) }
    factory { GetSearchHistoryListDefinition(this, it) }
    factory { GetSourceNameUseCaseDefinition(this, it) }
    factory { GetUserInfoUseCaseDefinition(this, it) }
    factory { IsLocalFileAvailableDefinition(this, it) }
    factory { LibraryGetRecordUseCaseDefinition(this, it) }
    factory { with(LoanDefinition) { invoke(it) } }
    factory { with(LoanServiceDefinition) { invoke(it) } }
    factory { SaveSearchHistoryDefinition(this, it) }
    factory { ScopedDefinitionG0(this, it) }
    factory { SetMediaSettingUseCaseDefinition(this, it) }
    factory { ShouldShowWhatsNewDefinition(this, it) }
    factoryOf(::BooleanUseCase)
    factoryOf(::GetLinkFooterUseCase)
    factoryOf(::GetSuggestions)
    factoryOf(::LoadBannerUseCase)
    factoryOf(::UpdateCheckUseCase)
}
