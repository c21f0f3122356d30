package recordinfo

import app.download.SessionPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Use case to retrieve the source name.
 *
 * @property dataSource the [SessionPreferences] used to get the value.
 */
class GetSourceNameUseCase(private val dataSource: SessionPreferences) {
    /**
     * Retrieves the source name.
     *
     * @return a flow emitting the stored value.
     */
    fun getSourceName(): Flow<String> = flowOf(dataSource.getDeviceId())
}
