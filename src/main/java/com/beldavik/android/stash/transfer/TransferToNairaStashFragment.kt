/*
 * Shows a dialog-style bottom sheet where the user enters a dollar amount, previews it in naira at
 * the current sell rate, and sends it from the USD stash to the naira stash. Exchange-rate
 * emissions from transferViewModel drive the continue button, the rate label and the naira
 * preview, and a timer refreshes the rate when it expires. On continue, the amount is checked
 * against the USD wallet held by the activity-scoped stashViewModel, confirmed in an alert, then
 * sent through sendTransfer. The binding is valid only between onCreateView and onDestroyView,
 * while rateShown and rateExpiryJob carry state across repeated rate emissions.
 */
package com.beldavik.android.stash.transfer

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.network.models.ExchangeRateResponse
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.stash.transfer.viewmodels.TransferToNairaStashViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.TransferToNairaStashBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatAmount
import app.format.formatMoney
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.hideKeyboard
import app.util.hideView
import app.util.navigateSafely as navigateToDestination
import app.util.navigateTo as navigateToDirections
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showMessage
import app.util.textValue
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransferToNairaStashFragment : Hilt_TransferToNairaStashFragment() {
    /**
     * Set after the first automatic opening of the exchange-rate dialog, so later rate refreshes
     * do not open it again for the same fragment instance.
     */
    private var rateShown = false
    private var _binding: TransferToNairaStashBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding, so callbacks must only run while
     * the view exists.
     */
    private val binding get() = _binding!!
    private val stashViewModel: StashViewModel by activityViewModels()
    /**
     * Scoped to the transfer navigation graph, so the rate and transfer state are shared by that
     * graph's destinations, including the exchange-rate dialog opened from here.
     */
    private val transferViewModel: TransferToNairaStashViewModel by hiltNavGraphViewModels(R.id.nav_graph_transfer_to_naira_stash)
    /**
     * Holds the pending rate refresh so that scheduling a new expiry cancels the previous timer
     * instead of stacking refreshes.
     */
    private var rateExpiryJob: Job?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the bottom-sheet theme to
        // apply.
        setStyle(STYLE_NORMAL,R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return TransferToNairaStashBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            this.state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the latest loaded rate and does nothing while no rate data is present, so
                // typing before the rate arrives leaves the preview unchanged.
                transferViewModel.stashes.value?.data?.let {
                    val exchange = it
                    // The raw sell price is divided by 100; for example, a raw price of 150000
                    // gives 1500.0 naira per dollar, and an input of 10 previews ₦ 15000.
                    val exchangeRate=(exchange.rawSellPrice.toDouble()/100)
                    // Input that does not parse as a number counts as zero, so the preview shows
                    // zero instead of failing.
                    val nairaValue = exchangeRate * (binding.amountInput.textValue.toDoubleOrNull()
                        ?: 0.0)
                    binding.nairaValue.text = "₦ ${nairaValue.formatMoney().removeTrailingZeros()}"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

        }

        binding.amountInput.addTextChangedListener(watcher)
        transferViewModel.stashes.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is LoadingState -> {
                    setContinueButtonState(true, "Fetching Exchange Rate...")
                }
                is DataResource<*> -> {
                    // Assumes every data emission of stashes carries an ExchangeRateResponse; any
                    // other payload makes this cast throw.
                    val exchangeRate = resource.data!! as ExchangeRateResponse
                    setContinueButtonState(false, "Send")
                    showExchangeRate(exchangeRate)
                    // Recomputes the naira preview for an amount typed before this rate arrived or
                    // while an older rate was in use.
                    watcher.afterTextChanged(binding.amountInput.text)
                }
                is ErrorState -> {
                    showMessage(resource.message)
                    // Puts the continue button into retry mode, so the user refreshes the rate by
                    // tapping it.
                    fetchExchangeRate()
                }
                is DialogState -> {
                    showDialog(childFragmentManager)
                    fetchExchangeRate()
                }
            }
        }
        binding.amountView.setOnClickListener {
            // Posting defers the focus and keyboard request until the input can take focus, which
            // otherwise may be ignored on the first open.
            binding.amountInput.post {
                binding.amountInput.requestFocus()
                val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding.amountInput, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        binding.amountInput.addTextChangedListener(AppHelper.createThousandsWatcher(binding.amountInput))
        binding.currencySign.setOnClickListener {
            binding.amountView.performClick()
        }
        stashViewModel.refreshedStash.observe(viewLifecycleOwner) { resource ->
            resource?.data?.firstOrNull { it.currency == "USD" }?.let {
                binding.stashText.text = buildSpannedString {
                    append("Stash")
                    color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                        append("  •  ")
                    }
                    color(ContextCompat.getColor(requireContext(), R.color.colorGreen)) {
                        append(getString(R.string.formatted_naira, it.availableBalance.formatAmount()))
                    }
                }
            }
        }
        // Opens the keyboard on the amount field as soon as the sheet appears.
        binding.amountView.performClick()
    }

    private fun showExchangeRate(exchangeRate: ExchangeRateResponse) {
        exchangeRate.expiry?.let { scheduleRateExpiry(it) }
        binding.exchangeRate.text = "$ 1 = ₦ ${(exchangeRate.rawSellPrice.toDouble()/100).formatMoney().removeTrailingZeros()} "
        binding.exchangeRate.visibility = View.VISIBLE
        binding.exchangeRate.setOnClickListener {
            findNavController().navigateToDestination(
                R.id.action_transfer_to_naira_stash_to_exchange_rate_dialog,
                bundleOf(
                    "raw_buy_price" to exchangeRate.rawBuyPrice,
                    "raw_sell_price" to exchangeRate.rawSellPrice
                )
            )
        }
        // Opens the rate details automatically only for the first rate received.
        if(!rateShown){ binding.exchangeRate.performClick(); rateShown = true }
        // Replaced on each new rate, so the confirmation uses the latest captured rate, and this
        // also replaces the retry listener set by fetchExchangeRate.
        binding.continueBtn.setOnClickListener {
            val amount = binding.amountInput.textValue.toDoubleOrNull() ?: 0.0
            // Rejects zero, negative and unparsable input before anything is sent.
            if (amount <= 0) {
                showMessage("Amount is required")
                binding.amountInput.requestFocus()
                return@setOnClickListener
            }
            activity?.let { it.hideKeyboard() }
            val wallet =
                stashViewModel.refreshedStash.value?.data?.firstOrNull { it.currency == "USD" }
            wallet?.let {
                // The amount is scaled by 100 to compare with availableBalance; for example, 12.5
                // becomes 1250, and with a balance of 1000 the remainder is -250, so the
                // over-balance message is shown.
                val remaining = it.availableBalance.toDouble() - (amount * 100)
                if (remaining >= 0) {
                    AlertDialogBuilder(requireContext())
                        .setTitle("Please confirm")
                        .setMessage("You are about to send ₦${((amount * exchangeRate.rawSellPrice.toDouble() / 100).formatMoney()).removeTrailingZeros()} to Naira Stash.")
                        .setPositiveButton("Confirm") { view, i ->
                            sendTransfer(Math.round(amount * 100).toString())
                        }
                        .setNegativeButton("Cancel") { i, e ->

                        }
                        .show()
                } else {
                    showMessage("That's more than your balance of ${getString(R.string.formatted_naira,it.availableBalance.formatAmount().removeTrailingZeros())}")
                }
            } ?: kotlin.run {
                showMessage("Please wait and retry after some time")
            }
        }
    }

    // Refreshes the exchange rate once it expires.
    private fun scheduleRateExpiry(s: String) {
        AppHelper.parseDateTime(s)?.let { date->
            val delay= date.time-Calendar.getInstance().timeInMillis
            rateExpiryJob?.cancel()
            // Launched in the view lifecycle scope, so the timer is cancelled when the view is
            // destroyed.
            rateExpiryJob=viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                delay(delay)
                // The refresh itself runs on the main thread, and only the waiting happens on the
                // default dispatcher.
                withContext(Dispatchers.Main){
                    transferViewModel.refreshCurrency()
                }
            }
        }

    }
    private fun sendTransfer(amount:String){
        // Both ids are sent with hyphens removed, and the recipient is passed before the sender.
        var senderId=stashViewModel.primaryId.value!!.replace("-","")
        var recipientId=stashViewModel.secondaryId.value!!.replace("-","")
        transferViewModel.transferToNairaStash(recipientId,senderId,amount).observe(viewLifecycleOwner){resource->
            dialog?.setCancelable(resource !is LoadingState)
            when(resource){
                is LoadingState->{
                    setContinueButtonState(true,"Sending...")
                }
                is DataResource<*> -> {
                    setContinueButtonState(false,"Send")
                    // Only a successful response leaves this screen; errors keep the sheet open
                    // with the button re-enabled.
                    findNavController().navigateToDirections(NairaStashDirections.actionToAddMoneySuccess(true,"Your transfer to naira Stash was successful"))
                }
                is ErrorState -> {
                    setContinueButtonState(false,"Send")
                    showMessage(resource.message)
                }
                is DialogState -> {
                    setContinueButtonState(false,"Send")
                    showDialog(childFragmentManager)
                }
            }
        }
    }

    /**
     * In loading mode, the label is replaced with a white spinner and text and hideView is
     * applied; otherwise setViewAlpha is applied and the given label is restored.
     */
    private fun setContinueButtonState(loading: Boolean, text: String) {
        if (loading) {
            binding.continueBtn.showProgress {
                buttonText = text
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            binding.continueBtn.hideView()
        } else {
            binding.continueBtn.setViewAlpha()
            binding.continueBtn.hideProgress(text)
        }
    }
    /**
     * Retry mode lasts until a new rate arrives, when showExchangeRate installs the send listener
     * again.
     */
    private fun fetchExchangeRate(){
        setContinueButtonState(false,"Fetch Exchange Rate")
        binding.continueBtn.setOnClickListener {
            transferViewModel.refreshCurrency()
        }
    }

}
