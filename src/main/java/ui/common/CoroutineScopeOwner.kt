/*
 * Lets a class act as a CoroutineScope whose context is its dispatcher plus a replaceable job,
 * with ScopeImpl delegating to ScopeDefaults. initJob must run before any launch, since job is
 * lateinit; cancel stops every child, and calling initJob again gives a fresh job.
 */
package ui.common

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

interface CoroutineScopeOwner : CoroutineScope {

    val uiDispatcher: CoroutineDispatcher
    var job: Job

    class ScopeImpl(
        override val uiDispatcher: CoroutineDispatcher
    ) : CoroutineScopeOwner {

        override lateinit var job: Job
        override val coroutineContext: CoroutineContext
            get() = ScopeDefaults.contextOf(this)

        fun initJob() = ScopeDefaults.createJob(this)
        fun cancel() = ScopeDefaults.cancelJob(this)
    }

    object ScopeDefaults {

        fun contextOf(owner: CoroutineScopeOwner): CoroutineContext = owner.uiDispatcher + owner.job

        fun createJob(owner: CoroutineScopeOwner) {
            // A SupervisorJob keeps one failing child from cancelling its siblings.
            owner.job = SupervisorJob()
        }

        fun cancelJob(owner: CoroutineScopeOwner) {
            owner.job.cancel()
        }
    }
}
