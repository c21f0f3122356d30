/*
 * Room entity keyed by loan id, so each loan has at most one row of this data, kept as text.
 */
package velvitro.reader.quanerel.model.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The audiobook vendor's data of a loan, as JSON.
 */
@Entity(tableName = "QuanerelLoan")
public class QuanerelLoan {
    @PrimaryKey @NonNull @ColumnInfo(name = "loan_id") public String loanId = "";
    /**
     * This field keeps its own name as its column, while findAwayInfo maps to find_away_info. They
     * are two distinct columns.
     */
    public String findawaResources;
    public String contentId;
    @ColumnInfo(name = "find_away_info") public String findAwayInfo;
}
