package app.repository

import app.download.ResourceDataSource
import app.download.SessionPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each method that returns a Flow is cold: its read or write runs only when the flow is collected,
 * once per collection, and emits one value.
 */
class RateAndRecommendRepository(
    private val localFileDataSource: SessionPreferences,
    private val resourcesDataSource: ResourceDataSource,
) {

    /**
     * isLogin chooses which of two stored Int values is emitted.
     */
    fun getAppStarts(isLogin: Boolean): Flow<Int> = flow {
        // Read from the counters setAppStarts writes: the rate prompt's, else the recommend one's.
        val starts = if (isLogin) {
            localFileDataSource.startCount
        } else {
            localFileDataSource.pageSize
        }
        emit(starts)
    }

    /**
     * Writes appStarts through setLoginCount when isLogin is true, else through setStartupScreen,
     * then emits that setter's Unit result.
     */
    fun setAppStarts(appStarts: Int, isLogin: Boolean): Flow<Unit> = flow {
        val starts = if (isLogin) {
            localFileDataSource.setLoginCount(appStarts)
        } else {
            localFileDataSource.setStartupScreen(appStarts)
        }
        emit(starts)
    }

    /**
     * Same isLogin branching as getAppStarts, here over username and name.
     */
    fun getResourcesOpened(isLogin: Boolean): Flow<String> = flow {
        val resources = if (isLogin) {
            localFileDataSource.username
        } else {
            localFileDataSource.name
        }
        emit(resources)
    }

    /**
     * Writes resources through setUsername or setName, chosen by isLogin, and emits the setter's
     * Unit result.
     */
    fun setResourcesOpened(resources: String, isLogin: Boolean): Flow<Unit> = flow {
        val resourcesOpened = if (isLogin) {
            localFileDataSource.setUsername(resources)
        } else {
            localFileDataSource.setName(resources)
        }
        emit(resourcesOpened)
    }

    /**
     * Reads synchronously, not through a flow, and yields false both when account is null and when
     * isRated() is false.
     */
    fun isRatedLocally(): Boolean {
        return localFileDataSource.account?.isRated() == true
    }

    fun getUserWantsToRateApp(): Flow<Boolean> = flow {
        emit(localFileDataSource.isReadOnly)
    }

    /**
     * Unit is emitted only after setAutoPlay returns, so a collector sees it after the write.
     */
    fun setUserWantsToRateApp(isRated: Boolean): Flow<Unit> = flow {
        localFileDataSource.setAutoPlay(isRated)
        this.emit(Unit)
    }

    fun getUserWantsToRecommendApp(): Flow<Boolean> = flow {
        emit(localFileDataSource.isEnabled)
    }

    /**
     * As above, Unit follows the setOfflineMode write.
     */
    fun setUserWantsToRecommendApp(isRecommended: Boolean): Flow<Unit> = flow {
        localFileDataSource.setOfflineMode(isRecommended)
        this.emit(Unit)
    }

    /**
     * Synchronous; returns whatever hasResources reports on the second source.
     */
    fun hasResourcesData(): Boolean {
        return resourcesDataSource.hasResources()
    }
}
