/*
 * Sets a User-Agent header on each request and wraps each returned body in a ResponseBodyWrapper.
 * With the retryDownload flag on, a successful text/html response is closed, the thread blocks
 * three seconds, and the request is sent again recursively with a higher retry count.
 */
package app.download3

import android.content.Context
import logging.Logger
import app.utils.AppUtils
import es.velvitro.pichincha.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class DownloadRetryInterceptor(private val context: Context) : Interceptor {
    private var chain: Interceptor.Chain? = null


    /**
     * True for a non-empty Content-type that contains none of the listed substrings, so text/html
     * passes and an empty header does not.
     */
    private fun isDownloadable(contentType: String): Boolean {
        return contentType.isNotEmpty() && !contentType.contains("audio/") && !contentType.contains("video/") &&
                !contentType.contains("epub+zip") && !contentType.contains("octet-stream") && !contentType.contains("pdf")
    }

    /**
     * Public entry point, where the first attempt starts with retry count 0.
     */
    override fun intercept(chain: Interceptor.Chain): Response = intercept(chain, 0)

    private fun intercept(chain: Interceptor.Chain, retryCount: Int): Response {
        if (context.resources.getBoolean(R.bool.retryDownload)) {
            this.chain = chain
        }
        val builder = chain.request().newBuilder()
        val userAgent = AppUtils.getUserAgent()
        builder.header("User-Agent", userAgent)

        var response: Response? = null
        try {
            response = chain.proceed(builder.build())
            if (response.isSuccessful) {
                val contentType = response.headers[HEADER_CONTENT_TYPE].orEmpty()
                if (isDownloadable(contentType)) {
                    // An HTML page instead of the file: wait and try again
                    if (contentType.contains(CONTENT_TEXT_HTML) && retryCount < MAX_RETRIES_COUNT && context.resources.getBoolean(R.bool.retryDownload)) {
                        response.close()
                        // runBlocking holds the calling thread for the whole delay.
                        runBlocking { delay(MAX_RETRIES_DELAY) }
                        if (this.chain != null) {
                            return intercept(chain = chain, retryCount = retryCount + 1)
                        }
                    } else {
                        Logger.e("Error format")
                    }
                }
            }
        } catch (e: Exception) {
            // Releases any response already received before rethrowing.
            response?.close()
            throw e
        }
        return response!!.newBuilder()
            .body(
                ResponseBodyWrapper(
                    response.body,
                    null,
                ),
            ).build()
    }

    companion object {
        private const val HEADER_CONTENT_TYPE = "Content-type"
        private const val CONTENT_TEXT_HTML = "text/html"
        private const val MAX_RETRIES_COUNT = 5
        private const val MAX_RETRIES_DELAY = 3000L
    }
}
