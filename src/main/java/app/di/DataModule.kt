package app.di

import androidx.room.Room
import app.repository.ChallengesRepository
import app.repository.NotificationsRepository
import app.repository.ResourceRepository
import app.repository.SearchHistoryRepository
import app.repository.UpdateNotificationRepository
import app.repository.UserPhotoRepository
import app.repository.WhatsNewRepository
import network.ApiServiceFactory
import org.koin.android.ext.koin.androidContext
import app.repository.HistoryRepository
import app.repository.StatisticsRepository
import app.repository.Repository
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import velvitro.reader.base.view.AppDatabase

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
    single { FavoritesDaoDefinition(this, it) }
    single { HoldsDaoDefinition(this, it) }
    single { LastReadingDaoDefinition(this, it) }
    single { LoanDaoDefinition(this, it) }
    single { MediaInfoDaoDefinition(this, it) }
    single { QuanerelLoanDaoDefinition(this, it) }
    single { ReaderSettingDaoDefinition(this, it) }
    single { StatisticsDaoDefinition(this, it) }
    single { StatisticsEventReaderDaoDefinition(this, it) }
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "velvitro.db").build() }
    singleOf(::ApiServiceFactory)
    singleOf(::ChallengesRepository)
    singleOf(::NotificationsRepository)
    singleOf(::ResourceRepository)
    singleOf(::SearchHistoryRepository)
    singleOf(::UpdateNotificationRepository)
    singleOf(::UserPhotoRepository)
    singleOf(::WhatsNewRepository)
    singleOf(::HistoryRepository)
    singleOf(::StatisticsRepository)
    singleOf(::Repository)
}
