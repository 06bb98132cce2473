/*
 * Shows a summary of the next-of-kin details held in the activity-scoped NextOfKinViewModel and
 * lets the user pick a gender if none is set. Save checks the gender and then opens
 * ConfirmNokFragment with this fragment as its listener. On confirmation, onConfirmed observes
 * updateNextOfKinInfo and maps each state to the Save button's progress, a message, or navigation
 * to the success screen. The view binding exists only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.user.nok

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.ProfileEditBinding
import app.format.initials
import app.format.loadImage as loadAvatar
import app.util.Gender
import app.util.showNoInternetSheet as dismissLoadingDialog
import app.util.setViewAlpha as fadeViewAlpha
import app.util.hideView
import app.util.navigateSafely as navigateTo
import app.util.showErrorSnackbar as showMessage
import com.beldavik.android.R
import com.beldavik.android.user.viewmodels.NextOfKinViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.chip.Chip
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

class NokSummaryFragment : Hilt_NokSummaryFragment(R.layout.fragment_nok_summary),
    ConfirmNokFragment.ConfirmNokListener {

    private var binding: ProfileEditBinding? = null
    /**
     * Throws if used outside the view's lifetime, while binding is null.
     */
    private val requireBinding get() = binding!!

    /**
     * Scoped to the host activity, so the nok fields set by other fragments of that activity are
     * read here.
     */
    private val viewModel: NextOfKinViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProfileEditBinding.bind(view)

        // Re-attach this fragment to a confirm dialog restored after recreation
        if (savedInstanceState != null) {
            ConfirmNokFragment.findFragment(childFragmentManager)?.setListener(this)
        }
        bindSummary()
        // This runs after bindSummary has set the chip texts. Uppercased, each text must match a
        // Gender constant name, or valueOf throws IllegalArgumentException.
        for (chip in requireBinding.chipGroup.children) {
            chip as Chip
            chip.setOnClickListener {
                chip.isChecked = true
                viewModel.nokGender = (Gender.valueOf(chip.text.toString().uppercase()))
            }
        }
        requireBinding.save.setOnClickListener { confirmNok() }
    }

    private fun bindSummary() {
        requireBinding.tvFullName.text = viewModel.nokFirstName + " " + viewModel.nokLastName
        requireBinding.tvEmail.text = viewModel.nokEmail
        requireBinding.tvPhoneNumber.text = viewModel.nokPhoneNumber
        requireBinding.tvRelationship.text = viewModel.nokRelationship.label

        // Exactly one of the icon and the initials is shown, depending on isNokUser.
        requireBinding.cwIcon.isVisible = viewModel.isNokUser
        requireBinding.accountAbbrv.isVisible = !viewModel.isNokUser

        requireBinding.chip0.text = Gender.MALE.toString()
        requireBinding.chip1.text = Gender.FEMALE.toString()
        if (viewModel.isNokUser) {
            requireBinding.profileImage.loadAvatar(viewModel.nokAvatar, R.drawable.ic_avatar2)
        } else {
            requireBinding.profileImage.setImageResource(R.color.blue_t4)
            requireBinding.accountAbbrv.text =
                (viewModel.nokFirstName + " " + viewModel.nokLastName).initials
        }

        // With no gender stored, the manual chips are shown. Otherwise the stored gender is shown
        // as text.
        if (viewModel.nokGender == Gender.NONE) {
            requireBinding.genderViews.isVisible = false
            requireBinding.manualGenderViews.isVisible = true
        } else {
            requireBinding.genderViews.isVisible = true
            requireBinding.manualGenderViews.isVisible = false
            requireBinding.tvGender.text = viewModel.nokGender.toString()
        }
    }

    /**
     * Safe calls make this a no-op if the view has already been destroyed.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            binding?.save?.hideView()
            binding?.save?.run {
                showProgress {
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                    buttonText = "SAVING..."
                }
            }
        } else {
            binding?.save?.fadeViewAlpha()
            binding?.save?.run { hideProgress("SAVE") }
        }
    }

    private fun confirmNok() {
        // showMessage returns Unit, so this returns early and the confirm dialog never opens.
        if (viewModel.nokGender == Gender.NONE) return showMessage("Gender is required")
        // Dialogs restored after recreation get this listener again in onViewCreated.
        ConfirmNokFragment.show(childFragmentManager, this, viewModel.nokFirstName)
    }

    override fun onConfirmed() {
        // Each confirmation starts a new update and a new observation. Because the observer is
        // tied to viewLifecycleOwner, it stops once the view is destroyed.
        viewModel.updateNextOfKinInfo().observe(viewLifecycleOwner) {
            when (it) {
                is LoadingState -> showLoading(true)
                is DataResource -> {
                    showLoading(false)
                    // Both events are tracked before navigating to the success screen.
                    eventTracker.trackCompleteNokAdd()
                    eventTracker.trackNotifyNok()
                    findNavController().navigateTo(
                        R.id.action_nokSummaryFragment_to_nokAddSuccessFragment
                    )
                }
                is ErrorState -> {
                    showLoading(false)
                    showMessage(it.message)
                }
                is DialogState -> {
                    showLoading(false)
                    dismissLoadingDialog(childFragmentManager)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing binding here stops the fragment from holding the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }
}
