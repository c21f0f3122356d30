/*
 * Pairs a device with user, library and project identifiers and a registration id, with value
 * equality written by hand over all eight properties. Since registrationId is a var that hashCode
 * reads, changing it after the instance is placed in a HashSet or used as a HashMap key leaves
 * that entry unreachable by lookup.
 */
package app.device

class RegistrationDevice(
    val id: String,
    var registrationId: String = "",
    val deviceId: String,
    val deviceName: String?,
    val userId: String?,
    val userName: String?,
    val libraryId: String?,
    val projectId: String?
) {

    /**
     * Two instances match only when all eight fields match, and nullable fields match when both
     * are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationDevice) return false

        if (id != other.id) return false
        if (registrationId != other.registrationId) return false
        if (deviceId != other.deviceId) return false
        if (deviceName != other.deviceName) return false
        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (libraryId != other.libraryId) return false
        if (projectId != other.projectId) return false

        return true
    }

    /**
     * Folds fields in constructor order as 31 * result + next hash, with a null field adding 0, so
     * it agrees with equals, which checks the same eight fields.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + registrationId.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + (deviceName?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (libraryId?.hashCode() ?: 0)
        result = 31 * result + (projectId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RegistrationDevice(id=$id, registrationId=$registrationId, deviceId=$deviceId, deviceName=$deviceName, userId=$userId, userName=$userName, libraryId=$libraryId, projectId=$projectId)"
    }
}
