package bookclub

import app.download.SessionPreferences
import app.repository.BookClubRepository

/**
 * The address of the book clubs' own site, where the patron has full access.
 */
class ReaderCoordinator(
    private val bookClubRepository: BookClubRepository,
    private val sessionPreferences: SessionPreferences
) {
    fun execute() = bookClubRepository.getFullAccessBookClubURL(sessionPreferences.getUserId())
}
