package preferences

import app.repository.PatronRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.login.UserInfo

/**
 * The patron's info from the server, or the cached copy when the server can't be reached.
 */
class RefreshOrGetLocalUserInfo(private val repository: PatronRepository) {
    operator fun invoke(): Flow<UserInfo> = repository.refreshOrGetLocalUserInfo()
}
