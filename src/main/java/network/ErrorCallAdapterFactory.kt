package network

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Invocation
import retrofit2.Response
import retrofit2.Retrofit
import velvitro.reader.utils.network.exceptions.ResponseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * Turns an unsuccessful reply into a ResponseException that carries the server's error body, so
 * that callers can read the error's type. Service methods declared to return a retrofit2.Response
 * get the reply as it is and check it themselves.
 */
class ErrorCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        @Suppress("UNCHECKED_CAST")
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Call<Any>>
        return object : CallAdapter<Any, Call<Any>> {
            override fun responseType(): Type = delegate.responseType()
            override fun adapt(call: Call<Any>): Call<Any> = ErrorCall(delegate.adapt(call))
        }
    }

    private class ErrorCall<T>(private val delegate: Call<T>) : Call<T> {

        override fun enqueue(callback: Callback<T>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful || wantsResponse(call.request())) callback.onResponse(call, response)
                    else callback.onFailure(call, ResponseException(response.message(), response.errorBody()?.string(), response.code()))
                }

                override fun onFailure(call: Call<T>, t: Throwable) = callback.onFailure(call, t)
            })
        }

        override fun execute(): Response<T> = delegate.execute()
        override fun clone(): Call<T> = ErrorCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()

        /**
         * A suspend service method's result type is the type argument of its Continuation
         * parameter; true when that is retrofit2.Response.
         */
        private fun wantsResponse(request: Request): Boolean {
            val method = request.tag(Invocation::class.java)?.method() ?: return false
            val continuation = method.genericParameterTypes.lastOrNull() as? ParameterizedType ?: return false
            val result = continuation.actualTypeArguments.first().let { (it as? WildcardType)?.lowerBounds?.firstOrNull() ?: it }
            return ((result as? ParameterizedType)?.rawType ?: result) == Response::class.java
        }
    }
}
