/*
 * Room entity for one row of the ReaderSetting table, keyed by record_id. Each reading option is
 * stored as the ordinal of its enum constant, so reordering the constants of those enums changes
 * what already stored rows mean.
 */
package reader.settings2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import reader.settings.ColumnsNumber
import reader.settings.FontFamily
import reader.settings.FontSize
import reader.settings.InterlineSize
import reader.settings.MarginSize
import reader.settings.TextAlignment

/**
 * A new entity holds each enum's default ordinal and a brightness of 50. The option columns are
 * nullable, but brightness is not.
 */
@Entity(tableName = "ReaderSetting")
data class ReaderSettingEntity (
    @PrimaryKey @ColumnInfo(name = "record_id") var recordId: String = "",
    @ColumnInfo(name = "font_family") var fontFamily: Int? = FontFamily.getDefault().ordinal,
    @ColumnInfo(name = "interline_size") var interlineSize: Int? = InterlineSize.getDefault().ordinal,
    @ColumnInfo(name = "margin_size") var marginSize: Int? = MarginSize.getDefault().ordinal,
    @ColumnInfo(name = "text_size") var textSize: Int? = FontSize.getDefault().ordinal,
    @ColumnInfo(name = "column_number") var columnNumber: Int? = ColumnsNumber.getDefault().ordinal,
    @ColumnInfo(name = "text_align") var textAlign: Int? = TextAlignment.DEFAULT.ordinal,
    var brightness: Int = 50
)
