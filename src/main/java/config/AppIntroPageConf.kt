package config

/**
 * The page shown at start: an announcement, or a notice when isMalfunction is set. duration is in
 * seconds; 0 shows the page until it is closed.
 */
data class AppIntroPageConf(
    val id: Int = 0,
    val version: Int = 0,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val imageUrl: String = "",
    val buttonText: String? = null,
    val urlLink: String? = null,
    val duration: Long = 0,
    val imageAlternativeText: String = "",
    val isMalfunction: Boolean = false
)
