package app.careerplan

/**
 * A career plan the patron has finished, with its certificate's address.
 */
data class CareerPlanEntry(
    val id: String,
    val title: String,
    val finishDate: Long,
    val downloadUrl: String
)
