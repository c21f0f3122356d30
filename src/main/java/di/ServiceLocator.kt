package di

import org.koin.java.KoinJavaComponent

/**
 * Reaches the app's Koin definitions from classes that Koin does not build (views, Java code).
 */
object ServiceLocator {
    @JvmStatic
    fun <T : Any> getLazy(clazz: Class<T>): Lazy<T> = KoinJavaComponent.inject(clazz)
}
