package app.di

import org.koin.core.scope.Scope
import app.startup.usecase.GetDeepLinkingInfoUseCase

object DownloadQueueDefinition {
    /**
     * A new use case is built on every call; the repository comes from the scope.
     */
    fun Scope.invoke(it: tx.a_2): GetDeepLinkingInfoUseCase = GetDeepLinkingInfoUseCase(repository = get())
}
