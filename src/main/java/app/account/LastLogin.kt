/*
 * Pairs a login timestamp with a flag saying whether it is visible.
 */
package app.account

data class LastLogin(val timestamp: Long, val visible: Boolean)
