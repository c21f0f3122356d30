/*
 * Declares the app's Koin dependency graph and starts it. Four modules each wrap a single call to
 * a module-building class. One module lists factory definitions for adapters and list items, and
 * one declares a scope per activity type. initKoin loads all six modules in one startKoin call, so
 * none of these definitions can be resolved before it runs.
 */
package app.di

import app.adapters.CertificateAdapter
import android.app.Application
import app.book.list.BookListAdapter
import bookshelf.BookshelfAdapter
import app.catalog2.CatalogRecyclerAdapter
import catalogitems.CatalogHeader
import catalogitems.CatalogItem
import welretor.ui.DevicesAdapter
import velriria.DialogItemsAdapter
import velriria.OptionsBottomSheetAdapter
import jalrodex.JalroDexAdapter
import invitation.HoldStatus
import app.user.invitation.InvitationAdapter
import loans.LoanItem
import notification.NotificationAdapter
import velvitro.reader.information.view.InformationActivity
import velvitro.reader_kotlin.utils.openmanager.view.nubeplayer.NubePlayerActivity
import velvitro.reader.picture.view.PictureAppCompatActivity
import velvitro.reader.review.view.AddReviewActivity
import velvitro.reader.signUp.view.SignUpActivity
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.mediaplayer.views.MediaPlayerActivity
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import profile.ProfileActivity
import purchase.suggestions.adapter.PurchaseSuggestionAdapter
import app.repository.SettingsRepository
import reviews.ReviewAdapter
import reviews.ReviewItem
import score.ScoreAdapter
import score.ScoreHeader
import score.ScoreItem
import reader.usecases.GetLoanStatusUseCase
import userlists.UserListsAdapter

val coreModule = module { CoreModule() }

val dataModule = module { DataModule() }

val domainModule = module { DomainModule() }

/**
 * A factory builds a new instance on every get() or inject(), so adapters and items are never
 * shared between screens or lists.
 */
val factoriesModule = module {
    factory { HoldStatus() }
    factory { InvitationAdapter() }
    factory { ScoreAdapter() }
    factory { ScoreHeader() }
    factory { ScoreItem() }
    factory { CatalogRecyclerAdapter() }
    factory { CatalogItem() }
    factory { CatalogHeader() }
    factory { LoanItem() }
    factory { ReviewAdapter() }
    factory { BookListAdapter() }
    factory { ReviewItem() }
    factory { CertificateAdapter() }
    factory { NotificationAdapter() }
    factory { PurchaseSuggestionAdapter() }
    // The loan status is read each time a BookshelfAdapter is requested, so each new adapter
    // reflects the settings stored at that moment.
    factory {
        val repository: SettingsRepository = get()
        val getLoanStatusUseCase = GetLoanStatusUseCase(repository)
        // When the call chain yields null, access defaults to true; for example, with no loan
        // status available, the factory returns BookshelfAdapter(true).
        val hasAccessToLoans = getLoanStatusUseCase()?.hasAccessToLoans() ?: true
        BookshelfAdapter(hasAccessToLoans)
    }
    factory { UserListsAdapter() }
    factory { JalroDexAdapter() }
    factory { OptionsBottomSheetAdapter() }
    factory { DialogItemsAdapter() }
    factory { DevicesAdapter() }
}

val networkModule = module { AppModule() }

// Each activity gets its own (empty) Koin scope.
val activitiesModule = module {
    scope<MainActivity> { }
    scope<InformationActivity> { }
    scope<NubePlayerActivity> { }
    scope<ExternalLinkActivity> { }
    scope<PictureAppCompatActivity> { }
    scope<ProfileActivity> { }
    scope<SignUpActivity> { }
    scope<AddReviewActivity> { }
    scope<AuthenticationActivity> { }
    scope<MediaPlayerActivity> { }
}

/**
 * Koin throws if startKoin is called while a Koin instance is already running, so this must run
 * only once with the Application.
 */
fun initKoin(application: Application) {
    startKoin {
        // Only error-level Koin messages reach the Android log.
        androidLogger(Level.ERROR)
        // Registers the application as the Android context that definitions can obtain through
        // androidContext().
        androidContext(application)
        koin.loadModules(
            listOf(
                coreModule,
                dataModule,
                domainModule,
                factoriesModule,
                networkModule,
                activitiesModule,
            )
        )
    }
}
