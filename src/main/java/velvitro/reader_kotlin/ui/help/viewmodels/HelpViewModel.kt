/*
 * Reads the help address synchronously from the loan-status use case and publishes it as LiveData
 * for HelpFragment. The value is empty when the use case gives null or no address.
 */
package velvitro.reader_kotlin.ui.help.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import reader.usecases.GetLoanStatusUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The help page: the library's help address from its configuration. */
class HelpViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetLoanStatusUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _helpUrl = MutableLiveData<String>()
    val helpUrl: LiveData<String> = _helpUrl

    fun loadHelp() {
        // Runs on the calling thread; setting a LiveData value this way needs the main thread.
        _helpUrl.value = getConfiguration()?.helpUrl.orEmpty()
    }
}
