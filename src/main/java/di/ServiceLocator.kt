package di

import org.koin.java.KoinJavaComponent

/**
 * Gives code that Koin does not build the app's services, from the Koin graph the Application
 * started.
 */
object ServiceLocator {
    fun <T : Any> resolve(type: Class<T>): Lazy<T> = KoinJavaComponent.inject(type)

    @JvmStatic
    fun <T : Any> getLazy(type: Class<T>): Lazy<T> = resolve(type)

    @JvmStatic
    fun <T : Any> inject(type: Class<T>): Lazy<T> = resolve(type)

    @JvmStatic
    fun <T : Any> getService(type: Class<T>): T = resolve(type).value
}
