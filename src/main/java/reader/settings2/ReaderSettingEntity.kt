package reader.settings2

import settings.ColumnNumber
import settings.FontFamily
import settings.InterlineSize
import settings.MarginSize
import settings.TextAlign
import settings.TextSize

/**
 * Display fields are nullable and default to the enum values; brightness is non-null and starts at
 * 50.
 */
data class ReaderSettingEntity (
    var recordId: String = "",
    var fontFamily: Int? = FontFamily.NOTO_SANS.value,
    var interlineSize: Int? = InterlineSize.M_MEDIUM.value,
    var marginSize: Int? = MarginSize.M_MEDIUM.value,
    var textSize: Int? = TextSize.TS_LARGE.value,
    var columnNumber: Int? = ColumnNumber.SINGLE.value,
    var textAlign: Int? = TextAlign.DEFAULT.value,
    var brightness: Int = 50
)
