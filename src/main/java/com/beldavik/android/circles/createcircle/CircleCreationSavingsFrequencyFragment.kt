/*
 * Lets the user choose how often savings are made during circle creation. Each of the three
 * buttons stores its PlanFrequency in the activity-scoped CircleCreationViewModel and then
 * navigates to the target amount screen. Because the view model is shared with the host activity,
 * the choice outlives this fragment's view.
 */
package com.beldavik.android.circles.createcircle

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.circles.createcircle.viewmodels.CircleCreationViewModel
import app.util.PlanFrequency as Frequency
import app.util.navigateSafely as navigateTo
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentCircleCreationSavingsFrequencyBinding

@AndroidEntryPoint
class CircleCreationSavingsFrequencyFragment :
    Fragment(R.layout.fragment_circle_creation_savings_frequency) {
    private var _binding: FragmentCircleCreationSavingsFrequencyBinding? = null
    /**
     * Throws if used before onViewCreated or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!
    private val viewModel: CircleCreationViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCircleCreationSavingsFrequencyBinding.bind(view)
        binding.btnDaily.setOnClickListener {
            onDailyClick(it)
        }
        binding.btnWeekly.setOnClickListener {
            onWeeklyClick(it)
        }
        binding.btnMonthly.setOnClickListener {
            onMonthlyClick(it)
        }
    }

    private fun onDailyClick(view: View) {
        // The frequency is stored before navigating, so it is already set when the destination
        // opens; a repeat tap after returning overwrites the earlier choice.
        viewModel.setFrequency(Frequency.DAILY)
        navigateToTargetAmount()
    }

    private fun onWeeklyClick(view: View) {
        viewModel.setFrequency(Frequency.WEEKLY)
        navigateToTargetAmount()
    }

    private fun onMonthlyClick(view: View) {
        viewModel.setFrequency(Frequency.MONTHLY)
        navigateToTargetAmount()
    }

    private fun navigateToTargetAmount() {
        findNavController().navigateTo(
            R.id.action_circleCreationSavingsFrequencyFragment_to_circleCreationTargetAmountFragment
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding when the view is destroyed, so the fragment holds no stale view
        // reference.
        _binding = null
    }
}
