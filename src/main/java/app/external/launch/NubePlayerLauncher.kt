/*
 * Prepares one Intent for NubePlayerActivity when constructed, carrying the reader URL, a title
 * when one is known, and a product type; launch starts it from the host activity.
 */
package app.external.launch

import android.content.Intent
import app.nube.NubeProduct
import velvitro.reader_kotlin.utils.openmanager.view.nubeplayer.NubePlayerActivity
import app.loan.LoanRecord
import androidx.appcompat.app.AppCompatActivity

class NubePlayerLauncher(
    private val hostActivity: AppCompatActivity,
    loan: LoanRecord?,
    nubeReaderUrl: String,
    nubeTitle: String?
) {
    private val intent = Intent(hostActivity, NubePlayerActivity::class.java).apply {
        putExtra("bundle_nubereader_url", nubeReaderUrl)

        // An explicit non-empty title wins and always gives NUBE_PLAYER; otherwise a titled loan
        // supplies the title and its isScorm flag picks the type, so a SCORM loan becomes
        // NUBE_COURSE.
        when {
            !nubeTitle.isNullOrEmpty() -> {
                putExtra("bundle_nubereader_title", nubeTitle)
                putExtra("bundle_nubereader_type", NubeProduct.NUBE_PLAYER)
            }

            loan != null && loan.title.isNotEmpty() -> {
                putExtra("bundle_nubereader_title", loan.title)
                putExtra(
                    "bundle_nubereader_type",
                    if (loan.isScorm) NubeProduct.NUBE_COURSE else NubeProduct.NUBE_PLAYER
                )
            }

            else -> {
                // No title extra is set here, and loan!! throws if the loan is null, so callers
                // must supply a title or a loan.
                putExtra(
                    "bundle_nubereader_type",
                    if (loan!!.isScorm) NubeProduct.NUBE_COURSE else NubeProduct.NUBE_PLAYER
                )
            }
        }
    }

    fun launch() {
        hostActivity.startActivity(intent)
    }
}
