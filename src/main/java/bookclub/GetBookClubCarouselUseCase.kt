package bookclub

import app.download.SessionPreferences
import app.repository.BookClubRepository

/**
 * The patron's book clubs and the library's open ones, in rows by category.
 */
class GetBookClubCarouselUseCase(
    private val bookClubRepository: BookClubRepository,
    private val sessionPreferences: SessionPreferences
) {
    fun execute() = bookClubRepository.getBookClubCarousel(sessionPreferences.getUserId())
}
