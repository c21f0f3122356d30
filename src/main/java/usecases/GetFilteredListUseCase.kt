/*
 * Returns the repository's menu options for the given Boolean flag synchronously, without further
 * filtering.
 */
package usecases

import app.account.UserAccountMenuOption
import app.repository.RankingEntry

class GetFilteredListUseCase(private val repository: RankingEntry) {

    fun getFiltered(flag: Boolean): List<UserAccountMenuOption> {
        return repository.getMenuOptions(flag)
    }

}
