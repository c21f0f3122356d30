/*
 * Lazily resolves the MainViewModel from Koin against a ViewModelStoreOwner chosen by the caller,
 * which is the hosting activity by default. The Fragment extension only packs its arguments into
 * MainViewModelFactory, and nothing is looked up until value is first read. That first read
 * invokes the owner and extras producers, resolves through the fragment's Koin scope and caches
 * the result. Later reads return the same object, and isInitialized turns true.
 */
package velvitro.reader_kotlin.ui.main.drawer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import velvitro.reader_kotlin.ui.main.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * With the default owner producer, the first read of value calls requireActivity, which throws if
 * the fragment is not attached at that moment.
 */
fun Fragment.mainActivityViewModel(
    qualifier: Qualifier? = null,
    viewModelStoreOwnerProducer: () -> (ViewModelStoreOwner) = { requireActivity() },
    extrasProducer: (() -> CreationExtras)? = null,
    parameters: (() -> ParametersHolder)? = null,
): MainViewModelFactory {
    return MainViewModelFactory(this, qualifier, viewModelStoreOwnerProducer, extrasProducer, parameters)
}

class MainViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Lazy<MainViewModel> {

    /**
     * value stored resolved instance
     */
    private var cached: MainViewModel? = null

    /**
     * @return instance from Koin
     */
    override val value: MainViewModel
        get() = (cached ?: resolveInstance()).apply {
            cached = this
        }

    /**
     * Resolve instance from Koin, given current Fragment and declared parameters
     * @return instance from Koin
     */
    @OptIn(KoinInternalApi::class)
    private fun resolveInstance(): MainViewModel {
        val vmStore = ownerProducer().viewModelStore
        // Caller-supplied extras win; otherwise the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
          MainViewModel::class,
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
