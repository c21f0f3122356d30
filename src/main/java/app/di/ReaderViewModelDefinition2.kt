package app.di

import velvitro.reader_kotlin.ui.reader.GetPublicationUseCase
import org.koin.core.scope.Scope

object ReaderViewModelDefinition2{
    /**
     * Marked operator, so scope(param) works wherever this object's members are in scope.
     */
    operator fun Scope.invoke(it: tx.a_2) : GetPublicationUseCase = GetPublicationUseCase(
        readiumRepository = get(),
        repository = get()
    )
}
