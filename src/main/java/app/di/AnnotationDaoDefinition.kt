/*
 * Koin definition that looks up AppDatabase in the given scope and returns its annotationDao();
 * the ParametersHolder argument is never read.
 */
package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import app.annotation.AnnotationDao
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AnnotationDaoDefinition : Lambda<AnnotationDao>(2), Function2<Scope, ParametersHolder, AnnotationDao> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AnnotationDao = p1.get<AppDatabase>().annotationDao()
}
