/*
 * Turns the user's income and expense chip choices into fixed amounts and checks them against the
 * emergency fund held by the shared view model. The fund's goal must be at least five times the
 * expense, and its saving amount at least a fifth of salary (a quarter of that for weekly funds).
 * If both hold, a plan is created, sometimes after an automation dialog, and a success dialog pops
 * back to plan details. Otherwise the fragment navigates to the recommendation screen with salary
 * and expense. The binding exists only between onViewCreated and onDestroyView, so every handler
 * assumes a live view.
 */
package com.beldavik.android.emergencyfund.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel
import com.beldavik.android.user.automation.ChooseAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment
import com.beldavik.android.user.other.InfoDialogFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.chip.ChipGroup
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ExpenseIncomeBinding
import app.util.PlanFrequency as Frequency
import app.util.hideView
import app.util.navigateTo
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbarForFragment
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import java.util.UUID
import kotlin.math.roundToInt

@AndroidEntryPoint
class EmergencyFundRecommendedBehaviourFragment : BaseFragment(R.layout.fragment_emergency_fund_recommended_behaviour) {

    /**
     * Nullable backing field so the binding can be dropped in onDestroyView; the non-null getter
     * below throws if used outside that window.
     */
    private var _binding: ExpenseIncomeBinding? = null
    private val binding: ExpenseIncomeBinding get() = _binding!!

    /**
     * Scoped to the activity, so the fund already loaded by earlier screens in the same activity
     * is visible here.
     */
    private val viewModel: EmergencyFundViewModel by activityViewModels()

    /**
     * Lazy, so one id is fixed per fragment instance and shared by both tracking events and the
     * recommendation navigation; a random UUID is used when no argument was passed.
     */
    private val sessionId: String by lazy {
        arguments?.getString("sessionID") ?: UUID.randomUUID().toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ExpenseIncomeBinding.bind(view)

        // Continue stays hidden until a choice complete enough for onContinueClicked has been
        // made.
        hideView(binding.continueButton)

        //Listeners
        binding.incomeChips.setOnCheckedStateChangeListener(this::onSalaryChipChanged)
        binding.expenseChips.setOnCheckedStateChangeListener(this::onExpenseChipChanged)
        binding.continueButton.setOnClickListener(this::onContinueClicked)
    }


    /**
     * chip1 and chip5 set both amounts themselves, so the expense section is hidden and continue
     * is enabled. chip2 to chip4 need an expense choice and show only some expense chips (chip2
     * shows expense chips 1 and 2, chip4 shows 2 to 4). clearCheck drops any earlier expense pick,
     * so continue stays hidden until a fresh one is made.
     */
    private fun onSalaryChipChanged(chipGroup: ChipGroup, checkedIds: List<Int>) {
        when (chipGroup.checkedChipId) {
            R.id.chip1 -> {

                binding.expenseLayout.visibility = View.GONE
                binding.expenseChips.clearCheck()
                setViewAlpha(binding.continueButton)

            }
            R.id.chip2 -> {

                binding.expenseLayout.visibility = View.VISIBLE
                hideView(binding.continueButton)
                binding.expenseChips.clearCheck()
                binding.expenseChip1.visibility = View.VISIBLE
                binding.expenseChip2.visibility = View.VISIBLE
                binding.expenseChip3.visibility = View.GONE
                binding.expenseChip4.visibility = View.GONE
            }

            R.id.chip3 -> {

                binding.expenseLayout.visibility = View.VISIBLE
                hideView(binding.continueButton)
                binding.expenseChips.clearCheck()
                binding.expenseChip1.visibility = View.GONE
                binding.expenseChip2.visibility = View.VISIBLE
                binding.expenseChip3.visibility = View.VISIBLE
                binding.expenseChip4.visibility = View.GONE


            }
            R.id.chip4 -> {

                binding.expenseLayout.visibility = View.VISIBLE
                hideView(binding.continueButton)
                binding.expenseChips.clearCheck()
                binding.expenseChip1.visibility = View.GONE
                binding.expenseChip2.visibility = View.VISIBLE
                binding.expenseChip3.visibility = View.VISIBLE
                binding.expenseChip4.visibility = View.VISIBLE


            }

            R.id.chip5 -> {

                binding.expenseLayout.visibility = View.GONE
                binding.expenseChips.clearCheck()
                setViewAlpha(binding.continueButton)
            }

            else -> {}
        }
    }

    /**
     * clearCheck also fires this listener with NO_ID, which is why the check is needed: a cleared
     * group must not re-enable continue.
     */
    private fun onExpenseChipChanged(chipGroup: ChipGroup, checkedIds: List<Int>) {
        if (chipGroup.checkedChipId != View.NO_ID) {
            setViewAlpha(binding.continueButton)
        }
    }

    private fun onContinueClicked(view: View) {

        // Zero doubles as "not chosen"; an expense still zero after both switches ends the click
        // below.
        var salary = 0f
        var expense = 0f
        // With no income chip checked the click is ignored. For chip5 the expense is set equal to
        // the salary.
        when (binding.incomeChips.checkedChipId) {
            R.id.chip1 -> {
                salary = 100000f
                expense = 80000f
            }

            R.id.chip2 -> {
                salary = 200000f
            }

            R.id.chip3 -> {
                salary = 400000f
            }

            R.id.chip4 -> {
                salary = 750000f

            }

            R.id.chip5 -> {
                salary = 1000000f
                expense = salary
            }

            else -> return
        }

        // There is no else branch, so with no expense chip checked the value from the income
        // switch stands. For chip2 to chip4 that value is still zero.
        when (binding.expenseChips.checkedChipId) {
            R.id.expense_chip1 -> {
                expense = 80000f
            }

            R.id.expense_chip2 -> {
                expense = 150000f
            }

            R.id.expense_chip3 -> {
                expense = 250000f
            }

            R.id.expense_chip4 -> {
                expense = 400000f
            }
        }

        // Guards the chip2 to chip4 case where no expense chip is checked yet.
        if (expense == 0f) {
            return
        }

        eventTracker.trackEmergencySavingsReviewQuestionsSet(sessionId)
        // Waits for the first emission that carries data. It then removes this owner's observers
        // on the fund so later updates don't repeat dialogs or navigation.
        viewModel.fund.observe(viewLifecycleOwner) { state ->

            val fund = state.data ?: return@observe
            viewModel.fund.removeObservers(viewLifecycleOwner)

            // Both targets use the amounts scaled by 100. For example, expense 150000 gives
            // 150000·100·5 = 75,000,000, and salary 400000 gives 400000·100·0.2 = 8,000,000, or
            // 2,000,000 for a weekly fund.
            val amount = expense * 100f * 5.0
            // Case-insensitive match against the WEEKLY enum's string form.
            val isWeekly = fund.frequency.name.equals(Frequency.WEEKLY.toString(), true)
            var requiredSavings = salary * 100f * 0.2
            if (isWeekly) {
                requiredSavings /= 4
            }

            if (fund.goalAmount.toDouble() >= amount && fund.amount.toDouble() >= requiredSavings) {

                // An active fund with no recurrence day lets the user pick automation in a dialog
                // chosen by frequency; the dialog callback supplies frequency and byDay. Any other
                // fund reuses its own frequency, defaulting to "Monthly", and its existing byDay.
                if (fund.status.value == "Active" && fund.recurrence?.byDay == null) {
                    when (fund.frequency.name?.lowercase()) {
                        "weekly" -> {
                            ChooseWeeklyAutomationDialogFragment.show(childFragmentManager) { frequency, byDay ->
                                observeRecommendation(expense, salary, fund, frequency.toString(), byDay)
                            }
                        }

                        "monthly" -> {
                            ChooseMonthlyAutomationDialogFragment.show(childFragmentManager) { frequency, byDay ->
                                observeRecommendation(expense, salary, fund, frequency.toString(), byDay)
                            }
                        }

                        else -> {
                            ChooseAutomationDialogFragment.show(childFragmentManager) { frequency, byDay ->
                                observeRecommendation(expense, salary, fund, frequency.toString(), byDay)
                            }
                        }
                    }

                } else {
                    observeRecommendation(expense, salary, fund, fund.frequency.name ?: "Monthly", fund.recurrence?.byDay)
                }

            } else {
                // The recommendation screen gets the unscaled salary and expense together with the
                // session id.
                val action = EmergencyFundRecommendedBehaviourFragmentDirections.actionEmergencyFundRecommendedBehaviourFragmentToEmergencyFundRecommendationFragment(salary, expense, sessionId)
                findNavController().navigateTo(action)
            }
        }
    }


    /**
     * Toggles the continue button between a busy state (progress text and white spinner) and its
     * normal label.
     */
    private fun showProgress(inProgress: Boolean) {
        binding.continueButton.apply {
            if (inProgress) {
                showProgress {
                    buttonText = "Please wait..."
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }
                hideView(this)
            } else {
                setViewAlpha(this)
                hideProgress("I’LL STICK TO MY PLAN")
            }
        }
    }

    /**
     * Expense and salary are scaled by 100 and rounded to integer strings, so 150000f becomes
     * "15000000". Each call starts a new observation of the LiveData returned by createPlan.
     */
    private fun observeRecommendation(expense: Float, salary: Float, fund: EmergencyFund, frequency: String, byDay: Int?) {
        viewModel.createPlan(
            (expense * 100f).roundToInt().toString(),
            (salary * 100).roundToInt().toString(),
            fund.amount,
            fund.goalAmount,
            fund.subtitle,
            fund.status.value == "Active",
            frequency,
            byDay
        ).observe(viewLifecycleOwner) { state ->

            if (state is LoadingState) {
                showProgress(true)
                return@observe
            }

            if (state is DataResource) {
                showProgress(false)

                // Flags the plan details screen for a refresh before returning to it.
                EmergencyFundPlanDetailsFragment.setRefreshNeeded(true)

                // Pops back to the details destination without removing it. Both dismissing the
                // dialog and pressing its button run this, so either path returns there.
                val navigateToPlanDetails: () -> Unit = {
                    findNavController().popBackStack(R.id.emergencyFundPlanDetailsFragment, false)
                }

                eventTracker.trackEmergencySavingsReviewCompleted(sessionId, "better_than_recommended")
                InfoDialogFragment.show(
                    childFragmentManager,
                    R.drawable.ic_stars,
                    "You’re doing great!",
                    "Based on your earnings and spendings, you’re saving enough towards emergencies.",
                    "Done",
                    onDismiss = navigateToPlanDetails
                ) {
                    navigateToPlanDetails()
                }
                return@observe
            }

            // Restores the button, then shows the error message in a snackbar anchored to it.
            if (state is ErrorState) {
                showProgress(false)
                showErrorSnackbarForFragment(this@EmergencyFundRecommendedBehaviourFragment, state.message, binding.continueButton)
                return@observe
            }

            // DialogState shows the imported no-internet sheet through its showDialog alias.
            if (state is DialogState) {
                showProgress(false)
                showDialog(childFragmentManager)
                return@observe
            }
        }
    }

}
