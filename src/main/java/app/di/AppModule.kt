package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import org.koin.core.module.Module
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel

/**
 * View models, the dialog view models that dialogs take with inject(), and UI items.
 */
fun Module.AppModule() {
    viewModel { ImageGalleryViewModelDefinition(this, it) }
    viewModel { NotificationViewModelDefinition(this, it) }
    viewModelOf(::NotificationContentViewModel)
    viewModel { DrawerViewModelDefinition(this, it) }
    viewModel { MoreViewModelDefinition(this, it) }
    viewModel { SplashViewModelDefinition(this, it) }
    viewModelOf(::InformationWebViewViewModel)
}
