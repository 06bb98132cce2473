/*
 * Lets the user choose public or private visibility for a circle being created and stores the
 * choice in the activity-scoped CircleCreationViewModel, so later steps of the flow read the same
 * value. The continue button starts with disable applied. Tapping either card marks that option's
 * tick as selected, unmarks the previous tick and calls select on the continue button, which then
 * navigates to the personalization step.
 */
package com.beldavik.android.circles.createcircle

import app.util.hideView as disable
import app.util.navigateSafely as navigateTo
import app.util.select
import app.util.unselect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.circles.createcircle.viewmodels.CircleCreationViewModel
import dagger.hilt.android.AndroidEntryPoint
import u5.FragmentCircleCreationVisibilityBinding

@AndroidEntryPoint
class CircleCreationVisibilityFragment : Hilt_CircleCreationVisibilityFragment(R.layout.fragment_circle_creation_visibility) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no views once its
     * view is gone.
     */
    private var binding: FragmentCircleCreationVisibilityBinding?= null

    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance.
     */
    private val viewModel: CircleCreationViewModel by activityViewModels()
    /**
     * Null until the first tap, so the first selection has nothing to unselect.
     */
    private var selectedCard: View? = null

    /**
     * Throws if called before onViewCreated or after onDestroyView.
     */
    private fun getBinding() = this.binding!!

    private fun updateSelectedCard(view: View) {
        selectedCard?.unselect()

        view.select()
        selectedCard = view
        getBinding().continueButton.select()
    }

    private fun onPublicClick(view: View) {
        // Selects the tick view rather than the tapped card, and the click's view argument is not
        // used.
        updateSelectedCard(getBinding().publicTick)
        viewModel.isPublic = true
    }

    private fun onPrivateClick(view: View) {
        updateSelectedCard(getBinding().privateTick)
        viewModel.isPublic = false
    }

    private fun onContinueClick(view: View) {
        findNavController().navigateTo(R.id.action_circleCreationVisibilityFragment_to_circleCreationPersonalizationFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCircleCreationVisibilityBinding.bind(view)

        val binding = getBinding()

        binding.continueButton.disable()

        binding.publicCard.setOnClickListener { onPublicClick(it) }
        binding.privateCard.setOnClickListener { onPrivateClick(it) }

        binding.continueButton.setOnClickListener { onContinueClick(it) }
    }
}
