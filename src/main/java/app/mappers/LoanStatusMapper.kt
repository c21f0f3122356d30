package app.mappers

import android.content.Context
import es.velvitro.pichincha.R
import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * The wording of the borrow buttons, chosen by the library's loan code
 * (configuration borrowSettings.loanCode); an unknown code gets BORROW's.
 */
enum class LoanStatusMapper(private val borrowText: Int, private val loanText: Int) {
    BORROW(R.string.BUTTON_BORROW, R.string.BUTTON_ALREADY_ON_LOAN);

    fun getBorrowText(context: Context): String = context.getString(borrowText)

    fun getLoanText(context: Context, format: BookInfoFormat?): String = context.getString(loanText)

    companion object {
        @JvmStatic
        fun fromString(code: String?): LoanStatusMapper = values().firstOrNull { it.name == code } ?: BORROW
    }
}
