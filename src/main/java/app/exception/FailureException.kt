/*
 * Declares a message-carrying failure that extends Throwable directly, not Exception.
 */
package app.exception

class FailureException(message: String) : Throwable(message)
