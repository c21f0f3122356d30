/*
 * Describes one footer entry as an immutable value in which only link is public; all six fields
 * take part in equality and hashing.
 */
package app.catalog

class Footer(
    private val id: Int = 0,
    private val hostId: Int = 0,
    private val name: String = "",
    val link: String = "",
    private val kind: String = "",
    private val order: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Footer) return false

        if (id != other.id) return false
        if (hostId != other.hostId) return false
        if (name != other.name) return false
        if (link != other.link) return false
        if (kind != other.kind) return false
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from id itself, so id = 1 and hostId = 2 give 31 * 1 + 2 = 33 before the
        // string fields are folded in.
        var result = id
        result = 31 * result + hostId
        result = 31 * result + name.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + order
        return result
    }

    override fun toString(): String {
        return "Footer(id=$id, hostId=$hostId, name=$name, link=$link, kind=$kind, order=$order)"
    }


}
