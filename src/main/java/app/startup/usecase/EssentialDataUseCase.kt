/*
 * Loads the library configuration, then the user info, pairs them, and saves both through the
 * config repository before emitting the pair. Each stage uses flatMapConcat, so it starts only
 * after the stage before it emits, and stages never overlap.
 */
package app.startup.usecase

import config.Configuration2
import app.login.FetchConfigurationUseCase
import app.repository.BookClubRepository
import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import velvitro.reader.domain.login.UserInfo

class EssentialDataUseCase(
    private val getLibraryConfigurationUseCase: FetchConfigurationUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val repository: ConfigClientRepository,
    private val bookClubRepository: BookClubRepository,
) {
    operator fun invoke(
        refreshUserInfo: Boolean = false,
        refreshConfiguration: Boolean = false,
    ): Flow<Pair<Configuration2, UserInfo?>> =
        getLibraryConfigurationUseCase
            .fetchConfiguration(force = refreshConfiguration)
            .flatMapConcat { configuration ->
                getUserInfoUseCase(refreshUserInfo).map { info ->
                    configuration to info
                }
            }
            .flatMapConcat { data ->
                repository.storeConfiguration(configuration = data.first).flatMapConcat {
                    // Runs only after storeConfiguration emits, so the configuration is saved
                    // before the user info; a null user info is passed to storage as it is.
                    repository.storeUserInfo(userInfo = data.second)
                }.map {
                    // Drops the store result and emits the original pair again, once for each
                    // value the user-info store emits.
                    data
                }
            }

}
