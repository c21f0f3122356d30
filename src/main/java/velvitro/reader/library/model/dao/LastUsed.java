package velvitro.reader.library.model.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Last reading or listening position of a record; pendingSync marks one not yet sent.
 */
@Entity(tableName = "LastUsed")
public class LastUsed {
    @PrimaryKey @NonNull @ColumnInfo(name = "record_id") public String recordId = "";
    public String id;
    @ColumnInfo(name = "date_last_used") public long dateLastUsed;
    public String position;
    public String chapter;
    public double progress;
    public boolean pendingSync;
    public String mediaId;
    public String contextReadingPoint;
    public String locator;
}
