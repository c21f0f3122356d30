package bookclub

import app.repository.BookClubRepository
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.emptyFlow

/**
 * Refreshes what the patron's book club licence allows, while a patron is signed in.
 */
class BookClubSyncUseCase(
    private val bookClubRepository: BookClubRepository,
    private val velvitroRepository: VelvitroRepository
) {
    fun execute() =
        if (velvitroRepository.getCurrentUserId().isEmpty()) emptyFlow() else bookClubRepository.updateBookClubConfiguration()
}
