/*
 * Sealed set of download outcomes: states without data are singleton objects, while StreamIsBlank
 * and NotStreams carry the affected LoanRecord, so a when over it can be exhaustive.
 */
package app.loan

sealed class DownloadState2 {
    data object UnknownError : DownloadState2()
    data object DeviceNotCompatible : DownloadState2()
    data object RecordNotCompatible : DownloadState2()
    data object FormatIsEmpty : DownloadState2()
    data object NotConnectionAvailable : DownloadState2()
    data object ConnectionMobileData : DownloadState2()
    data object Downloading : DownloadState2()
    data class StreamIsBlank(val loanRecord: LoanRecord) : DownloadState2()
    data object DownloadingStreamError : DownloadState2()

    class NotStreams protected constructor() : DownloadState2() {
        /**
         * Must be assigned before equals, hashCode or toString run, since each reads it and an
         * unset lateinit throws.
         */
        lateinit var loanRecord: LoanRecord
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotStreams) return false
            return loanRecord == other.loanRecord
        }

        override fun hashCode(): Int {
            return loanRecord.hashCode()
        }

        override fun toString(): String {
            return "NotStreams(loanRecord=$loanRecord)"
        }
    }
}
