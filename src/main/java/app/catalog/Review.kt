/*
 * Mutable data holder for one review. Every field has a default, so an instance can be built empty
 * and filled in later.
 */
package app.catalog

import app.picture.model.UserPicture

data class Review(
    var id: String? = null,
    var comment: String? = null,
    var resourceId: String? = null,
    var clientId: String? = null,
    var userId: String? = null,
    var userName: String? = null,
    var creationDate: Long = 0,
    var rating: Int = 0,
    var likes: Int = 0,
    var dislikes: Int = 0,
    var userVoted: MutableList<String>? = null,
    var errorCode: String? = null,
    var commentPicture: UserPicture? = null,
)
