/*
 * Passes the clicked position straight to the repository's removeLocalLoan and checks no result.
 */
package bookshelf2

import app.repository.AudiobookRepository

class SetIntSettingUseCase(private val repository: AudiobookRepository) {
    fun setIntSetting(clickPosition: Int) {
        repository.removeLocalLoan(clickPosition)
    }
}
