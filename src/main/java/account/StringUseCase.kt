/*
 * Returns the repository's getUserId2 result directly, with no added processing.
 */
package account

import app.repository.VelvitroRepository

class StringUseCase(private val repository: VelvitroRepository) {
    fun execute() = repository.getUserId2()
}
