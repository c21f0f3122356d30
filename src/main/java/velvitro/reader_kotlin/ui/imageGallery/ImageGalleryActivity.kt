/*
 * Shows a list of image URLs as full-size pages in a pager above a horizontal thumbnail carousel,
 * and keeps the two in step through the view model's selected position. The adapters are built
 * only once the auth header arrives, because both load images with it. Swipes in the pager go to
 * the view model. Taps on a thumbnail move the pager. The selected-position observer then moves
 * the pager, the carousel highlight and the carousel scroll together.
 */
package velvitro.reader_kotlin.ui.imageGallery

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ActivityImageGalleryBinding
import app.ui.decor.ItemSpacingDecoration
import app.ui.dialog.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.carousel.CarouselAdapter
import ui.carousel.ImagePagerAdapter
import ui.common.setVisible

/**
 * A title's images full size, one a page with pinch-zoom, over a strip of thumbnails. Opened from
 * the title's detail with the image URLs ("imageUrls") and the one to show first ("index").
 */
class ImageGalleryActivity : BaseActivity() {

    private lateinit var binding: ActivityImageGalleryBinding

    private val viewModel: ImageGalleryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val urls = intent.getStringArrayExtra("imageUrls")?.toList().orEmpty()
        binding.closeButton.setOnClickListener { finish() }
        // Each value the header emits runs bindImages again, which builds new adapters and
        // attaches them to both views.
        viewModel.authHeader.observe(this) { authHeader -> bindImages(authHeader, urls) }
        viewModel.thumbnailsVisible.observe(this) { binding.carousel.setVisible(it) }
        // The start index is clamped to the list. With 3 URLs an index of 7 becomes 2. With no
        // URLs maxOf gives the range 0..0, so the index is 0.
        viewModel.onCreate(intent.getIntExtra("index", 0).coerceIn(0, maxOf(urls.size - 1, 0)))
    }

    private fun bindImages(authHeader: String, urls: List<String>) {
        val pagerAdapter = ImagePagerAdapter(authHeader) { viewModel.onImageInteract() }
        // A thumbnail tap only sets the pager's page. The pager's page callback then reports it to
        // the view model, and the selected-position observer updates the carousel.
        val carouselAdapter = CarouselAdapter(authHeader) { position -> binding.pager.currentItem = position }
        binding.pager.adapter = pagerAdapter
        binding.carousel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.carousel.adapter = carouselAdapter
        binding.carousel.addItemDecoration(ItemSpacingDecoration(this, carouselAdapter))
        pagerAdapter.submitList(urls)
        carouselAdapter.submitList(urls)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = viewModel.onPageSelected(position)
        })
        // The pager jumps without a smooth scroll, and the carousel is scrolled so the highlighted
        // thumbnail is on screen.
        viewModel.selectedPosition.observe(this) { position ->
            binding.pager.setCurrentItem(position, false)
            carouselAdapter.setSelectedPosition(position)
            binding.carousel.scrollToPosition(position)
        }
    }
}
