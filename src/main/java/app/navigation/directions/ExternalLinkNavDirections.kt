/*
 * Builds the navigation action that opens the external link screen from the record detail screen.
 * It packs a resource id, title, URL and two flags into a Bundle under fixed string keys, and the
 * receiving destination must read them with the same keys. Callers only ever see the NavDirections
 * interface, because the concrete action class is private.
 */
package app.navigation.directions

import android.os.Bundle

import androidx.navigation.NavDirections

import es.velvitro.pichincha.R

public class ExternalLinkNavDirections private constructor() {
  public companion object {
    /**
     * Both flags default to false, so callers may pass only the three strings.
     */
    public fun externalLinkAction(
      bundlerResourceId: String,
      bundlerTitle: String,
      bundlerUrl: String,
      bundleIsExperience: Boolean = false,
      bundleNeedRefererHeader: Boolean = false,
    ): NavDirections = ActionRecordDetailFragmentToExternalLinkActivity(bundlerResourceId,
        bundlerTitle, bundlerUrl, bundleIsExperience, bundleNeedRefererHeader)
  }

  private data class ActionRecordDetailFragmentToExternalLinkActivity(
    public val bundlerResourceId: String,
    public val bundlerTitle: String,
    public val bundlerUrl: String,
    public val bundleIsExperience: Boolean,
    public val bundleNeedRefererHeader: Boolean,
  ) : NavDirections {
    public override val actionId: Int =
      R.id.action_recordDetailFragment_to_externalLinkActivity

    /**
     * A fresh Bundle is built on every read, so changing one returned Bundle does not affect later
     * reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bundler_resource_id", this.bundlerResourceId)
        result.putString("bundler_title", this.bundlerTitle)
        result.putString("bundler_url", this.bundlerUrl)
        result.putBoolean("bundle_is_experience", this.bundleIsExperience)
        result.putBoolean("bundle_need_referer_header", this.bundleNeedRefererHeader)
        return result
      }
  }
}
