/*
 * Turns each list of holds from the repository into a new list in which waiting holds carry their
 * queue position. It emits one list for each upstream emission.
 */
package reader.usecases

import app.repository.HoldRepository
import interests.BookRecord
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetHoldsListUseCase (private val repository: HoldRepository){

    operator fun invoke(offset: Int?, limit: Int?)= flow {

        repository.getHolds(offset, limit).collect {
            emit(mutableListOf<BookRecord>().apply {
                it.forEach { holdRecord ->
                    var newItem = holdRecord
                    // Waiting holds get their queue position from the repository
                    if (holdRecord.status == "waiting") {
                        // first() suspends for one value per waiting hold, so a list with three
                        // waiting holds makes three sequential repository calls before it is
                        // emitted. If that flow completes without a value, first() throws
                        // NoSuchElementException.
                        newItem = holdRecord.copy(position = repository.getWaitingHold(holdRecord.recordId).first())
                    }
                    // Holds keep their original order. The status match is exact and
                    // case-sensitive.
                    add(newItem)
                }
            })
        }
    }
}
