package es.velvitro.pichincha

import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The graph the app's Application starts: each type registered outside an activity's scope
 * resolves, with what its definition takes.
 */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyRegisteredTypeResolves() {
        // Every device has the id the system gives it; under Robolectric none comes.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        val koin = GlobalContext.get()
        val root = koin.scopeRegistry.rootScope
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == root.scopeQualifier }
            .mapNotNull { definition ->
                runCatching { root.get<Any>(definition.primaryType, definition.qualifier) }.exceptionOrNull()
                    ?.let { e -> "${definition.primaryType.simpleName}: ${generateSequence(e) { it.cause }.last()}" }
            }
        assertEquals(emptyList<String>(), failures)
    }
}
