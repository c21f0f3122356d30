/*
 * Holds a private map from ISO 639-2 bibliographic language codes to their terminology forms,
 * built once when the class is constructed.
 */
package app.util

import android.content.Context

import es.velvitro.pichincha.R

class LanguageCodeMap(private val context: Context) {
    /**
     * The entries for mis and und take their values from string resources, so the Context has to
     * be able to resolve them at construction.
     */
    private val languageCodes: Map<String, String> = mapOf(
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
        "mis" to context.getString(R.string.ISO_CODE_MIS),
        "und" to context.getString(R.string.ISO_CODE_UND))

}
