/*
 * Builds the data layer's Koin graph: the DAO definitions, the Room database, the remote source
 * behind ApiService, local storage behind ReaderStorage, the repositories and the download cache.
 * Every entry is a single, created lazily on first request and then shared, so each repository or
 * store holds one state for the whole app. Entries built with singleOf or get() resolve their
 * dependencies by type when they are created. That is why a definition here may depend on one
 * listed further down.
 */
package app.di

import androidx.room.Room
import android.app.AlarmManager
import app.config.android.DownloadFileStore
import app.download.DownloadCache
import network.NetworkUtils
import app.datasource.RetrofitDataSource
import app.datasource.RoomDataSource
import app.download.ApiService
import app.download.ReaderStorage
import app.experience.ExperienceRepository
import app.repository.AnnotationsRepository
import app.repository.AuthenticationRepository
import app.repository.AuthorRepository
import app.repository.RateAndRecommendRepository
import app.repository.BookClubRepository
import app.repository.BookmarkRepository
import app.repository.CatalogRepository
import app.repository.ChallengesRepository
import app.repository.EventsRepository
import app.repository.FavoriteRepository
import app.repository.HistoryRepository
import app.repository.HoldRepository
import app.repository.LastReadingRepository
import app.download2.DownloadRecordService
import app.repository.LibraryRepository
import app.repository.NotificationsRepository
import app.repository.OnboardingRepository
import app.repository.PatronRepository
import app.repository.ProfileRepository
import app.repository.RankingEntry
import app.repository.ReaderSettingsRepository
import app.repository.RecordsRepository
import app.repository.Repository
import app.repository.ResourceRepository
import app.repository.SearchHistoryRepository
import app.repository.SearchRepository
import app.repository.SettingsRepository
import app.repository.StatisticsRepository
import app.repository.SuggestionsRepository
import app.repository.UpdateNotificationRepository
import app.repository.UserListRepository
import app.repository.UserPhotoRepository
import app.repository.VelvitroRepository
import app.repository.WhatsNewRepository
import network.ApiServiceFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import app.download.SessionPreferences
import user.session.UserSessionStore
import org.koin.core.module.dsl.singleOf
import rl.LibraryDaoHelper
import velvitro.reader.base.view.AppDatabase
import velvitro.reader_kotlin.ui.reader.AnnotationStore
import velvitro.reader_kotlin.ui.reader.ReadiumRepository

/**
 * The database and its DAOs, the remote data source, the repositories, preferences and
 * session holders, and downloads.
 */
fun Module.DataModule() {
    single { AnnotationDaoDefinition(this, it) }
    single { BookDaoDefinition(this, it) }
    single { BookInfoDaoDefinition(this, it) }
    single { BookStreamDaoDefinition(this, it) }
    single { BookmarkDaoDefinition(this, it) }
    single { ScopedConfigClientRepositoryDefinition(this, it) }
    single { FavoritesDaoDefinition(this, it) }
    single { LastReadingDaoDefinition(this, it) }
    single { LoanDaoDefinition(this, it) }
    single { MediaInfoDaoDefinition(this, it) }
    single { QuanerelLoanDaoDefinition(this, it) }
    single { ReaderSettingDaoDefinition(this, it) }
    single { StatisticsEventReaderDaoDefinition(this, it) }  // ReadingStatsDao
    single { HoldsDaoDefinition(this, it) }  // RecordDao
    single { StatisticsDaoDefinition(this, it) }
    // One database file named velvitro.db backs the app. build() runs only on the first request
    // for AppDatabase, and because this is a single, everything that resolves AppDatabase shares
    // this instance.
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "velvitro.db").build() }
    singleOf(::ApiServiceFactory)
    // The store is bound only under SessionPreferences. A request for UserSessionStore by its own
    // type finds no definition, and every SessionPreferences user shares this one store.
    single<SessionPreferences> { UserSessionStore(get()) }
    // Callers depend on the ApiService interface. The two constructor arguments are resolved by
    // type from this graph.
    single<ApiService> { RetrofitDataSource(get(), get()) }
    // The single constructor argument is resolved by type. Consumers must ask for ReaderStorage,
    // not RoomDataSource.
    single<ReaderStorage> { RoomDataSource(get()) }
    // singleOf creates each repository from its constructor reference on first request and
    // resolves every parameter by type. A missing parameter type fails at that first request, not
    // at startup.
    singleOf(::AnnotationsRepository)
    singleOf(::AuthenticationRepository)
    singleOf(::AuthorRepository)
    singleOf(::BookClubRepository)
    singleOf(::BookmarkRepository)
    singleOf(::CatalogRepository)
    singleOf(::ChallengesRepository)
    singleOf(::EventsRepository)
    singleOf(::FavoriteRepository)
    singleOf(::HistoryRepository)
    singleOf(::HoldRepository)
    singleOf(::LastReadingRepository)
    singleOf(::DownloadRecordService)
    singleOf(::LibraryRepository)
    singleOf(::NotificationsRepository)
    singleOf(::OnboardingRepository)
    singleOf(::PatronRepository)
    singleOf(::ProfileRepository)
    singleOf(::RankingEntry)
    singleOf(::RateAndRecommendRepository)
    singleOf(::ReaderSettingsRepository)
    singleOf(::RecordsRepository)
    singleOf(::Repository)
    singleOf(::ResourceRepository)
    singleOf(::SearchHistoryRepository)
    singleOf(::SearchRepository)
    singleOf(::SettingsRepository)
    singleOf(::StatisticsRepository)
    singleOf(::SuggestionsRepository)
    singleOf(::UpdateNotificationRepository)
    singleOf(::UserListRepository)
    singleOf(::UserPhotoRepository)
    singleOf(::VelvitroRepository)
    singleOf(::WhatsNewRepository)
    singleOf(::AnnotationStore)
    singleOf(::ExperienceRepository)
    singleOf(::LibraryDaoHelper)
    singleOf(::ReadiumRepository)
    // The store receives the context, the AlarmManager system service and one dependency from
    // get(). NetworkUtils is passed directly rather than through get(), so this entry does not
    // rely on the NetworkUtils definition in CoreModule.
    single<DownloadCache> { DownloadFileStore(androidContext(), androidContext().getSystemService(AlarmManager::class.java), get(), NetworkUtils) }
    single { DownloadQueueDefinition(this, it) }
}
