/*
 * Assembles a LoginViewModel for Koin. Most collaborators are resolved from the scope by type,
 * while the login settings come from app resources, the build's application id and the device's
 * secure settings. Every value is read fresh on each invoke, so each new model reflects the
 * resources and settings of that moment.
 */
package app.di

import android.provider.Settings
import es.velvitro.pichincha.BuildConfig
import es.velvitro.pichincha.R
import helpers.LoginHelper
import velvitro.reader_kotlin.ui.authentication.login.LoginConfig
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): LoginViewModel {
        // androidApplication() and androidContext() need Koin to have been started with an Android
        // context. The strings and booleans come from the application's base context and
        // resources. isTestBuild is true only when the application id ends in "apptest", so an id
        // ending ".apptest" gives true. androidId is read from Settings.Secure through the app's
        // content resolver. LoginHelper is built directly here and is not taken from the scope.
        return LoginViewModel(
            loginInformationFlow = scope.get(),
            fetchConfigurationUseCase = scope.get(),
            externalLoginUrlUseCase = scope.get(),
            loginUseCase = scope.get(),
            externalLoginUseCase = scope.get(),
            setConfigurationUseCase = scope.get(),
            setClientLibraryUseCase = scope.get(),
            loginConfig = LoginConfig(
                callback = scope.androidApplication().baseContext.getString(R.string.callback),
                oauthRedirectUri = scope.androidApplication().baseContext.getString(R.string.oauth_redirect_uri),
                accessibilityUrl = scope.androidApplication().baseContext.getString(R.string.accessibilityURL),
                customClientId = scope.androidApplication().baseContext.getString(R.string.customClientId),
                customRedirectRegister = scope.androidApplication().resources.getBoolean(R.bool.customRedirectRegister),
                hiddenCheckboxTermsAndConditions = scope.androidApplication().resources.getBoolean(R.bool.hiddenCheckboxTermsAndConditions),
                isTestBuild = BuildConfig.APPLICATION_ID.endsWith("apptest")
            ),
            analyticManager = scope.get(),
            loginHelper = LoginHelper(),
            androidId = Settings.Secure
                    .getString(scope.androidContext().contentResolver, Settings.Secure.ANDROID_ID),
            isSignedInUseCase = scope.get(),
            observeSessionExpiryUseCase = scope.get(),
            getDeviceRootedStatusUseCase = scope.get(),
            sessionTokenProvider = scope.get()
        )
    }
}
