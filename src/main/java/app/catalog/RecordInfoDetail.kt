/*
 * One titled group of label and value pairs; any value may be null.
 */
package app.catalog

data class RecordInfoDetail(val title: String,
                            val values: List<Pair<String,String?>>
)
