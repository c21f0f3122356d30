/*
 * Gives view models a coroutine scope and network checks: the CoroutineScopeOwner members forward
 * to a ScopeImpl built on the UI dispatcher, whose job is started at construction and cancelled in
 * onCleared.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import ui.common.CoroutineScopeOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import network.NetworkHandler
import org.koin.core.component.inject

abstract class ScopedViewModel(
    uiDispatcher: CoroutineDispatcher
) : BaseViewModel(), CoroutineScopeOwner {

    private val scopeDelegate = CoroutineScopeOwner.ScopeImpl(uiDispatcher)
    private val networkHandler: NetworkHandler by inject()
    override val coroutineContext: CoroutineContext
        get() = scopeDelegate.coroutineContext

    override var job: Job
        get() = scopeDelegate.job
        set(value) {
            scopeDelegate.job = value
        }
    override val uiDispatcher: CoroutineDispatcher
        get() = scopeDelegate.uiDispatcher

    /**
     * Checks the network at call time and runs exactly one of the two lambdas; offline, for
     * example, only noInternetAction runs.
     */
    protected fun executesCase(action: () -> Unit, noInternetAction : () -> Unit) {
        if (networkHandler.isAvailable()) action()
        else noInternetAction()
    }

    init {
        initScope()
    }

    open fun destroyScope() {
        scopeDelegate.cancel()
    }

    open fun initScope() {
        scopeDelegate.initJob()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Both query NetworkHandler on every call, and nothing is cached.
     */
    fun isConnectionAvailable() = networkHandler.isAvailable()
    fun isMobileConnection() = networkHandler.isMobile()
}
