/*
 * Registers app-wide platform services with Koin: single entries are built once on first request
 * and then shared, while factory entries are rebuilt on each injection. Entries that call
 * androidContext() need the context given when Koin is started.
 */
package app.di

import accessibility.AccessibilityProvider
import analytics.Analytics
import app.config.android.AndroidAppConfig
import app.download.ResourceDataSource
import app.security.KeyVault
import app.util.IdGenerator
import app.util.UuidIdGenerator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import deeplinking.PendingDeeplinking
import network.NetworkHandler
import network.NetworkUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

/**
 * Platform helpers that need the Android context, the UI dispatcher and other app-wide
 * services.
 */
fun Module.CoreModule() {
    single { AppPreferencesDefinition(this, it) }
    single { BackgroundHelperDefinition(this, it) }
    single { LanguageCodeMapDefinition(this, it) }
    single { PdfDownloaderScopedFactory(this, it) }
    single { SessionTokenProviderDefinition(this, it) }
    single { TtsFactoryDefinitionG(this, it) }
    // Bound under CoroutineDispatcher, so any class that asks for a CoroutineDispatcher receives
    // Dispatchers.Main.
    single<CoroutineDispatcher> { Dispatchers.Main }
    single { KeyVault(androidContext()) }
    factory<IdGenerator> { UuidIdGenerator() }
    factory<ResourceDataSource> { AndroidAppConfig(androidContext()) }
    factory { AccessibilityProvider(androidContext()) }
    factory { Analytics() }
    // NetworkUtils is referenced rather than constructed, so this factory hands back the same
    // object every time.
    factory { NetworkUtils }
    factoryOf(::NetworkHandler)
    factoryOf(::PendingDeeplinking)
    factory { LocatorFactoryDefinition(this, it) }
    factory { PositionFinderDefinition(this, it) }
    factory { ProgressionCalculatorDefinition(this, it) }
}
