/*
 * Adds accessors that return the availability and format facet keys, the same literals that the
 * inherited translateFilterValues matches on.
 */
package search2

import reader.usecases.GetLoanStatusUseCase

class FacetKeyProvider(
    getConfiguration: GetLoanStatusUseCase,
    missLanguageCodeDefaultText: String,
    undefinedLanguageCodeDefaultText: String,
) : BaseFilterProcessor(getConfiguration, missLanguageCodeDefaultText, undefinedLanguageCodeDefaultText) {

    fun getAvailabilityFacetKey() = "availability_facet_ss"
    fun getFormatFacetKey() = "format_facet_ss"
}
