/*
 * Loads search results one page at a time for Paging, using 1-based page numbers as keys. Each
 * loaded page is emitted as a single SearchResult item, not as separate records.
 */
package velvitro.reader_kotlin.ui.search.viewmodels

import androidx.paging.PagingSource
import androidx.paging.PagingState
import search.SearchCriteria
import search.SearchResult
import search.SearchResultRecord
import search2.SearchUseCase

class SearchResultPagingSource(
    private val getSearch: SearchUseCase,
    private val searchCriteria: SearchCriteria,
    private val appendEndItem: Boolean
) : PagingSource<Int, SearchResult>() {
    /**
     * Returning null makes a refresh start again from page 1, because load treats a null key as
     * page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchResult>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchResult> {
        return try {
            val pageNumber = params.key ?: 1
            // For example, page 3 with loadSize 20 gives offset 40.
            val offset = (pageNumber - 1) * params.loadSize
            val currentPage =
                getSearch.invoke(offset, params.loadSize, searchCriteria)
            // This is true for a short page, for example 12 records when 20 were requested, which
            // means it is the last page. It is measured before the end item is appended.
            val currentPageRecordsIsEmpty = (currentPage.records?.size ?: 0) < params.loadSize
            // The extra end record is added only to the first page, and only when appendEndItem is
            // set.
            val page = if (pageNumber == 1 && appendEndItem) {
                val newRecords = currentPage.records?.toMutableList()?.apply {
                    add(
                        SearchResultRecord.create()
                    )
                }?.toList()
                currentPage.copy(records = newRecords)
            } else {
                currentPage
            }

            LoadResult.Page(
                data = listOf(page),
                prevKey = if (pageNumber == 1) null else pageNumber - 1,
                nextKey =
                if (page.records == null || page.records?.isEmpty() == true || currentPageRecordsIsEmpty ||
                    page.total == params.loadSize * pageNumber
                )
                    null
                else
                    pageNumber + 1
            )

        } catch (e: Exception) {
            // Any failure becomes an error result, so Paging reports it instead of the exception
            // escaping load.
            LoadResult.Error(e)
        }
    }
}
