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
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import velvitro.reader.base.view.AppDatabase
import velvitro.reader_kotlin.ui.reader.AnnotationStore
import app.repository.AuthorRepository
import app.repository.FavoriteRepository
import app.repository.UserListRepository
import app.repository.SuggestionsRepository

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
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "velvitro.db").build() }
    single { StatisticsDaoDefinition(this, it) }
    single { StatisticsEventReaderDaoDefinition(this, it) }
    singleOf(::AnnotationStore)
    singleOf(::ApiServiceFactory)
    singleOf(::AuthorRepository)
    singleOf(::ChallengesRepository)
    singleOf(::FavoriteRepository)
    singleOf(::NotificationsRepository)
    singleOf(::ResourceRepository)
    singleOf(::SearchHistoryRepository)
    singleOf(::SuggestionsRepository)
    singleOf(::UpdateNotificationRepository)
    singleOf(::UserListRepository)
    singleOf(::UserPhotoRepository)
    singleOf(::WhatsNewRepository)
}
