package rn

import androidx.room.Dao

/**
 * The EBookStatistics and MultimediaStatistics tables have no reader or writer on the device:
 * statistics are read from the server.
 */
@Dao
interface StatisticsDao
