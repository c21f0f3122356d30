/*
 * Mirrors the main drawer factory for NotificationViewModel: a Fragment extension builds a Lazy
 * that resolves the view model from Koin only on first access. The owner producer, the hosting
 * activity unless overridden, supplies the ViewModelStore. The fragment supplies the Koin scope
 * and, when none are passed, the creation extras. The resolved instance is cached, so repeated
 * reads of value return it without asking Koin again.
 */
package velvitro.reader_kotlin.ui.main.drawer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

fun Fragment.activityViewModel(
    qualifier: Qualifier? = null,
    viewModelStoreOwnerProducer: () -> (ViewModelStoreOwner) = { requireActivity() },
    extrasProducer: (() -> CreationExtras)? = null,
    parameters: (() -> ParametersHolder)? = null,
): NotificationViewModelFactory {
    return NotificationViewModelFactory(this, qualifier, viewModelStoreOwnerProducer, extrasProducer, parameters)
}

/**
 * Unlike the main factory, qualifier, extras producer and parameters have defaults, so it can be
 * built with just a fragment and an owner producer.
 */
class NotificationViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier? = null,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val parameters: (() -> ParametersHolder)? = null
) : Lazy<NotificationViewModel> {

    /**
     * value stored resolved instance
     */
    private var cached: NotificationViewModel? = null

    /**
     * @return instance from Koin
     */
    override val value: NotificationViewModel
        get() = (cached ?: resolveInstance()).apply {
            cached = this
        }

    /**
     * Resolve instance from Koin, given current Fragment and declared parameters
     * @return instance from Koin
     */
    @OptIn(KoinInternalApi::class)
    private fun resolveInstance(): NotificationViewModel {
        // The producers run here, at first access, not when the delegate is created.
        val vmStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // The third argument, the key, is null, so no custom store key is given.
        return resolveViewModel(
          NotificationViewModel::class,
          vmStore,
          null,
          extras,
          qualifier,
          scope,
          parameters
        )
    }

    /**
     * @return Boolean : true if instance is defined
     */
    override fun isInitialized(): Boolean = cached != null
}
