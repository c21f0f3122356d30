/*
 * Shows the current career plan as a carousel of skill cards with a detail section below it,
 * driven by a view model shared through Koin. Card selections, level and record clicks, and scroll
 * offsets go to the view model. Two flows come back: careerPlanState fills the carousel, titles
 * and positions, and skillState fills the levels, records, progress and empty state. The
 * restoringScroll flag links the two paths, because page selections are reported as restoring
 * until a skill emission with detail takes the restore-scroll branch.
 */
package velvitro.reader_kotlin.ui.careerplan

import analytics.Analytics
import app.adapters.LevelAdapter
import app.adapters.RecordAdapter
import app.adapters.SkillAdapter
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import ui.common.setVisibleAnimated
import base.BaseFragment
import databinding.CurrentCareerPlanBinding
import app.ui.dialogs.showErrorMessage
import app.utils.AppUtils.systemDpToPx
import es.velvitro.pichincha.R
import app.util.hide
import app.util.show2
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CurrentCareerPlanFragment : BaseFragment() {

    private val viewModel: CareerPlanViewModel by sharedViewModel()
    private val analytics: Analytics by inject()
    /**
     * Sent with every page selection to onSkillSelected, and set to false only in the
     * scroll-restore branch of the skillState collector.
     */
    private var restoringScroll = true

    lateinit var binding: CurrentCareerPlanBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CurrentCareerPlanBinding.inflate(inflater)

        val uiMode = resources.configuration.uiMode
        // Infix `and` binds tighter than `==`, so the night bits are masked before the comparison.
        // The result turns off card elevation in the page transformer.
        val darkMode = uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        // CAROUSEL CONFIGURATION
        binding.pager.apply {
            clipChildren = false
            clipToPadding = false
            // Keeps up to three pages on each side of the current one attached, so the neighbours
            // shown through the side padding exist and get transformed.
            offscreenPageLimit = 3

            // Configure padding so pages are centered and neighbors are visible
            val recyclerView = getChildAt(0) as RecyclerView
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val cardWidth = systemDpToPx(175)
            // The padding centres one card of 175 dp in the full system display width. For
            // example, 1080 px at density 3 gives a 525 px card and (1080 - 525) / 2 = 277 px on
            // each side, because integer division drops the half pixel.
            val padding = (screenWidth - cardWidth) / 2
            recyclerView.setPadding(padding, 0, padding, systemDpToPx(10))
            recyclerView.clipToPadding = false
            recyclerView.layoutManager?.isItemPrefetchEnabled = true
            // Animate transformation (alpha/translation/elevation) based on distance to center
            val compositePageTransformer = CompositePageTransformer()
            // Position is the page's offset from the centre in page widths, so fraction is 1 at
            // the centre and 0 one page away. At position 0.5 the card sits 10 - 5 = 5 dp lower,
            // its icon alpha is 0.5 and its light-mode elevation is 1 + 2 = 3 dp. Every page
            // layout must contain imageView4 and cardView, because the lookups are used without
            // null checks.
            compositePageTransformer.addTransformer { page, position ->
                // Calculate intermediate fraction for smooth animation
                val fraction = 1 - abs(position)

                // As it approaches the center, the offset goes to 0 smoothly
                val dragMove = systemDpToPx(10) * fraction
                page.translationY = systemDpToPx(10) - dragMove
                val icon = page.findViewById<View>(R.id.imageView4)
                icon.alpha = fraction

                val cardView = page.findViewById<CardView>(R.id.cardView)
                cardView.elevation = if (darkMode) 0f else systemDpToPx(1) + systemDpToPx(4) * fraction
            }
            setPageTransformer(compositePageTransformer)
        }
        val adapter = SkillAdapter()
        // The adapter holds back restoring the saved RecyclerView state until it has items, so a
        // restored position is applied after the skills arrive.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        // Seven dots are shown until the first plan arrives, and then the count is replaced by the
        // real number of skills.
        binding.pageIndicator.setItems(7)
        binding.pageIndicator.setSelected(0)
        // A tapped card scrolls the pager to its index with animation, which in turn fires
        // onPageSelected.
        adapter.skillClickListener = { skillIndex ->
            binding.pager.setCurrentItem(skillIndex)
        }
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Runs for swipes, card taps and the programmatic jump in the careerPlanState
            // collector. Each one moves the indicator, tells the view model and logs the analytics
            // event.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.pageIndicator.setSelected(position)
                viewModel.onSkillSelected(position, restoringScroll)
                analytics.trackEvent("EVENT_CAREER_PLANS_LEVELS")
            }
        })
        val levelsAdapter = LevelAdapter()
        levelsAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.skillDetail.levels.apply {
            layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(this@CurrentCareerPlanFragment.context)
            this.adapter = levelsAdapter
        }
        // Level, optional-resource and record clicks only forward to the view model; the fragment
        // changes nothing itself.
        levelsAdapter.onLevelClick = { level -> viewModel.onLevelSelected(level) }
        binding.skillDetail.moreKnowledge.setOnClickListener { viewModel.onOpenOptionalResources() }

        val recordAdapter = RecordAdapter()
        recordAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        recordAdapter.onRecordClick = { record -> viewModel.onRecordSelected(record) }
        binding.skillDetail.records.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                context,
                androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                false
            )
        binding.skillDetail.records.adapter = recordAdapter
        // Progress starts blank and at zero until a skill emission with detail supplies real
        // values.
        binding.skillDetail.skillProgress.text = ""
        binding.skillDetail.skillProgress.setPercentage(0f)
        // launchWhenStarted pauses collection while the view lifecycle is below STARTED and
        // cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            this@CurrentCareerPlanFragment.viewModel.careerPlanState.collect  { state ->
                // Update career plan skills, title and positions
                state.careerPlan?.let {
                    adapter.skills = it.skills
                    binding.careerPlanTitle.text =
                        it.title
                    binding.currentPosition.text =
                        it.position
                    binding.futurePosition.text =
                        it.future
                    binding.pageIndicator.setItems(it.skills.count())
                }

                // Display error if present
                if (state.hasError) {
                    // Falls back to the generic string when the message is null or empty, and
                    // onErrorShown is called after every display.
                    showErrorMessage(
                        requireContext(),
                        if (state.errorMessage.isNullOrEmpty())
                            getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
                        else
                            state.errorMessage
                    )
                    this@CurrentCareerPlanFragment.viewModel.onErrorShown()
                }

                // Update carousel selected item
                if (state.selectedIndex != binding.pager.currentItem) {
                    binding.pager.setCurrentItem(state.selectedIndex, false)
                }

                // Update positions visibility
                setPositionVisibility(state.isPositionVisible)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            this@CurrentCareerPlanFragment.viewModel.skillState.collect  { state ->
                // Handle skill name and levels
                state.skillDetail?.let { skill ->
                    levelsAdapter.setLevels(skill.levels)

                    val adapter = recordAdapter
                    adapter.setRecords(skill.records)
                    binding.skillDetail.skillDetailTitle.text = skill.title
                    with(binding.skillDetail.moreKnowledge) {
                        // The optional-resources button and the records list are shown or hidden
                        // together, both based on whether the skill has records.
                        setVisibleAnimated(skill.records.isNotEmpty())
                    }
                    binding.skillDetail.records.setVisibleAnimated(skill.records.isNotEmpty())

                    // Animate scroll to the current plan card
                    if (state.isScrollToTop) {
                        launch {
                            delay(300)
                            with(binding) {
                                scrollView.smoothScrollTo(
                                    0,
                                    currentPlanCard.top,
                                    400
                                )
                            }
                        }
                    } else {
                        // Restore the saved scroll position
                        launch {
                            // The flag is cleared before the delay, so selections made after this
                            // point report false. The stored offset is applied after 50 ms, and
                            // then resetScroll is called.
                            restoringScroll = false
                            delay(50)
                            binding.scrollView.scrollY = this@CurrentCareerPlanFragment.viewModel.scrollState.value
                            this@CurrentCareerPlanFragment.viewModel.resetScroll()
                        }
                    }
                }

                // Handle loading state
                if (state.loading) {
                    binding.skillDetail.skillDetailTitle.hide()
                    binding.skillDetail.skillProgress.hide()
                    binding.skillDetail.levels.hide()
                } else {
                    binding.skillDetail.skillDetailTitle.show2()
                    binding.skillDetail.skillProgress.show2()
                    binding.skillDetail.levels.show2()
                }

                // Only process UI updates if there's detail data
                if (!state.hasDetail) return@collect

                // Handle progress update
                binding.skillDetail.skillProgress.text =
                    state.progressText
                binding.skillDetail.skillProgress.setPercentage(
                    state.progress
                )
                binding.skillDetail.skillProgress.setDivisions(state.divisions)

                // Display error if present
                if (state.hasError) {
                    // Only a null message falls back to the generic text here; an empty string is
                    // passed on as it is.
                    showErrorMessage(
                        requireContext(),
                        state.errorMessage ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
                    )
                    this@CurrentCareerPlanFragment.viewModel.onErrorShown()
                }

                // Handle empty state
                with(binding.skillDetail) {
                    // The empty state replaces the whole detail section and starts its animation
                    // only once loading has finished.
                    if (state.showEmpty && !state.loading) {
                        root.visibility = View.GONE
                        binding.emptyState.root.visibility = View.VISIBLE
                        binding.emptyState.lottie.playAnimation()
                    } else {
                        root.visibility = View.VISIBLE
                        binding.emptyState.root.visibility = View.GONE
                    }
                }
            }
        }
        // Called after both collectors are registered; they begin collecting when the view
        // lifecycle reaches STARTED.
        viewModel.onEnterCurrentCareerPlanScreen()

        // Every vertical offset of the scroll view goes to the view model.
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                viewModel.onScrollChanged(scrollY)
            }
        )
        return binding.root
    }

    /**
     * The view model is notified before the superclass stops the fragment.
     */
    override fun onStop() {
        viewModel.onStopCurrentPlanView()
        super.onStop()
    }

    /**
     * The markers, labels and texts for the current and future positions are shown or hidden
     * together with animation.
     */
    private fun setPositionVisibility(isVisible: Boolean) = with(binding) {
        currentPositionMarker.setVisibleAnimated(isVisible)
        currentPositionLabel.setVisibleAnimated(isVisible)
        currentPosition.setVisibleAnimated(isVisible)
        futurePositionMarker.setVisibleAnimated(isVisible)
        futurePositionLabel.setVisibleAnimated(isVisible)
        futurePosition.setVisibleAnimated(isVisible)
    }
}
