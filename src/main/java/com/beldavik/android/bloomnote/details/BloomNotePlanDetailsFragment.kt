/*
 * Shows one plan's balance, earnings, rate and top-up options, and routes the user to top-up,
 * withdrawal and report screens. Plan state comes from the activity-scoped BloomNoteViewModel;
 * each bind also points CardViewModel at the plan's code, and the card observer and
 * bindPlanDetails both feed checkCardNudge, so the expiry nudge fires whichever of plan or card
 * arrives last. Account lookup results open the security-question intro when none are set. Each
 * bind also starts a two-step tutorial, while the options menu lives only while the view is
 * resumed.
 */
package com.beldavik.android.bloomnote.details

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.bloomnote.details.viewmodels.BloomNoteViewModel
import com.beldavik.android.data.models.BloomNote
import com.beldavik.android.data.models.Card
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.beldavik.android.user.transactions.cards.CardExpiryNudgeDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CardPromptBinding
import app.binding.FragmentBloomNotePlanDetailsBinding as FundDetailsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatAmount
import app.format.formatPercent
import app.format.removeTrailingZeros
import kotlin.text.toDoubleOrNull
import com.google.gson.Gson as JsonParser
import me.toptas.fancyshowcase.listener.DismissListener as ShowcaseStepListener
import me.toptas.fancyshowcase.listener.OnViewInflateListener as ShowcaseViewBinder
import logging.Logger
import me.toptas.fancyshowcase.FancyShowCaseView
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import me.toptas.fancyshowcase.FocusShape
import app.util.AppHelper
import app.util.InvestmentProduct
import app.util.navigateSafely
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showStateDialog
import kotlin.jvm.internal.Ref
import java.util.UUID

@AndroidEntryPoint
class BloomNotePlanDetailsFragment :
    Hilt_BloomNotePlanDetailsFragment(R.layout.fragment_bloom_note_plan_details) {

    /**
     * Set in onViewCreated and cleared in onDestroyView; the binding getter throws if used outside
     * that window, so view work must stay inside the view lifecycle.
     */
    private var _binding: FundDetailsBinding? = null
    private val binding get() = _binding!!

    private val bloomNoteViewModel: BloomNoteViewModel by activityViewModels()
    private val cardViewModel: CardViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Per fragment instance and never reset, so the expiry nudge opens at most once per instance
     * even though both the plan and card observers call checkCardNudge.
     */
    private var cardNudgeShown = false

    /**
     * Minimum top-up from remote config, compared against chip amounts scaled by 100; 0.0 keeps
     * every preset chip visible.
     */
    private var minimumAmount = 0.0

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reload is deferred to onResume so it runs when the screen becomes visible again; the
        // flag is cleared right after so later resumes do not reload again.
        if (shouldReload) {
            bloomNoteViewModel.reloadPlan()
            shouldReload = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMenu()

        _binding = FundDetailsBinding.bind(view)

        // The remote value is parsed as a JSON map keyed by product; Gson reads JSON numbers as
        // Double. Any parse or cast failure is logged and falls back to 0.0, and a missing product
        // key also gives 0.0.
        minimumAmount = try {
            val minAmountMap =
                JsonParser().fromJson(
                    FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                    Map::class.java
                ) as Map<String, Double>
            minAmountMap[InvestmentProduct.BLOOM_NOTE.key] ?: 0.0
        } catch (e: Exception) {
            Logger.error(e)
            0.0
        }

        binding.swipeRefresh.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        binding.swipeRefresh.setOnRefreshListener { bloomNoteViewModel.reloadPlan() }

        binding.planReportButton.setOnClickListener { navigateToPlanReport() }

        // Observe plan details
        bloomNoteViewModel.planDetails.observe(viewLifecycleOwner) { state ->
            setLoading(state is LoadingState<*>)
            // LoadingState may still carry the last data, so the screen is rebound during a
            // refresh instead of going blank; errors show a snackbar and DialogState opens a sheet
            // on the child fragment manager.
            when (state) {
                is DataResource -> state.data?.let { bindPlanDetails(it) }
                is LoadingState -> state.data?.let { bindPlanDetails(it) }
                is ErrorState -> showErrorMessage(state.message)
                is DialogState -> childFragmentManager.showStateDialog()
            }
        }

        // Observe card to trigger nudge check when card arrives after plan
        cardViewModel.card.observe(viewLifecycleOwner) { card ->
            if (card != null) {
                // Covers the case where the card loads after the plan; if the plan is not there
                // yet, bindPlanDetails runs the check once it arrives.
                val plan = bloomNoteViewModel.planDetails.value?.data
                if (plan != null) checkCardNudge(plan, card)
            }
        }

        accountViewModel.accountLookup.observe(viewLifecycleOwner) { state ->
            state.data?.let { if (!it.hasSecurityQuestions) SecurityQuestionIntroDialogFragment.show(childFragmentManager) }
        }
    }

    private fun navigateToPlanReport() {
        // One session ID is shared by the tracking event and the report destination so both can be
        // tied to the same visit.
        val sessionID = UUID.randomUUID().toString()
        beldavikEvent.trackReportPageViewed(sessionID, "high_yield_plan")
        findNavController().navigateSafely(
            R.id.action_bloomNotePlanDetailsFragment_to_planReportFragment,
            bundleOf("sessionID" to sessionID, "entryPoint" to "high_yield_plan")
        )
    }

    private fun bindPlanDetails(planDetails: BloomNote) {
        // Invalidating the menu re-runs menu preparation now that plan data exists for the
        // withdraw action to read.
        activity?.invalidateOptionsMenu()

        // Ensure card is loading for the correct plan
        if (cardViewModel.cardId.value != planDetails.code) cardViewModel.setCardId(planDetails.code)

        // Check card nudge if card is already available
        val currentCard = cardViewModel.card.value
        // Both this path and the card observer can reach checkCardNudge; cardNudgeShown keeps the
        // dialog to a single showing.
        if (currentCard != null) checkCardNudge(planDetails, currentCard)

        binding.planBalance.text =
            AppHelper.formatKoboWhole(planDetails.balance)
        binding.planBalanceKobo.text =
            AppHelper.formatKoboDecimal(planDetails.balance)
        binding.returnsText.setOnClickListener {
            AlertDialogBuilder(requireContext())
                .setTitle("Dynamic annual returns")
                .setMessage("Your investment's rate of return changes daily and increases as you invest more.")
                .setPositiveButton("Ok") { _, _ -> }
                .show()
        }
        binding.earnings.text = SpannedString(SpannableStringBuilder().apply {
            val boldSpan = StyleSpan(Typeface.BOLD)

            val start = length
            // The bold span covers only the naira amount; with INCLUSIVE_EXCLUSIVE, text appended
            // at the span's end, like " earned", stays unbolded.
            append(getString(R.string.naira_sign) + planDetails.availableReturns.formatAmount().removeTrailingZeros())
            setSpan(boldSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            append(" earned")
        })
        binding.returns.text = "${planDetails.interestRate.toDouble().formatPercent()} %"

        val chipGroup = binding.chipGroup
        chipGroup.children.forEach { view ->
            val chip = view as Chip
            // Preset chips hold a plain number as text. For example, a chip reading 500 gives
            // 500.0 × 100 = 50000, which is hidden when the minimum is 100000. Text that does not
            // parse counts as 0.0 and is hidden whenever the minimum is positive. The custom chip
            // is never hidden.
            if (chip.id != R.id.chip_custom) {
                val amount = chip.text.toString().toDoubleOrNull()
                chip.visibility =
                    if ((amount?.times(100) ?: 0.0) < minimumAmount) View.GONE else View.VISIBLE
            }
            chip.setOnClickListener { view ->
                val sessionID = UUID.randomUUID().toString()
                // The custom chip sends differentAmount instead of an amount so the top-up flow
                // asks for one; preset chips pass the parsed value as a string, for example 500
                // becomes "500.0", or null if the text is not numeric.
                if (chip.id == R.id.chip_custom) {
                    findNavController().navigateSafely(
                        R.id.action_bloomNotePlanDetailsFragment_to_top_up_investment_nav_graph,
                        bundleOf(
                            "planID" to planDetails.id,
                            "differentAmount" to true,
                            "planType" to InvestmentProduct.BLOOM_NOTE,
                            "sessionID" to sessionID,
                            "entryPoint" to "plan_detail_screen"
                        )
                    )
                } else {
                    val amount = chip.text.toString().toDoubleOrNull()
                    findNavController().navigateSafely(
                        R.id.action_bloomNotePlanDetailsFragment_to_top_up_investment_nav_graph,
                        bundleOf(
                            "planID" to planDetails.id,
                            "amount" to amount?.toString(),
                            "planType" to InvestmentProduct.BLOOM_NOTE,
                            "sessionID" to sessionID,
                            "entryPoint" to "plan_detail_screen"
                        )
                    )
                }
                // Tracked after navigation is requested, with the same session ID handed to the
                // top-up flow.
                beldavikEvent.trackHighYieldPlanTopUpStarted(sessionID, "plan_detail_screen")
            }
        }

        val withdrawalInfo = planDetails.withdrawalInfo
        // The hold notice shows only while withdrawal is blocked, and uses the same
        // holdingPeriodDays as the withdraw menu's dialog.
        binding.holdingPeriodGroup.visibility =
            if (withdrawalInfo.canWithdraw) View.GONE else View.VISIBLE
        binding.holdingPeriodSubText.text =
            "There’s a ${withdrawalInfo.holdingPeriodDays}-day stay on your first investment"

        // Runs on every bind, but showOnce keys limit each tutorial step to its first display.
        showTutorialShowcase()
    }

    // ── Card Nudge ───────────────────────────────────────────────────────────
    private fun checkCardNudge(plan: BloomNote, card: Card) {
        // The last-shown time is stored per plan id, so each plan keeps its own weekly interval.
        val key = "last_plan_${plan.id}_nudge"
        // The default equals the seven-day interval, 604,800,000 ms, so with nothing stored the
        // elapsed time is the current epoch minus one week, far beyond a week, and the interval
        // test passes.
        val lastTime = customDataSource.getLong(key, 24 * 7 * 60 * 60 * 1000L)
        if (cardNudgeShown) return
        // Fires when the card expires today, or when it expires within 30 days and at least a week
        // has passed since this plan's last nudge. For example, 12 days to expiry with the last
        // nudge 8 days ago shows it; 3 days ago does not.
        if (card.daysToExpire.toInt() == 0 || (card.daysToExpire.toInt() <= 30 && System.currentTimeMillis() - lastTime >= (24 * 7 * 60 * 60 * 1000))) {
            // The flag and timestamp are written before the dialog opens, so a second observer
            // call in the same pass is suppressed.
            cardNudgeShown = true
            customDataSource.putLong(key, System.currentTimeMillis())
            CardExpiryNudgeDialogFragment.show(
                childFragmentManager,
                plan.name
            ) {
                findNavController().navigateSafely(
                    R.id.action_managedPortfolioPlanDetailsFragment_to_managedPortfolioPreferenceFragment,
                    bundleOf("showCardPrompt" to true)
                )
            }
        }
    }

    // ── Tutorial ─────────────────────────────────────────────────────────────
    private fun showTutorialShowcase() {
        if (activity == null) return
        // Ref holders let each step's listeners reach a showcase object that is only assigned once
        // its builder finishes.
        val annualReturnsView = Ref.ObjectRef<FancyShowCaseView?>()
        val topUpView = Ref.ObjectRef<FancyShowCaseView?>()
        annualReturnsView.element = FancyShowCaseView.Builder(requireActivity())
            .focusOn(binding.returnsSelector)
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .customView(R.layout.focus_area_duo_balance_item, object : ShowcaseViewBinder {
                override fun onViewInflated(view: View) {
                    val promptBinding = CardPromptBinding.bind(view)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(promptBinding.root)
                    // Vertical bias sets where the prompt card sits in the overlay; 0.17 puts it
                    // near the top, close to the returns selector.
                    constraintSet.setVerticalBias(promptBinding.card.id, 0.17f)
                    constraintSet.applyTo(promptBinding.root)
                    promptBinding.title.text = "Dynamic annual returns"
                    promptBinding.subText.text =
                        "Your investment's rate of return changes daily and increases as you invest more."
                    promptBinding.ivDownArrow.visibility = View.VISIBLE
                    promptBinding.uvUpArrow.visibility = View.GONE
                    promptBinding.gotItButton.setOnClickListener {
                        annualReturnsView.element?.hide()
                    }
                }
            })
            .closeOnTouch(false)
            .disableFocusAnimation()
            .showOnce("${InvestmentProduct.BLOOM_NOTE}_annual_returns")
            .build()

        // The top-up step is shown first; dismissing it opens the returns step, so the order is
        // top-up, then annual returns.
        topUpView.element = FancyShowCaseView.Builder(requireActivity())
            .focusOn(binding.topUpSelector)
            .focusShape(FocusShape.ROUNDED_RECTANGLE)
            .disableFocusAnimation()
            .dismissListener(object : ShowcaseStepListener {
                override fun onDismiss(id: String) {
                    // The returns showcase is assigned before this one is built, so the element is
                    // set by the time this listener runs.
                    annualReturnsView.element!!.show()
                }

                override fun onSkipped(id: String) {}
            })
            .customView(R.layout.focus_area_duo_balance_item, object : ShowcaseViewBinder {
                override fun onViewInflated(view: View) {
                    val promptBinding = CardPromptBinding.bind(view)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(promptBinding.root)
                    // A bias of 0.43 places this prompt lower than the returns prompt (0.17).
                    constraintSet.setVerticalBias(promptBinding.card.id, 0.43f)
                    constraintSet.applyTo(promptBinding.root)
                    promptBinding.title.text = "Add money"
                    promptBinding.subText.text =
                        "Add more money to your investment at anytime."
                    promptBinding.ivDownArrow.visibility = View.VISIBLE
                    promptBinding.uvUpArrow.visibility = View.GONE
                    promptBinding.gotItButton.setOnClickListener { topUpView.element?.hide() }
                }
            })
            .closeOnTouch(false)
            .showOnce("${InvestmentProduct.BLOOM_NOTE}_top_up")
            .build()
        // Starts the chain; each step's own showOnce key decides whether it appears.
        topUpView.element!!.show()
    }

    // ── Helpers ──────────────────────────────────────────────────────────────
    private fun setLoading(isLoading: Boolean) {
        // Tied to the observer so the refresh spinner tracks LoadingState both on swipe and on
        // programmatic reloads.
        binding.swipeRefresh.isRefreshing = isLoading
    }

    private fun setupMenu() {
        val menuHost: MenuHost = requireActivity()
        // Registered with the view lifecycle owner at RESUMED, so the items appear only while this
        // view is resumed and the provider is removed with the view.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Add menu items here
                menuInflater.inflate(R.menu.bloom_note_plan_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Handle the menu selection
                return when (menuItem.itemId) {
                    R.id.withdraw -> {
                        // With no plan data loaded yet, the tap does nothing but still counts as
                        // handled.
                        val planDetails = bloomNoteViewModel.planDetails.value?.data
                        planDetails?.withdrawalInfo?.let { withdrawalInfo ->
                            if (withdrawalInfo.canWithdraw) {
                                val sessionID = UUID.randomUUID().toString()
                                beldavikEvent.trackHighYieldWithdrawalStarted(sessionID)
                                findNavController().navigateSafely(
                                    R.id.action_bloomNotePlanDetailsFragment_to_bloomNotePlanWithdrawalFragment,
                                    bundleOf("sessionID" to sessionID)
                                )
                            } else {
                                AlertDialogBuilder(requireContext())
                                    .setTitle("${withdrawalInfo.holdingPeriodDays}-day hold in place")
                                    .setMessage(
                                        "Withdrawals can only be processed after the ${withdrawalInfo.holdingPeriodDays}-day hold period has elapsed."
                                    )
                                    .setPositiveButton("OK") { _, _ -> }
                                    .show()
                            }
                        }

                        true
                    }

                    R.id.plan_report -> {
                        navigateToPlanReport()
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    companion object {
        /**
         * Lives on the companion, so it is shared by every instance and survives view recreation;
         * onResume reads and clears it.
         */
        private var shouldReload = false
    }
}
