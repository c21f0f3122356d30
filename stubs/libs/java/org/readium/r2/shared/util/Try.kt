// Stand-in for the Readium Kotlin toolkit's Try and SuspendingCloseable (readium-shared 2.x); not the library's code.
package org.readium.r2.shared.util

/** The result of an operation: a value, or the failure that stopped it. */
sealed class Try<out S, out F : Throwable> {

    class Success<out S>(val value: S) : Try<S, Nothing>()

    class Failure<out F : Throwable>(val exception: F) : Try<Nothing, F>()

    fun getOrThrow(): S = when (this) {
        is Success -> value
        is Failure -> throw exception
    }

    fun getOrNull(): S? = (this as? Success)?.value

    companion object {
        fun <S> success(value: S): Try<S, Nothing> = Success(value)
        fun <F : Throwable> failure(exception: F): Try<Nothing, F> = Failure(exception)
    }
}

interface SuspendingCloseable {
    suspend fun close()
}
