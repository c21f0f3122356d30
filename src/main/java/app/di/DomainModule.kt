package app.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import updates.BooleanUseCase
import updates.UpdateCheckUseCase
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
    factory { CatalogListUseCaseDefinition(this, it) }
    factory { DeleteLocalFileUseCaseFactory(this, it) }
    factory { DownloadQueueDefinition(this, it) }
    factory { DownloadStatusScopedFactory(this, it) }
    factory { FactoryDefinitionE4(this, it) }
    factory { FactoryDefinitionFc(this, it) }
    factory { FactorySetFirstFlagUseCaseDefinition(this, it) }
    factory { FetchUserHistoryDefinition(this, it) }
    factory { FetchUserLoansByIdsDefinition(this, it) }
    factory { FetchUserLoansDefinition(this, it) }
    factory { GetCountUseCaseFactory(this, it) }
    factory { GetFirstFlagUseCaseFactory(this, it) }
    factory { GetLocalFileCountFactory(this, it) }
    factory { GetNotificationPermissionRequestedUseCaseDefinition(this, it) }
    factory { GetNotificationsByIdsUseCaseDefinition(this, it) }
    factory { GetRecordStatusUseCaseDefinition(this, it) }
    factory { GetRecordsByIdsUseCaseDefinition(this, it) }
    factory { GetSearchHistoryListDefinition(this, it) }
    factory { GetSourceNameUseCaseDefinition(this, it) }
    factory { GetUserInfoUseCaseDefinition(this, it) }
    factory { IsLocalFileAvailableDefinition(this, it) }
    factory { RecordPageUseCaseDefinition(this, it) }
    factory { SaveSearchHistoryDefinition(this, it) }
    factory { ScopedDefinitionG0(this, it) }
    factory { ScopedGetUserListsUseCaseDefinition(this, it) }
    factory { ScopedSyncDefinition(this, it) }
    factory { SearchUseCaseDefinition(this, it) }
    factory { SetMediaSettingUseCaseDefinition(this, it) }
    factory { ShouldShowWhatsNewDefinition(this, it) }
    factory { SuggestUseCaseDefinition(this, it) }
    factory { with(LoanDefinition) { invoke(it) } }
    factory { with(LoanServiceDefinition) { invoke(it) } }
    factoryOf(::BooleanUseCase)
    factoryOf(::DeleteUserListUseCase)
    factoryOf(::FollowListUseCase)
    factoryOf(::FourthBuildTypeVariantEnablesFlag)
    factoryOf(::GetLibraryUrl)
    factoryOf(::GetListsUseCase)
    factoryOf(::UnFollowUserListUseCase)
    factoryOf(::UpdateCheckUseCase)
}
