package app.recordui

import app.catalog.LoanStatus

/**
 * returnDate and previousHolds may be null.
 */
data class PhysicalGeneralInfoUI(
    val buttonStatus: ButtonStatus,
    val availability: LoanStatus,
    val recordId: String,
    val libraryName: String,
    val returnDate: String?,
    val previousHolds: Int?,
    val additionalInfo: Map<String, String>
)
