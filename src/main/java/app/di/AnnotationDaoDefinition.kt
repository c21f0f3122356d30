package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader.base.view.AppDatabase
import app.annotation.AnnotationDao
import org.koin.core.scope.Scope

/**
 * AnnotationDao is taken from AppDatabase. Resolution fails if AppDatabase is undefined.
 */
internal object AnnotationDaoDefinition : Lambda<AnnotationDao>(2), Function2<Scope, tx.a_2, AnnotationDao> {
    override fun invoke(
        p1: Scope,
        p2: tx.a_2,
    ): AnnotationDao = p1.get<AppDatabase>().annotationDao()
}
