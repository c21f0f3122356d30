/*
 * Shows up to four challenge cards (admin global, admin assigned, monthly, daily) from a view
 * model shared with the host activity, and lets the user open, create, edit or delete challenges.
 * The flow starts in newInstance, which packs the challenges into arguments; onViewCreated hands
 * them to the view model once and clears them; observeCards then rebuilds every card from each
 * emitted state. Card taps branch on device type: tablets ask the view model to show detail,
 * phones report a Footer through challengeTypeListener. The binding must be inflated in
 * onCreateView before onViewCreated touches any view.
 */
package velvitro.reader_kotlin.ui.challenges.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import challengetypes.ChallengeStatus
import challengetypes.Footer
import base.BaseFragment
import app.ui.dialog.OptionsBottomSheetDialog
import databinding.ActiveChallengesBinding
import es.velvitro.pichincha.R
import ui.common.setVisible
import app.util.formatGroupedNumber
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import velvitro.reader_kotlin.ui.challenges.models.DailyChallengeUI
import velvitro.reader_kotlin.ui.challenges.models.MonthlyChallengeUI
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel
import velvitro.reader_kotlin.ui.commons.models.Option
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.utils.AppUtils

/**
 * Fragment whose cards and listeners are all redrawn from
 * ActiveChallengesViewModel.challengeState; it owns no challenge data itself beyond what it passes
 * in at creation.
 */
open class ActiveChallengesFragment : BaseFragment(false) {
    var onBooleanCallback: ((Boolean) -> Unit)? = null
    /**
     * Called on phones when a card is tapped, with the Footer that names the card; if unset, a
     * phone tap only calls onNavigationDone.
     */
    var challengeTypeListener: ((Footer) -> Unit)? = null
    lateinit var binding: ActiveChallengesBinding
    /**
     * Resolved from the activity scope by Koin, so other fragments in the same activity see the
     * same instance and state.
     */
    val viewModel: ActiveChallengesViewModel by activityViewModel()

    companion object {
        fun newInstance(
            monthlyChallengeUI: MonthlyChallengeUI? = null,
            dailyChallengeUI: DailyChallengeUI? = null,
            adminChallengesUIGlobal: AdminChallengesUI? = null,
            adminChallengesUIAssigned: AdminChallengesUI? = null
        ): ActiveChallengesFragment {
            // Each key is stored even when its value is null, so a bundle built here is never
            // empty and onViewCreated always takes the argument path for it.
            return ActiveChallengesFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable("monthly_challenge", monthlyChallengeUI)
                    putParcelable("daily_challenge", dailyChallengeUI)
                    putParcelable("admin_global_challenge", adminChallengesUIGlobal)
                    putParcelable("admin_Assigned_challenge", adminChallengesUIAssigned)
                }
                this.arguments = bundle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read only if present and non-empty; otherwise the no-argument
        // onViewCreated is called on the view model instead.
        arguments?.takeIf { it.isEmpty.not() }?.apply {
            viewModel.onViewCreated(
                BundleCompat.getParcelable(this, "monthly_challenge", MonthlyChallengeUI::class.java),
                BundleCompat.getParcelable(this, "daily_challenge", DailyChallengeUI::class.java),
                BundleCompat.getParcelable(this, "admin_global_challenge", AdminChallengesUI::class.java),
                BundleCompat.getParcelable(this, "admin_Assigned_challenge", AdminChallengesUI::class.java)
            )
        } ?: viewModel.onViewCreated()
        // Clearing the bundle means a later view recreation finds it empty and falls back to
        // viewModel.onViewCreated(), so the passed challenges are forwarded once only.
        arguments?.clear()
        bindSetButtons()
        observeCards()
    }

    private fun observeCards() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with a fresh view; every emission rebinds all four cards and replaces their
        // click listeners.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.challengeState.collect { state ->
                if (state.isLoading) binding.viewEmpty.setVisible(false)
                //region tarjetas de administrador
                state.adminGlobalChallenge?.let { adminChallengesUIGlobal ->
                    binding.cardGlobalChallenge.apply {
                        this.setOnClickListener {
                            if (AppUtils.isTablet())
                                viewModel.onClickDetailAdmin(state.adminGlobalChallenge, true)
                            else {
                                viewModel.onNavigationDone()
                                challengeTypeListener?.invoke(Footer.ADMIN_GLOBAL)
                            }
                        }
                        setVisible(true)
                        // The day count is truncated toward zero: an end time 2.5 days ahead
                        // (216,000,000 ms) gives "2", and one half a day past gives "0".
                        bindAdminChallenge(
                            adminChallengesUIGlobal.total,
                            adminChallengesUIGlobal.current,
                            TimeUnit.MILLISECONDS.toDays(adminChallengesUIGlobal.endTime - System.currentTimeMillis())
                                .toString(),
                            adminChallengesUIGlobal.title,
                            getChallengeSubtitle(ChallengeStatus.from(adminChallengesUIGlobal.status), adminChallengesUIGlobal.total != 1)
                        )
                    }
                } ?: run {
                    // With no global admin challenge in the state, its card is hidden rather than
                    // left showing old data.
                    binding.cardGlobalChallenge.setVisible(false)
                }
                state.adminAssignedChallenge?.let { adminChallengesUIAssigned ->
                    binding.cardAssignedChallenge.apply {
                        this.setOnClickListener {
                            if (AppUtils.isTablet())
                                viewModel.onClickDetailAdmin(state.adminAssignedChallenge, false)
                            else {
                                viewModel.onNavigationDone()
                                challengeTypeListener?.invoke(Footer.ADMIN_ASSIGNED)
                            }
                        }
                        setVisible(true)
                        // Unlike the global card, the day count here is also passed through
                        // formatGroupedNumber before binding.
                        bindAdminChallenge(
                            adminChallengesUIAssigned.total,
                            adminChallengesUIAssigned.current,
                            TimeUnit.MILLISECONDS.toDays(adminChallengesUIAssigned.endTime - System.currentTimeMillis()).toString()
                                .formatGroupedNumber(),
                            adminChallengesUIAssigned.title,
                            getChallengeSubtitle(ChallengeStatus.from(adminChallengesUIAssigned.status), adminChallengesUIAssigned.total != 1)
                        )
                    }
                } ?: run {
                    binding.cardAssignedChallenge.setVisible(false)
                }
                //endregion
                //region Tarjeta mensual y diaria
                state.monthlyChallenge?.let { monthlyChallengeUI ->
                    binding.cardMonthlyChallenge.apply {
                        this.setOnClickListener {
                            if (AppUtils.isTablet())
                                viewModel.onClickDetailMonth(state.monthlyChallenge)
                            else {
                                viewModel.onNavigationDone()
                                challengeTypeListener?.invoke(Footer.MONTH)
                            }
                        }
                        setVisible(true)
                        binding.emptyMonth.setVisible(false)
                        // The monthly card passes goal as its target and true as the third
                        // argument; the trailing lambda runs when the card's more-options control
                        // is used.
                        bindPersonalChallenge(monthlyChallengeUI.current, monthlyChallengeUI.goal, true) {
                            val location = IntArray(2)
                            val anchorView = this.findViewById<AppCompatImageView>(R.id.moreOption)
                            anchorView.getLocationOnScreen(location)
                            // The sheet is anchored at the horizontal centre and top edge of the
                            // moreOption icon on screen; an icon at left 300 px and 48 px wide
                            // gives x = 324.
                            val x = location[0] + anchorView.width / 2
                            val y = location[1]
                            showOptionsMenu(monthlyChallenge = state.monthlyChallenge, x = x, y = y)
                        }
                    }
                } ?: run {
                    binding.emptyMonth.setVisible(true)
                    binding.cardMonthlyChallenge.setVisible(false)
                }
                state.dailyChallenge?.let { dailyChallengeUI ->
                    binding.cardDailyChallenge.apply {
                        this.setOnClickListener {
                            if (AppUtils.isTablet()) {
                                // On tablets the tapped daily card is raised to 16 elevation
                                // before detail is requested.
                                binding.cardDailyChallenge.elevation = 16f
                                viewModel.onClickDetailDay(state.dailyChallenge)
                            } else {
                                viewModel.onNavigationDone()
                                challengeTypeListener?.invoke(Footer.DAILY)
                            }
                        }
                        setVisible(true)
                        binding.emptyDaily.setVisible(false)
                        // The daily card passes total, not goal, as its target and false as the
                        // third argument.
                        bindPersonalChallenge(dailyChallengeUI.current, dailyChallengeUI.total, false) {
                            val location = IntArray(2)
                            val anchorView = this.findViewById<AppCompatImageView>(R.id.moreOption)
                            anchorView.getLocationOnScreen(location)
                            val x = location[0] + anchorView.width / 2
                            val y = location[1]
                            showOptionsMenu(dailyChallenge = state.dailyChallenge, x = x, y = y)
                        }
                    }
                } ?: run {
                    binding.emptyDaily.setVisible(true)
                    binding.cardDailyChallenge.setVisible(false)
                }
                //endregion
                if (state.isError) {
                    // The empty view shown here is not final: the all-null check below always runs
                    // next and sets its visibility again.
                    binding.viewEmpty.setVisible(true)
                    runOnUiThread { showError(R.string.REUSABLE_KEY_GENERIC_ERROR) }
                }
                //Si no carga ningun desafio, mostramos el empty view
                if (state.adminGlobalChallenge == null && state.adminAssignedChallenge == null &&
                    state.monthlyChallenge == null && state.dailyChallenge == null
                ) {
                    // This check decides the empty view last on every emission, so a loading or
                    // error state that still holds any challenge ends with the empty view hidden.
                    binding.viewEmpty.setVisible(true)
                } else binding.viewEmpty.setVisible(false)
            }
        }
    }

    /**
     * Each empty placeholder holds its own buttonSetChallenge; the monthly one opens the create
     * dialog with false and the daily one with true.
     */
    private fun bindSetButtons() {
        binding.emptyMonth.findViewById<AppCompatButton>(R.id.buttonSetChallenge).setOnClickListener {
            showSetChallengeDialog(false)
        }
        binding.emptyDaily.findViewById<AppCompatButton>(R.id.buttonSetChallenge).setOnClickListener {
            showSetChallengeDialog(true)
        }
    }

    private fun showSetChallengeDialog(isDailyChallenge: Boolean) {
        ChallengeEditDialog.newInstance(isDailyChallenge).let {
            // The dialog is attached to this fragment's child manager, tagged with the companion's
            // class name.
            it.show(childFragmentManager, Companion::class.java.name)
        }
    }

    /**
     * Same dialog as creation, but with true and the given id as extra arguments; showOptionsMenu
     * supplies the monthly goal or the daily total as that id.
     */
    private fun showChallengeEditDialog(isDailyChallenge: Boolean, challengeId: Int) {
        ChallengeEditDialog.newInstance(
            isDailyChallenge,
            true,
            challengeId
        ).let {
            it.show(childFragmentManager, Companion::class.java.name)
        }
    }

    /**
     * The caller passes exactly one challenge; if both were given, edit uses the monthly one while
     * delete treats it as daily because dailyChallenge is non-null.
     */
    fun showOptionsMenu(
        monthlyChallenge: MonthlyChallengeUI? = null,
        dailyChallenge: DailyChallengeUI? = null,
        x: Int = 0,
        y: Int = 0
    ) {
        // Option ids 0 and 1 are what the when below matches on, so they must stay in step with
        // it.
        val optionsList = ArrayList<Option>().apply {
            add(Option(0, R.string.REUSABLE_KEY_EDIT, R.drawable.i_edit_24))
            add(Option(1, R.string.REUSABLE_KEY_DELETE, R.drawable.i_delete_24))
        }
        OptionsBottomSheetDialog.newInstance(optionsList, coordinateX = x, coordinateY = y).apply {
            this.optionSelectedListener = { option ->
                when (option.id) {
                    // Edit
                    0 -> {
                        // Monthly is checked first; with neither challenge set, edit does nothing.
                        if (monthlyChallenge != null) showChallengeEditDialog(
                            false,
                            monthlyChallenge.goal
                        )
                        else dailyChallenge?.let { showChallengeEditDialog(true, it.total) }
                    }

                    // Delete
                    1 -> {
                        // Delete only opens a confirmation; the removal runs in the positive
                        // action, where true means the daily challenge and false the monthly one.
                        this@ActiveChallengesFragment.showConfirmDialog(
                            titleId = R.string.CHALLENGES_DELETE_CHALLENGE,
                            messageId = R.string.CHALLENGES_DELETE_CHALLENGE_ALERT,
                            titleButtonPositive = R.string.REUSABLE_KEY_DELETE,
                            actionButtonPositive = {
                                viewModel.removePersonalChallenge(dailyChallenge != null)
                            },
                            titleButtonNegative = R.string.REUSABLE_KEY_CANCEL,
                            actionButtonNegative = { dismiss() }
                        )
                    }

                    else -> {}
                }
                dismiss()
            }
            show(this@ActiveChallengesFragment.childFragmentManager, this.javaClass.name)
        }
    }

    /**
     * Maps the numeric status, via ChallengeStatus.from, to a unit label; any status other than
     * the two named ones falls back to the checkouts label.
     */
    private fun getChallengeSubtitle(type: ChallengeStatus, isPlural: Boolean): String {
        return when (type) {
            ChallengeStatus.CHECKOUT_TITLES_CHALLENGE -> getString(R.string.CHALLENGES_FINISHED_CONTENTS)
            ChallengeStatus.READING_TIME_CHALLENGE -> if (isPlural) getString(R.string.REUSABLE_KEY_HOURS) else getString(
                R.string.REUSABLE_KEY_HOUR
            )

            else -> getString(R.string.CHALLENGES_CHECKOUTS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigning the lateinit binding here is required before onViewCreated, since
        // bindSetButtons and observeCards read it straight away.
        binding = ActiveChallengesBinding.inflate(inflater, container, false)
        return binding.root
    }
}
