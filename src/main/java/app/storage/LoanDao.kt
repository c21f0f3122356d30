/*
 * Storage contract for RecordEntry rows looked up and deleted by a user string.
 */
package app.storage

import app.storage.entity.RecordEntry

interface LoanDao {
    fun insert(entity: RecordEntry): Long

    fun clear()

    fun findByUser(idx: String): RecordEntry

    fun getAllItems(): List<RecordEntry>

    fun deleteByUser(idx: String)
}
