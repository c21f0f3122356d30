/*
 * Builds the UpdateAppViewModel for Koin by pairing a Play Core AppUpdateManager with two update
 * use cases taken from the scope.
 */
package app.di

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.update.viewModels.UpdateAppViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import updates.BooleanUseCase
import updates.UpdateCheckUseCase

internal object UpdateAppViewModelDefinition : Function2<Scope, ParametersHolder, UpdateAppViewModel> {
  /**
   * A new AppUpdateManager is created on each invocation from the base context of the
   * Koin-registered application, while the two use cases are resolved by type.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): UpdateAppViewModel = UpdateAppViewModel(AppUpdateManagerFactory.create(p1.androidApplication().baseContext), p1.get<BooleanUseCase>(), p1.get<UpdateCheckUseCase>())
}
