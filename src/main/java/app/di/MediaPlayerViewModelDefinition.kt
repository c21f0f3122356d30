/*
 * Creates a MediaPlayerViewModel for Koin by resolving each of its sixteen constructor
 * dependencies from the scope. Each one is matched by its declared parameter type.
 */
package app.di

import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaPlayerViewModelDefinition : Function2<Scope, ParametersHolder, MediaPlayerViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): MediaPlayerViewModel {
        // The arguments are named, so their order here need not match the constructor. A missing
        // definition for any one of them makes the whole construction fail.
        return MediaPlayerViewModel(
            uiDispatcher = scope.get(),
            analyticsManager = scope.get(),
            getBookmarks = scope.get(),
            postBookmarks = scope.get(),
            deleteBookmark = scope.get(),
            checkLastUsed = scope.get(),
            setFavorite = scope.get(),
            getLocalFileCount = scope.get(),
            deleteLocalFiles = scope.get(),
            mediaHelper = scope.get(),
            session = scope.get(),
            statisticsUseCase = scope.get(),
            setMediaSetting = scope.get(),
            getRecordPath = scope.get(),
            getRecordUseCase = scope.get(),
            backgroundHelper = scope.get()
        )
    }
}
