/*
 * Answers whether an integer flag is set by returning the repository's Boolean flow.
 */
package usecases

import app.repository.RankingEntry
import kotlinx.coroutines.flow.Flow

class FlagCheckUseCase (private val repository: RankingEntry) {

    fun isFlagSet(flag: Int): Flow<Boolean> {
        return repository.checkFlag(flag)
    }

}
