/*
 * Holds one device record; as a data class, its equality, hashing, copy and toString are generated
 * over all nine properties.
 */
package app.device

data class Device(
    val id: String? = null,
    val deviceName: String?,
    val clientCode: String?,
    val userId: String?,
    val deviceModel: String?,
    val active: Boolean = false,
    val modificationDate: Long? = null,
    val createdDate: Long? = null,
    val deviceId: String
)
