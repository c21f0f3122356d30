package app.di

import usecases.DeviceRegisteredUseCase
import usecases.GetFilteredListUseCase
import usecases.GetRecordUseCase
import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.ClearCacheUseCase
import reader.usecases.GetClientLibraryUseCase
import reader.usecases.GetUserInfoUseCase
import reader.usecases.GetUserNameUseCase

internal object UserAccountViewModelDefinition : Function2<Scope, ParametersHolder, UserAccountViewModel> {
  /**
   * Eight dependencies are resolved by type and passed positionally, so this order must match the
   * constructor's parameters. GetRecordUseCase here is the usecases type.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): UserAccountViewModel = UserAccountViewModel(p1.get<UiDispatcher>(), p1.get<GetRecordUseCase>(), p1.get<GetFilteredListUseCase>(), p1.get<GetUserNameUseCase>(), p1.get<DeviceRegisteredUseCase>(), p1.get<GetClientLibraryUseCase>(), p1.get<GetUserInfoUseCase>(), p1.get<ClearCacheUseCase>())
}
