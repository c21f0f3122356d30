package model

/**
 * How long before an event its reminder goes off.
 */
enum class ReminderType { MIN10, MIN30, MIN60 }
