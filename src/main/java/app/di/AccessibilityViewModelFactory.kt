package app.di

import velvitro.reader_kotlin.ui.accessibility.AccessibilityViewModel
import org.koin.core.scope.Scope

internal object AccessibilityViewModelFactory : Function2<Scope, tx.a_2, AccessibilityViewModel> {
    /**
     * Only the footer dependency is resolved; the parameters passed in are ignored.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): AccessibilityViewModel { return AccessibilityViewModel(footer = scope.get()) }
}
