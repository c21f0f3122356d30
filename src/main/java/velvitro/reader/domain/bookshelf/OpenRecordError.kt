package velvitro.reader.domain.bookshelf

import app.loan.DownloadState2

/**
 * Why a loan could not be opened.
 */
class OpenRecordError(val type: DownloadState2) : Exception(type.toString())
