package velvitro.reader_kotlin.ui.main

import android.os.Bundle
import android.view.View
import playback.PlaybackModel
import ui.common.setVisible
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.novelty.Novelties
import app.ui.binding.WhatsNewBinding
import app.whatsnew.NoveltiesAdapter
import ui.BaseAppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import onboarding.OnboardingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.recommendApp
import app.util.requestAppReview
import app.util.showUpdateSnackbar
import velvitro.reader_kotlin.ui.update.viewModels.UpdateAppViewModel
import ui.rate.RateDialogFragment
import ui.recommend.RecommendDialogFragment
import velvitro.reader_kotlin.ui.rate.viewmodels.RateViewModel
import velvitro.reader_kotlin.ui.recommend.viewmodels.RecommendViewModel
import velvitro.reader_kotlin.ui.introduction.views.IntroductionActivity

/**
 * The main screen: the sections in a navigation host, the bottom bar with the main ones, and the
 * side drawer with all of them. Over it come the intro page and the other screens the start asks
 * for.
 */
class MainActivity : BaseAppCompatActivity() {

    private val viewModel: MainViewModel by viewModel()
    // One of each per start of this screen: each counts the start and says when its prompt is due.
    private val rateViewModel: RateViewModel by viewModel()
    private val recommendViewModel: RecommendViewModel by viewModel()
    // The mini player's (MiniPlayerFragment shares it).
    private val miniPlayerViewModel: MediaPlayerViewModel by viewModel()
    private val updateViewModel: UpdateAppViewModel by viewModel()
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private var currentRecordId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The host becomes the primary navigation fragment now, before the side drawer's fragment,
        // beside it, looks for its controller.
        supportFragmentManager.executePendingTransactions()
        val bottomBar = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        appBarConfiguration = AppBarConfiguration(bottomBar.menu, findViewById<DrawerLayout>(R.id.drawer_layout))
        setupActionBarWithNavController(navController, appBarConfiguration)
        bottomBar.setupWithNavController(navController)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { rateViewModel.state.collect(::renderRate) }
                launch { recommendViewModel.state.collect(::renderRecommend) }
                launch { MediaPlayerViewModel.nowPlaying.collect(::renderMiniPlayer) }
                launch { updateViewModel.state.collect(::renderUpdate) }
                viewModel.mainState.collect(::render)
            }
        }
        if (savedInstanceState == null) viewModel.onCreate()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    private fun render(state: MainViewModel.MainState) {
        if (state.isSessionClosed) {
            startActivity(android.content.Intent(this, velvitro.reader_kotlin.ui.authentication.AuthenticationActivity::class.java))
            finish()
            return
        }
        if (state.introduction != null) {
            viewModel.onIntroductionShown()
            navController.navigate(R.id.introductionActivity, bundleOf(IntroductionActivity.EXTRA_MALFUNCTION to state.isMalfunction))
        }
        // Once the patron is known, the store is asked for a newer version.
        if (state.userInfo != null) updateViewModel.checkUpdate()
        if (state.missingData) {
            viewModel.onMissingDataShown()
            navController.navigate(R.id.missingDataFragment)
        }
        if (state.showOnboarding && navController.graph.findNode(R.id.learningProfileFragment) != null) {
            viewModel.onOnboardingShown()
            navController.navigate(R.id.learningProfileFragment, bundleOf(OnboardingFragment.ARG_SHOW_USER_NAME to true))
        }
        state.whatsNew?.let {
            viewModel.onWhatsNewShown()
            showWhatsNew(it)
        }
    }

    /** What this version brings, once after an update, over the main screen until accepted. */
    private fun showWhatsNew(novelties: Novelties) {
        val binding = WhatsNewBinding.inflate(layoutInflater, null, false)
        binding.noveltiesTitle.text = novelties.title
        binding.noveltiesRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.noveltiesRecyclerView.adapter = NoveltiesAdapter(novelties.novelties)
        val dialog = AlertDialog.Builder(this).setView(binding.root).setCancelable(false).show()
        binding.acceptButton.setOnClickListener { dialog.dismiss() }
    }

    private fun renderRate(state: RateViewModel.State) {
        if (state.isShown && supportFragmentManager.findFragmentByTag("rate") == null) {
            RateDialogFragment.newInstance().show(supportFragmentManager, "rate")
        }
        if (state.openReview) {
            rateViewModel.onReviewOpened()
            requestAppReview(this)
        }
    }

    private fun renderRecommend(state: RecommendViewModel.State) {
        if (state.isActive && supportFragmentManager.findFragmentByTag("recommend") == null) {
            RecommendDialogFragment.newInstance().show(supportFragmentManager, "recommend")
        }
        if (state.share) {
            recommendViewModel.onShareOpened()
            recommendApp(this)
        }
    }

    /** An audiobook still playing after its player closed goes on in the mini player, over the main screen. */
    private fun renderMiniPlayer(playing: Pair<MediaPlayerViewModel.MediaArgs, () -> PlaybackModel>?) {
        val miniPlayer = findViewById<View>(R.id.mini_player)
        if (playing == null && miniPlayer.visibility == View.VISIBLE) miniPlayerViewModel.close()
        miniPlayer.setVisible(playing != null)
        playing ?: return
        miniPlayerViewModel.onCollapse()
        miniPlayerViewModel.start(playing.first, playing.second)
    }

    /** A newer version: the store's prompt, then, once it is down, the offer to restart into it. */
    private fun renderUpdate(state: UpdateAppViewModel.State) {
        state.available?.let { updateViewModel.startUpdate(it, this) }
        if (state.downloaded) showUpdateSnackbar { updateViewModel.completeUpdate() }
    }

    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()

    /** The title the patron opened last, so a return to the app can go back to it. */
    fun setCurrentRecordId(recordId: String) {
        currentRecordId = recordId
    }
}
