/*
 * Builds a GetAllFilterValuesUseCase for Koin from two scoped dependencies plus two string
 * resources read from the Android application context.
 */
package app.di

import es.velvitro.pichincha.R
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import search2.GetAllFilterValuesUseCase
import org.koin.core.parameter.ParametersHolder

internal object FactoryIsoLanguageDefinition :
  (Scope, ParametersHolder) -> GetAllFilterValuesUseCase {
  /**
   * The two strings come from resources, so they follow the current configuration.
   * androidApplication() throws if Koin was started without an Android context.
   */
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): GetAllFilterValuesUseCase = GetAllFilterValuesUseCase(
    scope.get(),
    scope.get(),
    scope.androidApplication().baseContext.getString(R.string.ISO_CODE_MIS),
    scope.androidApplication().baseContext.getString(R.string.ISO_CODE_UND)
  )
}
