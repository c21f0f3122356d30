/*
 * Builds one Intent for ExternalLinkActivity when constructed, carrying title, referer flag, URL,
 * optional resource id and experience flag; each launch call starts that same Intent.
 */
package app.external.launch

import android.content.Intent
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity
import androidx.appcompat.app.AppCompatActivity
import app.utils.AppUtils

class ExternalLinkLauncher(
    private val hostActivity: AppCompatActivity,
    title: String,
    url: String,
    resourceId: String?,
    isExperience: Boolean?,
    needReferer: Boolean? = false
) {
    private val intent = Intent(hostActivity, ExternalLinkActivity::class.java).apply {
        putExtra("bundler_title", title)
        putExtra("bundle_need_referer_header", needReferer)

        // When the string carries an image source, only the extracted source is sent as the URL.
        val finalUrl = if (AppUtils.hasImageSource(url)) {
            AppUtils.extractImageSrc(url)
        } else {
            url
        }
        putExtra("bundler_url", finalUrl)

        // Null or empty ids are left out instead of being sent.
        if (!resourceId.isNullOrEmpty()) {
            putExtra("bundler_resource_id", resourceId)
        }
        putExtra("bundle_is_experience", isExperience)
    }

    fun launch() {
        hostActivity.startActivity(intent)
    }

}
