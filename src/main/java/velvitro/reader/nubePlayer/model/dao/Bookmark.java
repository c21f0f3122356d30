/*
 * Room entity of player bookmarks, one row per id, each pointing at a mediaId, a chapter and a
 * cueTime.
 */
package velvitro.reader.nubePlayer.model.dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Bookmark")
public class Bookmark {
    @PrimaryKey @NonNull public String id = "";
    public String mediaId;
    public String userId;
    public String title;
    public int chapter;
    public long cueTime;
    public String image;
    /**
     * pendingAdd and pendingDel are independent flags, so a single row can carry both.
     */
    public boolean pendingAdd;
    public boolean pendingDel;
}
