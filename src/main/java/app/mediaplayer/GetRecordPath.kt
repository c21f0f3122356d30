/*
 * Returns the record's file path straight from the records repository, without suspending.
 */
package app.mediaplayer

import app.repository.RecordsRepository

class GetRecordPath(
    private val recordsRepository: RecordsRepository,
) {

    operator fun invoke(recordId: String): String = recordsRepository.getRecordFilePath(recordId)
}
