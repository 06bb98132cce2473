/*
 * Lets the user pick a daily, weekly or monthly contribution frequency and stores it in the shared
 * JoinCircleViewModel. The continue button stays disabled until the radio group reports a change.
 * The click handler still checks that the stored frequency is not NONE before navigating to the
 * summary.
 */
package com.beldavik.android.circles.joincircle

import app.util.PlanFrequency as Frequency
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.navigateSafely
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentJoinCircleFrequencyBinding

@AndroidEntryPoint
class JoinCircleFrequencyFragment :
    Hilt_JoinCircleFrequencyFragment(R.layout.fragment_join_circle_frequency) {

    private val viewModel: JoinCircleViewModel by activityViewModels()
    private var _binding: FragmentJoinCircleFrequencyBinding? = null

    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentJoinCircleFrequencyBinding.bind(view)

        /* --- Disable continue button until a frequency is chosen --- */
        binding.continueButton.disable()

        /* --- Setup frequency checked changes --- */
        binding.frequencyRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.dailyRadioButton.id) {
                // Each branch overwrites the shared frequency, so the last radio button checked
                // wins.
                viewModel.setFrequency(Frequency.DAILY)
            } else if (checkedId == binding.weeklyRadioButton.id) {
                viewModel.setFrequency(Frequency.WEEKLY)
            } else if (checkedId == binding.monthlyRadioButton.id) {
                viewModel.setFrequency(Frequency.MONTHLY)
            }
            // This runs for any checked change, including an id none of the branches match, such
            // as -1 when the group is cleared, so the button can be enabled with no frequency set.
            binding.continueButton.enable()
        }

        /* --- Setup continue button click --- */
        binding.continueButton.setOnClickListener {
            // This guard covers the case above: with no frequency set, NONE blocks navigation and
            // the tap does nothing.
            if (viewModel.getFrequency() != Frequency.NONE) {
                findNavController().navigateSafely(R.id.action_joinCircleFrequencyFragment_to_joinCircleSummaryFragment)
            }
        }
    }
}
