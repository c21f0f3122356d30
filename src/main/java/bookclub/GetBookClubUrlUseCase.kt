package bookclub

import app.download.SessionPreferences
import app.repository.BookClubRepository

/**
 * The address of one book club, for the patron; an empty address when there is none.
 */
class GetBookClubUrlUseCase(
    private val bookClubRepository: BookClubRepository,
    private val sessionPreferences: SessionPreferences
) {
    fun execute(bookClubId: String) = bookClubRepository.getBookClubURL(sessionPreferences.getUserId(), bookClubId)
}
