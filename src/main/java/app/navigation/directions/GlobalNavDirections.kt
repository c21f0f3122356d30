/*
 * Provides app-wide navigation actions to the bookshelf graph, the record graph and the record
 * search flow, each returned as NavDirections carrying an action id and an argument Bundle. The
 * companion functions are the only way to build them, since the outer constructor and every action
 * class are private. Each arguments getter rebuilds a Bundle from the stored fields under fixed
 * keys, which the destination graphs must read by the same names.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import es.velvitro.pichincha.R

import java.io.Serializable

import velvitro.reader.record.model.dao.Record
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi

public class GlobalNavDirections private constructor() {
  public companion object {
    /**
     * Defaults to null; when Record is Parcelable or Serializable the recordToDownload key is
     * still written, holding null.
     */
    public fun bookshelfNavAction(recordToDownload: Record? = null): NavDirections =
        ActionGlobalBookshelfNavGraph(recordToDownload)

    public fun recordNavAction(bundleRecordId: String?, bundleRegisterVisit: String?): NavDirections
        = ActionGlobalRecordNavGraph(bundleRecordId, bundleRegisterVisit)

    /**
     * Only the first four values are required; the rest take defaults that match the action
     * class's own defaults.
     */
    public fun recordSearchFlowAction(
      searchValueSubject: String?,
      searchValueType: String?,
      searchValueListas: SearchResultUi?,
      searchValueRecordsId: String?,
      searchFullCatalog: Boolean = false,
      isOnlyLE: Boolean = false,
      searchAuthor: String? = null,
      argListId: Int = -1,
      searchValueTitle: String? = null,
      searchValueCatalogId: String? = null,
    ): NavDirections = ActionGlobalRecordSearchFlow(
      searchValueSubject,
      searchValueType,
      searchValueListas,
      searchValueRecordsId,
      searchFullCatalog,
      isOnlyLE,
      searchAuthor,
      argListId,
      searchValueTitle,
      searchValueCatalogId)
  }

  private data class ActionGlobalBookshelfNavGraph(
    public val recordToDownload: Record? = null,
  ) : NavDirections {
    public override val actionId: Int =
      R.id.action_global_bookshelf_nav_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The put method is chosen by checking Record's class at run time; if Record is neither
        // Parcelable nor Serializable the key is silently left out, unlike the search flow action,
        // which throws in that case.
        if (Parcelable::class.java.isAssignableFrom(Record::class.java)) {
          result.putParcelable("recordToDownload", this.recordToDownload as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Record::class.java)) {
          result.putSerializable("recordToDownload", this.recordToDownload as Serializable?)
        }
        return result
      }
  }

  private data class ActionGlobalRecordNavGraph(
    public val bundleRecordId: String?,
    public val bundleRegisterVisit: String?,
  ) : NavDirections {
    public override val actionId: Int =
      R.id.action_global_record_nav_graph

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("bundle_record_id", this.bundleRecordId)
        result.putString("bundle_register_visit", this.bundleRegisterVisit)
        return result
      }
  }

  private data class ActionGlobalRecordSearchFlow(
    public val searchValueSubject: String?,
    public val searchValueType: String?,
    public val searchValueListas: SearchResultUi?,
    public val searchValueRecordsId: String?,
    public val searchFullCatalog: Boolean = false,
    public val isOnlyLE: Boolean = false,
    public val searchAuthor: String? = null,
    public val argListId: Int = -1,
    public val searchValueTitle: String? = null,
    public val searchValueCatalogId: String? = null,
  ) : NavDirections {
    public override val actionId: Int =
      R.id.action_global_record_search_flow

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("search_value_subject", this.searchValueSubject)
        result.putString("search_value_type", this.searchValueType)
        // The check is on SearchResultUi's class, not on the value, so a null searchValueListas
        // still goes through the matching branch and is stored as null.
        if (Parcelable::class.java.isAssignableFrom(SearchResultUi::class.java)) {
          result.putParcelable("search_value_listas", this.searchValueListas as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultUi::class.java)) {
          result.putSerializable("search_value_listas", this.searchValueListas as Serializable?)
        } else {
          // This is thrown on every read of arguments, not when the action is built, whenever
          // SearchResultUi implements neither interface.
          throw UnsupportedOperationException(SearchResultUi::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("search_value_records_id", this.searchValueRecordsId)
        result.putBoolean("search_full_catalog", this.searchFullCatalog)
        result.putBoolean("is_only_LE", this.isOnlyLE)
        result.putString("search_author", this.searchAuthor)
        // Written even when it keeps its default of -1, so the receiver always finds this key.
        result.putInt("arg_list_id", this.argListId)
        result.putString("search_value_title", this.searchValueTitle)
        result.putString("search_value_catalog_id", this.searchValueCatalogId)
        return result
      }
  }
}
