package media

/**
 * Modelo de datos para contenido multimedia
 *
 * @property id Identificador único del media
 * @property resourceId Identificador del recurso
 * @property informaticsNumber Número informático del media
 * @property title Título del componente
 * @property path Ruta del archivo
 * @property isInCloud Indica si el archivo está en la nube
 * @property secondsLongMP3 Duración en segundos
 * @property language Idioma del contenido
 * @property subtitle Subtítulo del contenido
 * @property externalId ID externo
 * @property nubeplayerId ID de reproductor en nube
 * @property ocsId ID de OCS
 * @property ocsResourceId ID del recurso en OCS
 * @property size Tamaño del archivo
 * @property externalType Tipo de recurso externo
 * @property isPhysical Indica si es físico
 * @property fileFormat Formato del archivo
 * @property order Posición usada para ordenar
 */
data class MediaInfo(
    val id: Int = 0,
    val resourceId: String = "",
    val informaticsNumber: String = "",
    val title: String = "",
    val path: String = "",
    val isInCloud: Boolean = false,
    val secondsLongMP3: Long = 0,
    val language: String = "",
    val subtitle: String = "",
    val externalId: String = "",
    val nubeplayerId: String = "",
    val ocsId: String = "",
    val ocsResourceId: String = "",
    val size: Long = 0,
    val externalType: String = "",
    val isPhysical: Boolean = false,
    val fileFormat: String = "",
    val order: Int = 0
): Comparable<MediaInfo> {
    /**
     * Sorting uses order alone, so two items with equal order compare as 0 even when every other
     * field differs. For example, order 1 always sorts before order 3, whatever the titles.
     */
    override fun compareTo(other: MediaInfo): Int {
        return order.compareTo(other.order)
    }
}
