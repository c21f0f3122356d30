package app.mappers

import android.content.Context
import androidx.annotation.StringRes
import es.velvitro.pichincha.R
import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * The wording of the borrow buttons, from the library's loan code (borrowSettings.loanCode): a
 * lending library borrows titles and shows them as on loan, an access library opens them.
 */
enum class LoanStatusMapper(@StringRes private val borrowText: Int, @StringRes private val loanText: Int) {
    BORROW(R.string.BUTTON_BORROW, R.string.BUTTON_ALREADY_ON_LOAN),
    ACCESS(R.string.BUTTON_ACCESS, R.string.BUTTON_OPEN);

    fun getBorrowText(context: Context): String = context.getString(borrowText)

    fun getLoanText(context: Context, format: BookInfoFormat): String = context.getString(loanText)

    companion object {
        /** A missing or unknown code reads as BORROW. */
        @JvmStatic
        fun fromString(code: String?): LoanStatusMapper = entries.firstOrNull { it.name == code } ?: BORROW
    }
}
