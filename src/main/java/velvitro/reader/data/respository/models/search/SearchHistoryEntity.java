/*
 * Room entity of past searches, each pointing at a recordId and a listId.
 */
package velvitro.reader.data.respository.models.search;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "SearchHistory")
public class SearchHistoryEntity {
    /**
     * The label is the key, so each label text is stored at most once.
     */
    @PrimaryKey @NonNull public String label = "";
    @NonNull public String recordId = "";
    @NonNull public String listId = "";
}
