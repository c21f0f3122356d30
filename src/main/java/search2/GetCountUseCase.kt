package search2

import app.repository.SearchRepository

/**
 * Returns the search repository's resource count synchronously and unchanged.
 */
class GetCountUseCase(private val repository: SearchRepository) {
    fun getCount(): Int = repository.getResourceCount()
}
