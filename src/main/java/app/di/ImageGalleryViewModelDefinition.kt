/*
 * Builds the ImageGalleryViewModel for Koin, injecting the recordinfo GetSourceNameUseCase that
 * the scope resolves by type.
 */
package app.di

import kotlin.jvm.functions.Function2
import velvitro.reader_kotlin.ui.imageGallery.ImageGalleryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.GetSourceNameUseCase

internal object ImageGalleryViewModelDefinition : Function2<Scope, ParametersHolder, ImageGalleryViewModel> {
  /**
   * The view model's only constructor argument is this use case, which is fetched from the scope
   * each time this definition runs.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): ImageGalleryViewModel = ImageGalleryViewModel(p1.get<GetSourceNameUseCase>())
}
