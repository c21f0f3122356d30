package velvitro.reader_kotlin.utils.openmanager.viewmodel

import analytics.Analytics
import kotlinx.coroutines.CoroutineDispatcher
import logging.Logger
import network.ApiServiceFactory
import statistics.StatisticsRequest
import velvitro.reader.record.model.network.ExternalLinkServices
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The external link screen's view model: each title opened outside the app is counted as a view
 * by the library.
 */
class ExternalLinkViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val serviceFactory: ApiServiceFactory,
    private val analytics: Analytics
) : ScopedViewModel(uiDispatcher) {

    /** Counts a view of [title], the record [resourceId]; a count that fails is only logged. */
    fun registerView(resourceId: String?, title: String, isExperience: Boolean) {
        analytics.track(if (isExperience) "EVENT_OPEN_LEARNING_EXPERIENCE" else "EVENT_OPEN_EXTERNAL_LINK")
        serviceFactory.getService(null, ExternalLinkServices::class.java)
            .postGenericStatisticsExternalView(StatisticsRequest(title, null, null, null, null, null, null, null, resourceId))
            .subscribe({ }, { Logger.e(it) })
    }
}
