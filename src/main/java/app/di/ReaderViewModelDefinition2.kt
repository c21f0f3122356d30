/*
 * Operator invoke builds a GetPublicationUseCase, resolving both the readium and velvitro
 * repositories from the Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.reader.GetPublicationUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ReaderViewModelDefinition2{
    operator fun Scope.invoke(it: ParametersHolder) : GetPublicationUseCase = GetPublicationUseCase(
        readiumRepository = get(),
        velvitroRepository = get()
    )
}
