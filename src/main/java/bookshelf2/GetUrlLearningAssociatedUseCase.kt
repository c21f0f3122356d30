/*
 * Turns each list of associated records that the repository emits for one record into a streaming
 * URL, an empty string or null, so it emits one value per list. Any upstream exception, such as
 * from token decryption or the library lookup, is replaced by a single null, and then the flow
 * ends.
 */
package bookshelf2

import app.repository.AudiobookRepository
import interests.Record2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetUrlLearningAssociatedUseCase(private val repository: AudiobookRepository) {
    suspend fun getUrlLearningAssociated(recordId: String, token: String): Flow<String?> {
        return flow<String?> {
            repository.getAssociatedDownloadLearningExperiences(
                recordId
            ).collect { getUrl(it, token) }
        }.catch {
            emit(null)
        }
    }

    // Emits the streaming URL for a single associated record, an empty string for several and null for none.
    private suspend fun FlowCollector<String?>.getUrl(list: List<Record2>, token: String) {
        return if (list.size == 1) {
            val download =
                repository.decryptToken(token, "EBOOK_STREAMING")
            // The URL joins the decrypted base with the single record's id and the client id from
            // the library's first emission, for example base?bc=42&c=7.
            val downloadUrl = "$download?bc=${list[0].recordId}&c=${repository.getLibrary().first().clientId}"
            emit(downloadUrl)
        } else if (list.size > 1) {
            emit("")
        } else {
            emit(null)
        }
    }
}
