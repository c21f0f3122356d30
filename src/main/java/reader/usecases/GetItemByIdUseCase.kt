/*
 * Invoking with an id calls cancelHold on the hold repository for that id.
 */
package reader.usecases

import app.repository.HoldRepository

class GetItemByIdUseCase(private val repository: HoldRepository) {
    operator fun invoke(id: String) = repository.cancelHold(id)
}
