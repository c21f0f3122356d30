package velvitro.reader_kotlin.ui.authentication.login

import android.content.Context
import es.velvitro.pichincha.R
import java.io.IOException
import velvitro.reader.data.exceptions.TooManyRequestException
import velvitro.reader.utils.network.exceptions.ResponseException

/**
 * Tells a failed log-in to the form: the failures with a dialog of their own, and otherwise the
 * server's message, or a generic one when it sends none.
 */
class Fascicle(private val context: Context) {

    fun errorType(error: Throwable): GetRecord? = when {
        error is TooManyRequestException -> GetRecord.TOO_MANY_REQUEST
        error is ResponseException && error.code == 429 -> GetRecord.TOO_MANY_REQUEST
        error is ResponseException && error.error.typeError == "ERROR_MAX_DEVICES" -> GetRecord.TOO_MANY_DEVICES
        error is IOException -> GetRecord.NO_INTERNET_CONNECTION
        else -> null
    }

    fun message(error: Throwable): String =
        (error as? ResponseException)?.error?.message?.ifEmpty { null }
            ?: context.getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
}
