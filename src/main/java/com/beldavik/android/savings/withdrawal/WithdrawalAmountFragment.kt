/*
 * Takes the amount to withdraw from a savings plan in a dialog shown as an expanded bottom sheet,
 * checks it against the plan balance and stores it in kobo on the view model before going to the
 * date step. The plan LiveData drives the screen: each emission that carries a plan runs showPlan,
 * which fills the balance and wires the balance watcher and the button. The nested watcher
 * recomputes the remaining balance on every edit and switches between helper text with a visible
 * button and an error with a hidden button. The binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.beldavik.android.savings.withdrawal

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.Plan
import com.beldavik.android.savings.withdrawal.viewmodels.WithdrawalViewModel
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import app.binding.WithdrawalAmountBinding
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.AmountTextWatcher as NumberTextWatcher
import app.util.setViewAlpha as fadeIn
import app.util.getTextValue
import app.util.hideView
import app.util.navigateSafely as navigateTo
import app.util.showNoInternetSheet as showDialog
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import java.util.Locale
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

@AndroidEntryPoint
class WithdrawalAmountFragment : Hilt_WithdrawalAmountFragment() {

    /**
     * Scoped to the withdrawal navigation graph, so the koboAmount set here is still there for the
     * later fragments in that graph.
     */
    private val viewModel: WithdrawalViewModel by hiltNavGraphViewModels(R.id.nav_graph_withdrawal)

    private var binding: WithdrawalAmountBinding? = null
    /**
     * Throws if read after onDestroyView, and AmountTextWatcher reads it as well.
     */
    private val _binding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WithdrawalAmountBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment holds no views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.let {
            // Opens the sheet fully, and isHideable lets it still be dismissed by dragging down.
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.isHideable = true
        }

        // Formats the typing with US separators and at most two decimal places.
        _binding.amountInput.addTextChangedListener(
            NumberTextWatcher(_binding.amountInput, Locale.US, 2)
        )
        _binding.amountInput.requestFocus()

        bindProgressButton(_binding.withdrawalFormButton)
        _binding.withdrawalFormButton.hideProgress()

        // Loading or data states with a null plan are ignored, an error shows its message, a
        // dialog state shows a sheet through childFragmentManager, and any other state is ignored.
        viewModel.plan.observe(viewLifecycleOwner) { state ->
            val plan = when (state) {
                is LoadingState -> state.data ?: return@observe
                is DataResource -> state.data ?: return@observe
                is ErrorState -> return@observe showErrorDialog(this@WithdrawalAmountFragment, state.message)
                is DialogState -> return@observe showDialog(childFragmentManager)
                else -> return@observe
            }

            showPlan(plan)
        }
    }

    private fun showPlan(plan: Plan) {
        _binding.balanceText.text = AppHelper.formatKobo(plan.category)
        // plan.category is treated as a kobo amount in text form, so it is floored and shown in
        // naira.
        _binding.balanceText.text =
            getString(
                R.string.formatted_naira,
                removeTrailingZeros(AppHelper.formatKoboFloor(plan.category))
            )

        _binding.amountInput.addTextChangedListener(AmountTextWatcher(plan, this))

        // With fewer than three characters typed the button starts hidden, and the balance watcher
        // shows it again once an amount fits.
        if (_binding.amountInput.text.toString().length < 3) {
            _binding.withdrawalFormButton.hideView()
        }
        _binding.withdrawalFormButton.setOnClickListener {
            if (validateAmount(plan)) {
                findNavController().navigateTo(R.id.action_withdrawalAmountFragment_to_withdrawalDateFragment)
            }
        }
    }

    private fun validateAmount(plan: Plan): Boolean {
        // return if amount is valid
        return when {
            // The minimum is checked first, so a too-small amount reports the minimum error even
            // when the balance would cover it.
            !AppHelper.isAmountAtLeast(_binding.amountInput) -> {
                _binding.amountInput.requestFocus()
                _binding.amountInputLayout.error =
                    resources.getString(R.string.error_minimum_saving_withdrawal_amount)
                false
            }
            // Compared in kobo, so typing 60 against a category of 5000 gives 6000 > 5000 and the
            // balance error, and a null category throws here.
            _binding.amountInput.getTextValue().toDouble() * 100 > plan.category!!.toDouble() -> {
                _binding.amountInputLayout.error =
                    resources.getString(R.string.error_not_enough_balance)
                false
            }
            else -> {
                // Rounded to whole kobo, so a typed 0.29 is not sent as 28.
                viewModel.koboAmount =
                    Math.round(_binding.amountInput.getTextValue().toDouble() * 100).toString()
                true
            }
        }
    }

    /**
     * Keeps a reference to the fragment and writes to its binding on every text change.
     */
    class AmountTextWatcher(
        private val plan: Plan,
        private val fragment: WithdrawalAmountFragment
    ) :
        TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            try {
                // An empty or unparsable amount throws during conversion, and the catch only logs
                // it, so the helper text, error and button keep their last state.
                val formattedValue = AppHelper.cleanAmount(s.toString())
                // With a category of 10000 and 40.5 typed, the result is 10000 - 4050 = 5950, so
                // the helper shows the remainder and the button fades in, while 150 typed gives
                // -5000, which is the error case.
                val remainingBalance = plan.category!!.toDouble() - (formattedValue.toDouble() * 100)
                // A remainder of exactly zero, a full withdrawal, counts as allowed.
                if (remainingBalance >= 0) {
                    fragment._binding.amountInputLayout.helperText =
                        "Remaining plan balance: ${removeTrailingZeros(
                            fragment.getString(
                                R.string.formatted_naira,
                                AppHelper.formatKoboFloor(remainingBalance.toString())
                            )
                        )}"
                    fragment._binding.amountInputLayout.error = null
                    fragment._binding.withdrawalFormButton.fadeIn()
                } else {
                    fragment._binding.amountInputLayout.error =
                        "That is more than what you have in your plan"
                    fragment._binding.withdrawalFormButton.hideView()
                }
            } catch (e: Exception) {
                Logger.log(e)
            }
        }
    }
}
