/*
 * Builds a GetRecordInfoUseCase for Koin from four scope-resolved dependencies and two values read
 * from the application's resources.
 */
package app.di

import es.velvitro.pichincha.R
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.GetRecordInfoUseCase

object GetRecordInfoUseCaseDefinition : (Scope, ParametersHolder) -> GetRecordInfoUseCase {
    /**
     * The third argument is true only when the hiddenSimultaneousUse resource is false, and the
     * fourth is the REUSABLE_KEY_SIMULTANEOUS_USE string resource.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecordInfoUseCase =
        GetRecordInfoUseCase(
            scope.get(),
            scope.get(),
            // Config
            !scope.androidApplication().baseContext.resources.getBoolean(R.bool.hiddenSimultaneousUse),
            scope.androidApplication().baseContext.getString(R.string.REUSABLE_KEY_SIMULTANEOUS_USE),
            scope.get(),
            scope.get(),
        )
}
