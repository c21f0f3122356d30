/*
 * Exposes the repository's teaser URL stream, unchanged, as the session token.
 */
package app.login

import app.repository.AuthenticationRepository
import kotlinx.coroutines.flow.Flow

class SessionTokenProvider constructor(
  private val repository: AuthenticationRepository
) {

  fun getSessionToken(): Flow<String?> = repository.getTeaserUrl()
}
