/*
 * Decides whether to show interest onboarding: it is true only when the value stored on the device
 * says interests are not filled and the configuration's interest form applies to this user.
 */
package app.startup.usecase

import config.Configuration2
import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import velvitro.reader.domain.login.UserInfo

class OnboardingFlagUseCase(private val repository: ConfigClientRepository) {
    operator fun invoke(userInfo: UserInfo, configuration: Configuration2): Flow<Boolean> =
        repository.getInterestFilled().map { repositoryData ->
            repositoryData.not() && configuration.needsInterestsFill(userInfo)
        }

    /**
     * True when the interests form has at least one question and the user has not filled in
     * interests; a null form or list gives false.
     */
    private fun Configuration2.needsInterestsFill(userInfo: UserInfo): Boolean =
        this.userInterests?.formQuestionDTOList?.isNotEmpty() == true && userInfo.interestsFilled.not()
}
