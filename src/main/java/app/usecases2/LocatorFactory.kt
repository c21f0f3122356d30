package app.usecases2

import app.loan.LoanRecord
import app.reader.annotation.Locator2

class LocatorFactory {

    /**
     * Passes every argument unchanged to the top-level createLocator in app.usecases2.
     */
    fun createLocator(
        locators: List<Locator2>,
        readingOrder: List<String>,
        targetProgression: Double,
        loanRecord: LoanRecord,
        currentTocPosition: Int
    ): Locator2 = app.usecases2.createLocator(
        locators, readingOrder, targetProgression, loanRecord, currentTocPosition
    )
}
