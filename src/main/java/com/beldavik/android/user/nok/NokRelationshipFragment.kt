/*
 * Asks how the next of kin is related to the user. It builds one checkable chip per FamilyRelation
 * value, under a title built from the stored first name. The continue button is hidden at first.
 * Tapping a chip records the relation and its gender in the activity-scoped NextOfKinViewModel and
 * passes the button to setViewAlpha. Continue then opens the summary step.
 */
package com.beldavik.android.user.nok

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.ChipSelectionBinding
import com.beldavik.android.R
import com.beldavik.android.user.viewmodels.NextOfKinViewModel
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import app.util.FamilyRelation
import app.util.hideView
import app.util.navigateSafely as navigateTo
import app.util.setViewAlpha

@AndroidEntryPoint
class NokRelationshipFragment : Fragment(R.layout.fragment_nok_relationship)  {

    private var _binding: ChipSelectionBinding? = null
    private fun requireBinding() = checkNotNull(_binding)
    private val viewModel: NextOfKinViewModel by activityViewModels()

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ChipSelectionBinding.bind(view)
        setupChips()
    }

    private fun setupChips() {
        hideView(requireBinding().continueBtn)
        val messageTitle = viewModel.nokFirstName + " is my..."
        requireBinding().title.text = messageTitle

        // Chips appear in FamilyRelation declaration order. Each view creation gives a fresh
        // chipGroup, so chips are not added twice.
        FamilyRelation.values().forEach { relation ->
            val chip = (layoutInflater.inflate(
                R.layout.item_no_drawable_chip,
                requireBinding().chipGroup,
                false
            ) as Chip).apply {
                isChipIconVisible = false
                isClickable = true
                isCheckable = true
                text = relation.label
                tag = relation.label
                setOnClickListener { onRelationshipSelected(relation, it) }
            }
            requireBinding().chipGroup.addView(chip)
        }
        requireBinding().continueBtn.setOnClickListener(::onContinueClick)
    }

    /**
     * Each tap overwrites the previously stored relation and gender, so the last chip tapped wins.
     */
    private fun onRelationshipSelected(relation: FamilyRelation, view: View) {
        viewModel.apply {
            nokRelationship = relation
            nokGender = relation.gender
        }
        setViewAlpha(requireBinding().continueBtn)
    }

    private fun onContinueClick(view: View) {
        findNavController().navigateTo(R.id.action_nokRelationshipFragment_to_nokSummaryFragment)
    }
}
