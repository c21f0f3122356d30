/*
 * Builds a MissingDataViewModel from two collaborators resolved by type from the Koin scope: the
 * user-info saver and getSalamandraUserInfo. The parameter holder is ignored.
 */
package app.di

import velvitro.reader_kotlin.ui.missingData.MissingDataViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MissingDataViewModelDefinition2 :
    Function2<Scope, ParametersHolder, MissingDataViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MissingDataViewModel =
        MissingDataViewModel(
            saveUserInfo = p1.get(),
            getSalamandraUserInfo = p1.get()
        )
}
