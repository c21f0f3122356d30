/*
 * Delegates to the hold repository's hold request, passing the record id, the optional source and
 * path strings, and the from value.
 */
package usecase

import app.repository.HoldRepository

class GetRecordInfoUseCase(private val repository: HoldRepository) {
    fun execute(
        recordId: String,
        sourceString: String?,
        pathString: String?,
        from: String
    ) = repository.requestHold(recordId, sourceString, pathString, from)
}
