/*
 * Display data for a physical record, where the return date and previous holds may be null.
 */
package app.recordui

import app.catalog.AvailabilityStatus

data class PhysicalGeneralInfoUI(
    val buttonStatus: ButtonStatus,
    val availability: AvailabilityStatus,
    val recordId: String,
    val libraryName: String,
    val returnDate: String?,
    val previousHolds: Int?,
    val additionalInfo: Map<String, String>
)
