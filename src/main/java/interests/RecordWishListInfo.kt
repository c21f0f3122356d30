/*
 * A record's wish-list entry: a nullable id and privacy flag, plus cover strings.
 */
package interests

data class RecordWishListInfo(
    val id: String?,
    val privateList: Boolean?,
    val coversList: List<String>
)
