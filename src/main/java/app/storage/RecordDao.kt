package app.storage

import app.storage.entity.ProfileEntity

interface RecordDao {
    fun save(entity: ProfileEntity)

    fun saveAll(entities: List<ProfileEntity>)

    fun clear()

    fun getAll(): List<ProfileEntity>
}
