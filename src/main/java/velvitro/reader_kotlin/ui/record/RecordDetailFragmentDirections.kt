/*
 * Builds the navigation actions that leave the record detail screen, each one a NavDirections that
 * pairs an action id with an argument Bundle. The private data classes hold the arguments and
 * build a new Bundle each time arguments is read. Outside code can only get them through the
 * companion's factory functions, because the outer constructor is private. The Bundle keys have to
 * match the argument names that each destination reads. The external link action is built by
 * ExternalLinkNavDirections, and the RSS list action has no arguments.
 */
package velvitro.reader_kotlin.ui.record

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.pichincha.R
import java.io.Serializable
import app.navigation.directions.ExternalLinkNavDirections
import velvitro.reader_kotlin.ui.search.domain.SearchCriteriaParcel

class RecordDetailFragmentDirections private constructor() {
    /**
     * Reopens this same screen for another record. The RSS child key is written even when its
     * value is null.
     */
    private data class ActionRecordDetailFragmentSelf(
        val bundleRecordId: String, val bundleRecordRssChild: String?
    ) : NavDirections {
        override val actionId = R.id.action_recordDetailFragment_self

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bundle_record_id", this.bundleRecordId)
                result.putString("bundle_record_rss_child", this.bundleRecordRssChild)
                return result
            }
    }

    /**
     * A null imageUrls is stored under its key as a null array, not left out.
     */
    private data class ActionRecordDetailFragmentToImageGalleryActivity(
        val imageUrls: Array<String>?, val index: Int
    ) : NavDirections {
        override val actionId = R.id.action_recordDetailFragment_to_imageGalleryActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("imageUrls", this.imageUrls)
                result.putInt("index", this.index)
                return result
            }
    }

    private data class ActionRecordDetailFragmentToReportIssueActivity(
        val bundleRecordId: String?
    ) : NavDirections {
        override val actionId = R.id.action_recordDetailFragment_to_reportIssueActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("bundle_record_id", this.bundleRecordId)
                return result
            }
    }

    /**
     * The default of 0 is never used by this file, because actionToReviewList always passes an
     * index.
     */
    private data class ActionRecordDetailFragmentToReviewListFragment(val index: Int = 0) :
        NavDirections {
        override val actionId = R.id.action_recordDetailFragment_to_reviewListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("index", this.index)
                return result
            }
    }

    private data class ActionRecordDetailFragmentToSearchFragment(
        val searchParams: SearchCriteriaParcel? = null
    ) : NavDirections {
        override val actionId = R.id.action_recordDetailFragment_to_searchFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored as Parcelable when possible, otherwise as Serializable
                if (Parcelable::class.java.isAssignableFrom(SearchCriteriaParcel::class.java)) {
                    result.putParcelable("search_params", this.searchParams)
                } else if (Serializable::class.java.isAssignableFrom(SearchCriteriaParcel::class.java)) {
                    result.putSerializable("search_params", this.searchParams as Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * The five values are passed unchanged and in the same order to externalLinkAction, which
         * decides what they mean.
         */
        fun actionToBundleResource(
            bundlerResourceId: String,
            bundlerTitle: String,
            bundlerUrl: String,
            bundlerFlag: Boolean,
            bundlerOtherFlag: Boolean
        ): NavDirections = ExternalLinkNavDirections.externalLinkAction(
            bundlerResourceId,
            bundlerTitle,
            bundlerUrl,
            bundlerFlag,
            bundlerOtherFlag
        )

        /**
         * searchParams can be null, which gives the search screen a null "search_params" entry.
         */
        fun actionToSearch(searchParams: SearchCriteriaParcel?): NavDirections =
            ActionRecordDetailFragmentToSearchFragment(searchParams)

        fun actionToReportIssue(bundleRecordId: String?): NavDirections =
            ActionRecordDetailFragmentToReportIssueActivity(bundleRecordId)

        fun actionRecordDetailFragmentSelf(
            bundleRecordId: String, bundleRecordRssChild: String?
        ): NavDirections = ActionRecordDetailFragmentSelf(bundleRecordId, bundleRecordRssChild)

        fun actionToImageGallery(imageUrls: Array<String>?, index: Int): NavDirections =
            ActionRecordDetailFragmentToImageGalleryActivity(imageUrls, index)

        fun actionToReviewList(index: Int): NavDirections =
            ActionRecordDetailFragmentToReviewListFragment(index)

        /**
         * ActionOnlyNavDirections carries only the action id, with an empty argument Bundle.
         */
        fun actionToRssList(): NavDirections =
            ActionOnlyNavDirections(R.id.action_recordDetailFragment_to_RSSListFragment)
    }
}
