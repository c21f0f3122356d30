/*
 * Builds the navigation actions that leave the search results screen, in the same NavDirections
 * pattern. One action opens a record's detail screen with a record id and a visit value. The other
 * opens a user list's detail screen by integer id. Each action's arguments getter creates a new
 * Bundle on every read.
 */
package velvitro.reader_kotlin.ui.search.view

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.pichincha.R

class SearchResultFragmentDirections private constructor() {
  companion object {
    fun actionSearchResultFragmentToRecordDetailFragment(bundleRecordId: String?,
        bundleRegisterVisit: String?): NavDirections =
        ActionSearchResultFragmentToRecordDetailFragment(bundleRecordId, bundleRegisterVisit)

    fun actionSearchResultFragmentToUserListDetailFragment(argListId: Int): NavDirections =
        ActionSearchResultFragmentToUserListDetailFragment(argListId)
  }

  private data class ActionSearchResultFragmentToRecordDetailFragment(
    val bundleRecordId: String?,
    val bundleRegisterVisit: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchResultFragment_to_recordDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bundle_record_id", this.bundleRecordId)
        // Both string arguments may be null and are then stored as null entries under their keys.
        result.putString("bundle_register_visit", this.bundleRegisterVisit)
        return result
      }
  }

  private data class ActionSearchResultFragmentToUserListDetailFragment(
    val argListId: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchResultFragment_to_userListDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The id is passed through unchanged, with no range check.
        result.putInt("arg_list_id", this.argListId)
        return result
      }
  }
}
