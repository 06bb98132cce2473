/*
 * Shows a bottom-sheet form that requests a naira withdrawal from the stash to a chosen bank
 * account. It reads the selected bank and kobo amount from a view model shared across the transfer
 * navigation graph, and the naira balance from an activity-wide stash view model. Fee-fetch states
 * drive the continue button. A fee response wires it to a confirmation alert, and an error turns
 * it into a retry that re-submits the current amount. Confirming opens a child PIN sheet, and its
 * result starts the withdrawal call, whose states control the button, cancelability and a success
 * dialog before the sheet dismisses.
 */
package com.beldavik.android.stash.transfer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.network.models.WithdrawalFeeResponse
import com.beldavik.android.stash.NairaDollarStashFragment
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.stash.transfer.viewmodels.TransferToBankViewModel
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.beldavik.android.user.settings.pin.PINFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.TransferToBankBinding
import app.format.capitalizeWords
import app.format.formatCurrency
import app.format.formatAmount
import app.format.removeTrailingZeros
import app.util.hideKeyboard
import app.util.hideView
import app.util.navigateTo
import app.util.setViewAlpha as setProgressAlpha
import app.util.showErrorSnackbarForFragment
import app.util.showPinFragmentInChild
import app.util.showNoInternetSheet as showStateDialog
import resource.DataResource
import resource.ErrorState
import resource.LoadingState
import resource.DialogState
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

class TransferToBankFragment : Hilt_TransferToBankFragment(), PINFragment.OtpResultListener {
  /**
   * Scoped to the transfer graph, so other destinations in that graph that request the same type
   * share this instance, including the bank and amount selections.
   */
  private val viewModel: TransferToBankViewModel by hiltNavGraphViewModels(R.id.nav_graph_transfer_to_bank)
  /**
   * Activity-scoped; every balance lookup below assumes its stash list holds an NGN entry and
   * throws otherwise.
   */
  private val stashViewModel: StashViewModel by activityViewModels()
  private var _binding: TransferToBankBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
   */
  private val binding get() = _binding!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before the dialog is created so the bottom-sheet theme applies.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = TransferToBankBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    _binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (dialog as? BottomSheetDialog)?.behavior?.apply {
      // Opens fully expanded, while still letting the user swipe the sheet away.
      state = BottomSheetBehavior.STATE_EXPANDED
      isHideable = true
    }

    // Re-attach this fragment as the listener of a PIN sheet restored after recreation
    savedInstanceState?.run {
      // Without this, a PIN sheet restored after recreation would report its result to nobody.
      PINFragment.findPinFragment(childFragmentManager)?.listener = this@TransferToBankFragment
    }

    viewModel.banks.observe(viewLifecycleOwner) { id ->
      id?.let {
        // Shown as "bankName - accountNumber"; a null selection leaves the previous text.
        binding.bank.text = id.bankName + " - " + id.accountNumber
      }
    }

    viewModel.getKoboAmount().observe(viewLifecycleOwner) { amount ->
      binding.amount.text = amount.formatAmount().removeTrailingZeros()
    }

    binding.bank.setTextColor(
      ContextCompat.getColor(requireContext(), R.color.colorTextBlue)
    )

    binding.arrow.setOnClickListener { onSelectBankClicked(it) }

    // Adding a bank is only offered when no fixed amount was passed to the graph
    if (findNavController().getBackStackEntry(R.id.nav_graph_transfer_to_bank).arguments
        ?.getString("koboAmount") == null
    ) {
      binding.greyBar.setOnClickListener {
        onAddBankClicked(it)
      }
    }

    // Builds a three-part label from "Stash", a muted bullet separator and the green NGN available
    // balance.
    stashViewModel.refreshedStash.observe(viewLifecycleOwner) { resource ->
      resource?.data?.let { stash ->
        binding.stashText.text = buildSpannedString {
          append("Stash")
          color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
            append("  •  ")
          }
          color(ContextCompat.getColor(requireContext(), R.color.colorGreen)) {
            append(
              getString(R.string.formatted_naira,
                stash.find {
                  it.currency == "NGN"
                }!!.availableBalance.formatAmount()
              )
            )
          }
        }
      }
    }

    viewModel.paymentOptions.observe(viewLifecycleOwner) {
      when (it) {
        is LoadingState -> {
          binding.continueBtn.showProgress {
            buttonText = "Fetching fee..."
            progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
          }
          binding.continueBtn.hideView()
        }
        is DataResource -> {
          // A success with null data leaves the button in its loading state.
          it.data?.let { response ->
            showFee(response)
          }
        }
        is DialogState -> {
          setLoading(false)
          // Both failure branches reset the button to "Fetch Fee" and make it retry instead of
          // continuing.
          childFragmentManager.showStateDialog()
          binding.continueBtn.hideProgress("Fetch Fee")
          binding.continueBtn.setOnClickListener(::onRetryFeeClicked)
        }
        is ErrorState -> {
          setLoading(false)
          showErrorSnackbarForFragment(it.message, binding.continueBtn)
          binding.continueBtn.hideProgress("Fetch Fee")
          binding.continueBtn.setOnClickListener(::onRetryFeeClicked)
        }
        else -> {}
      }
    }
  }

  private fun onRetryFeeClicked(v: View) {
    // Throws if no amount was ever set.
    viewModel.setKoboAmount(viewModel.getKoboAmount().value!!)
  }

  /**
   * Rebinds the continue button to this response's amount and fee, so a later fee response
   * replaces the earlier click handler.
   */
  private fun showFee(response: WithdrawalFeeResponse) {
    val withdrawalAmount = response.amountInKobo.toDouble()
    val feeAmount = response.feeInKobo.toDouble()
    binding.processingFee.text = "+ ₦ ${feeAmount.formatCurrency().removeTrailingZeros()}"
    binding.continueBtn.setProgressAlpha()
    binding.continueBtn.hideProgress("Make Withdrawal Request")
    binding.continueBtn.setOnClickListener { onContinueClicked(withdrawalAmount, feeAmount, it) }
  }

  private fun onContinueClicked(amount: Double, fee: Double, view: View) {
    // Without a selected bank, only a snackbar is shown and no dialog opens.
    val bank = viewModel.banks.value ?: run {
      showErrorSnackbarForFragment("Please select a bank", binding.continueBtn)
      return
    }

    activity?.hideKeyboard()
    val naira = stashViewModel.refreshedStash.value!!.data!!.find { it.currency == "NGN" }!!
    // For example, amount 5000 plus fee 50 against an available balance of 5000 gives -50, which
    // blocks a new withdrawal.
    val total = amount + fee
    val balance = naira.availableBalance.toDouble() - total
    // The balance is only checked for new withdrawals, not for retries
    if (viewModel.getIntentId() == null && balance < 0) {
      showErrorSnackbarForFragment(
        "That's more than your balance of " + getString(R.string.formatted_naira,
          naira.availableBalance.formatAmount().removeTrailingZeros()),
        binding.continueBtn
      )
      return
    }

    viewModel.run {
      AlertDialogBuilder(requireContext())
        .setTitle("Please confirm")
        .setMessage(buildString {
          // The intent id also chooses the confirmation wording between a new transfer and a
          // retry.
          when (getIntentId()) {
            null -> append("You are about to transfer ₦").append(amount.formatCurrency().removeTrailingZeros())
              .append(" to ").append(bank.accountName.capitalizeWords())
              .append(".\n\nA transaction charge of ₦").append(fee.formatCurrency().removeTrailingZeros()).append(" applies.")
            else -> append("You're about to retry a withdrawal of ₦").append(amount.formatCurrency().removeTrailingZeros())
              .append(" to ").append(bank.accountName.capitalizeWords())
              .append(".\n\nA transaction fee of ₦").append(fee.formatCurrency().removeTrailingZeros()).append(" applies.")
          }
        })
        .setPositiveButton("Confirm", ::onConfirmWithdrawal)
        .setNegativeButton("Cancel", ::onCancelWithdrawal)
        .show()
    }
  }

  private fun onConfirmWithdrawal(di: DialogInterface, i: Int) {
    // Shown as a child so the restore step in onViewCreated can find it again.
    showPinFragmentInChild(this)
  }

  /**
   * Cancel only closes the alert; the form keeps its state.
   */
  private fun onCancelWithdrawal(di: DialogInterface, i: Int) {}

  private fun onSelectBankClicked(view: View) {
    findNavController().navigateTo(TransferToBankDirections.actionToChooseBankDialog(true))
  }

  private fun onAddBankClicked(view: View) {
    findNavController().navigateTo(TransferToBankDirections.actionToTransferToBankAmount(true))
  }

  /**
   * Passing false restores the "Make Withdrawal Request" label, and passing true shows
   * "Processing..." progress and hides the button.
   */
  private fun setLoading(loading: Boolean) {
    if (!loading) {
      binding.continueBtn.setProgressAlpha()
      binding.continueBtn.hideProgress("Make Withdrawal Request")
    } else {
      binding.continueBtn.showProgress {
        buttonText = "Processing..."
        progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
      }
      binding.continueBtn.hideView()
    }
  }

  override fun onPinResult(useOtpForAddMoney: Boolean, pin: String, otpUUID: String?) {
    // A result with the flag false is ignored and starts no withdrawal.
    if (!useOtpForAddMoney) return

    // Passes the NGN stash id with hyphens removed, then the PIN and optional OTP id; each PIN
    // result starts a new call with its own observer.
    viewModel.withdraw(
      stashViewModel.refreshedStash.value!!.data!!.find { it.currency == "NGN" }!!.id.replace("-", ""),
      pin, otpUUID
    ).observe(viewLifecycleOwner) { e ->
      dialog?.setCancelable(e !is LoadingState<*>)

      when (e) {
        is LoadingState<*> -> setLoading(true)
        is DataResource<*> -> {
          setLoading(false)
          // Flags the stash screen to refresh on its next check.
          NairaDollarStashFragment.setRefreshPending(true)
          eventTracker.trackWithdrawalComplete()
          // Shown on the parent manager so it stays visible after this sheet dismisses; its text
          // depends on whether the withdrawal was new or a retry.
          InfoDialogFragment.show(
            parentFragmentManager,
            R.drawable.ic_check_mark,
            "Withdrawal request received",
            if (viewModel.getIntentId() == null)
              "Your withdrawal is now awaiting review."
            else
              "Your withdrawal will be processed shortly."
          )
          (activity as? AddMoneySuccessFragment.OnSuccessListener)?.onDismissFlagChanged(true)
          // Ends the flow after success; an error or state dialog instead leaves the sheet open
          // for another attempt.
          dismiss()
        }
        is ErrorState<*> -> {
          setLoading(false)
          // A null error message falls back to the generic unknown-error string.
          AlertDialogBuilder(requireContext())
            .setMessage(e.message ?: getString(R.string.error_unknown))
            .setPositiveButton("Ok") { _, _ -> }
            .show()
        }
        is DialogState<*> -> {
          setLoading(false)
          // The state sheet goes to the child manager, so it closes along with this dialog.
          childFragmentManager.showStateDialog()
        }
        else -> {}
      }
    }
  }
}
