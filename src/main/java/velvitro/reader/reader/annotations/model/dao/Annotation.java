/*
 * Room entity holding notes, highlights and bookmarks in one table. Rows are keyed by the
 * annotationId string and told apart by is_bookmark.
 */
package velvitro.reader.reader.annotations.model.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Annotation")
public class Annotation {
    @PrimaryKey @NonNull public String annotationId = "";
    public String idRef;
    /**
     * A plain int column beside the string key. It is not the primary key, so nothing here makes
     * it unique.
     */
    public int id;
    @ColumnInfo(name = "book_id") public String bookId;
    @ColumnInfo(name = "is_bookmark") public boolean isBookmark;
    public String notes;
    @ColumnInfo(name = "selected_text") public String selectedText;
    @ColumnInfo(name = "content_cfi") public String contentCfi;
    public String color;
    /**
     * A stored flag, so a row marked deleted stays in the table until something removes it.
     */
    public boolean deleted;
    public long date;
    public double progress;
    @ColumnInfo(name = "is_sync") public boolean isSync;
    public String locator;
    public String contextReadingPoint;
}
