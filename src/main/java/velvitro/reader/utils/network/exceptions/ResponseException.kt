package velvitro.reader.utils.network.exceptions

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import okhttp3.Response

/**
 * A server answer that is not the expected one. code is the HTTP status (0 when unknown); error is
 * read from the JSON error body, and is empty when there is none.
 */
class ResponseException(message: String?, errorBody: String?, val code: Int = 0) : Exception(message) {

    constructor(response: Response) : this(response.message, null, response.code)

    val error: ErrorResponse =
        runCatching { Gson().fromJson(errorBody, ErrorResponse::class.java) }.getOrNull() ?: ErrorResponse()

    data class ErrorResponse(
        @SerializedName("typeError") val typeError: String = "",
        @SerializedName("message") val message: String = ""
    )
}
