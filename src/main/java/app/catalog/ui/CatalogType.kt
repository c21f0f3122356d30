/*
 * Maps catalog keys to enum constants and to title string resources. Each constant stores a key
 * that toString returns, and fromName matches against that same key, so a key read from outside
 * round-trips through fromName and toString.
 */
package app.catalog.ui

import androidx.annotation.StringRes
import es.velvitro.pichincha.R

/**
 * catalog is private, so toString is the only way its key leaves the enum.
 */
enum class CatalogType(private val catalog: String) {
    JUST_ARRIVED("novedades"),
    MOST_VISITED("masvisitados"),
    MOST_VISITED_LAST_MONTH("masvisitadosultimos30dias"),
    MOST_POPULAR("masprestados"),
    MOST_POPULAR_LAST_MONTH("masprestadosultimos30dias"),
    FEATURED("destacados"),
    RECOMMENDED_FOR_YOU("recommendedForYou"),
    GENERIC("generic"),
    GENERIC_BY_SELECTION("genericBySelection"),
    TRENDING_NOW("trendingNow"),
    TYPE_OLE("OLE");


    /**
     * GENERIC, GENERIC_BY_SELECTION and TYPE_OLE have no branch of their own and share the else
     * result.
     */
    @StringRes
    fun getTitleResId(): Int =
        when (this) {
            JUST_ARRIVED -> R.string.STRING_CATALOGUE_TYPE_JUST_ARRIVED
            MOST_VISITED -> R.string.STRING_CATALOGUE_TYPE_MOST_VISITED
            MOST_VISITED_LAST_MONTH -> R.string.STRING_CATALOGUE_TYPE_MOST_VISITED_LAST_MONTH
            MOST_POPULAR -> R.string.STRING_CATALOGUE_TYPE_MOST_POPULAR
            MOST_POPULAR_LAST_MONTH -> R.string.STRING_CATALOGUE_TYPE_MOST_POPULAR_LAST_MONTH
            FEATURED -> R.string.STRING_CATALOGUE_TYPE_FEATURED
            RECOMMENDED_FOR_YOU -> R.string.STRING_CATALOGUE_TYPE_RECOMMENDED_FOR_YOU
            TRENDING_NOW -> R.string.CAROUSELS_TRENDING_NOW
            else -> R.string.HOLDS_STATUS_WAITING
        }

    override fun toString(): String {
        return this.catalog
    }

    /**
     * Because matching uses toString, fromName("NOVEDADES") gives JUST_ARRIVED but
     * fromName("JUST_ARRIVED") gives GENERIC; a null name also gives GENERIC.
     */
    companion object {
        // Case-insensitive match on the catalog key; unknown keys map to GENERIC
        fun fromName(name: String?): CatalogType =
            values().find { it.toString().equals(name, ignoreCase = true) } ?: GENERIC
    }
}
