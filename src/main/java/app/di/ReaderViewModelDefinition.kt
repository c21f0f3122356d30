/*
 * Builds a ReaderViewModel from fifteen dependencies resolved from the calling scope plus one
 * localized error string. Each local's declared type picks its Koin definition, and scope.get
 * throws as soon as one is missing, so no view model is built. The values are then passed by
 * position, so the argument list must track the constructor's parameter order.
 */
package app.di

import analytics.Analytics
import app.usecases2.DeleteAnnotationsUseCase
import app.usecases2.GetAnnotationsUseCase
import app.usecases2.LocatorFactory
import app.usecases2.PositionFinder
import app.usecases2.PostAnnotationUseCase
import app.usecases2.ProgressionCalculator
import app.usecases2.SaveLastReadingUseCase
import app.usecases2.UpdateAnnotationUseCase
import app.reader.stats.ReaderStatsHelper
import app.util.IdGenerator
import bookshelf2.GetRecordByIdUseCase
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.reader.AnnotationStore
import velvitro.reader_kotlin.ui.reader.GetPublicationUseCase
import velvitro.reader_kotlin.ui.reader.ReaderViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

object ReaderViewModelDefinition : (Scope, ParametersHolder) -> ReaderViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ReaderViewModel {
        // The type on each local, not its name, decides which definition is fetched, so renaming a
        // local changes nothing.
        val getPublication: GetPublicationUseCase = scope.get()
        val getLoanStatus: GetLoanStatusUseCase = scope.get()
        val getAnnotations: GetAnnotationsUseCase = scope.get()
        val store: AnnotationStore = scope.get()
        val deleteAnnotations: DeleteAnnotationsUseCase = scope.get()
        val createAnnotation: PostAnnotationUseCase = scope.get()
        val updateAnnotation: UpdateAnnotationUseCase = scope.get()
        val saveLastReading: SaveLastReadingUseCase = scope.get()
        val idGenerator: IdGenerator = scope.get()
        val readerStatsHelper: ReaderStatsHelper = scope.get()
        val getRecordByIdUseCase: GetRecordByIdUseCase = scope.get()
        val progressionCalculator: ProgressionCalculator = scope.get()
        val locatorFactory: LocatorFactory = scope.get()
        val positionFinder: PositionFinder = scope.get()
        val analytics: Analytics = scope.get()
        // androidApplication needs Koin started with an Android application. The text is resolved
        // only once, in the locale active now, so later locale changes do not reach this instance.
        val rangeErrorMessage = scope.androidApplication().baseContext.getString(R.string.READER_INDEX_RANGE)
        return ReaderViewModel(
            getPublication,
            getLoanStatus,
            getAnnotations,
            store,
            deleteAnnotations,
            createAnnotation,
            updateAnnotation,
            saveLastReading,
            idGenerator,
            readerStatsHelper,
            getRecordByIdUseCase,
            progressionCalculator,
            locatorFactory,
            positionFinder,
            analytics,
            rangeErrorMessage
        )
    }
}
