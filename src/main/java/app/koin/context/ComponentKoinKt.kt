/*
 * Returns the component's own Koin when it is a KoinComponent, otherwise the global context's.
 */
package app.koin.context

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

fun ComponentCallbacks.resolveKoin(): Koin = when (this) {
    is KoinComponent -> this.getKoin()
    else -> GlobalContext.get()
}
