/*
 * Delegates to top-level findPosition, giving a stream index and progress within that stream.
 */
package app.usecases2

import app.loan.LoanRecord

class PositionFinder {

    fun findPosition(
        totalProgression: Double,
        loanRecord: LoanRecord
    ): Pair<Int, Float> = app.usecases2.findPosition(totalProgression, loanRecord)
}
