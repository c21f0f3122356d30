/*
 * loadMoreInformation fills six LiveData fields the screen observes: a fixed title and subtitle,
 * then one text per kind of action, taken from the score details. On an error the subtitle turns
 * into the generic error, while the four action texts keep whatever they held before.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.gamification.Download
import app.util.formatGroupedNumber
import es.velvitro.pichincha.R
import gamification.GamificationUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * How points are earned: what each kind of action is worth in the patron's library.
 */
class PointsMoreInformationViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getGamificationUseCase: GamificationUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _title = MutableLiveData<String?>()
    val title: LiveData<String?> = _title

    private val _subTitle = MutableLiveData<String?>()
    val subTitle: LiveData<String?> = _subTitle

    private val _toBorrow = MutableLiveData<String?>()
    val toBorrow: LiveData<String?> = _toBorrow

    private val _toConsume = MutableLiveData<String?>()
    val toConsume: LiveData<String?> = _toConsume

    private val _toValue = MutableLiveData<String?>()
    val toValue: LiveData<String?> = _toValue

    private val _toComment = MutableLiveData<String?>()
    val toComment: LiveData<String?> = _toComment

    /**
     * A kind of action the library gives no points for keeps its text empty.
     */
    fun loadMoreInformation() = launch {
        _title.value = context.getString(R.string.GAMIFICATION_POINTS_TITLE)
        // The subtitle is set before loading so that a failure can replace it with the error text.
        _subTitle.value = context.getString(R.string.GAMIFICATION_POINTS_SUBTITLE)
        // Each emission of the details rewrites all four action texts.
        getGamificationUseCase.getScoreDetails()
            .catch { _subTitle.value = context.getString(R.string.REUSABLE_KEY_GENERIC_ERROR) }
            .collect { details ->
                fun text(type: Download.ReportType, res: Int) = details.firstOrNull { it.type == type }
                    ?.let { context.getString(res, it.value.toString().formatGroupedNumber()) }
                // The first detail of the type is used and later duplicates are ignored; a type
                // missing from the details posts null, and a present value is formatted with digit
                // grouping into the string.
                _toBorrow.value = text(Download.ReportType.CHECKOUTS, R.string.GAMIFICATION_POINTS_BORROW)
                _toConsume.value = text(Download.ReportType.CONSUMED, R.string.GAMIFICATION_POINTS_CONSUME)
                _toValue.value = text(Download.ReportType.RATINGS, R.string.GAMIFICATION_POINTS_VALUE)
                _toComment.value = text(Download.ReportType.COMMENTS, R.string.GAMIFICATION_POINTS_COMMENT)
            }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
