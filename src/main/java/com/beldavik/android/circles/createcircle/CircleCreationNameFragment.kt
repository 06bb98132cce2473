/*
 * Collects a name and optional description for a new circle, checks the name through the shared
 * CircleCreationViewModel, and moves on to the next creation step. When the check succeeds, the
 * name and description are stored on the activity-scoped view model before navigating, so later
 * screens can read them. Which screen comes next depends on viewModel.circleType. The view binding
 * is held only between onViewCreated and onDestroyView, and every listener reads it through bind.
 */
package com.beldavik.android.circles.createcircle

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.circles.createcircle.viewmodels.CircleCreationViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CircleDetailsBinding
import app.util.CircleType
import app.util.hideKeyboard
import app.util.hideView
import app.util.navigateSafely
import app.util.setViewAlpha as setOpacity
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showNoInternetSheet as showProgressDialog
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

@AndroidEntryPoint
class CircleCreationNameFragment :
    Hilt_CircleCreationNameFragment(R.layout.fragment_circle_creation_name) {
    /**
     * activityViewModels gives every creation step the same instance, which is how values set here
     * reach later screens.
     */
    private val viewModel by activityViewModels<CircleCreationViewModel>()
    private var binding: CircleDetailsBinding? = null
    /**
     * Throws if used after onDestroyView has cleared binding, so bind must only be read while the
     * view exists.
     */
    private val bind get() = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * start getting user input when this screen is shown
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CircleDetailsBinding.bind(view)

        // The continue button gets hideView at first, and setOpacity after each edit of the name
        // field.
        val button = bind.continueButton
        button.hideView()
        bind.circleName.requestFocus()
        bind.circleName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any edit also reveals the description field and clears an earlier length error, so
            // the error stays up only until the user types again.
            override fun afterTextChanged(s: Editable?) {
                bind.descriptionLayout.visibility = View.VISIBLE
                bind.circleNameLayout.error = null
                bind.continueButton.setOpacity()
            }
        })

        bind.continueButton.setOnClickListener {
            // A null text becomes "", which fails the length check below.
            val name = bind.circleName.text?.toString().orEmpty()
            // Length counts every character of the raw text: "abc" (3) shows the error and stops
            // here, while "abcd" (4) goes on.
            if (name.length < 4) {
                bind.circleNameLayout.error = "Please enter a longer name. (minimum of 4 characters)"
                return@setOnClickListener
            }
            val description = bind.circleDescription.text?.toString().orEmpty()

            // hideKeyboard
            activity?.hideKeyboard()

            // Each click starts a new observation tied to viewLifecycleOwner, so it ends when the
            // view is destroyed.
            viewModel.fetchPlanDetails(name)
                .observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is LoadingState -> {
                            setProgressShown(true)
                        }
                        is DataResource -> {
                            setProgressShown(false)
                            // Name and description are stored only after a successful check, and
                            // before navigating, so the next screen finds them already set.
                            viewModel.setName(name)
                            viewModel.description = description
                            // Each type continues with its own steps.
                            findNavController().navigateSafely(
                                when (viewModel.circleType) {
                                    // circleType is compared against each CircleType's code; any
                                    // value that matches none of these three goes to the target
                                    // amount step.
                                    CircleType.COLLECTIONS.code -> R.id.action_circleCreationNameFragment_to_circleCreationSavingsFrequencyFragment
                                    CircleType.TRAVELS.code -> R.id.action_circleCreationNameFragment_to_circleCreationSavingsDurationFragment
                                    CircleType.DONATIONS.code -> R.id.action_circleCreationNameFragment_to_circleCreationSavingsStartMaturityDateFragment
                                    else -> R.id.action_circleCreationNameFragment_to_circleCreationTargetAmountFragment
                                }
                            )
                        }
                        is ErrorState -> {
                            // Every non-loading state turns progress off first, so the button
                            // returns to "Continue" whatever the result.
                            setProgressShown(false)
                            showErrorDialog(result.message)
                        }
                        is DialogState -> {
                            setProgressShown(false)
                            showProgressDialog(childFragmentManager)
                        }
                    }
                }
        }
    }

    /**
     * Shows the progress state with "Validating name..." in colorWhite when shown is true;
     * otherwise it calls setOpacity and restores the "Continue" label.
     */
    private fun setProgressShown(shown: Boolean) {
        val button = bind.continueButton
        if (shown) {
            button.showProgress {
                buttonText = "Validating name..."
                progressColor = ContextCompat.getColor(button.context, R.color.colorWhite)
            }
            button.hideView()
        } else {
            button.setOpacity()
            button.hideProgress("Continue")
        }
    }
}
