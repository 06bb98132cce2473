/*
 * Shows a recommended emergency-fund savings plan and lets the user submit it as a weekly or
 * monthly plan. Once the view exists, it observes the fund from the activity-scoped PlanViewModel.
 * When a fund arrives, it fills the amount fields and wires both buttons. Amounts come from the
 * salary and expense read through navArgs and stay in kobo as doubles until submitPlan rounds
 * them. Each submission's LiveData goes to handleState, which toggles the loading dialog and,
 * after success, refreshes the fund and returns to the details screen.
 */
package com.beldavik.android.emergencyfund.details

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beldavik.android.R
import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment
import app.util.AppHelper as AmountValidator
import com.beldavik.android.data.models.Frequency
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showErrorSnackbar as showFailureDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.EmergencyFundRecommendationBinding
import formatting.toAmountString
import formatting.withCurrencySymbol
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import planning.EmergencyFundInputViewModel
import planning.PlanViewModel
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import kotlin.math.roundToLong

/**
 * Displays the recommendation for the emergency fund and provides automation actions.
 */
@AndroidEntryPoint
class EmergencyFundRecommendationFragment : Hilt_EmergencyFundRecommendationFragment(R.layout.emergency_fund_recommendation) {

    /**
     * Any getBinding call after this point throws because of its non-null assertion.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only non-null between onViewCreated and onDestroyView.
     */
    private var binding: EmergencyFundRecommendationBinding? = null

    /**
     * Activity-scoped, so fund data and plan updates are shared with other fragments of the same
     * activity.
     */
    private val recommendationViewModel by activityViewModels<PlanViewModel>()
    /**
     * Supplies monthlyExpense, monthlySalary and source; every amount shown or submitted is
     * derived from these.
     */
    private val inputViewModel: EmergencyFundInputViewModel by navArgs()
    /**
     * Created once per view in onViewCreated and reused for every submission; setLoading does
     * nothing while it is null.
     */
    private var loadingDialog: AlertDialog? = null

    private fun getBinding(): EmergencyFundRecommendationBinding {
        return binding!!
    }

    /**
     * Every resource state reaches here; when its data is null, nothing is bound and the buttons
     * get no listeners.
     */
    private fun bindRecommendation(r: Resource<*>) {
        val fund = r.data as EmergencyFund?
        if (fund != null) {
            // Target covers five months of expenses
            val targetKobo = inputViewModel.monthlyExpense * 100 * 5.0
            // Amounts are multiplied by 100 to express them in kobo; an expense of 1000 gives a
            // target of 1000 × 100 × 5 = 500000.
            val koboExpense = inputViewModel.monthlyExpense * 100.0
            val koboIncome = 100.0 * inputViewModel.monthlySalary
            // The recommended saving is 20% of salary: a salary of 2000 gives 2000 × 100 × 0.2 =
            // 40000 kobo a month.
            val monthlySavings = inputViewModel.monthlySalary * 100 * 0.2

            val monthlyAmount = monthlySavings.toAmountString()
            // A month is treated as four weeks, so 40000 monthly becomes 10000 weekly.
            val weeklyAmount = (monthlySavings / 4).toAmountString()

            getBinding().weeklyAmountText.setText(withCurrencySymbol(weeklyAmount))
            getBinding().monthlyAmountText.setText(withCurrencySymbol(monthlyAmount))
            getBinding().targetAmountText.setText(withCurrencySymbol(targetKobo.toAmountString()))
            getBinding().targetText.setText(withCurrencySymbol(targetKobo.toAmountString()))

            getBinding().weeklyButton.setOnClickListener {
                // With active automation the user picks a new schedule. Otherwise a weekly
                // frequency is sent with the weekly amount, and no day is sent.
                if (fund.automation.status == "Active") {
                    // Opened in editing mode; the chosen frequency and weekday are passed on with
                    // one quarter of the monthly saving, matching the displayed weekly figure.
                    ChooseWeeklyAutomationDialogFragment.show(
                        childFragmentManager,
                        isEditing = true
                    ) { freq, weekDay ->
                        submitPlan(
                            koboExpense,
                            koboIncome,
                            inputViewModel.monthlySalary * 100 * 0.2 / 4,
                            targetKobo,
                            fund,
                            freq.toString(),
                            weekDay
                        )
                    }
                } else {
                    submitPlan(
                        koboExpense,
                        koboIncome,
                        inputViewModel.monthlySalary * 100 * 0.2 / 4,
                        targetKobo,
                        fund,
                        Frequency.WEEKLY.toString(),
                        null
                    )
                }
            }

            getBinding().monthlyButton.setOnClickListener {
                // Same branching as the weekly button, but a picked month day is sent as byDay and
                // the full monthly saving is the amount.
                if (fund.automation.status == "Active") {
                    ChooseMonthlyAutomationDialogFragment.show(
                        childFragmentManager,
                        isEditing = true
                    ) { freq, monthDay ->
                        submitPlan(
                            koboExpense,
                            koboIncome,
                            inputViewModel.monthlySalary * 100 * 0.2,
                            targetKobo,
                            fund,
                            freq.toString(),
                            monthDay
                        )
                    }
                } else {
                    // Without active automation, the fund's stored plan frequency is reused, and
                    // MONTHLY is sent only when that frequency is null.
                    submitPlan(
                        koboExpense,
                        koboIncome,
                        inputViewModel.monthlySalary * 100 * 0.2,
                        targetKobo,
                        fund,
                        fund.savingsPlan.frequency ?: Frequency.MONTHLY.toString(),
                        null
                    )
                }
            }
        }
    }

    /**
     * The OK button only closes the dialog.
     */
    private fun showTargetInfo(view: View) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Target")
            .setMessage("This is how much savings you need to set aside to cover your expense for at least 5 months in case of an emergency.")
            .setPositiveButton("OK") { _, _ -> }
            .show()
    }

    private fun setLoading(show: Boolean) {
        if (show) {
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Each kobo amount is rounded to the nearest whole number before becoming a string, so 2500.5
     * is sent as "2501". The automation flag and fund id come from the fund bound when the button
     * was wired, and the returned LiveData is observed for the view's lifetime.
     */
    private fun submitPlan(
        koboMonthlyExpense: Double,
        koboMonthlySalary: Double,
        koboPeriodicAmount: Double,
        koboTarget: Double,
        emergencyFund: EmergencyFund,
        frequency: String,
        byDay: Int?
    ) {
        recommendationViewModel.updatePlan(
            koboMonthlyExpense.roundToLong().toString(),
            koboMonthlySalary.roundToLong().toString(),
            koboPeriodicAmount.roundToLong().toString(),
            koboTarget.roundToLong().toString(),
            emergencyFund.automation.status == "Active",
            frequency,
            byDay,
            emergencyFund.id
        ).observe(viewLifecycleOwner) { handleState(it) }
    }

    private fun handleState(r: Resource<*>) {
        when (r) {
            is LoadingResource -> setLoading(true)
            is SuccessResource -> {
                setLoading(false)
                // Both buttons do nothing themselves; the follow-up runs in the dismiss listener,
                // so it happens however the dialog is closed.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Great job")
                    .setMessage("Your plan has successfully been updated")
                    .setPositiveButton("Okay") { _, _ -> }
                    .setNegativeButton("Cancel") { _, _ -> }
                    .setOnDismissListener {
                        // Reloads the fund so the shared view model reflects the updated plan.
                        recommendationViewModel.refreshEmergencyFund()
                        getAnalytics()
                            .trackEmergencyFundPlan(
                                inputViewModel.source,
                                "recommended"
                            )
                        // Returns to the details screen, keeping it on the stack because inclusive
                        // is false.
                        findNavController().popBackStack(
                            R.id.emergencyFundDetailsFragment,
                            false
                        )
                    }
                    .show()
            }

            is ErrorResource -> {
                // Each non-loading state hides the loading dialog first, so it does not stay up
                // after a result.
                setLoading(false)
                showErrorMessage(r.message)
            }

            is EmptyResource -> {
                setLoading(false)
                // An EmptyResource result goes to showFailureDialog with this fragment's child
                // manager instead of a message.
                showFailureDialog(
                    childFragmentManager
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be bound before the fund is observed, since bindRecommendation and the click
        // listener read it through getBinding.
        binding = EmergencyFundRecommendationBinding.bind(view)
        loadingDialog = AmountValidator.showAlert(
            requireActivity(),
            message = "Updating..."
        )
        // Not cancelable, so the user cannot dismiss it while an update is running.
        loadingDialog?.setCancelable(false)

        // Each new emission rebinds the texts and replaces the button listeners.
        val recommendationDataSource = recommendationViewModel.getEmergencyFund()
        recommendationDataSource.observe(viewLifecycleOwner) {
            bindRecommendation(it)
        }

        getBinding().targetInfoIcon.setOnClickListener { showTargetInfo(it) }
    }
}
