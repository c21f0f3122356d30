/*
 * Holds a contributor's name and role, readable only inside the class; it is Serializable and,
 * unlike its neighbours, toString returns just the name, a space and the role.
 */
package app.catalog

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Contributor(
    @SerializedName("name") private val name: String, @SerializedName("role") private val role: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Contributor) return false

        if (name != other.name) return false
        if (role != other.role) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + role.hashCode()
        return result
    }

    override fun toString(): String {
        return "$name $role"
    }
}
