/*
 * Implements the emergency fund check: the user picks a salary band and, for the middle bands, an
 * expense band, and continuing compares the saved fund against minimums derived from those
 * choices. Band selection in two chip groups sets which expense chips show and whether the
 * continue button is shown. On continue, the fund is read once from the activity-scoped
 * PlanViewModel. A fund that meets both minimums is confirmed through submitPlan, first asking for
 * a schedule day when auto-debit is active without one. A fund that falls short goes to the
 * recommended plan screen. handleSubmitResult maps each state of the confirm request onto the
 * button's progress display, a success dialog or an error.
 */
package com.beldavik.android.emergencyfund.details

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.user.automation.ChooseAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment
import com.beldavik.android.user.other.InfoDialogFragment
import java.util.UUID
import kf.ColorIds
import kf.EarningsLayouts
import kf.NavDestinations
import kf.StringIds
import kh.PlanViewModel
import kotlin.math.roundToInt
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import ug.FragmentEmergencyFundRecommendedBehaviourBinding
import com.beldavik.android.data.models.Frequency

class EmergencyFundRecommendedBehaviourFragment : Hilt_EmergencyFundRecommendedBehaviourFragment(EarningsLayouts.fragment_emergency_fund_recommended_behaviour) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentEmergencyFundRecommendedBehaviourBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView; any callback that can outlive
     * the view must not touch it.
     */
    private val requireBinding: FragmentEmergencyFundRecommendedBehaviourBinding
        get() = binding!!

    /**
     * Scoped to the activity's ViewModelStore, so other fragments of the same activity get this
     * same instance and its state.
     */
    private val viewModel: PlanViewModel by androidx.fragment.app.createViewModelLazy(
        PlanViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Lazy, so the id is fixed on first use and reused by both analytics calls and the recommended
     * plan navigation.
     */
    private val sessionId: String by lazy { createSessionId() }

    /**
     * Uses the "sessionID" argument when present; otherwise a fresh random UUID, which differs for
     * each new fragment instance.
     */
    private fun createSessionId(): String =
        arguments?.getString("sessionID") ?: UUID.randomUUID().toString()

    /**
     * Passed to showProgress as its configuration block: sets the text shown while loading and
     * resolves the progress color against the current context.
     */
    private fun configureProgress(p: com.github.razir.progressbutton.ProgressParams) {
        p.buttonText = "Please wait..."
        p.progressColor =
            androidx.core.content.ContextCompat.getColor(
                requireContext(),
                ColorIds.buttonProgress
            )
    }

    /**
     * Loading puts the continue button into its progress state and keeps it visible; ending
     * loading fades the button out and restores its label.
     */
    private fun setLoading(loading: Boolean) {
        val btn = requireBinding.continueButton
        if (loading) {
            gn.ProgressButtons.showProgress(btn) { configureProgress(this) }
            vm.ViewUtils.show(btn)
        } else {
            vm.ViewUtils.fadeOut(btn)
            gn.ProgressButtons.hideProgress(btn, "I’LL STICK TO MY PLAN")
        }
    }

    /**
     * The two amounts are scaled by 100 and rounded before being sent as strings, e.g. 80000f
     * becomes "8000000". Each call observes a new LiveData from confirmCurrentPlan with the view
     * lifecycle, so its observer is dropped when the view is destroyed.
     */
    private fun submitPlan(monthlyExpense: Float, monthlySalary: Float, emergencyFund: EmergencyFund, frequency: String, byDay: Int?) {
        viewModel.confirmCurrentPlan(
            (monthlyExpense * 100).roundToInt().toString(),
            (monthlySalary * 100).roundToInt().toString(),
            emergencyFund.savingsAmount,
            emergencyFund.targetAmount,
            emergencyFund.status.value == "Active",
            frequency, byDay,
            emergencyFund.id

        ).observe(
            viewLifecycleOwner
        ) { state -> handleSubmitResult(state) }
    }

    /**
     * Every state other than loading ends the progress display first, so the button never stays in
     * its progress state after the request settles.
     */
    private fun handleSubmitResult(resource: Resource<Any>) {
        when (resource) {
            is LoadingResource<*> -> setLoading(true)

            is SuccessResource<*> -> {
                setLoading(false)
                // Refreshes the shared view model after a successful confirm, so screens using the
                // same activity-scoped instance see the update.
                viewModel.refresh()
                analytics.trackPlanCheckResult(sessionId, "better_than_recommended")
                // The same lambda serves both dialog listeners, so either way of closing the
                // dialog returns to home.
                val onDone = { navigateHome() }
                InfoDialogFragment.show(
                    childFragmentManager, StringIds.successIcon, "You’re doing great!",
                    "Based on your earnings and spendings, you’re saving enough towards emergencies.",
                    "Done", primaryClickListener = onDone,
                    confirmListener = onDone
                )
            }

            is ErrorResource<*> -> {
                setLoading(false)
                vm.ViewUtils.showError(this@EmergencyFundRecommendedBehaviourFragment, resource.message, requireBinding.continueButton)
            }

            is EmptyResource<*> -> {
                setLoading(false)
                // An empty state closes any dialogs this fragment shows through its child fragment
                // manager.
                vm.ViewUtils.dismissDialogs(childFragmentManager)
            }
        }
    }

    private fun navigateHome() {
        // Pops back to the home destination and keeps it, leaving home on top of the stack.
        findNavController().popBackStack(NavDestinations.homeDestination, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentEmergencyFundRecommendedBehaviourBinding.bind(view)

        val continueButton = requireBinding.continueButton
        vm.ViewUtils.show(continueButton)
        // Chips 1 and 5 hide the expense layout and need no expense choice. Chips 2 to 4 show it,
        // clear any earlier expense pick and show only the expense chips that fit the band: chip 2
        // shows expense chips 1 and 2, chip 3 shows 2 and 3, and chip 4 shows 2, 3 and 4.
        requireBinding.expenseChipGroup.setOnCheckedStateChangeListener { chipGroup, _ ->
            when (chipGroup.checkedChipId) {
                NavDestinations.salaryChip1 -> {
                    requireBinding.expenseLayout.visibility = View.GONE
                    vm.ViewUtils.fadeOut(requireBinding.continueButton)
                }

                NavDestinations.salaryChip2 -> {
                    requireBinding.expenseLayout.visibility = View.VISIBLE
                    vm.ViewUtils.show(requireBinding.continueButton)
                    requireBinding.incomeChipGroup.clearCheck()
                    requireBinding.expenseChip1.visibility = View.VISIBLE
                    requireBinding.expenseChip2.visibility = View.VISIBLE
                    requireBinding.expenseChip3.visibility = View.GONE
                    requireBinding.expenseChip4.visibility = View.GONE
                }

                NavDestinations.salaryChip3 -> {
                    requireBinding.expenseLayout.visibility = View.VISIBLE
                    vm.ViewUtils.show(requireBinding.continueButton)
                    requireBinding.incomeChipGroup.clearCheck()
                    requireBinding.expenseChip1.visibility = View.GONE
                    requireBinding.expenseChip2.visibility = View.VISIBLE
                    requireBinding.expenseChip3.visibility = View.VISIBLE
                    requireBinding.expenseChip4.visibility = View.GONE
                }

                NavDestinations.salaryChip4 -> {
                    requireBinding.expenseLayout.visibility = View.VISIBLE
                    vm.ViewUtils.show(requireBinding.continueButton)
                    requireBinding.incomeChipGroup.clearCheck()
                    requireBinding.expenseChip1.visibility = View.GONE
                    requireBinding.expenseChip2.visibility = View.VISIBLE
                    requireBinding.expenseChip3.visibility = View.VISIBLE
                    requireBinding.expenseChip4.visibility = View.VISIBLE
                }

                NavDestinations.salaryChip5 -> {
                    requireBinding.expenseLayout.visibility = View.GONE
                    vm.ViewUtils.fadeOut(requireBinding.continueButton)
                }
            }
        }

        // Fires only for a real selection; the clearCheck calls above produce NO_ID and leave the
        // button alone.
        requireBinding.incomeChipGroup.setOnCheckedStateChangeListener { chipGroup, _ ->
            if (chipGroup.checkedChipId != View.NO_ID) {
                vm.ViewUtils.fadeOut(requireBinding.continueButton)
            }
        }
        requireBinding.continueButton.setOnClickListener {
            var monthlyExpense = 0f
            var monthlySalary = 0f
            // Chips 1 and 5 fix both amounts; chips 2 to 4 set only the salary and leave the
            // expense at 0 until an income group chip supplies it. With nothing checked the click
            // does nothing.
            when (requireBinding.expenseChipGroup.checkedChipId) {
                NavDestinations.salaryChip1 -> {
                    monthlyExpense = 80000f
                    monthlySalary = 100000f
                }

                NavDestinations.salaryChip2 -> {
                    monthlySalary = 200000f
                }

                NavDestinations.salaryChip3 -> {
                    monthlySalary = 400000f
                }

                NavDestinations.salaryChip4 -> {
                    monthlySalary = 750000f
                }

                NavDestinations.salaryChip5 -> {
                    monthlySalary = 1000000f
                    monthlyExpense = 1000000f
                }

                else -> return@setOnClickListener
            }

            // A checked chip here overrides any expense set above. For chips 1 and 5 the group is
            // not cleared, so an earlier pick still applies.
            when (requireBinding.incomeChipGroup.checkedChipId) {
                NavDestinations.expenseChip1 -> monthlyExpense = 80000f
                NavDestinations.expenseChip2 -> monthlyExpense = 150000f
                NavDestinations.expenseChip3 -> monthlyExpense = 250000f
                NavDestinations.expenseChip4 -> monthlyExpense = 400000f
            }

            // Reached with 0 only when salary chip 2, 3 or 4 is checked but no expense chip is, so
            // nothing is tracked or submitted.
            if (monthlyExpense == 0f) {
                return@setOnClickListener
            }
            analytics.trackPlanCheck(sessionId)
            // The check runs once, on the first emission with fund data. Emissions with null data are ignored.
            viewModel.emergencyFund.removeObservers(viewLifecycleOwner)
            viewModel.emergencyFund.observe(viewLifecycleOwner) {
                it.data?.let { emergencyFund ->
                    viewModel.emergencyFund.removeObservers(viewLifecycleOwner)

                    // Recommended minimums: five months of expenses as the target, and a fifth
                    // of the salary saved each month (a quarter of that when saving weekly)
                    val minEmergencyFundTarget = monthlyExpense * 100 * 5.0

                    // The comparison ignores case. Example: salary 200000 gives 4000000 when
                    // monthly and 1000000 when weekly; expense 150000 gives a target minimum of
                    // 75000000.
                    val minSavingsTarget = if (emergencyFund.frequency.value
                            .equals(Frequency.WEEKLY.toString(), true)
                    ) {
                        monthlySalary * 100 * 0.2 / 4
                    } else
                        (monthlySalary * 100 * 0.2)

                    // Both minimums must hold; a fund that meets only one still goes to the
                    // recommended plan.
                    if (emergencyFund.targetAmount.toDouble() >= minEmergencyFundTarget &&
                        emergencyFund.savingsAmount.toDouble() >= minSavingsTarget
                    ) {
                        val autoDebitIsActive = emergencyFund.status.value == "Active"
                        // A schedule day is asked for only when auto-debit is active and the
                        // recurrence has no day. The dialog matching the stored frequency is
                        // shown, and its callback submits the frequency and date the user picks.
                        if (autoDebitIsActive && emergencyFund.recurrence?.day == null) {
                            when (emergencyFund.frequency.value?.lowercase()) {
                                "weekly" -> {
                                    ChooseWeeklyAutomationDialogFragment.show(
                                        childFragmentManager,
                                        isEmergencyFundPlan = true
                                    ) { frequency, frequencyDate ->
                                        submitPlan(
                                            monthlyExpense,
                                            monthlySalary,
                                            emergencyFund,
                                            frequency.toString(),
                                            frequencyDate
                                        )
                                    }
                                }

                                "monthly" -> {
                                    ChooseMonthlyAutomationDialogFragment.show(
                                        childFragmentManager,
                                        isEmergencyFundPlan = true
                                    ) { frequency, frequencyDate ->
                                        submitPlan(
                                            monthlyExpense,
                                            monthlySalary,
                                            emergencyFund,
                                            frequency.toString(),
                                            frequencyDate
                                        )
                                    }
                                }

                                else -> {
                                    ChooseAutomationDialogFragment.show(
                                        childFragmentManager,
                                        isEmergencyFundPlan = true
                                    ) { frequency, frequencyDate ->
                                        submitPlan(
                                            monthlyExpense,
                                            monthlySalary,
                                            emergencyFund,
                                            frequency.toString(),
                                            frequencyDate
                                        )
                                    }
                                }
                            }

                        } else {
                            // The stored frequency is reused, with "Monthly" when it is null,
                            // along with the existing recurrence day, which may be null.
                            submitPlan(
                                monthlyExpense,
                                monthlySalary,
                                emergencyFund,
                                emergencyFund.frequency.value ?: "Monthly",
                                emergencyFund.recurrence?.day
                            )
                        }

                    } else {
                        // Passes the unscaled salary and expense together with the same session
                        // id.
                        vm.ViewUtils.navigateSafely(
                            findNavController(),
                            EmergencyFundRecommendedBehaviourFragmentDirections.actionToRecommendedPlan(
                                monthlySalary,
                                monthlyExpense, sessionId
                            )
                        )
                    }
                }
            }
        }
    }
}
