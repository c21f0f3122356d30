/*
 * One HTTP download while it is queued or running: its Retrofit call, the loan's id, the expected
 * part size, the checkout id, the target file and the state callback.
 */
package app.download2

import app.loan.DownloadState as LoanDownloadState
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call

data class DownloadRecord(
    val call: Call<ResponseBody>,
    val fullRecordId: String,
    val totalResourceSize: Long,
    val checkoutId: Int,
    val file: File,
    val state: (LoanDownloadState) -> Unit,

    )
