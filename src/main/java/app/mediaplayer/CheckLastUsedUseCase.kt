/*
 * Maps each stored last-used entry for a media item to the entry to save: the stored one with a
 * new position when it is at least as recent and has a chapter, otherwise a fresh one built from
 * the arguments.
 */
package app.mediaplayer

import app.loan.LastUsed
import app.repository.AudiobookRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CheckLastUsedUseCase(
    private val repository: AudiobookRepository
) {

    operator fun invoke(
        mediaId: String,
        dateLastUsed: Long,
        chapter: Int,
        position: Long
    ): Flow<LastUsed> =
        repository.getLocalLastUsed(mediaId).map { existing ->
            // Reuse the stored entry when it is at least as recent and has a chapter
            val useExisting =
                existing != null &&
                        existing.dateLastUsed >= dateLastUsed &&
                        existing.chapter.isNotEmpty()

            if (useExisting) {
                // Example: stored date 200 with chapter "3" and incoming date 150 keeps chapter
                // "3" and changes only the position.
                existing!!.copy(
                    chapter = existing.chapter,
                    position = position.toString()
                )
            } else {
                // Keeps the stored id when an entry exists and generates a random UUID only when
                // none does; progress restarts at 0.0.
                LastUsed(
                    recordId = mediaId,
                    id = existing?.id ?: java.util.UUID.randomUUID().toString(),
                    dateLastUsed = dateLastUsed,
                    position = position.toString(),
                    chapter = chapter.toString(),
                    progress = 0.0,
                    locator = null
                )
            }
        }
}
