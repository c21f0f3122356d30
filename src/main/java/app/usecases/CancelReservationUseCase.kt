/*
 * Forwards a record id to the repository's downloadRecord call and suspends until that call
 * returns.
 */
package app.usecases

import app.repository.VelvitroRepository

class CancelReservationUseCase(
    private val repository: VelvitroRepository
) {

    suspend fun cancelReservation(recordId: String) {
        repository.downloadRecord(recordId)
    }
}
