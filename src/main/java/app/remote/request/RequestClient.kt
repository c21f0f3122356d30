/*
 * Declares the contract for a request client that exposes its pending requests as a set of V,
 * sends a request from a method name and URL with a response callback, and reports start, error,
 * response, cancel, retry and timeout events to a listener given to setListener. The state and
 * options type parameters bind implementations to the base client's generics, and E ties the
 * listener's error events to the client's own event type.
 */
package app.remote.request

import client.BaseRequestClient
import callback.ResponseCallback
import callback.Stoppable
import response.Response
import kotlin.jvm.JvmInline

interface RequestClient<S: RequestClient.RequestState, P: RequestClient.RequestOptions<P>, E: RequestClient.RequestEvent, V>
    : BaseRequestClient<S, P>, Stoppable {

    val pendingRequests: Set<V>

    fun stop()
    fun sendRequest(method: String, requestUrl: String, callback: ResponseCallback)
    fun setListener(listener: RequestListener<E>)

    interface RequestOptions<P: BaseRequestClient.Options<P>>: BaseRequestClient.Options<P>
    interface RequestState: BaseRequestClient.State {
        val isCancelled: Boolean
        val payload: ResponseCallback
    }

    /**
     * Inline class gives request ids their own compile-time type while it is stored as a plain
     * String where it is not boxed.
     */
    @JvmInline
    value class RequestId(val id: String)

    interface RequestEvent
    interface RequestListener<E: RequestEvent> {
        fun onStart(method: String)
        fun onError(method: String, event: E)
        fun onResponse(method: String, response: Response)
        fun onCancel(method: String)
        fun onRetry(method: String)
        fun onTimeout(method: String)
    }

}
