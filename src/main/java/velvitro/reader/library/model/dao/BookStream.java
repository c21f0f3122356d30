/*
 * Room entity listing a resource's streams: one row per stream under a generated id, so a
 * resource_id may repeat.
 */
package velvitro.reader.library.model.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "BookStream")
public class BookStream {
    @PrimaryKey(autoGenerate = true) public int id;
    @ColumnInfo(name = "resource_id") public String resourceId;
    @ColumnInfo(name = "stream_id") public String streamId;
    public String href;
    /**
     * A boxed Double, so this column accepts null, unlike streamSize and totalPage.
     */
    public Double pctOverTotal;
    public long streamSize;
    public int totalPage;
}
