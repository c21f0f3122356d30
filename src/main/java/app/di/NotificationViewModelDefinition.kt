/*
 * Builds a NotificationViewModel from a dispatcher, four notification use cases and an isWide
 * flag. Each dependency is resolved from the calling scope by its declared type before the
 * constructor receives them in the listed order.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetCountUseCase
import reader.usecases.GetNotificationsByIdsUseCase
import reader.usecases.GetNotificationsPageUseCase
import reader.usecases.MarkNotificationsReadUseCase

object NotificationViewModelDefinition : (Scope, ParametersHolder) -> NotificationViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationViewModel {
        val dispatcher: UiDispatcher = scope.get()
        val getNotificationsPageUseCase: GetNotificationsPageUseCase = scope.get()
        val getNotificationsByIdsUseCase: GetNotificationsByIdsUseCase = scope.get()
        val markNotificationsReadUseCase: MarkNotificationsReadUseCase = scope.get()
        val getCountUseCase: GetCountUseCase = scope.get()
        // androidContext needs Koin started with an Android context, and the boolean is read only
        // once here, so the view model keeps the value from the configuration active at creation.
        val isWide = scope.androidContext().resources.getBoolean(R.bool.isWide)
        return NotificationViewModel(
            dispatcher,
            getNotificationsPageUseCase,
            getNotificationsByIdsUseCase,
            markNotificationsReadUseCase,
            getCountUseCase,
            isWide
        )
    }
}
