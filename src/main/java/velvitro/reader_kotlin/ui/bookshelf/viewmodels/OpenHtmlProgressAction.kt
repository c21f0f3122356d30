/*
 * Shows the progress dialog by posting Event(0) to _showProgressDialog.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import ui.common.Event

private fun BookshelfViewModel.openHtmlProgressAction() {
                        _showProgressDialog.value = Event(0)
                }
