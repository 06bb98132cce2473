/*
 * Shows the final summary step of setting up a trigger (amount, selected channels, processing fee
 * and debit card) and lets the user connect it. State comes from two activity-scoped view models:
 * AddTriggerViewModel holds the card id, channels, plan type and fee quote, and CardViewModel
 * turns the card id into a card to display. The quote LiveData switches the continue button
 * between connecting and re-fetching the fee. Picking a card in the payment option dialog writes
 * its id into both view models. Connecting calls createTrigger and moves to the success screen
 * when it returns data.
 */
package com.beldavik.android.trigger.listing

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.network.models.ProcessingFeeResponse
import com.beldavik.android.trigger.viewmodel.AddTriggerViewModel
import com.beldavik.android.user.other.addmoney.ChoosePaymentOptionDialogFragment
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.binding.AmountPaymentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatAmount
import app.format.removeTrailingZeros
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.CardPayment
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.SavingsPlanType
import app.util.hideView
import app.util.navigateSafely
import app.util.setViewAlpha as resetViewAlpha
import app.util.showNoInternetSheet as showDialogState
import app.util.showErrorSnackbarForFragment
import app.util.showErrorSnackbar as showToastForFragment

class AddTriggerSummaryFragment : BaseFragment(R.layout.fragment_add_trigger_summary),
    ChoosePaymentOptionDialogFragment.Companion.PayOptionListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView; the non-null getter below throws if it is
     * read outside that window.
     */
    private var _binding: AmountPaymentBinding? = null
    private val binding // needed for View Binding
        get() = _binding!!

    private val triggerViewModel: AddTriggerViewModel by activityViewModels()
    private val cardViewModel: CardViewModel by activityViewModels()

    /**
     * Despite its name, true means the next toggle will show the short list: it starts true, so
     * the forced click in onViewCreated shows three channels and flips it to false.
     */
    private var collapsed = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AmountPaymentBinding.bind(view)

        // Exactly one of the "choose card" link and the card label is visible: the link when no
        // card id is set yet, the label once one is.
        binding.switchText.visibility = if (triggerViewModel.cardId.value != null) View.GONE else View.VISIBLE
        binding.tvPayment.visibility = if (triggerViewModel.cardId.value == null) View.GONE else View.VISIBLE
        // Passes the current id on so the card observer below can fill in the card label.
        cardViewModel.setCardId(triggerViewModel.cardId.value)

        binding.showMoreButton.setOnClickListener { toggleChannelList() }
        // The button only shows with four or more channels, since the short list already holds up
        // to three.
        binding.showMoreButton.visibility = if (triggerViewModel.selectedChannels.size <= 3) { View.GONE} else { View.VISIBLE}
        // Runs the toggle even when the button is hidden, which fills tvSaveWhenI with the first
        // three channels on first display.
        binding.showMoreButton.performClick()
        val amount = triggerViewModel.koboAmount?.formatAmount()?.removeTrailingZeros()
        binding.tvAmount.text = getString(R.string.formatted_naira, amount)
        triggerViewModel.triggerSourceProfile.observe(viewLifecycleOwner) { profile ->
            if (profile == null) return@observe
            // The listener is replaced on every non-null profile, so the dialog always shows the
            // latest charge description.
            binding.amountText.setOnClickListener {
                AlertDialogBuilder(requireContext())
                    .setTitle("Amount")
                    .setMessage(profile.chargeDescription)
                    .setPositiveButton("OK") { dialog, which ->
                        // Do nothing
                    }.show()
            }
        }

        triggerViewModel.quote.observe(viewLifecycleOwner) { quoteResource ->
            when (quoteResource) {
                is DataResource -> {
                    // A loaded quote puts the button back into connect mode, undoing the fetch-fee
                    // mode set by an earlier error.
                    showProgress(false, "Connect Triggers")
                    binding.continueButton.setOnClickListener { onConnectClick() }
                    quoteResource.data?.let { feeResponse ->
                        binding.processingFee.text =
                            "A ${feeResponse.percentage}% processing fee will be charged when money is added to your ${if (triggerViewModel.planType.value == SavingsPlanType.EMERGENCY.key) "Emergency Plan" else "investment"}."
                    }

                }

                is ErrorState -> {
                    // On failure the button switches to fetch-fee mode so the user can try again.
                    showErrorSnackbarForFragment(quoteResource.message, binding.continueButton)
                    setupFetchFeeButton()
                }

                is LoadingState -> {
                    showProgress(true, "Fetching fee...")
                }

                is DialogState -> {
                    showDialogState(childFragmentManager)
                    setupFetchFeeButton()
                }

                else -> {}
            }
        }

        // show the appropriate label
        binding.tvSaveWhenIText.text = if (triggerViewModel.planTypeValid.value == false) "Invest when..." else "Save when..."
        // planTypeValid is checked against false, so both true and null give "Save when...".
        binding.switchText.setOnClickListener { openPaymentOptions() }

        cardViewModel.card.observe(viewLifecycleOwner) { card ->
            if (card == null) return@observe
            binding.switchText.visibility = View.GONE
            binding.tvPayment.visibility = View.VISIBLE
            binding.tvPayment.text = card.cardNumber
            binding.tvPayment.setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(
                    requireContext(), when {
                        // Brand matching ignores case, and any brand other than verve or visa gets
                        // the mastercard icon.
                        card.cardBrand.equals("verve", ignoreCase = true) -> R.drawable.ic_vervecard
                        card.cardBrand.equals("visa", ignoreCase = true) -> R.drawable.ic_visacard
                        else -> R.drawable.ic_mastercard
                }), null, null, null
            )
        }

        // This is the starting handler; the quote observer may later swap in the fetch-fee
        // handler.
        binding.continueButton.setOnClickListener { onConnectClick() }
    }

    private fun onConnectClick() {
        // Both a null and an empty card id stop the connect request.
        if (triggerViewModel.cardId.value.isNullOrEmpty()) {
            showToastForFragment("Select a valid debit card")
        } else {
            // Each click calls createTrigger again and observes the LiveData it returns for the
            // view's lifetime.
            observeConnectState()
        }
    }

    private fun setupFetchFeeButton() {
        // Puts the button back to its idle state with a new label; hideProgress restores that
        // label as the button text.
        showProgress(false, "Fetch Fee")
        binding.continueButton.setOnClickListener { onFetchFeeClick() }
    }

    private fun onFetchFeeClick() {
        // Only sets the view model's loading flag to true; nothing in this class requests the
        // quote again.
        triggerViewModel.loading.value = true
    }

    private fun observeConnectState() {
        triggerViewModel.createTrigger().observe(viewLifecycleOwner) { response ->
            when (response) {
                is LoadingState -> {
                    showProgress(true, "Connecting...")
                }

                is DataResource -> {
                    showProgress(false, "")
                    // Logs success with the view model's session id before moving to the success
                    // screen.
                    beldavikEvent.trackTriggerCreationSuccessful(triggerViewModel.sessionId)
                    findNavController().navigateSafely(R.id.action_addTriggerSummaryFragment_to_addTriggerSuccessFragment)
                }

                is ErrorState -> {
                    // Logs the failure with the same session id and the error message, then
                    // returns the button to its connect label.
                    beldavikEvent.trackTriggerCreationFailed(triggerViewModel.sessionId, response.message)
                    showProgress(false, "Connect Triggers")
                    showToastForFragment(response.message)
                }

                is DialogState -> {
                    showProgress(false, "Connect Triggers")
                    showDialogState(childFragmentManager)
                }

                else -> {}
            }
        }
    }


    private fun toggleChannelList() {
        if (!collapsed) {
            collapsed = true
            // Expanding lists every channel, one per line; trim drops the trailing newline.
            binding.tvSaveWhenI.text = buildSpannedString {
                triggerViewModel.selectedChannels.forEach {
                    append(it.name + "\n")
                }
            }.toString().trim()
            binding.showMoreButton.setCompoundDrawablesWithIntrinsicBounds(
                null, null, AppCompatResources.getDrawable(requireContext(),
                R.drawable.ic_arrow_up_24),
                null)
            binding.showMoreButton.text = getString(R.string.show_less)
        } else {
            binding.tvSaveWhenI.text = buildSpannedString {
                // The short list takes at most three channels, so with 1–3 channels it matches the
                // full list.
                triggerViewModel.selectedChannels.take(3).forEach {
                    append(it.name + "\n")
                }
            }.toString().trim()
            collapsed = false
            binding.showMoreButton.setCompoundDrawablesWithIntrinsicBounds(
                null, null, AppCompatResources.getDrawable(requireContext(),
                R.drawable.ic_arrow_down_24),
                null)
            binding.showMoreButton.text = getString(R.string.show_more)
        }
    }


    private fun openPaymentOptions() {
        // Shows only cards, marks the current card as selected and offers an add-card option; the
        // choice comes back through onPayOptionSelected.
        ChoosePaymentOptionDialogFragment
            .show(
                fragmentManager = childFragmentManager,
                payOptionListener = this,
                onlyCards = true,
                selectedCardId = cardViewModel.cardId.value,
                showAddCard = true
            )
    }

    /**
     * With status true it shows a white spinner with the label as button text; with false it
     * removes the spinner, shows the label and resets the button's alpha.
     */
    fun showProgress(status: Boolean, label: String) {
        binding.continueButton.apply {
            if (status) {
                showProgress {
                    buttonText = label
                    progressColor = ContextCompat.getColor(binding.continueButton.context, R.color.colorWhite)
                }
                hideView()
            } else {
                hideProgress(label)
                resetViewAlpha()
            }
        }
    }

    override fun onPayOptionSelected(paymentMethod: FundingSource) {
        when (paymentMethod) {
            is CardPayment -> {
                // Writes the id to both view models: the trigger one so onConnectClick passes its
                // card check, the card one so the card observer updates the label.
                triggerViewModel.cardId.value = paymentMethod.id
                cardViewModel.setCardId(paymentMethod.id)
            }
            is NewCardPayment -> {
                // A new card is added through a separate dialog; this method does not change the
                // card id for it. Funding sources other than cards are ignored.
                AddCardDialogFragment.showAddToDefaultPlan(childFragmentManager)
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no views are held after the view is destroyed; any later binding
        // access will throw.
        _binding = null
    }

}
