/*
 * One page of the plan tabs: section 0 is weekly and any other section is monthly. Options are
 * built from the income, expenses and rate held in the shared view model. They save 10% and 20% of
 * monthly income, a quarter of that per payment for weekly plans, toward a reserve of five months
 * of expenses. The 20% option is dropped when the 10% one already fits within income minus
 * expenses. Picking an option stores its amount and frequency, logs the choice and opens the
 * summary.
 */
package com.beldavik.android.emergencyfund

import app.util.PlanFrequency as Frequency
import app.util.navigateSafely as navigateTo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundCreationViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.ceil
import com.beldavik.android.data.models.ApiMessage
import u5.FragmentEmergencyFundChoiceItemBinding

@AndroidEntryPoint
class EmergencyFundChoiceItemFragment :
    Hilt_EmergencyFundChoiceItemFragment(R.layout.fragment_emergency_fund_choice_item),
    AmountOptionFragmentComponent.Listener {
    private var binding: FragmentEmergencyFundChoiceItemBinding? = null
    private inline val b: FragmentEmergencyFundChoiceItemBinding
        get() = binding!!
    private val viewModel by activityViewModels<EmergencyFundCreationViewModel>()
    /**
     * requireArguments throws unless the fragment was made through newInstance or given arguments
     * another way.
     */
    private val sectionType: Frequency by lazy {
        if (requireArguments().getInt(ARG_SECTION_NUMBER) == 0) Frequency.WEEKLY else Frequency.MONTHLY
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * For example, with income 100,000, expenses 40,000 and percentage 0.1 on weekly, the target
     * is ceil(10,000/4) = 2,500, the reserve is 200,000, and the count is ceil(200,000/2,500) = 80
     * payments. On monthly the figures are 10,000 and 20. The count is in payments of the chosen
     * frequency, even though it is stored as monthsNeeded.
     */
    private fun buildChoice(percentage: Double): ApiMessage {
        val monthlyIncome = viewModel.monthlyIncome
        val reserveAmount = viewModel.monthlyExpenses * 5

        // share of the monthly income, split into four weeks for weekly plans
        val targetAmount = ceil(monthlyIncome * percentage / if (sectionType == Frequency.WEEKLY) 4 else 1)
        // A zero target makes the division infinite, and toInt turns that into Int.MAX_VALUE.
        val weeksNeeded = ceil(reserveAmount / targetAmount).toInt()

        return ApiMessage(
            targetAmount = targetAmount,
            frequency = sectionType,
            amountRequired = reserveAmount,
            monthsNeeded = weeksNeeded,
            currency = viewModel.rate!!,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEmergencyFundChoiceItemBinding.bind(view)

        // Builds the 10% option first and the 20% option second; the removal below relies on that
        // order.
        val choices = (1..2).map {
            buildChoice(0.1 * it)
        }.toMutableList()

        // keep only the first choice when it already fits within income minus expenses
        if (choices
            .first()
            .let {
                // The weekly target is multiplied by four to compare a monthly total. With income
                // 100,000 and expenses 40,000, 4 × 2,500 = 10,000 is below 60,000, so only the 10%
                // option stays.
                val durationScale = if (sectionType == Frequency.WEEKLY) {
                    4.0
                } else {
                    1.0
                }
                durationScale * it.targetAmount < viewModel.monthlyIncome - viewModel.monthlyExpenses
            }
        ) choices.removeLast()

        val adapter = AmountOptionFragmentComponent(
            choices
        ).apply { setListener(this@EmergencyFundChoiceItemFragment) }

        b.choiceList.adapter = adapter
    }

    companion object Factory {
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Supplies the section number that sectionType reads lazily.
         */
        fun newInstance(sectionNumber: Int) =
            EmergencyFundChoiceItemFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
    }

    /**
     * Called by the option list adapter once this fragment is set as its listener.
     */
    override fun onItemSelected(item: ApiMessage) {
        viewModel.apply {
            savingsAmount = item.targetAmount
            frequency = item.frequency
        }
        eventLogger().logEmergencyFundPlanSelected()
        findNavController().navigateTo(R.id.action_emergencyFundChoiceFragment_to_emergencyFundSummaryFragment)
    }
}
