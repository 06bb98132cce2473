/*
 * Shows one emergency savings plan and its account summary, and sends the user on to the top-up,
 * review, automation, earnings and withdrawal screens. Two view models shared with the host
 * activity feed it. Plan state goes through handlePlanState, which draws any carried data with
 * renderPlan and then sets the refresh spinner or shows an error or empty state. Account state
 * fills in the balance and interest figures. The view binding exists only between onViewCreated
 * and onDestroyView, and the withdraw menu item reads the progress bar that renderPlan last set.
 */
package com.beldavik.android.emergencyfund

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.scale
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import app.util.AppHelper as AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentEmergencyFundPlanDetailsBinding
import common.ViewUtils
import models.AccountSummary
import models.EmergencyPlan
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class EmergencyFundPlanDetailsFragment :
    Hilt_EmergencyFundPlanDetailsFragment(R.layout.fragment_emergency_fund_plan_details) {

    /**
     * Both view models are scoped to the activity, so their plan and account data are shared with
     * that activity's other fragments and outlive this fragment's view.
     */
    private val planViewModel: PlanViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Non-null only from onViewCreated until onDestroyView; getBinding force-unwraps it, so
     * touching views outside that window throws.
     */
    private var binding: FragmentEmergencyFundPlanDetailsBinding? = null
    private val getBinding: FragmentEmergencyFundPlanDetailsBinding
        get() = binding!!

    /**
     * Runs for every plan emission that carries data, so it rewrites each view and re-registers
     * the click listeners, each capturing the latest plan.
     */
    private fun renderPlan(plan: EmergencyPlan) {
        getBinding.balanceHeader.amount.text = AppUtils.formatNaira(plan.savedAmount)
        getBinding.balanceHeader.compactAmount.text = AppUtils.formatShortCurrency(plan.savedAmount)

        // calculate the planPercent of the target amount
        val planPercent = if (plan.targetAmount.toDouble() > 0) {
            // Truncated to a whole percent: 7500 saved of a 10000 target gives 75.0 and then 75. A
            // target of zero or less gives 0 instead of dividing, and savings above the target
            // give values over 100.
            plan.savedAmount.toDouble() * 100 / plan.targetAmount.toDouble()
        } else {
            0.0
        }.toInt()

        getBinding.progressSummary.text = buildSpannedString {
            // plan status - completed of total
            bold { append("$planPercent%") }
            color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) { append(" achieved of ") }
            bold {
                // The target is turned into a Long and divided by 100 with integer division before
                // formatting, so any remainder is dropped; the saved amount above goes through
                // formatNaira instead.
                append("₦ ${AppUtils.formatAmount(plan.targetAmount.toDouble().toLong() / 100)}")
            }
        }

        // set progress bar
        getBinding.progressBar.progress = planPercent

        // open top up
        getBinding.topUpButton.setOnClickListener {
            ViewUtils.navigateWithArgs(
                findNavController(),
                R.id.action_emergencyFundPlanDetailsFragment_to_nav_graph_top_up_savings,
                bundleOf("planID" to plan.planId)
            )
        }

        // open review screen
        getBinding.reviewButton.setOnClickListener {
            getAnalytics().logReviewPlan()

            // Review opens the creation flow activity in review mode, passing the inverse of
            // isInterestFree and the plan's card id as extras.
            val intent = Intent(context, EmergencyFundCreationFlowActivity::class.java)
            intent.putExtra("isReview", true)
            intent.putExtra("isInterestEnabled", !plan.isInterestFree)
            intent.putExtra("cardID", plan.cardId)
            startActivity(intent)
        }

        // Sets progress message
        getBinding.progressMessage.text = if (plan.savedAmount.toDouble() == 0.0) {
            "Top up now to build your plan"
        } else {
            // The target is split into five equal parts, and the number of whole parts saved picks
            // the message. For example, a target of 600000 gives parts of 120000, so 250000 saved
            // gives 2.08, which becomes 2. Savings from the full target up to six fifths of it
            // give 5, and anything beyond that falls to else.
            val piggybankPctValue = plan.targetAmount.toDouble() / 5
            // Number of piggybank covered
            when (val piggybankValueCovered = (plan.savedAmount.toDouble() / piggybankPctValue).toInt()) {
                0 -> "You're off to a great start. Keep topping up!"
                1 -> "1 month covered! You're building up strong"
                2 -> "You're doing well, you've got 2 months covered"
                3 -> "You're halfway there! 3 months now covered."
                4 -> "You're pushing hard! 4 months now covered"
                5 -> "Don't stop now! The extra is still yours."
                else -> "You're acing this! There's no limit, keep going"
            }
        }

        // Diplays frequency plan message
        val statusText = plan.status.label?.lowercase()
        // automation remaining days
        val nextSavingDate = plan.nextSavingDate

        // Whole days from the date parsed from today's yyyy-MM-dd string to the next saving date,
        // computed only for active plans with a date. A date three days ahead gives 3, which reads
        // as "is in 3 days". toDays truncates toward zero, and a past date gives a negative count,
        // which the message shows as an explicit date.
        val savingLeft: Long = if (statusText == "active" && nextSavingDate != null) {
            TimeUnit.MILLISECONDS.toDays(
                AppUtils.parseCalendar(nextSavingDate)!!.timeInMillis - AppUtils.parseCalendar(AppUtils.formatNow("yyyy-MM-dd"))!!.timeInMillis
            )
        } else {
            0
        }

        // Same condition as savingLeft, so the day count is read only when it was actually
        // computed.
        if (statusText == "active" && nextSavingDate != null) {
            getBinding.automationStatus.text = "Automation is enabled"
            getBinding.automationMessage.text =
                "Your next ${plan.frequency.label?.lowercase()} saving of ${resources.getString(R.string.formatted_naira, ViewUtils.formatNumber(ViewUtils.parseAmount(plan.savingAmount)))} ${
                    when {
                        savingLeft > 1 -> " is in $savingLeft days"
                        savingLeft == 1L -> " is tomorrow"
                        savingLeft == 0L -> " is today"
                        else -> " is on ${AppUtils.formatDate(nextSavingDate)}"
                    }
                }"
        } else {
            getBinding.automationStatus.text = "Automation is disabled"
            getBinding.automationMessage.text =
                "Reach your target faster by saving ${resources.getString(R.string.formatted_naira, ViewUtils.formatNumber(ViewUtils.parseAmount(plan.savingAmount)))} ${plan.frequency.label?.lowercase()}"
        }

        // Setting click listener for the allow automation to navigate to plan preference screen
        getBinding.automationButton.setOnClickListener {
            ViewUtils.navigateWithArgs(
                findNavController(),
                R.id.action_emergencyFundPlanDetailsFragment_to_planPreferenceFragment,
                bundleOf("isEmergencyFund" to true)
            )
        }

        // Updates the interest rate
        getBinding.interestRate.text = buildSpannedString {
            // Besides building the text, this block toggles the info row's clickability and the
            // question icon, so the interest popup is reachable only when the plan is not interest
            // free and its rate is nonzero.
            if (!plan.isInterestFree && plan.interestRate != 0.0f) {
                getBinding.interestInfo.isClickable = true
                getBinding.queImg.visibility = View.VISIBLE
                color(ContextCompat.getColor(requireContext(), R.color.colorGreen)) { append("${ViewUtils.formatPercent(plan.interestRate)}%") }
                scale(0.8f) {
                    color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                        append(" p.a. ")
                    }
                }
            } else {
                getBinding.interestInfo.isClickable = false
                getBinding.queImg.visibility = View.GONE
                scale(0.8f) {
                    append("Interest free")
                }
            }
        }
    }

    // Navigate to withdraw graph
    private fun navigateToWithdrawal(dialog: DialogInterface, which: Int) {
        // Wired as the withdraw dialog's YES button; the dialog and button index are not used.
        ViewUtils.navigate(
            findNavController(),
            R.id.action_emergencyFundPlanDetailsFragment_to_emergencyFundPlanWithdrawalFragment
        )
    }

    // Dismisses the dialog without withdrawing
    private fun onKeepSavingClicked(dialog: DialogInterface, which: Int) {
    }

    // Acknowledge clicking of got it button
    private fun onGotItClicked(dialog: DialogInterface, which: Int) {
    }

    // Show interest rate info popup
    private fun showInterestRateInfo(view: View) {
        // The single button's handler is empty, and the dialog's own button handling closes it.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Dynamic Interest Rates")
            .setMessage("The interest rate on your emergency plan changes daily. It is based on the average performance of conservative mutual funds on SaveNest.")
            .setPositiveButton("GOT IT", this::onGotItClicked)
            .show()
    }

    // Handles plan state
    private fun handlePlanState(resource: Resource<EmergencyPlan>) {
        // Data is drawn before the state switch, so a loading or error resource that still carries
        // a plan keeps the screen filled while the spinner or error shows.
        resource.data?.let { renderPlan(it) }

        // Each branch sets the refresh spinner, so a pull-to-refresh stops spinning once any
        // non-loading state arrives.
        when (resource) {
            is LoadingState -> setLoading(true)
            is ResourceSuccess -> {
                setLoading(false)
            }
            is ErrorState -> {
                setLoading(false)
                ViewUtils.showError(this, resource.message)
            }
            is ResourceEmpty -> {
                setLoading(false)
                ViewUtils.showEmptyState(childFragmentManager)
            }
        }
    }

    // Shows the account balance and interest earned
    private fun handleAccountState(resource: Resource<AccountSummary>) {
        // Balance and interest are each divided by 100, rounded and formatted separately; a null
        // field leaves its previous text in place.
        resource.data?.let {
            it.balance?.let { balance ->
                getBinding.balanceAmount.text =
                    getString(
                        R.string.formatted_naira,
                        ViewUtils.formatNumber(ViewUtils.roundAmount(balance.toDouble() / 100))
                    )
            }
            it.interest?.let { interest ->
                getBinding.interestEarned.text =
                    getString(
                        R.string.formatted_naira,
                        ViewUtils.formatNumber(ViewUtils.roundAmount(interest.toDouble() / 100))
                    )
            }
        }
    }

    private fun onRefresh() {
        planViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound before the observers below are registered, since their callbacks all go through
        // getBinding.
        binding = FragmentEmergencyFundPlanDetailsBinding.bind(view)

        getBinding.balanceHeader.title.text = "Your Balance"

        // Observers follow the view lifecycle, so they stop before onDestroyView clears the
        // binding.
        planViewModel.planState.observe(viewLifecycleOwner, this::handlePlanState)
        accountViewModel.accountSummary.observe(viewLifecycleOwner, this::handleAccountState)

        getBinding.swipeRefresh.apply {
            setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3
            )
            // Swipe refresh only asks the view model to reload; the spinner is stopped later by
            // setLoading when a new plan state arrives.
            setOnRefreshListener(this@EmergencyFundPlanDetailsFragment::onRefresh)
        }

        // open interest info
        getBinding.interestInfo.setOnClickListener(::showInterestRateInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.emergency_fund_plan_details_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.editPlan -> {
                ViewUtils.navigateWithArgs(
                    findNavController(),
                    R.id.action_emergencyFundPlanDetailsFragment_to_planPreferenceFragment,
                    bundleOf("isEmergencyFund" to true)
                )
                true
            }
            R.id.viewEarnings -> {
                ViewUtils.navigate(
                    findNavController(),
                    R.id.action_emergencyFundPlanDetailsFragment_to_earningsFragment
                )
                true
            }
            R.id.withdraw -> {
                // The wording depends on the progress value last set by renderPlan. YES is the
                // negative button and leads to withdrawal, while the positive button only closes
                // the dialog.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Are you sure?")
                    .setMessage(
                        if (getBinding.progressBar.progress < 100) {
                            "Your target hasn't been met. Do you really need to make this withdrawal?"
                        } else {
                            "Is there really an emergency you need to settle?"
                        }
                    )
                    .setPositiveButton("NO, I’LL KEEP SAVING", this::onKeepSavingClicked)
                    .setNegativeButton("YES", this::navigateToWithdrawal)
                    .show()
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive; getBinding
        // throws after this until the next onViewCreated.
        binding = null
    }

    // Set the loading state
    private fun setLoading(loading: Boolean) {
        // Drives the same spinner that the user pulls, so loading from resume and from swipe look
        // the same.
        getBinding.swipeRefresh.isRefreshing = loading
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, including the first, on top of swipe refresh; results arrive
        // through the planState observer.
        planViewModel.refresh()
    }
}
