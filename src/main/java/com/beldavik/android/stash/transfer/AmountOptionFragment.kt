/*
 * Asks for an amount to take out of the Stash and checks it against the balance from the
 * activity-scoped StashViewModel. It then forwards the fragment's arguments to the next screen,
 * chosen by their "option" value. The withdraw handler is set only once a non-null balance
 * arrives, and each new balance replaces it, so validation uses the latest figure.
 */
package com.beldavik.android.stash.transfer

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.other.base.BaseFragment
import app.util.AppHelper as AppUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAmountOptionBinding
import app.util.CurrencyFormatWatcher as AmountFormatWatcher
import app.util.UserSessionHelper as CustomDataSource
import app.util.navigateSafely as navigateWithArgs
import app.util.showErrorSnackbar as showError
import app.util.getTextValue as textOf
import javax.inject.Inject
import models.StashBalance

@AndroidEntryPoint
class AmountOptionFragment : BaseFragment(R.layout.fragment_amount_option) {

	@Inject lateinit var helper: CustomDataSource

	private var binding: FragmentAmountOptionBinding? = null
	private val getBinding get() = binding!!
	private val viewModel: StashViewModel by activityViewModels()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding = FragmentAmountOptionBinding.bind(view)

		getBinding.amountToWithdraw.requestFocus(-1)
		getBinding.amountToWithdraw.addTextChangedListener(AmountFormatWatcher(getBinding.amountToWithdraw))
		// Captured once; if the fragment has no arguments, no amount is stored and option is null,
		// so no destination matches.
		val arguments = arguments
		viewModel.getBalance().observe(
			viewLifecycleOwner,
			Observer { balance ->
				balance ?: return@Observer
				getBinding.balanceText.text = "Your balance is \u20A6 ${AppUtils.formatAmount(balance.amount)}"
				getBinding.withdrawButton.setOnClickListener {

					val amt = AppUtils.getCleanAmount(getBinding.amountToWithdraw)
					AppUtils.hideKeyboard(activity)
					if (arguments != null) {
						// The cleaned amount goes into the arguments bundle before validation and
						// travels with it to the next destination.
						arguments.putString("amount", amt)
					}
					if (!validateAmount(getBinding.amountToWithdraw, balance)) {
						return@setOnClickListener
					}

					val option = arguments?.getInt("option", -1)
					// Option 0 leads to investment options and 1 to savings options, each
					// receiving the same bundle.
					when (option) {
						0 -> navigateWithArgs(
							findNavController(),
							R.id.action_amountOptionFragment_to_investmentOptionsFragment,
							arguments
						)
						1 -> navigateWithArgs(
							findNavController(),
							R.id.action_amountOptionFragment_to_savingsOptionsFragment,
							arguments
						)
						2 -> {
						}
					}
				}
			}
		)
	}

	private fun validateAmount(amountInput: EditText, it: StashBalance): Boolean {
		val message: String
		if (!AppUtils.isValidAmount(amountInput)) {
			amountInput.requestFocus()
			message = getString(R.string.error_minimum_saving_withdrawal_amount)
		} else if (getBinding.amountToWithdraw.textOf().toDouble() > it.amount.toDouble() / 100)
			message = "You don't have that much money in your Stash"
		else
			return true
		showError(this, message)
		return false
	}

	override fun onDestroyView() {
		binding = null
		super.onDestroyView()
	}
}
