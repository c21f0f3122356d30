/*
 * Room entity for sessions, stored under a generated local key and separate from the server's
 * st_id.
 */
package velvitro.reader.statistics.model.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One reading or playing session, kept until the server has taken it.
 */
@Entity(tableName = "StatisticsEventReader")
public class StatisticsEventReader {
    /**
     * A boxed Long, so inserting with null lets SQLite assign the next key. Room's autoGenerate
     * makes the column AUTOINCREMENT, so keys only grow.
     */
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") public Long localId;
    @ColumnInfo(name = "st_id") public String stId;
    /**
     * A session keeps its open time and close time, with is_closed marking whether it has been
     * closed.
     */
    @ColumnInfo(name = "date_open") public long dateOpen;
    @ColumnInfo(name = "date_close") public long dateClose;
    @ColumnInfo(name = "checkoutid") public String checkoutId;
    public String recordId;
    public float pages;
    @ColumnInfo(name = "reading_percentage") public float readingPercentage;
    @ColumnInfo(name = "is_closed") public boolean isClosed;
    public String chapter;
    /**
     * isAudio and isVideo are independent flags, and nothing here stops both being set.
     */
    @ColumnInfo(name = "is_audio") public boolean isAudio;
    @ColumnInfo(name = "is_video") public boolean isVideo;
}
