/*
 * Sends the file type to the history export call and returns that call's result directly.
 */
package usecase

import app.repository.HistoryRepository

class CheckFileTypeUseCase(private val repository: HistoryRepository) {
    fun execute(typeFile: String) = repository.exportHistory(typeFile)
}
