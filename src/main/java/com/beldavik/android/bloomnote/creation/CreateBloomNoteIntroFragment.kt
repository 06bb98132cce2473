/*
 * Shows the first step of bloom note creation: a bulleted list of benefits and a continue button
 * that moves to the amount step. The view model is scoped to the activity, so its sessionId and
 * entryPoint are shared with the other screens of the flow. The screen reports an analytics event
 * once per fresh creation and observes refreshResult for the life of its view.
 */
package com.beldavik.android.bloomnote.creation

import android.os.Bundle
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.BenefitScreenBinding
import com.beldavik.android.R
import com.beldavik.android.bloomnote.creation.viewmodels.CreateBloomNoteViewModel
import dagger.hilt.android.AndroidEntryPoint
import resource.Resource
import app.util.appendBulleted as customBullet
import app.util.dpToPx
import app.util.navigateSafely as navigateTo

@AndroidEntryPoint
class CreateBloomNoteIntroFragment : Hilt_CreateBloomNoteIntroFragment(
    R.layout.fragment_create_bloom_note_intro
) {

    private var _binding: BenefitScreenBinding? = null
    private val binding get() = _binding!!

    private val viewModel by activityViewModels<CreateBloomNoteViewModel>()

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout is inflated from the layout id passed to the constructor, so here the binding
        // is only attached to the existing view.
        _binding = BenefitScreenBinding.bind(view)

        // A null savedInstanceState means first creation, so the event is not sent again after
        // rotation or restore.
        if (savedInstanceState == null) {
            analytics.trackHighYieldPlanSelected(viewModel.sessionId, viewModel.entryPoint)
        }

        viewModel.refreshResult.observe(viewLifecycleOwner) { result ->
            onStateChanged(result)
        }

        binding.benefitText.text = buildSpannedString {
            // The 16dp indent is converted to pixels once and reused for all three bullets.
            val indentPx = requireContext().dpToPx(16f)
            customBullet("\u2022", indentPx) {
                append("Get higher returns than other low-risk investments.")
            }
            // The double line break leaves a blank line between bullets.
            append("\n\n")
            customBullet("\u2022", indentPx) {
                append("Enjoy capital preservation, safety and liquidity.")
            }
            append("\n\n")
            customBullet("\u2022", indentPx) {
                append(
                    "Access a diversity of high-quality assets like commercial papers, bank placements, and " +
                        "treasury bills."
                )
            }
        }

        binding.continueButton.setOnClickListener { navigateToAmount() }
    }

    private fun onStateChanged(result: Resource<*>) {

    }

    private fun navigateToAmount() {
        val navController = findNavController()
        navController.navigateTo(R.id.action_createBloomNoteIntroFragment_to_createBloomNoteAmountFragment)
    }
}
