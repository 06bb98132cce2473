/*
 * A bottom sheet lets the user enter a naira amount to withdraw from a circle plan and checks it
 * against the plan balance, which is held in kobo. It then confirms the amount in a dialog and
 * submits it through the shared view model. The plan comes from the activity-scoped view model's
 * plan LiveData, and each emission that carries data goes to bindPlan, which wires the balance
 * label, the live amount check and the continue button. confirmWithdrawal converts the input to
 * kobo and rechecks it before the dialog, and submitWithdrawal observes the returned resource to
 * drive the button's progress state and the success dialog.
 */
package com.beldavik.android.circles.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel
import com.beldavik.android.data.models.CirclePlan
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.binding.UsdWithdrawalAmountBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatAmount
import app.format.removeTrailingZeros
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import timber.log.Timber
import app.util.AmountTextWatcher
import app.util.AppHelper
import app.util.getTextValue
import app.util.hideView
import app.util.showErrorSnackbarForFragment
import app.util.showNoInternetSheet as showStateDialog
import app.util.setViewAlpha as showView
import java.util.Locale
import kotlin.math.roundToInt

class CircleWithdrawalFragment : BaseBottomSheetDialogFragment() {
    private var _binding: UsdWithdrawalAmountBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, because onDestroyView
     * clears _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so plan, fundPlan and retrigger act on the same instance that
     * other fragments of that activity see.
     */
    private val viewModel: CirclePlanDetailsViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UsdWithdrawalAmountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.balance.visibility = View.GONE
        binding.continueBtn.text = "Continue"
        binding.currencySign.text = getString(R.string.naira_sign)
        binding.amountInput.addTextChangedListener(AmountTextWatcher(binding.amountInput, Locale.US, 2))

        // Registers the button with the progress-button library so the later showProgress and
        // hideProgress calls can draw on it and animate its text changes.
        bindProgressButton(binding.continueBtn)
        binding.continueBtn.attachTextChangeAnimator()

        viewModel.plan.observe(viewLifecycleOwner) { data ->
            data.data?.let(::bindPlan)
        }

        binding.amountView.setOnClickListener {

            // Posting defers the work until the view is attached, so focus and the soft keyboard
            // request take effect. The cursor is then placed after any existing text.
            binding.amountInput.post {
                binding.amountInput.requestFocus()
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.amountInput, InputMethodManager.SHOW_IMPLICIT)
                binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
            }

        }

        // Tapping the currency sign reuses the amount area's handler, so both open the keyboard
        // the same way.
        binding.currencySign.setOnClickListener {
            binding.amountView.performClick()
        }

        binding.amountInput.requestFocus()

    }

    /**
     * cp.balance is in kobo. Tapping the label fills in the full balance: a balance of 150050 is
     * divided by 100 and formatted as "1500.50" before removeTrailingZeros.
     */
    fun bindPlan(cp: CirclePlan) {
        binding.infoText.text =
            getString(R.string.formatted_naira, cp.balance.formatAmount()) + " available"
        binding.infoText.setOnClickListener {
            binding.amountInput.setText(String.format(Locale.US, "%.2f", cp.balance.toDouble() / 100).removeTrailingZeros())
            binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
        }

        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {

                // If parsing the text throws, the exception is only logged and the label and
                // button keep their previous state.
                try {
                    val value = AppHelper.cleanAmount(s.toString())
                    // Compares in kobo. For example, a balance of 50000 with an input of 600 gives
                    // 50000 − 60000 = −10000, so the else branch shows the red limit message and
                    // hides the continue button.
                    val remainingAmount = cp.balance.toDouble() - (value.toDouble() * 100)
                    if (remainingAmount >= 0) {
                        binding.continueBtn.showView()
                        binding.infoText.text =
                            getString(R.string.formatted_naira, AppHelper.formatKoboFloor(cp.balance))
                                .removeTrailingZeros() + " available"
                        binding.infoText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark70))

                    } else {
                        binding.infoText.text =
                            "You can only withdraw up to ${
                                getString(
                                    R.string.formatted_naira,
                                    AppHelper.formatKoboFloor(cp.balance)
                                ).removeTrailingZeros()
                            }"
                        binding.infoText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
                        binding.continueBtn.hideView()
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

        })

        // Setting the listener replaces the previous one, so the button always confirms against
        // the plan from the latest bindPlan call.
        binding.continueBtn.setOnClickListener {
            confirmWithdrawal(cp)

        }

    }

    private fun confirmWithdrawal(plan: CirclePlan) {
        if (AppHelper.isValidAmount(binding.amountInput)) {

            // The amount is in kobo as a Double. Floating multiplication can land slightly off a
            // whole number, and roundToInt in the dialog's positive action absorbs that.
            val amount = (binding.amountInput.getTextValue().toDouble() * 100)

            // Rechecks against the balance at tap time, independently of the text watcher's state,
            // and stops before any dialog is shown.
            if (amount > plan.balance.toDouble()) {
                binding.infoText.text =
                    resources.getString(R.string.error_not_enough_balance)
                binding.infoText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
                return
            }

            binding.infoText.text =
                getString(R.string.formatted_naira, AppHelper.formatKoboFloor(plan.balance.toDouble().toString()).removeTrailingZeros()) + " available"
            binding.infoText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark70))

            //confirm dialog
            AlertDialogBuilder(requireContext()).setTitle("Confirm withdrawal")
                .setMessage("You are about to withdraw ₦" + AppHelper.formatKoboFloor(amount.toString().removeTrailingZeros()) + " to Stash")
                .setPositiveButton("Withdraw") { _, _ ->
                    submitWithdrawal(amount.roundToInt().toString())

                }.setNegativeButton("Cancel") { _, _ ->

                }.show()
        } else {
            // An invalid amount returns focus to the input so the user can correct it, and the
            // minimum-amount error is shown in red.
            binding.amountInput.requestFocus()
            binding.infoText.text =
                resources.getString(R.string.error_minimum_saving_withdrawal_amount)
            binding.infoText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
            return
        }
    }

    /**
     * The amount is a whole-kobo string. Each call observes a new LiveData returned by fundPlan,
     * tied to the view lifecycle, so observation stops when the view is destroyed.
     */
    private fun submitWithdrawal(amount: String) {
        val resource = viewModel.fundPlan(koboAmount = amount)
        resource.observe(viewLifecycleOwner) { state ->
            if (state is LoadingState) {
                showProgress(true)
            } else if (state is DataResource) {
                showProgress(false)
                // On success, the plan is refreshed through the view model and the collection
                // screen is flagged to refresh. Both secondary actions of the dialog dismiss this
                // sheet. The primary action opens HomeActivity with the "cash" extra set to true
                // and finishes the current activity.
                viewModel.retrigger()
                CircleChallengeCollectionMainFragment.setRefreshPending(true)
                InfoDialogFragment.show(
                    parentFragmentManager,
                    R.drawable.ic_check_mark,
                    "Withdrawal Successful",
                    "Your withdrawal has been processed to your Naira Stash.",
                    "GO TO STASH",
                    "BACK TO CIRCLE",
                    { dismiss() },
                    { dismiss() },
                    primaryListener = {
                        this.startActivity(
                            Intent(
                                requireContext(),
                                HomeActivity::class.java
                            ).putExtra("cash", true)
                        )
                        activity?.finish()
                    }
                )

            } else if (state is ErrorState) {
                // Each terminal state turns off the progress display before reporting, so the
                // button is restored whether the request fails or is interrupted.
                showProgress(false)
                showErrorSnackbarForFragment(this, state.message, binding.continueBtn)
            } else if (state is DialogState) {
                showProgress(false)
                showStateDialog(childFragmentManager)
            }
        }
    }

    /**
     * While loading, the button shows "Withdrawing..." with a white spinner. When loading stops,
     * its label becomes "Withdraw", replacing the initial "Continue".
     */
    private fun showProgress(progress: Boolean) {
        binding.continueBtn.apply {

            if (progress) {
                hideView()
                showProgress {
                    buttonText = "Withdrawing..."
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }

            } else {
                showView()
                hideProgress("Withdraw")

            }
        }
    }

}
