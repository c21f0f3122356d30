/*
 * Immutable audiobook summary holding its title, actual size and cover URL.
 */
package app.loan

data class QuaneRelAudioBook constructor(
    val title: String,
    val actualSize: Long,
    val coverUrl: String
)
