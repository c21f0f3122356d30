package app.startup.usecase

import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.login.UserInfo

/**
 * The signed-in patron: the one kept on the device, or the server's when a refresh is asked for
 * or none is kept.
 */
class GetUserInfoUseCase(private val repository: ConfigClientRepository) {
    operator fun invoke(refresh: Boolean): Flow<UserInfo> = repository.getUserInfo(refresh)
}
