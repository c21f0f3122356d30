/*
 * Declares storage for SearchResultEntity: single and batch saves, lookup by code, listing,
 * deletion and clearing.
 */
package app.storage

import app.storage.entity.SearchResultEntity

interface BookDao {
    fun save(entity: SearchResultEntity)

    fun saveAll(entities: List<SearchResultEntity>)

    fun clear()

    fun findByCode(code: String): SearchResultEntity

    fun getAll(): List<SearchResultEntity>

    fun delete(entity: SearchResultEntity)
}
