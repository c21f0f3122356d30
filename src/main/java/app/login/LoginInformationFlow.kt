/*
 * Pairs the locally stored configuration with the client library list into one stream, emitting a
 * new pair whenever either source emits after both have emitted once.
 */
package app.login

import config.Configuration2
import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import velvitro.reader.domain.ClientLibrary

class LoginInformationFlow constructor(
  private val repository: ConfigClientRepository
) {

  /**
   * Each catch ends its flow quietly on failure and emits nothing, so a configuration failure
   * before any emission leaves combine with no pair.
   */
  fun loadLoginInformation(): Flow<Pair<Configuration2?, List<ClientLibrary>>> =
    repository.getLocalConfiguration()
      .catch { error -> error.message }
      .combine(repository.getClientLibraries()) { configuration, libraries -> Pair(configuration, libraries) }
        .catch { error -> error.message }
}
