/*
 * A record's holding at one named library, with hold and availability state; returnDate and
 * previousHolds may be null.
 */
package app.catalog

data class PhysicalGeneralInfo(
    val holdInfo: HoldStatus,
    val availability: AvailabilityStatus,
    val recordId: String,
    val libraryName: String,
    val returnDate: String?,
    val previousHolds: Int?,
    val additionalInfo: Map<String, String>
)
