package app.account

data class LastLogin(val lastAccess: Long, val showLastLogin: Boolean)
