package bookclub

import app.repository.BookClubRepository

/**
 * What the patron's book club licence allows, as last stored.
 */
class ReaderCallbackHelper(private val bookClubRepository: BookClubRepository) {
    fun execute() = bookClubRepository.getLocalBookClubConfiguration()
}
