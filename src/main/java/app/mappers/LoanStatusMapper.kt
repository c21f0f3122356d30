package app.mappers

import android.content.Context
import es.velvitro.pichincha.R
import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * The loan wording a library configures (borrowSettings.loanCode): what the button that takes a
 * title says, and what it says once the title is taken. An unknown or missing code reads as
 * BORROW.
 */
enum class LoanStatusMapper(private val loanText: Int, private val borrowedText: Int) {
    BORROW(R.string.BUTTON_BORROW, R.string.BUTTON_ALREADY_ON_LOAN),
    ACCESS(R.string.BUTTON_ACCESS, R.string.BUTTON_ACCESS);

    /**
     * Free titles are never lent out, so they are accessed whatever the wording.
     */
    fun getLoanText(context: Context, format: BookInfoFormat): String =
        context.getString(if (format.isFree) R.string.BUTTON_ACCESS else loanText)

    fun getBorrowText(context: Context): String = context.getString(borrowedText)

    companion object {
        @JvmStatic
        fun fromString(code: String?): LoanStatusMapper =
            values().firstOrNull { it.name.equals(code, ignoreCase = true) } ?: BORROW
    }
}
