package bookclub

import app.download.SessionPreferences
import app.repository.BookClubRepository

/**
 * The address of a section of the book clubs' site (create an experience, certificates, grades).
 */
class ReaderLoader(
    private val bookClubRepository: BookClubRepository,
    private val sessionPreferences: SessionPreferences
) {
    fun execute(section: String) = bookClubRepository.getSectionBookClubURL(section, sessionPreferences.getUserId())
}
