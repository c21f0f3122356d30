/*
 * Holds one record's reader display options, keyed by recordId, with defaults taken from each
 * enum, brightness 50 and isPercentage true. Only the three size fields can change in place; the
 * others need copy().
 */
package reader.settings

data class ReaderSettings(
    val recordId: String,
    val fontFamily: FontFamily = FontFamily.getDefault(),
    var interlineSize: InterlineSize = InterlineSize.getDefault(),
    var marginSize: MarginSize = MarginSize.getDefault(),
    var fontSize: FontSize = FontSize.getDefault(),
    val theme: Theme = Theme.getDefault(),
    val columnsNumber: ColumnsNumber = ColumnsNumber.getDefault(),
    val textAlignment: TextAlignment = TextAlignment.DEFAULT,
    val isPercentage: Boolean = true,
    val brightness: Int = 50,
)
