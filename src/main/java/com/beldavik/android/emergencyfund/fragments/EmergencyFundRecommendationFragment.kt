/*
 * Shows a weekly and a monthly savings plan built from the salary and expense in the navigation
 * arguments, and submits the one the user picks. Once the activity-scoped view model's fund
 * LiveData yields a fund, the amounts are bound to the layout and both plan buttons are wired. An
 * Active fund first asks for a frequency and day through a picker dialog. fetchRecommendation
 * sends rounded values to createPlan and follows the returned states with one shared loading
 * dialog. On success it flags the plan details screen for refresh and pops back to it.
 */
package com.beldavik.android.emergencyfund.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.args.emergencyfund.EmergencyFundRecommendationFragmentArgs
import app.binding.PlanChooserBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatCurrency
import app.format.removeTrailingZeros
import kotlin.math.roundToLong
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.PlanFrequency as Frequency
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showErrorMessage

@AndroidEntryPoint
class EmergencyFundRecommendationFragment :
    Hilt_EmergencyFundRecommendationFragment(R.layout.fragment_emergency_fund_recommendation) {
    /**
     * Scoped to the hosting activity, so the fund and plan state are shared with other fragments
     * of that activity rather than recreated with this one.
     */
    private val viewModel: EmergencyFundViewModel by activityViewModels()
    private val navArgs by navArgs<EmergencyFundRecommendationFragmentArgs>()
    /**
     * Cleared in onDestroyView; nbinding throws NullPointerException if read outside the span from
     * onViewCreated to onDestroyView.
     */
    private var binding: PlanChooserBinding? = null
    private val nbinding get() = binding!!
    /**
     * One instance is reused by every plan request, and setLoading shows or dismisses it.
     */
    private var loadingDialog: AlertDialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PlanChooserBinding.bind(view)

        // The returned dialog is kept and made non-cancelable, so the user cannot close it while a
        // request runs; setLoading(false) dismisses it.
        loadingDialog = AppHelper.showAlert(requireActivity(), message = "Updating...")
        loadingDialog?.setCancelable(false)

        // Runs on every emission and replaces both button listeners, so they capture the latest
        // fund; when data is null nothing is bound and no listeners are set.
        viewModel.fund.observe(viewLifecycleOwner) {
            val emergencyFund = it.data
            if (emergencyFund != null) {
                // The navigation floats are scaled by 100; e.g. salary 50000 gives 5,000,000.0 and
                // expense 30000 gives 3,000,000.0.
                val monthlySalaryKobo = navArgs.monthlySalary * 100.0
                val monthlyExpenseKobo = navArgs.monthlyExpense * 100.0
                // Target covers five months of expenses
                val targetKobo = navArgs.monthlyExpense * 100 * 5.0
                // Periodic saving is 20% of the monthly salary
                val weeklyAmountKobo = navArgs.monthlySalary * 100 * 0.2 / 4
                // Continuing the example: target is 30000*100*5 = 15,000,000, weekly is
                // 50000*100*0.2/4 = 250,000 and monthly is 1,000,000, so weekly is a quarter of
                // monthly.
                val monthlyAmountKobo = navArgs.monthlySalary * 100 * 0.2
                nbinding.weeklyAmountNaira.setText(
                    weeklyAmountKobo.formatCurrency().removeTrailingZeros()
                )
                nbinding.monthlyAmountNaira.setText(
                    monthlyAmountKobo.formatCurrency().removeTrailingZeros()
                )
                // Both target fields show the same value, because the target does not depend on
                // plan frequency.
                nbinding.weeklyTarget.setText(
                    targetKobo.formatCurrency().removeTrailingZeros()
                )
                nbinding.monthlyTarget.setText(
                    targetKobo.formatCurrency().removeTrailingZeros()
                )

                // An "Active" fund gets its frequency and day from the picker; otherwise the
                // weekly plan sends a weekly frequency and the monthly plan reuses the stored
                // frequency, defaulting to monthly, with no day.
                nbinding.weeklyPlanButton.setOnClickListener { button ->
                    if (emergencyFund.status.value == "Active") {
                        // The request is sent from the picker's callback, using the frequency and
                        // day it reports.
                        ChooseWeeklyAutomationDialogFragment.show(
                            childFragmentManager,
                        ) { frequency, byDay ->
                            fetchRecommendation(
                                monthlyExpenseKobo,
                                monthlySalaryKobo,
                                navArgs.monthlySalary * 100 * 0.2 / 4,
                                targetKobo,
                                emergencyFund,
                                frequency.toString(),
                                byDay
                            )
                        }
                        // Skips the default request below, so an Active fund sends only the
                        // picker-driven request.
                        return@setOnClickListener
                    }
                    // A fund that is not Active gets a fixed weekly frequency and no day.
                    fetchRecommendation(
                        monthlyExpenseKobo,
                        monthlySalaryKobo,
                        navArgs.monthlySalary * 100 * 0.2 / 4,
                        targetKobo,
                        emergencyFund,
                        Frequency.WEEKLY.toString(),
                        null
                    )
                }

                nbinding.monthlyPlanButton.setOnClickListener { button ->
                    if (emergencyFund.status.value == "Active") {
                        ChooseMonthlyAutomationDialogFragment.show(
                            childFragmentManager,
                        ) { frequency, byDay ->
                            fetchRecommendation(
                                monthlyExpenseKobo,
                                monthlySalaryKobo,
                                navArgs.monthlySalary * 100 * 0.2,
                                targetKobo,
                                emergencyFund,
                                frequency.toString(),
                                byDay
                            )
                        }
                        return@setOnClickListener
                    }
                    // Falls back to MONTHLY when the stored frequency name is null.
                    fetchRecommendation(
                        monthlyExpenseKobo,
                        monthlySalaryKobo,
                        navArgs.monthlySalary * 100 * 0.2,
                        targetKobo,
                        emergencyFund,
                        emergencyFund.frequency.name ?: Frequency.MONTHLY.toString(),
                        null,
                    )
                }
            }
        }

        // Wired outside the fund observer, so the explainer works even before a fund arrives.
        nbinding.recommenderExplainer.setOnClickListener { button ->
            AlertDialogBuilder(requireContext())
                .setTitle("Target")
                .setMessage(
                    "This is how much savings you need to set aside to cover your expense for at least 5 months in case of an emergency."
                )
                .setPositiveButton("OK") { dialog, which ->
                }
                .show()
        }
    }

    /**
     * Amounts arrive as Doubles in the scaled unit and are rounded to whole numbers before
     * sending. Each call registers a new observer, tied to the view lifecycle, on the LiveData
     * that createPlan returns.
     */
    private fun fetchRecommendation(
        monthlyExpenseKobo: Double, monthlySalaryKobo: Double,
        periodicAmount: Double,
        target: Double, emergencyFund: EmergencyFund, frequency: String, byDay: Int?
    ) {
        // roundToLong rounds ties toward positive infinity (250000.5 becomes 250001) and throws
        // IllegalArgumentException for NaN. The Boolean passed here repeats the Active check that
        // the buttons use.
        val resourceRecommendation = viewModel.createPlan(
            monthlyExpenseKobo.roundToLong().toString(),
            monthlySalaryKobo.roundToLong().toString(),
            periodicAmount.roundToLong().toString(), target.roundToLong().toString(),
            emergencyFund.subtitle, emergencyFund.status.value == "Active",
            frequency, byDay
        )
        resourceRecommendation.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is LoadingState -> {
                    setLoading(true)
                }
                is DataResource -> {
                    // Hides the loading dialog before the success dialog, so the two do not stack.
                    setLoading(false)

                    AlertDialogBuilder(requireContext())
                        .setTitle("Great job")
                        .setMessage("Your plan has successfully been updated")
                        .setPositiveButton("OKAY") { dialog, which ->
                        }
                        .setNegativeButton("CANCEL") { dialog, which ->
                        }
                        .setOnDismissListener { dialog ->
                            EmergencyFundPlanDetailsFragment.setRefreshNeeded(true)
                            // Runs on any dismissal, whether OKAY, CANCEL or a tap outside, so
                            // both buttons end the flow the same way. The refresh flag is set
                            // before the pop below.
                            beldavikEvent.trackEmergencySavingsReviewCompleted(navArgs.sessionId, "recommended")
                            // Pops the entries above the plan details destination and keeps that
                            // destination (inclusive is false).
                            findNavController().popBackStack(R.id.emergencyFundPlanDetailsFragment, false)
                        }
                        .show()
                }
                is ErrorState -> {
                    setLoading(false)
                    // Shows the message carried by the ErrorState.
                    showErrorMessage(resource.message)
                }
                is DialogState -> {
                    setLoading(false)
                    // Shows the sheet imported as showNoInternetSheet for the DialogState case.
                    showDialog(childFragmentManager)
                }
            }
        }
    }

    /**
     * Null-safe, so the call does nothing if no dialog was assigned.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }
}
