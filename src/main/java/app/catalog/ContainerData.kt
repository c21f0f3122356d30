/*
 * Pairs a container type with its item total and the last RSS items, as an immutable value
 * compared on all three fields.
 */
package app.catalog

class ContainerData(
    val containerType: String?,
    val totalItems: Int,
    val lastRSSItems: List<RssItem>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContainerData) return false

        if (containerType != other.containerType) return false
        if (totalItems != other.totalItems) return false
        if (lastRSSItems != other.lastRSSItems) return false

        return true
    }

    override fun hashCode(): Int {
        // A null containerType contributes 0; lastRSSItems is compared and hashed element by
        // element in list order.
        var result = containerType?.hashCode() ?: 0
        result = 31 * result + totalItems
        result = 31 * result + lastRSSItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContainerData(containerType=$containerType, totalItems=$totalItems, lastRSSItems=$lastRSSItems)"
    }


}
