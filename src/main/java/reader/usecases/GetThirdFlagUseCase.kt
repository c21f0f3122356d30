/*
 * Returns the result of hasResources on the user list repository, unchanged.
 */
package reader.usecases

import app.repository.UserListRepository

class GetThirdFlagUseCase(private val repository: UserListRepository) {
    operator fun invoke() = repository.hasResources()
}
