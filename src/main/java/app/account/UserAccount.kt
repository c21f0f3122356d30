/*
 * Immutable account summary; equality compares id, name, photoUrl and lastLogin together.
 */
package app.account

data class UserAccount(
    val id: String,
    val name: String,
    val photoUrl: String,
    val lastLogin: LastLogin
)
