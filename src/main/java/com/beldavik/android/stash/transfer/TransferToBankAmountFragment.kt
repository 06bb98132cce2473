/*
 * Lets the user pick a transfer amount in a bottom sheet, either from preset chips or by typing
 * one. The amount is stored as a string of minor units in a view model shared with the rest of the
 * transfer-to-bank graph. When the view is created, the sheet hides chips under the minimum,
 * restores any amount the view model already holds, and attaches formatting and error-clearing
 * watchers to the input. A chip tap or a valid continue saves the amount. The sheet then either
 * dismisses itself when opened as a popup or navigates to the transfer screen.
 */
package com.beldavik.android.stash.transfer

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.AddMoneyAmountBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros
import app.transfer.TransferToBankAmountFragmentArgs
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.getCharSequenceAsCents
import app.util.getTextAsCentsString
import app.util.navigateSafely as safeNavigate
import com.beldavik.android.R
import com.beldavik.android.stash.transfer.viewmodels.TransferToBankViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal

@AndroidEntryPoint
class TransferToBankAmountFragment : Hilt_TransferToBankAmountFragment() {
  /**
   * Null outside the view lifecycle, so requireBinding throws if it is used after onDestroyView.
   */
  private var binding: AddMoneyAmountBinding? = null
  private val requireBinding get() = binding!!

  /**
   * Chip values are compared against this after getCharSequenceAsCents, and typed amounts are
   * checked against it through AppHelper.isAmountAtLeast.
   */
  private val minimumAmount = 10_000.0

  private val args: TransferToBankAmountFragmentArgs by navArgs()

  /**
   * Lazy because the nav controller is only reachable once the fragment is attached. A missing
   * flag or a missing arguments bundle yields false.
   */
  private val differentAmount by lazy {
    findNavController()
      .getBackStackEntry(R.id.nav_graph_transfer_to_bank)
      .arguments
      ?.getBoolean("differentAmount") == true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
  }

  /**
   * getBackStackEntry throws if the transfer-to-bank graph is not on the back stack, so this sheet
   * must be reached from inside that graph.
   */
  private val backStackEntry by lazy {
    findNavController().getBackStackEntry(R.id.nav_graph_transfer_to_bank)
  }

  // The view model is shared across the transfer-to-bank navigation graph
  private val viewModel by viewModels<TransferToBankViewModel>(
    ownerProducer = { backStackEntry },
    extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
    factoryProducer = {
      androidx.hilt.navigation.HiltViewModelFactory(requireActivity(), backStackEntry.defaultViewModelProviderFactory)
    }
  )

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = AddMoneyAmountBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (dialog as? BottomSheetDialog)?.apply {
      behavior.apply {
        state = BottomSheetBehavior.STATE_EXPANDED
        isHideable = true
      }
    }

    requireBinding.differentAmountText.setOnClickListener { showAmountInput(it) }

    // Runs after the listener above is set, so the simulated click switches straight to manual
    // entry.
    if (differentAmount) {
      requireBinding.differentAmountText.performClick()
    }

    // Preset amounts below the minimum are hidden
    requireBinding.chipGroup.children.forEach {
      // Assumes every child of the chip group is a Chip, because any other view type would throw
      // here.
      it as Chip
      it.isVisible = it.text.toString().getCharSequenceAsCents().toDouble() >= minimumAmount
      it.setOnClickListener { view -> onChipClicked(it, view) }
    }

    // Restores an earlier choice. A chip with the same value is checked; otherwise the typed-entry
    // layout is shown with the amount in major units, so "1500000" becomes "15000.00", and the
    // cursor is placed at the end.
    viewModel.getKoboAmount().value?.also { koboAmount ->
      if (koboAmount.isNotEmpty()) {
        requireBinding.chipGroup.children.find {
          it is Chip && it.text.toString().getCharSequenceAsCents() == koboAmount
        }?.also {
          it as Chip
          it.isChecked = true
        } ?: run {
          requireBinding.chipLayout.visibility = View.GONE
          requireBinding.amountLayout.visibility = View.VISIBLE
          requireBinding.amountInput.setText(BigDecimal(koboAmount).movePointLeft(2).toPlainString())
          requireBinding.amountInput.text?.let {
            requireBinding.amountInput.setSelection(it.length)
          }
          requireBinding.amountInputLayout.requestFocus()
        }
      }
    }

    // The OR keeps the existing input type flags and adds decimal input.
    requireBinding.amountInput.inputType =
      requireBinding.amountInput.inputType or InputType.TYPE_NUMBER_FLAG_DECIMAL

    requireBinding.amountInput.run {
      // Registered before the error-clearing watcher, so formatting runs first on each edit.
      addTextChangedListener(CurrencyFormatWatcher(requireBinding.amountInput))

      addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Any edit clears a minimum-amount error set by onContinueClicked.
        override fun afterTextChanged(text: Editable?) {
          requireBinding.amountInputLayout.error = null
        }
      })
    }

    requireBinding.continueButton.setOnClickListener { onContinueClicked(it) }
  }

  private fun onChipClicked(chip: Chip, view: View) {
    // Stored in the graph-scoped view model before leaving, so the value outlives this sheet.
    viewModel.setKoboAmount(chip.text.toString().getCharSequenceAsCents())
    if (args.isPopUp) dismiss()
    else findNavController().safeNavigate(R.id.action_transfer_to_bank_amount_to_transfer_to_bank)
  }

  private fun showAmountInput(view: View) {
    requireBinding.chipLayout.isVisible = false
    requireBinding.amountLayout.isVisible = true
  }

  private fun onContinueClicked(view: View) {
    // An amount below the minimum shows an error with the minimum formatted as naira. The sheet
    // stays open and nothing is saved.
    if (!AppHelper.isAmountAtLeast(requireBinding.amountInput, minimumAmount)) {
      requireBinding.amountInputLayout.error = getString(
        R.string.error_minimum_amount,
        "₦${minimumAmount.formatCurrency().removeTrailingZeros()}"
      )
      requireBinding.amountInput.requestFocus()
      return
    }

    // Only reached once validation passes, so the view model never receives a typed amount below
    // the minimum.
    viewModel.setKoboAmount(
      requireBinding.amountInput.getTextAsCentsString()
    )
    if (args.isPopUp) dismiss()
    else findNavController().safeNavigate(R.id.action_transfer_to_bank_amount_to_transfer_to_bank)
  }
}
