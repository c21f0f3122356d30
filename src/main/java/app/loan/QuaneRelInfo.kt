package app.loan

data class QuaneRelInfo constructor(
    var otkCheckoutId: Int,
    val data: String,
    val nubePlayerUrl: String,
    val chapters: List<QuaneRelInfoChapters>,
    val audioBook: QuaneRelAudioBook,
    val checkout: QuaneRelCheckout?
) {
    // Returns the part of the player URL between "get/" and "/key", or "" if not found
    fun getKey(): String {
        val keyStart = nubePlayerUrl.indexOf("get/").let { if (it < 0) -1 else it + 4 }
        val keyEnd = nubePlayerUrl.indexOf("/key")
        // Gives "" when "/key" is absent or comes before "get/"; "x/get/abc/key" gives "abc".
        return if (keyStart in 0 until keyEnd) nubePlayerUrl.substring(
            keyStart,
            keyEnd
        ) else ""
    }
}
