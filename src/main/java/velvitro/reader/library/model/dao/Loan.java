/*
 * Room entity for the Loan table. Each row is one checkout and holds its dates, the actions the
 * patron may take, the display data and the state of its file.
 */
package velvitro.reader.library.model.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A loan as stored on the device. The id is the checkout id; fullRecordId is the record's cache
 * key.
 */
@Entity(tableName = "Loan")
public class Loan {
    /**
     * The checkout id must be set before insert. The "" default only keeps the NOT NULL key
     * non-null, so any loans left with it would all map to one row.
     */
    @PrimaryKey @NonNull public String id = "";
    @ColumnInfo(name = "record_id") public String recordId;
    @ColumnInfo(name = "full_record_id") public String fullRecordId;
    /**
     * startDate and endDate are numeric columns, while issueDate below is stored as text, so code
     * reading them must handle the two kinds differently.
     */
    @ColumnInfo(name = "start_date") public long startDate;
    @ColumnInfo(name = "end_date") public long endDate;
    public String format;
    /**
     * Fields without ColumnInfo, such as downloadUrl, renewable or rssRhId, use their field names
     * as column names, so renaming any of them changes the schema.
     */
    public String downloadUrl;
    public boolean renewable;
    public boolean renewed;
    public boolean returnable;
    @ColumnInfo(name = "issue_date") public String issueDate;
    public String title;
    public String author;
    public String cover;
    @ColumnInfo(name = "file_error") public boolean fileError;
    @ColumnInfo(name = "special_format") public String specialFormat;
    @ColumnInfo(name = "original_image_url") public String originalImageUrl;
    @ColumnInfo(name = "not_download") public boolean notDownload;
    public String rssRhId;
    public boolean isLearningExperience;
    public String learningExperienceId;
    public String iconId;
}
