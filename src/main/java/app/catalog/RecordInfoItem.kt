/*
 * A single availability counter that names its metric and holds an integer value.
 */
package app.catalog

data class RecordInfoItem (val name:AvailabilityMetric,
                           val value:Int)
