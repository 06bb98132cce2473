/*
 * Shows how the user's savings split across four plans. It draws a pie chart of each plan's share
 * of the total, and for each plan shows either its balance or a call-to-action button, plus a
 * header with the total balance and current and lifetime returns. onViewCreated binds the layout,
 * sets fixed labels and click handlers, then observes two activity-scoped view models. The
 * balance-summary feed drives the chart and the per-plan rows, while the accounts feed fills the
 * header. Both observers write through the binding, which exists only between onViewCreated and
 * onDestroyView, and both are tied to viewLifecycleOwner so they stop before the binding is
 * cleared.
 */
package com.beldavik.android.user.profile

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.PieChartScreenBinding
import app.format.formatAmount
import app.util.setupPieChart as setChartData
import app.util.SavingsPlanType
import com.beldavik.android.R
import com.beldavik.android.data.models.User
import com.beldavik.android.duo.onboarding.DuoOnboardingActivity
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.google.android.material.transition.MaterialContainerTransform as ContainerTransition
import java.util.UUID

@AndroidEntryPoint
class SavingsPortfolioBreakdownFragment: Hilt_SavingsPortfolioBreakdownFragment(R.layout.fragment_portfolio_composition_breakdown) {
    /**
     * Set in onViewCreated and nulled in onDestroyView, so the binding getter throws if it is read
     * while no view exists.
     */
    private var _binding: PieChartScreenBinding? = null
    private val binding get() = _binding!!

    /**
     * activityViewModels shares these instances with the host activity and its other fragments, so
     * data already loaded there is reused here.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val balanceSummaryViewModel: BalanceSummaryViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Container transform for the shared-element entry; it pairs with the root view's
        // transition name set in onViewCreated.
        sharedElementEnterTransition = ContainerTransition().apply {
            fadeMode = 2
            duration = 500L
            scrimColor = 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = PieChartScreenBinding.bind(view)

        // Shared-element transitions match views by name, so the calling screen's source view must
        // carry this same name for the container transform to connect them.
        binding.root.transitionName = "Savings"
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)

        binding.title.text = "Savings Balance"
        binding.title.setOnClickListener(this::onSavingsBalanceInfoClick)

        binding.compLabel1.text = "Regular Savings"
        binding.compBtn1.text = "Save now"
        // The entry-point string is passed unchanged to the plan onboarding dialog launcher.
        binding.compBtn1.setOnClickListener { v -> onRegularSavingsClick("portfolio_breakdown_screen", v)  }

        binding.compLabel2.text = "Emergency Savings"
        binding.compBtn2.text = "Save now"
        binding.compBtn2.setOnClickListener { v -> onEmergencySavingsClick("portfolio_breakdown_screen", v) }

        binding.compLabel3.text = "Savings Circles"
        binding.compBtn3.text = "Join a circle"
        binding.compBtn3.setOnClickListener { v -> onSavingsCirclesClick("portfolio_breakdown_screen", v) }
        binding.comp3Group.visibility = View.VISIBLE

        binding.compLabel4.text = "Money Duo"
        binding.compBtn4.text = "Join a Duo"

        // Generated once each time the view is created, so every duo tap in this view reuses the
        // same ID for both the tracking event and the activity extra.
        var moneyDuoSessionId: String = UUID.randomUUID().toString()

        binding.compBtn4.setOnClickListener { v -> onMoneyDuoClick(moneyDuoSessionId, v) }
        binding.comp4Group.visibility = View.VISIBLE

        binding.subSectionLabel1.text = "Current Returns"
        binding.subSectionLabel2.text = "Lifetime Returns"
        binding.subSection2Group.visibility = View.VISIBLE

        // When result.data is null nothing is touched, and the chart and rows keep whatever they
        // showed before.
        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner) { result ->
            val balanceSummary = result.data
            if (balanceSummary != null) {

                // Each plan's share of the total balance, in percent
                binding.chart.setChartData(when {
                    // The guard checks the formatted total, so the divisions run only when the
                    // total does not display as zero; otherwise the chart gets a single zero
                    // slice. For example, a regular amount of 2500 with a total of 10000 gives
                    // 2500 * 100 / 10000 = 25.0. The four shares add up to 100 only when the total
                    // equals the sum of the four plan amounts.
                    balanceSummary.savings.hasSavings && !balanceSummary.totalBalance.savings.formatAmount().equals("0.00") ->
                        listOf(
                            Pair("Regular Savings",
                                balanceSummary.savings.regular.amount.toDouble() * 100 / (balanceSummary.totalBalance.savings.toDouble())),
                            Pair("Emergency Savings",
                                balanceSummary.savings.emergency.amount.toDouble() * 100 / (balanceSummary.totalBalance.savings.toDouble())),
                            Pair("Savings Circles",
                                balanceSummary.savings.circles.amount.toDouble() * 100 / (balanceSummary.totalBalance.savings.toDouble())),
                            Pair("Money Duo",
                                balanceSummary.savings.duo.amount.toDouble() * 100 / (balanceSummary.totalBalance.savings.toDouble())),
                        )
                    else -> listOf(Pair("", 0.0))
                })


                with(this.binding) {

                    compBalance1.text = "₦ " + balanceSummary.savings.regular.amount.formatAmount()
                    compBalance2.text = "₦ ${balanceSummary.savings.emergency.amount.formatAmount()}"
                    compBalance3.text = "₦ ${balanceSummary.savings.circles.amount.formatAmount()}"
                    compBalance4.text = "₦ ${balanceSummary.savings.duo.amount.formatAmount()}"

                    // For each plan, an active plan shows its balance and hides its button, and an
                    // inactive plan shows its button and hides its balance, so exactly one of the
                    // two is visible.
                    compBalance1.visibility = if (!balanceSummary.savings.regular.isActive) View.GONE else View.VISIBLE
                    compBtn1.visibility = if (balanceSummary.savings.regular.isActive) View.GONE else View.VISIBLE

                    compBalance2.visibility = if (!balanceSummary.savings.emergency.isActive) View.GONE else View.VISIBLE
                    compBtn2.visibility = if (balanceSummary.savings.emergency.isActive) View.GONE else View.VISIBLE

                    compBalance3.visibility = if (!balanceSummary.savings.circles.isActive) View.GONE else View.VISIBLE
                    compBtn3.visibility = if (balanceSummary.savings.circles.isActive) View.GONE else View.VISIBLE

                    compBalance4.visibility = if (!balanceSummary.savings.duo.isActive) View.GONE else View.VISIBLE
                    compBtn4.visibility = if (balanceSummary.savings.duo.isActive) View.GONE else View.VISIBLE

                }
            }
        }

        // The header values come from this separate feed, so they can update at a different moment
        // than the chart and the plan rows.
        accountViewModel.getAccountsDocumentUrls().observe(viewLifecycleOwner) { result ->
            val portfolio = result.data
            if (portfolio != null) {
                with(this.binding) {

                    balance.text = "₦ " + portfolio.totalSavingsBalance.formatAmount()

                    subSectionBalance1.text = "₦ " + portfolio.totalReturns.formatAmount()
                    subSectionBalance2.text = "₦ " + portfolio.lifetimeReturns.formatAmount()
                }
            }
        }
    }

    /**
     * The fragment can outlive its view, so the binding is dropped here to stop it holding the
     * destroyed view hierarchy.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun onNavigationClick(v: View) {
        // Routing through the dispatcher lets any registered back callbacks run first; if the
        // fragment is detached, activity is null and nothing happens.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onSavingsBalanceInfoClick(v: View) {
        AlertDialogBuilder(requireContext())
            .setTitle("Savings Balance")
            .setMessage("Your Savings balance is the sum of your savings and current returns. " +
                    "Lifetime returns is all the returns you've earned since you started saving.")
            .setPositiveButton("OK", this::onInfoDialogOk)
            .show()
    }

    /**
     * The positive button dismisses the dialog by itself, so no extra work is needed here.
     */
    private fun onInfoDialogOk(i: DialogInterface, x: Int) {
        // Do nothing.
    }

    private fun onRegularSavingsClick(entryPoint: String, v: View) {
        // Using childFragmentManager ties the dialog to this fragment's lifecycle rather than the
        // activity's.
        PlanTypeOnBoardingDialogFragment.Launcher.show(childFragmentManager, SavingsPlanType.REGULAR.toString(), entryPoint)
    }

    private fun onEmergencySavingsClick(entryPoint: String, v: View) {
        PlanTypeOnBoardingDialogFragment.Launcher.show(childFragmentManager, SavingsPlanType.EMERGENCY.toString(), entryPoint)
    }

    private fun onSavingsCirclesClick(entryPoint: String, v: View) {
        PlanTypeOnBoardingDialogFragment.Launcher.show(childFragmentManager, SavingsPlanType.CIRCLE.toString(), entryPoint)
    }

    /**
     * userState is "new_user" only when the cached account lookup holds a User whose isNewAccount
     * is true. A missing value, data that is not a User, or a false or null flag all give
     * "existing_user". The same session ID goes to both the tracking event and the onboarding
     * activity.
     */
    private fun onMoneyDuoClick(sessionID: String, v: View) {
        beldavikEvent.trackDuoSavingsSelected(
            sessionId = sessionID,
            userState = when((accountViewModel.accountLookup.value?.data as? User)?.isNewAccount) {
                true -> "new_user"
                else -> "existing_user"
            },
            entryPoint = "portfolio_breakdown_page")
        startActivity(
            Intent(requireContext(), DuoOnboardingActivity::class.java)
                .putExtra("sessionID", sessionID)
        )
    }
}
