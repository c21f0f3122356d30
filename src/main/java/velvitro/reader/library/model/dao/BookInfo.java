/*
 * Room entity caching a title's metadata, one row per record id.
 */
package velvitro.reader.library.model.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "BookInfo")
public class BookInfo {
    @PrimaryKey @NonNull @ColumnInfo(name = "record_id") public String recordId = "";
    @ColumnInfo(name = "Author") public String author;
    public String title;
    /**
     * This field has no ColumnInfo, so its name as written is also the column name, and renaming
     * it changes the schema.
     */
    public String publiser;
    public String resume;
    public String materials;
    public String image;
    @ColumnInfo(name = "original_image_url") public String originalImageUrl;
    public String isbn;
    /**
     * file_format and format are two separate columns, each set on its own.
     */
    @ColumnInfo(name = "file_format") public String fileFormat;
    public String format;
    /**
     * An int, so the most it holds is 2,147,483,647. responseSize below is a long.
     */
    @ColumnInfo(name = "file_size") public int fileSize;
    @ColumnInfo(name = "response_size") public long responseSize;
    @ColumnInfo(name = "media_id") public String mediaId;
    public String language;
}
