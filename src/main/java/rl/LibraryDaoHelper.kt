package rl

import velvitro.reader.library.model.dao.Loan

/**
 * The stored loan rows, looked up by the key the reader opens a loan with (its cache key).
 */
class LibraryDaoHelper(private val loanDao: LoanDao) {

    fun findLoanRecord(cacheKey: String): Loan =
        loanDao.getByCacheKey(cacheKey) ?: throw NoSuchElementException("No stored loan $cacheKey")

    fun updateLoanRecord(loan: Loan) = loanDao.insert(loan)
}
