package skills

import interests.Record

/**
 * A skill's levels and the records that teach it.
 */
data class SkillDetail(
    val id: String,
    val title: String,
    val levels: List<Level>,
    val records: List<Record>
)
