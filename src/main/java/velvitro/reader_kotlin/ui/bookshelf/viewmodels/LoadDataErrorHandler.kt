/*
 * Logs a throwable raised while loading data, and does not rethrow it.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import logging.Logger

private fun loadDataErrorHandler(error: Throwable) {
                Logger.d(error)
            }
