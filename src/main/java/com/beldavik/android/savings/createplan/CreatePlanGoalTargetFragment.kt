/*
 * Collects the target amount for a savings goal during plan creation. It reads the goal type from
 * the activity-scoped PlanCreationViewModel to pick the heading and helper text. Two watchers are
 * attached to the amount field: one formats thousands, and the other shows or hides the continue
 * button by text length. On continue, the amount is validated, written back to the view model as
 * hundredths, and the app moves on to the savings-amount step.
 */
package com.beldavik.android.savings.createplan

import common.GoalType
import app.util.getTextValue as getInputText
import app.util.hideView as hide
import app.util.hideKeyboard
import app.util.navigateSafely as navigate
import app.util.setViewAlpha as show
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.savings.createplan.viewmodels.PlanCreationViewModel
import app.util.AppHelper as AppUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentCreatePlanGoalTargetBinding

@AndroidEntryPoint
class CreatePlanGoalTargetFragment :
    Hilt_CreatePlanGoalTargetFragment(R.layout.fragment_create_plan_goal_target) {

    /**
     * Activity-scoped, so goalType set earlier and targetAmount read by the next step live on the
     * same instance.
     */
    private val viewModel: PlanCreationViewModel by activityViewModels()

    /**
     * Holds a value only between onViewCreated and onDestroyView. fragmentBinding throws if it is
     * used outside that window.
     */
    private var binding: FragmentCreatePlanGoalTargetBinding? = null
    private val fragmentBinding get() = binding!!

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCreatePlanGoalTargetBinding.bind(view)
        val amountInput = fragmentBinding.amountInput
        amountInput.addTextChangedListener(
            AppUtils.createThousandsWatcher(fragmentBinding.amountInput)
        )
        fragmentBinding.amountInput.requestFocus()
        // Uses the lowercased string form of the goal type, so the heading follows whatever that
        // type's toString returns.
        fragmentBinding.goalLabel.text =
            "Set a target for this ${viewModel.goalType.toString().lowercase()} goal"

        // Types without their own string, such as VACATION, fall to the generic helper text.
        fragmentBinding.helperText.text = getString(
            when (viewModel.goalType) {
                GoalType.HOME -> R.string.home_helper
                GoalType.BUSINESS -> R.string.business_helper
                GoalType.EDUCATION -> R.string.education_helper
                GoalType.FAMILY -> R.string.family_helper
                GoalType.RETIREMENT -> R.string.retirement_helper
                else -> R.string.goal_target_helper
            }
        )

        fragmentBinding.continueButton.setOnClickListener { view ->
            onContinueClick(view)
        }

        amountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Elvis binds tighter than "<", so this reads (length or 0) < 3. "99" hides the
                // button and "100" shows it, and any separators typed count toward the length.
                if (s?.length ?: 0 < 3) {
                    hide(fragmentBinding.continueButton)
                } else {
                    show(fragmentBinding.continueButton)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun onContinueClick(view: View) {
        activity?.hideKeyboard()

        // An invalid amount leaves the user on this screen with the error from isAmountValid.
        if (isAmountValid()) {
            // Stored in hundredths, rounded to the nearest hundredth: "1500.75" becomes 1500.75,
            // then "150075".
            viewModel.targetAmount =
                Math.round(getInputText(fragmentBinding.amountInput)
                    .toDouble() * 100).toString()
            // Navigation happens only after targetAmount is stored, so the next step can read it.
            navigate(
                findNavController(),
                R.id.action_createPlanGoalTargetFragment_to_createPlanSavingsAmountFragment
            )
        }
    }

    private fun isAmountValid(): Boolean {
        // On failure, this shows the minimum-amount error, refocuses the field and hides the
        // button.
        if (!AppUtils.isValidAmount(fragmentBinding.amountInput)) {
            fragmentBinding.amountInput.requestFocus()
            fragmentBinding.amountLayout.error =
                getString(R.string.error_minimum_goal_amount)

            hide(fragmentBinding.continueButton)
            return false
        }
        show(fragmentBinding.continueButton)
        return true
    }
}
