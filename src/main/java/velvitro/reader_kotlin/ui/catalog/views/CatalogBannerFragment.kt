/*
 * Shows one catalog banner as a fragment. newInstance stores a BannerUi under the "banner"
 * argument, and onViewCreated reads it back and binds it to the view model. The view model's
 * LiveData then fills in the title and background image and emits navigation events. A tap on the
 * image is forwarded to the view model, and each navigation event is passed to the host-supplied
 * handler that matches it.
 */
package velvitro.reader_kotlin.ui.catalog.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseDialogFragment
import app.ui.binding.CatalogBannerItemBinding
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.catalog.domain.BannerUi
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CatalogBannerFragment : BaseDialogFragment() {
    private val viewModel: CatalogBannerItemViewModel by viewModel()

    /**
     * Non-null only between onCreateView and onDestroyView, so requireBinding throws a
     * NullPointerException if it is called outside that window.
     */
    private var binding: CatalogBannerItemBinding? = null

    private fun requireBinding() = binding!!

    /**
     * Callbacks are assigned by the host. While one of them is null, its navigation event leads to
     * no call.
     */
    var externalHandler: ((url: String) -> Unit)? = null
    var experienceHandler: ((one: String) -> Unit)? = null
    var infoHandler: ((url: String) -> Unit)? = null
    var listHandler: ((url: String) -> Unit)? = null
    var carrouselHandler: ((one: String) -> Unit)? = null

    private fun observeViewModel() {
        with(viewModel) {
            // Each navigation observer calls its handler only when take() yields a non-null value.
            // Observing with viewLifecycleOwner stops delivery once the fragment's view is
            // destroyed.
            navigateToExternal.observe(viewLifecycleOwner) { url ->
                url.take()?.let {
                    externalHandler?.invoke(it)
                }
            }
            navigateToInfo.observe(viewLifecycleOwner) { url ->
                url.take()?.let {
                    infoHandler?.invoke(it)
                }
            }
            navigateToList.observe(viewLifecycleOwner) { url ->
                url.take()?.let {
                    listHandler?.invoke(it)
                }
            }
            navigateToCarrousel.observe(viewLifecycleOwner) { one ->
                one.take()?.let {
                    carrouselHandler?.invoke(it)
                }
            }
            navigateToExperience.observe(viewLifecycleOwner) { one ->
                one.take()?.let {
                    experienceHandler?.invoke(it)
                }
            }
            title.observe(viewLifecycleOwner) { text ->
                requireBinding().title.text = text
            }
            imageUrl.observe(viewLifecycleOwner) { url ->
                GlideHelper.getInstance().loadImage(url, requireBinding().imageBackground)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // requireArguments throws if the fragment was created without arguments, so build it
        // through newInstance. If the "banner" parcelable is missing, bind is simply skipped.
        requireArguments().getParcelable<BannerUi>("banner")?.let { banner ->
            viewModel.bind(banner)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CatalogBannerItemBinding.inflate(inflater, container, false)
        // The view model, not this fragment, decides which navigation event a tap on the image
        // produces.
        requireBinding().imageBackground.setOnClickListener {
            viewModel.onClick()
        }
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Clearing the binding here stops the fragment from keeping a reference to the destroyed
        // view hierarchy.
        binding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(banner: BannerUi): CatalogBannerFragment {
            return CatalogBannerFragment().apply {
                val args = Bundle().apply {
                    putParcelable("banner", banner)
                }
                arguments = args
            }
        }
    }
}
