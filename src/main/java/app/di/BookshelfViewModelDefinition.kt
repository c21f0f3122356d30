/*
 * Builds a BookshelfViewModel for Koin from dependencies resolved out of the scope, plus one flag
 * read from the application's boolean resources. The parameter holder p2 is ignored.
 */
package app.di

import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookshelfViewModelDefinition :
    Function2<Scope, ParametersHolder, BookshelfViewModel> {
    /**
     * Arguments are positional, so each p1.get() resolves the type of the constructor parameter in
     * that slot. The nineteenth argument is the isDeleteEnabled resource value, not a scope
     * lookup.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): BookshelfViewModel =
        BookshelfViewModel(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.androidApplication().baseContext.resources.getBoolean(
                R.bool.isDeleteEnabled
            ),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
}
