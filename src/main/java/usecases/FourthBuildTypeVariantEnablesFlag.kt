package usecases

import android.content.Context
import es.velvitro.pichincha.R

/**
 * Whether this build offers sharing a reading list (bool showShareActionInUserLists).
 */
class FourthBuildTypeVariantEnablesFlag(private val context: Context) {
    operator fun invoke(): Boolean = context.resources.getBoolean(R.bool.showShareActionInUserLists)
}
