/*
 * Holds the display state of an active-challenge banner in a StateFlow. bind copies the
 * challenge's title, progress, total and end time into that state. onClickInfo turns the info
 * dialog flag on and adds the challenge titles, and dialogShow turns the flag off again.
 * onClickInfo reads back the challenge stored by bind.
 */
package velvitro.reader_kotlin.ui.challenges.viewmodels

import challengetypes.ChallengeStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.models.TitlesChallengeUI
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class BannerChallengeActiveViewModel : BaseViewModel() {

    data class BannerState(
        val title: String? = null,
        val progress: Int = 0,
        val target: Int? = 0,
        val expirationDate: Long? = 0L,
        val challengeType: ChallengeStatus? = null,
        val showDialog: Boolean? = null,
        val content: List<TitlesChallengeUI>? = listOf()
    )

    /**
     * If onClickInfo is called before bind, reading this property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var challenge: AdminChallengesUI

    private val _bannerState = MutableStateFlow(BannerState())
    val bannerState = _bannerState.asStateFlow()

    fun bind(challenge: AdminChallengesUI) {
        this.challenge = challenge
        _bannerState.update {
            // This positional copy fills fields in declaration order, so current becomes progress,
            // total becomes target and endTime becomes expirationDate. It also resets showDialog
            // to false and content to null.
            it.copy(
                challenge.title,
                challenge.current,
                challenge.total,
                challenge.endTime,
                ChallengeStatus.from(challenge.status),
                false,
                null
            )
        }
    }

    fun dialogShow() {
        _bannerState.update {
            it.copy(showDialog = false)
        }
    }

    /**
     * StateFlow skips values equal to the current one, so a second call without a dialogShow in
     * between emits nothing new.
     */
    fun onClickInfo() {
        _bannerState.update {
            it.copy(
                challengeType = ChallengeStatus.from(challenge.status),
                showDialog = true,
                content = challenge.titles
            )
        }
    }
}
