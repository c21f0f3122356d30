/*
 * Builds the navigation actions that leave the search screen. Each companion factory wraps its
 * arguments in a private data class implementing NavDirections, which pairs a fixed action id with
 * a Bundle built fresh on every read of arguments. The destination must read the same string keys
 * back. Because they are data classes, two directions built with equal arguments compare equal.
 */
package velvitro.reader_kotlin.ui.search.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import es.velvitro.pichincha.R
import java.io.Serializable
import velvitro.reader_kotlin.ui.search.domain.SearchCriteriaParcel

/**
 * The private constructor means this class is only used through its companion factories.
 */
class SearchFragmentDirections private constructor() {
  companion object {
    fun actionSearchFragmentToRecordDetailFragment(bundleRecordId: String?): NavDirections =
        ActionSearchFragmentToRecordDetailFragment(bundleRecordId)

    /**
     * Every parameter has a default, so callers pass only what they need. Omitted strings are
     * still written to the bundle as null entries, and searchFullCatalog becomes false.
     */
    fun actionSearchFragmentToResultsFragment(
      searchParams: SearchCriteriaParcel? = null,
      searchFullCatalog: Boolean = false,
      searchValueTitle: String? = null,
      searchValueCatalogId: String? = null,
      searchAuthor: String? = null,
    ): NavDirections = ActionSearchFragmentToResultsFragment(searchParams, searchFullCatalog,
        searchValueTitle, searchValueCatalogId, searchAuthor)

    fun actionSearchFragmentToUserListDetailFragment(argListId: Int): NavDirections =
        ActionSearchFragmentToUserListDetailFragment(argListId)
  }

  private data class ActionSearchFragmentToRecordDetailFragment(
    val bundleRecordId: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchFragment_to_recordDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null id is stored under the key as a null value rather than leaving the key absent.
        result.putString("bundle_record_id", this.bundleRecordId)
        return result
      }
  }

  private data class ActionSearchFragmentToResultsFragment(
    val searchParams: SearchCriteriaParcel? = null,
    val searchFullCatalog: Boolean = false,
    val searchValueTitle: String? = null,
    val searchValueCatalogId: String? = null,
    val searchAuthor: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchFragment_to_results_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on every read, although its outcome depends only on the class. If
        // SearchCriteriaParcel implements Parcelable, the parcelable branch wins even when it is
        // also Serializable. If it implements neither, the search_params key is not written at
        // all.
        if (Parcelable::class.java.isAssignableFrom(SearchCriteriaParcel::class.java)) {
          result.putParcelable("search_params", this.searchParams as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchCriteriaParcel::class.java)) {
          result.putSerializable("search_params", this.searchParams as Serializable?)
        }
        // The flag is always written, so the destination sees false rather than a missing key when
        // the default is used.
        result.putBoolean("search_full_catalog", this.searchFullCatalog)
        result.putString("search_value_title", this.searchValueTitle)
        result.putString("search_value_catalog_id", this.searchValueCatalogId)
        result.putString("search_author", this.searchAuthor)
        return result
      }
  }

  private data class ActionSearchFragmentToUserListDetailFragment(
    val argListId: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchFragment_to_userListDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("arg_list_id", this.argListId)
        return result
      }
  }
}
