package ui.common

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import xi.h0_2
import xi.s2_2

interface CoroutineScopeOwner : CoroutineScope {

    val uiDispatcher: h0_2
    var job: Job

    class ScopeImpl(
        override val uiDispatcher: h0_2
    ) : CoroutineScopeOwner {

        /**
         * initJob must run before coroutineContext is read, or reading job throws
         * UninitializedPropertyAccessException.
         */
        override lateinit var job: Job
        override val coroutineContext: CoroutineContext
            get() = ScopeDefaults.contextOf(this)

        fun initJob() = ScopeDefaults.createJob(this)
        /**
         * After cancel, call initJob again before launching more coroutines here.
         */
        fun cancel() = ScopeDefaults.cancelJob(this)
    }

    object ScopeDefaults {

        fun contextOf(owner: CoroutineScopeOwner): CoroutineContext = owner.uiDispatcher + owner.job

        fun createJob(owner: CoroutineScopeOwner) {
            owner.job = s2_2.b(null)
        }

        fun cancelJob(owner: CoroutineScopeOwner) {
            owner.job.cancel()
        }
    }
}
