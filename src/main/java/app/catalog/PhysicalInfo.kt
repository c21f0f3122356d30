/*
 * Bundles a record's physical data: per-library general info, fascicles and descendants.
 */
package app.catalog

data class PhysicalInfo(
    val generalInfoList: List<PhysicalGeneralInfo>,
    val fascicleList: List<PhysicalFascicle>,
    val descendantList: List<PhysicalDescendant>
)
