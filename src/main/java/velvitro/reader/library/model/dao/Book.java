/*
 * Room entity with one row per cache key, holding the loan id, the download progress and the
 * reading position.
 */
package velvitro.reader.library.model.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Reading state of a loan's file, keyed by the loan's cache key.
 */
@Entity(tableName = "Book")
public class Book {
    @PrimaryKey @NonNull @ColumnInfo(name = "record_id") public String recordId = "";
    @ColumnInfo(name = "loan_id") public String loanId;
    @ColumnInfo(name = "download_progress") public int downloadProgress;
    /**
     * A float, so a position between two pages can be stored, while totalPage holds whole pages
     * only.
     */
    @ColumnInfo(name = "page_number") public float pageNumber;
    @ColumnInfo(name = "total_page") public int totalPage;
    /**
     * Rows for audiobooks use the same table, told apart by this flag.
     */
    @ColumnInfo(name = "is_audio_book") public boolean isAudioBook;
}
