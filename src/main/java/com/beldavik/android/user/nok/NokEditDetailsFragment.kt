/*
 * Collects and checks a next of kin's first name, surname, phone number and email, reading its
 * starting values from the activity-scoped NextOfKinViewModel and writing the results back there.
 * On view creation it binds the layout, fills the fields from the view model and clears each
 * field's error once its text changes. Pressing save runs validation. Only when every field passes
 * are the trimmed values stored, isNokUser set to false and the relationship step opened. The
 * binding exists only between onViewCreated and onDestroyView, so all access goes through
 * requireBinding.
 */
package com.beldavik.android.user.nok

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.FragmentNokEditDetailsBinding as ProfileEditBinding
import com.beldavik.android.R
import com.beldavik.android.user.viewmodels.NextOfKinViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.util.AppHelper
import app.util.navigateSafely as navigateTo

@AndroidEntryPoint
class NokEditDetailsFragment : Fragment(R.layout.fragment_nok_edit_details) {
    private var _binding: ProfileEditBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is called before bind or after
     * onDestroyView.
     */
    private fun requireBinding() = checkNotNull(_binding)
    /**
     * activityViewModels gives the instance held by the activity, so values set by the landing
     * fragment in the same activity show up here.
     */
    private val viewModel: NextOfKinViewModel by activityViewModels()

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy alive while it sits
        // on the back stack.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ProfileEditBinding.bind(view)
        requireBinding().saveButton.setOnClickListener(::onContinueClick)
        // Runs on every view creation, so coming back to this screen shows the view model's
        // values, not text typed before leaving.
        populateFields()
        requireBinding().firstName.doAfterTextChanged {
            // Uses a safe call on _binding so a callback after the view is destroyed does nothing.
            _binding?.firstNameLayout?.error = null
        }
        requireBinding().lastName.doAfterTextChanged {
            _binding?.lastNameLayout?.error = null
        }
        requireBinding().phoneNumber.doAfterTextChanged {
            _binding?.phoneNumberLayout?.error = null
        }
        requireBinding().email.doAfterTextChanged {
            _binding?.emailLayout?.error = null
        }
    }

    private fun onContinueClick(view: View) {
        submitDetails()
    }

    /**
     * Checks fields in order and stops at the first failure, setting only that field's error and
     * focusing it. With an empty first name and a bad email, only the first name is flagged.
     * Returns true only when all four fields pass.
     */
    private fun validateForm(): Boolean {
        // Assigned exactly once on each failing branch; the passing path returns before
        // requestFocus.
        val focusView: View
        val firstName = requireBinding().firstName.text.toString().trim()
        if (!AppHelper.isNotEmpty(firstName)) {
            requireBinding().firstNameLayout.error = getString(R.string.error_invalid_firstname)
            focusView = requireBinding().firstName
        } else {
            val lastName = requireBinding().lastName.text.toString().trim()
            if (!AppHelper.isNotEmpty(lastName)) {
                requireBinding().lastNameLayout.error = getString(R.string.error_invalid_surname)
                focusView = requireBinding().lastName
            } else {
                // Phone numbers need at least 9 characters before the format check
                val phoneLength = requireBinding().phoneNumber.text?.trim()?.length ?: 0
                // The length check short-circuits, so "12345678" (8 characters) fails without
                // calling isValidPhoneNumber. Null text counts as length 0.
                if (phoneLength < 9 || !AppHelper.isValidPhoneNumber(requireBinding().phoneNumber.text.toString().trim())) {
                    requireBinding().phoneNumberLayout.error = getString(R.string.error_invalid_phone)
                    focusView = requireBinding().phoneNumber
                } else {
                    // The email is lowercased only for this check; submitDetails stores the
                    // trimmed text with its original case.
                    val email = requireBinding().email.text.toString().trim().lowercase()
                    if (AppHelper.isValidEmail(email)) {
                        return true
                    }
                    requireBinding().emailLayout.error = getString(R.string.error_invalid_email)
                    focusView = requireBinding().email
                }
            }
        }
        focusView.requestFocus()

        return false
    }


    private fun populateFields() {
        requireBinding().firstName.setText(viewModel.nokFirstName)
        requireBinding().lastName.setText(viewModel.nokLastName)
        requireBinding().email.setText(viewModel.nokEmail)
        requireBinding().phoneNumber.setText(viewModel.nokPhoneNumber)
    }

    private fun submitDetails() {
        // Nothing is written to the view model unless every field passes.
        if (!validateForm()) return
        viewModel.nokFirstName = requireBinding().firstName.text.toString().trim()
        viewModel.nokLastName = requireBinding().lastName.text.toString().trim()
        viewModel.nokEmail = requireBinding().email.text.toString().trim()
        viewModel.nokPhoneNumber = requireBinding().phoneNumber.text.toString().trim()
        viewModel.isNokUser = false
        findNavController().navigateTo(R.id.action_nokEditDetailsFragment_to_nokRelationshipFragment)
    }
}
