/*
 * One row of a RankingEntry: a patron's picture, label and score.
 */
package app.gamification

import app.picture.model.UserPicture

data class RankingItem(
    val id: Int,
    val name: String,
    val label: String,
    val picture: UserPicture,
    val score: Int
)
