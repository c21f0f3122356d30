/*
 * Koin definition that builds an AppPreferences from the application's base context and a key
 * generator manager taken from the scope.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.util.AppPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AppPreferencesDefinition : Lambda<AppPreferences>(2), Function2<Scope, ParametersHolder, AppPreferences> {
    /**
     * androidApplication() only works if Koin was started with an Android context; keyGenManager's
     * type is inferred from the AppPreferences constructor, and p2 is unused.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AppPreferences =
        AppPreferences(
            context = p1.androidApplication().baseContext,
            keyGenManager = p1.get(),
        )
}
