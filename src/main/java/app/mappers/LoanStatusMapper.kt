package app.mappers

import android.content.Context
import es.velvitro.pichincha.R
import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * The loan wording a library configures (borrowSettings.loanCode): the borrow button's text and
 * the text a title already on loan shows.
 */
enum class LoanStatusMapper(private val borrowText: Int, private val loanText: Int) {
    BORROW(R.string.BUTTON_BORROW, R.string.BUTTON_ALREADY_ON_LOAN),
    ACCESS(R.string.BUTTON_ACCESS, R.string.BUTTON_OPEN);

    fun getBorrowText(context: Context): String = context.getString(borrowText)

    /** A format without a valid type keeps the already-on-loan wording. */
    fun getLoanText(context: Context, format: BookInfoFormat?): String =
        context.getString(if (format?.isValidFormat == true) loanText else R.string.BUTTON_ALREADY_ON_LOAN)

    companion object {
        /** Unknown or missing codes read as BORROW. */
        @JvmStatic
        fun fromString(code: String?): LoanStatusMapper =
            entries.firstOrNull { it.name.equals(code, ignoreCase = true) } ?: BORROW
    }
}
