/*
 * Asks for a savings plan name, validates it through the view model shared across the activity,
 * and then moves to the next plan-creation screen. onViewCreated binds the layout, fills in the
 * header and subtext, and wires the input and the Continue button. A click on Continue runs
 * onContinueClicked, which observes checkPlanName and switches the button's progress state for
 * each result. Only a successful DataResource stores the name and navigates on.
 */
package com.beldavik.android.savings.createplan

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.NameInputBinding
import com.beldavik.android.R
import com.beldavik.android.savings.createplan.viewmodels.PlanCreationViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.setViewAlpha as fadeTo
import app.util.hideView
import app.util.navigateSafely as safeNavigate
import app.util.showNoInternetSheet as showDialog
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog

@AndroidEntryPoint
class CreatePlanNameFragment :
  Hilt_CreatePlanNameFragment(R.layout.fragment_create_plan_name) {
  
  /**
   * Set only between onViewCreated and onDestroyView; requireBinding throws outside that span,
   * while setButtonLoading simply skips when it is null.
   */
  private var binding: NameInputBinding? = null
  
  /**
   * Scoped to the activity, so the name stored here and goalType are shared with the other screens
   * of the same activity.
   */
  private val viewModel by activityViewModels<PlanCreationViewModel>()
  
  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = NameInputBinding.bind(view)
    requireBinding().nameInput.requestFocus()
    
    // The header changes only when npowerDescription is non-null; for example, "Rent" gives
    // "Create a new Rent goal saving plan".
    viewModel.npowerDescription?.let { s ->
      requireBinding().header.text = "Create a new $s goal saving plan"
    }
    
    // The subtext is replaced only when isCustomDataDisabled is false.
    if (!viewModel.isCustomDataDisabled) {
      requireBinding().saveSubtext.text =
        "Halal savings is an interest-free savings plan for people who do not want interests based on their faith"
    }
    
    requireBinding().nameInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      
      // Any edit clears the blank-name error that onContinueClicked sets.
      override fun afterTextChanged(s: Editable?) {
        requireBinding().nameInputLayout.error = null
      }
    })
    
    requireBinding().continueButton.setOnClickListener { onContinueClicked(it) }
  }
  
  private fun onContinueClicked(view: View) {
    val planName = requireBinding().nameInput.text.toString()
    AppHelper.hideKeyboard(activity)
    
    // Empty or whitespace-only names never reach checkPlanName.
    if (planName.isNotBlank()) {
      viewModel.checkPlanName(planName)
        .observe(viewLifecycleOwner) {
          when (it) {
            is LoadingState -> {
              setButtonLoading(true)
            }
            
            is DataResource -> {
              setButtonLoading(false)
              // The name is stored only after validation returns data, and this happens before
              // navigation.
              viewModel.setPlanName(planName)
              navigateToSavingsAmount()
            }
            
            is ErrorState -> {
              setButtonLoading(false)
              showErrorDialog(this, it.message)
            }
            
            is DialogState -> {
              setButtonLoading(false)
              showDialog(childFragmentManager)
            }
          }
        }
      
    } else {
      requireBinding().nameInputLayout.error = "Please enter a name for this plan"
    }
  }
  
  private fun setButtonLoading(loading: Boolean) {
    // Null-safe, so this does nothing once the binding has been cleared.
    binding?.let { b ->
      b.continueButton?.let { button ->
        if (loading) {
          button.showProgress {
            buttonText = "Validating name..."
            progressColor = ContextCompat.getColor(button.context, R.color.colorWhite)
          }
          button.hideView()
        } else {
          button.fadeTo()
          button.hideProgress("Continue")
        }
      }
    }
  }
  
  private fun navigateToSavingsAmount() {
    // A non-null goalType leads to the goal target screen; otherwise the savings amount screen
    // opens.
    findNavController().safeNavigate(if (viewModel.goalType != null) R.id.action_createPlanNameFragment_to_createPlanGoalTargetFragment else R.id.action_createPlanNameFragment_to_createPlanSavingsAmountFragment)
  }
  
  private fun requireBinding() = binding!!
}
