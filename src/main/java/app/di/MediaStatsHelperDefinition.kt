/*
 * Koin definition that constructs a MediaStatsHelper from two scoped repositories:
 * statisticsRepository gets the StatisticsRepository binding and velvitroRepository gets the
 * AudiobookRepository binding, resolved in that order.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.AudiobookRepository
import app.repository.StatisticsRepository
import mediaplayer.background.MediaStatsHelper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object MediaStatsHelperDefinition : Lambda<MediaStatsHelper>(2), Function2<Scope, ParametersHolder, MediaStatsHelper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MediaStatsHelper {
        return MediaStatsHelper(
            statisticsRepository = p1.get<StatisticsRepository>(),
            velvitroRepository = p1.get<AudiobookRepository>()
        )
    }
}
