package app.usecases2

import app.loan.LoanRecord
import app.reader.annotation.Locator2

/**
 * Both methods pass their arguments unchanged to top-level functions in app.usecases2.
 */
class ProgressionCalculator {

    fun calculateProgression(
        readingOrder: List<String>,
        locatorDomain: Locator2,
        loanRecord: LoanRecord
    ): Double = app.usecases2.calculateTotalProgression(readingOrder, locatorDomain, loanRecord)

    fun calculatePageProgression(currentPage: Int, loanRecord: LoanRecord): Double =
        app.usecases2.calculatePageProgression(currentPage, loanRecord)
}
