/*
 * Builds a LanguageCodeMap for Koin around the Android context that was registered with Koin at
 * startup.
 */
package app.di

import app.util.LanguageCodeMap
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LanguageCodeMapDefinition : Function2<Scope, ParametersHolder, LanguageCodeMap> {
  /**
   * The context comes from Koin's androidContext, not from a plain Context lookup by type.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): LanguageCodeMap = LanguageCodeMap(p1.androidContext())
}
