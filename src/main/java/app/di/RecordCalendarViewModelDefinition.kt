/*
 * Builds a RecordCalendarViewModel for Koin; it needs nothing from the scope.
 */
package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.record.RecordCalendarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecordCalendarViewModelDefinition : Function2<Scope, ParametersHolder, RecordCalendarViewModel> {
  /**
   * The constructor takes no arguments, so neither the scope nor the parameters are read.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): RecordCalendarViewModel = RecordCalendarViewModel()
}
