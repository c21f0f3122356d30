/*
 * Builds a FacetKeyProvider from the scope's GetLoanStatusUseCase and two ISO code strings read
 * from the application's string resources.
 */
package app.di

import es.velvitro.pichincha.R
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase
import search2.FacetKeyProvider

internal object FactoryFacetKeyProviderDefinition : Function2<Scope, ParametersHolder, FacetKeyProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): FacetKeyProvider {
        val getLoanStatus = scope.get<GetLoanStatusUseCase>()
        // Both strings come from the application's base context, so they follow its resource
        // configuration, not an activity's.
        val iso6392MIS = scope.androidApplication().baseContext.getString(R.string.ISO_CODE_MIS)
        val iso6392UND = scope.androidApplication().baseContext.getString(R.string.ISO_CODE_UND)
        // The two Strings must stay in MIS, UND order, because the types cannot catch a swap.
        return FacetKeyProvider(getLoanStatus, iso6392MIS, iso6392UND)
    }
}
