/*
 * Works out the intro-page flags for startup by reading the intro page stored on the device and
 * comparing it with the page in the current configuration. Each stored value emitted becomes one
 * IntroductionFlags, which also carries the configured page.
 */
package app.startup.usecase

import config.AppIntroPageConf
import config.Configuration2
import app.repository.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IntroductionFlagUseCase(private val repository: ConfigClientRepository) {
    operator fun invoke(configuration: Configuration2): Flow<IntroductionFlags> =
        repository.getLocalIntroPage().map { storedAppPage ->
            IntroductionFlags(
                showIntroduction = configuration.appIntroPageConf.needsIntroduction(storedAppPage),
                isMalfunction = configuration.appIntroPageConf.checkIntroPageConfigured(),
                appIntroPageConf = configuration.appIntroPageConf
            )
        }

    data class IntroductionFlags(
        val showIntroduction: Boolean,
        val isMalfunction: Boolean,
        val appIntroPageConf: AppIntroPageConf?,
    )


    private fun AppIntroPageConf?.needsIntroduction(storedAppPage: AppIntroPageConf?): Boolean {
        return this?.let {
            // True only when the configured page has a title, description, image or button and is
            // not equal to the stored copy, so an intro already seen is not shown again; a null
            // configured page gives false.
            it.title.isNullOrEmpty().not() || it.description.isNullOrEmpty().not() ||
                    it.imageUrl.isNullOrEmpty()
                        .not() || it.buttonText.isNullOrEmpty().not()
        } == true && (this != storedAppPage)
    }

    private fun AppIntroPageConf?.checkIntroPageConfigured(): Boolean {
        return this?.let {
            // Needs the page's own malfunction flag plus both a title and a description; a null
            // page gives false.
            it.isMalfunction && it.title
                .isNullOrEmpty().not() && it.description
                .isNullOrEmpty().not()
        } ?: false
    }

}
