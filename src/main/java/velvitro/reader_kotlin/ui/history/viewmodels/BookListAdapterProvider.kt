/*
 * Supplies a BookListAdapter on demand as a no-argument function, resolving it from Koin each time
 * invoke is called with the stored qualifier and parameters.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import app.book.list.BookListAdapter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BookListAdapterProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) :
    Function0<BookListAdapter> {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): BookListAdapter {
        // A component with its own Koin scope resolves from that scope, and any other component
        // falls back to the Koin root scope.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            BookListAdapter::class,
            qualifier,
            parameters
        )
    }
}
