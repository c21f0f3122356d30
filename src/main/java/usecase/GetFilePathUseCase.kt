/*
 * Sends the path string to the repository's signed-certificate request and returns its result.
 */
package usecase

import app.repository.HistoryRepository

class GetFilePathUseCase(private val repository: HistoryRepository) {
    fun execute(pathString: String) = repository.getCertificateSigned(pathString)
}
