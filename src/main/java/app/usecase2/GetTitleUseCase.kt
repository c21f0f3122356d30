/*
 * Returns the repository's title Flow from getTitle without transforming it.
 */
package app.usecase2

import app.repository.Repository
import kotlinx.coroutines.flow.Flow

class GetTitleUseCase(private val repository: Repository) {
    fun getTitle(): Flow<String> = repository.getTitle()
}
