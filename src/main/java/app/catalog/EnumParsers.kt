package app.catalog

/**
 * valueOf is case-sensitive, so null or unmatched names become UNDEFINED instead of throwing.
 */
fun parseAvailability(str: String?): LoanStatus =
    str?.let {
        try {
            LoanStatus.valueOf(it)
        } catch(e:IllegalArgumentException) {
            LoanStatus.UNDEFINED
        }
    }?:LoanStatus.UNDEFINED

/**
 * Same fallback rule as parseAvailability.
 */
fun parseHoldStatus(str: String?): HoldStatus =
    str?.let {
        try {
            HoldStatus.valueOf(it)
        } catch (e: IllegalArgumentException) {
            HoldStatus.UNDEFINED
        }
    }?:HoldStatus.UNDEFINED
