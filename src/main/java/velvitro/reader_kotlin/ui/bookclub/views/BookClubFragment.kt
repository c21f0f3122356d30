/*
 * Shows the book club screen: buttons that ask the view model to open the club or one of its
 * sections, and a container of carousel rows rebuilt from the view model's state. onViewCreated
 * wires the clicks and collects uiState for the loading view, the create button, the club's name,
 * the carousels and a one-time error. It also observes the external-URL event to start
 * ExternalLinkLauncher, and only then asks the view model for the configuration, the club
 * configuration and the club, in that order. shownCarousels remembers the list last drawn, so that
 * a state carrying the same list instance doesn't rebuild the rows.
 */
package velvitro.reader_kotlin.ui.bookclub.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.external.launch.ExternalLinkLauncher
import app.ui.binding.FragmentBookClubBinding
import app.ui.binding.ItemBookClubCarouselBinding
import base.BaseFragment
import bookclub.BookClubCarousel
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.setVisible
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel.SectionType

/**
 * Book clubs and learning experiences: the clubs' site, its sections (create an experience, for
 * licensed patrons; certificates; grades) and the rows of clubs; each opens in the web player.
 */
class BookClubFragment : BaseFragment(false) {

    private lateinit var binding: FragmentBookClubBinding

    private val viewModel: BookClubViewModel by viewModel()

    /**
     * The carousel list last drawn into binding.carousels, compared by identity; null means
     * nothing is drawn yet.
     */
    private var shownCarousels: List<BookClubCarousel>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBookClubBinding.inflate(inflater, container, false)
        // A recreated view starts with an empty container, so clearing this makes the next state
        // redraw the carousels, even when its list is the one drawn before.
        shownCarousels = null
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBarLayout.toolbar.title = getString(R.string.BOOK_CLUB)
        binding.openBookClub.setOnClickListener { viewModel.openBookClub() }
        binding.createExperience.setOnClickListener { viewModel.openSection(SectionType.CREATE_EXPERIENCE) }
        binding.certificates.setOnClickListener { viewModel.openSection(SectionType.CERTIFICATES) }
        binding.grades.setOnClickListener { viewModel.openSection(SectionType.GRADES) }
        // The collection lives until the view is destroyed; it is not paused while the fragment is
        // stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.loadingView.setVisible(state.isLoading)
                binding.createExperience.setVisible(state.oleButtonsUiState.canCreateExperiences)
                // An empty name leaves the button with whatever text it already has.
                if (state.oleButtonsUiState.bookClubName.isNotEmpty()) {
                    binding.openBookClub.text = state.oleButtonsUiState.bookClubName
                }
                // This is an identity check: a new list with equal content still rebuilds every
                // row, and only the very same instance is skipped.
                if (state.bookClubCarousels !== shownCarousels) bindCarousels(state.bookClubCarousels)
                if (state.showErrorMessage) {
                    showError(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    // Clearing the flag keeps the next emission from showing the same error again.
                    viewModel.onErrorShown()
                }
            }
        }
        // The pair is destructured as url then title, while ExternalLinkLauncher takes title
        // before url; a null from take() opens nothing.
        viewModel.openExternalUrlEvent.observe(viewLifecycleOwner) { event ->
            event.take()?.let { (url, title) ->
                ExternalLinkLauncher(requireActivity() as AppCompatActivity, title, url, null, true).launch()
            }
        }
        // These requests run on every view creation, after the collectors are in place, so their
        // results reach this view.
        viewModel.getConfiguration()
        viewModel.getBookClubConfiguration()
        viewModel.getBookClub()
    }

    /**
     * Rebuilds all rows: it removes the old ones and inflates one attached row per carousel, in
     * ascending order. For example, orders 3, 1 and 2 show as 1, 2, 3. A tapped item goes to
     * launchContent.
     */
    private fun bindCarousels(carousels: List<BookClubCarousel>) {
        shownCarousels = carousels
        binding.carousels.removeAllViews()
        // sortedBy is stable, so carousels with equal order keep their list order.
        carousels.sortedBy { it.order }.forEach { carousel ->
            ItemBookClubCarouselBinding.inflate(layoutInflater, binding.carousels, true).apply {
                carouselTitle.text = carousel.title
                carouselRecords.setRecordItems(carousel.bookClubs)
                carouselRecords.setOnItemClickResource { viewModel.launchContent(it) }
            }
        }
    }
}
