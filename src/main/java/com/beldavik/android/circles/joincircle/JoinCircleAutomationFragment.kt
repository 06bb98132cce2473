/*
 * Collects the user's choice about automated payments for joining a circle and writes it into the
 * activity-scoped JoinCircleViewModel that the sibling join fragments also use. The automate
 * button only gets a click handler once a non-null circle experience has been observed, and each
 * new emission replaces the handler so it uses the latest start date. Choosing automation also
 * fixes the frequency to MONTHLY before moving on to the start-date step, while skipping only
 * clears the flag and jumps to the travel summary.
 */
package com.beldavik.android.circles.joincircle

import app.util.PlanFrequency as Frequency
import app.util.navigateSafely
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import app.util.AppHelper as AppUtils
import dagger.hilt.android.AndroidEntryPoint
import models.CircleExperience
import databinding.FragmentJoinCircleAutomationBinding

@AndroidEntryPoint
class JoinCircleAutomationFragment :
    Hilt_JoinCircleAutomationFragment(R.layout.fragment_join_circle_automation) {

    private val viewModel: JoinCircleViewModel by activityViewModels()
    private var _binding: FragmentJoinCircleAutomationBinding? = null

    /**
     * Valid only between onViewCreated and onDestroyView; touching it outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentJoinCircleAutomationBinding.bind(view)

        /* --- Setup continue button click --- */
        viewModel.circleExperience
            .observe(viewLifecycleOwner, { circleExperience: CircleExperience? ->
                circleExperience?.let { experience ->
                    binding.automateButton.setOnClickListener {
                        // The test is strict, so a start date equal to today's formatted date
                        // takes the else branch and shows the dialog.
                        if (experience.startDate > AppUtils.formatNow("yyyy-MM-dd")) {
                            //continue to automation
                            viewModel.setAutomated(true)
                            //frequency
                            viewModel.setFrequency(Frequency.MONTHLY)
                            findNavController().navigateSafely(R.id.action_joinCircleAutomationFragment_to_joinCircleStartDateFragment)
                        } else {
                            // The dialog's button has an empty handler, so tapping it only closes
                            // the dialog and leaves the view model unchanged.
                            AlertDialogBuilder(requireContext())
                                .setMessage("Automated payment is no longer available for this experience")
                                .setPositiveButton("Ok") { dialog, which ->
                                    //just dismiss
                                }.show()
                        }
                    }
                }
            })

        /* --- Setup skip automation click --- */
        binding.skipButton.setOnClickListener {
            // The frequency is not touched here, so any value set earlier in the shared view model
            // stays.
            viewModel.setAutomated(false)
            findNavController().navigateSafely(R.id.action_joinCircleAutomationFragment_to_joinCircleTravelSummaryFragment)
        }
    }
}
