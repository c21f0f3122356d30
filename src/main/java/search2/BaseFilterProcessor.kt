/*
 * Prepares search facet filters for display. translateFilterValues chooses a rewrite by filter
 * name: it fills nameToShow from theme names or from localized language names, or it sets a format
 * or availability mark on every value. The two list methods first drop some filters and then
 * translate the rest. Each rewrite returns a copy, and a filter whose values are null keeps null
 * values.
 */
package search2

import reader.usecases.GetLoanStatusUseCase
import search.SearchFilter
import java.util.Locale

open class BaseFilterProcessor(
    private val getConfiguration: GetLoanStatusUseCase,
    missLanguageCodeDefaultText: String,
    undefinedLanguageCodeDefaultText: String
) {

    companion object {
        private val languageFacetNames = listOf(
            "idioma_facet_ss",
            "idioma_original_facet_ss",
            "marc041\$a_lit"
        )

        /**
         * filterAndTranslate always drops filters with these names. availability_facet_ss is one
         * of them, even though translateFilterValues also has a case for it.
         */
        private val listFacetNames = listOf(
            "availability_facet_ss",
            "listas_ls",
            "ppu_facet_ss"
        )
    }

    /**
     * Codes that are not in the map go to Locale unchanged. mis and und show the supplied default
     * texts after the same Locale and capitalization steps as real language names.
     */
    private val languageCodeMap = mapOf(
        "alb" to "sqi",
        "arm" to "hye",
        "baq" to "eus",
        "tib" to "bod",
        "bur" to "mya",
        "cze" to "ces",
        "chi" to "zho",
        "wel" to "cym",
        "ger" to "deu",
        "dut" to "nld",
        "gre" to "ell",
        "per" to "fas",
        "fre" to "fra",
        "ice" to "isl",
        "geo" to "kat",
        "mac" to "mkd",
        "mao" to "mri",
        "may" to "msa",
        "rum" to "ron",
        "slo" to "slk",
        "mis" to missLanguageCodeDefaultText,
        "und" to undefinedLanguageCodeDefaultText
    )

    /**
     * Uppercases only the first character of each space-separated word, so "old english" becomes
     * "Old English". Empty pieces produced by repeated spaces come back unchanged.
     */
    private object CapitalizeFirstLetter : (String) -> CharSequence {
        override fun invoke(word: String): CharSequence {
            var newWord = word
            if (newWord.isNotEmpty()) {
                newWord = newWord[0].uppercaseChar() + newWord.substring(1)
            }
            return newWord
        }
    }

    private fun capitalizeLanguageNames(searchFilter: SearchFilter): SearchFilter {
        val newValues = searchFilter.values?.map {
            val languageName = languageCodeMap[it.name] ?: it.name
            val nameToShow = Locale(languageName).displayName
                .split(" ")
                .joinToString(" ", transform = CapitalizeFirstLetter)

            it.copy(nameToShow = nameToShow)
        }

        return searchFilter.copy(values = newValues)
    }

    private fun translateThemeValues(searchFilter: SearchFilter): SearchFilter {
        // The configuration is looked up again on every call. If it is null, if its theme map is
        // null, or if a name has no entry, the raw name is shown.
        val themeNames = getConfiguration.invoke()?.getThemeNames()

        val newValues = searchFilter.values?.map {
            val nameToShow = themeNames?.get(it.name) ?: it.name
            it.copy(nameToShow = nameToShow)
        }

        return searchFilter.copy(values = newValues)
    }

    private fun setAvailabilityFilterSelected(searchFilter: SearchFilter): SearchFilter {
        val newValues = searchFilter.values?.map {
            it.copy(isAvailabilityFormat = true)
        }

        return searchFilter.copy(values = newValues)
    }

    private fun markFormatSelected(searchFilter: SearchFilter): SearchFilter {
        val newValues = searchFilter.values?.map {
            it.copy(isTypeFormat = true)
        }

        return searchFilter.copy(values = newValues)
    }

    fun translateFilterValues(searchFilter: SearchFilter): SearchFilter {
        return when (searchFilter.name) {
            "thema_facet_ss" -> translateThemeValues(searchFilter)
            "format_facet_ss" -> markFormatSelected(searchFilter)
            in languageFacetNames -> capitalizeLanguageNames(searchFilter)
            "availability_facet_ss" -> setAvailabilityFilterSelected(searchFilter)
            else -> searchFilter
        }
    }

    fun filterAndTranslate(list: List<SearchFilter>, excludedFilterName: String?) = list
        .filter { it.name !in listFacetNames && it.name != excludedFilterName }
        .map { translateFilterValues(it) }

    fun filterAvailableValues(list: List<SearchFilter>) = list
        .filter {
            // An availability filter survives only when the configuration exists and
            // isAvailabilityEnabled() returns true. Any filter with a null or empty label is
            // dropped, whatever its name.
            !(it.name == "availability_facet_ss" && getConfiguration.invoke()?.isAvailabilityEnabled() != true) &&
                    !it.label.isNullOrEmpty()
        }
        .map { translateFilterValues(it) }
}
