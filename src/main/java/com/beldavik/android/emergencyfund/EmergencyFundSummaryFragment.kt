/*
 * Shows a summary of an emergency savings plan: it first fetches a processing fee, then lets the
 * user create or update the plan with a selected debit card. One createButton serves every phase.
 * onViewCreated starts the fee request, a successful fee result switches the button's click
 * listener from the fee path to the create path, and a failed fee result puts it back into "Fetch
 * Fee" mode so a tap retries. A view model scoped to the host activity holds the amount, edit
 * mode, selected card and interest choice, and LiveData observers keep the card and interest views
 * in step with it. Creation is refused until a card is selected; on success it opens a success
 * screen and finishes the activity.
 */
package com.beldavik.android.emergencyfund

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController

import a7.PayOption
import a7.buildClickableText
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import a7.navigateSafely
import a7.roundOff
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showErrorSnackbar as showMessage
import a7.toMoney

import com.beldavik.android.R
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundCreationViewModel
import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity
import com.beldavik.android.user.other.addmoney.ChoosePaymentOptionDialogFragment

import com.github.razir.progressbutton.hideDrawable
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress

import dagger.hilt.android.AndroidEntryPoint

import java.text.DecimalFormat

import q5.Card2

import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

import s5.FeeResponse
import s5.PlanResponse

import u5.FragmentEmergencyFundSummaryBinding

@AndroidEntryPoint
class EmergencyFundSummaryFragment :
    Hilt_EmergencyFundSummaryFragment(R.layout.fragment_emergency_fund_summary),
    ChoosePaymentOptionDialogFragment.Companion.PaymentOptionListener {
    /**
     * Non-null only between onViewCreated and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentEmergencyFundSummaryBinding? = null
    private val binding get() = _binding!!
    /**
     * Both providers resolve through requireActivity, so the view model lives in the activity's
     * store and is shared with any fragment of that activity that asks for the same class.
     */
    private val viewModelDelegate = createViewModelLazy(
        EmergencyFundCreationViewModel::class,
        storeProducer = ViewModelStoreProvider(this),
        factoryProducer = ViewModelFactoryProvider(this)
    )
    private val viewModel by viewModelDelegate

    /**
     * Returns the button to its retry state after a failed fee request: the label reads "Fetch
     * Fee" and a tap runs observeFee again.
     */
    private fun setupFeeButton() {
        binding.createButton.hideDrawable("Fetch Fee")
        binding.createButton.setOnClickListener(this::onFetchFeeClicked)
        binding.createButton.enable()
    }

    private fun onFetchFeeClicked(view: View) {
        observeFee()
    }

    /**
     * Both labels depend on isEditMode, so "Updating..." pairs with "Update Emergency Plan" and
     * "Creating..." pairs with "Create Emergency Plan".
     */
    private fun setCreateButtonLoading(loading: Boolean) {
        if (loading) binding.createButton.showProgress {
            buttonText = if (viewModel.isEditMode) "Updating..." else "Creating..."
            progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        }.also { binding.createButton.disable() } else {
            binding.createButton.enable()
            binding.createButton.hideProgress((if (viewModel.isEditMode) "Update" else "Create") + " Emergency Plan")
        }
    }

    private fun createPlan() {
        // A missing card stops here with a message, before any request is made.
        if (viewModel.selectedCard.value == null) {
            showMessage("Select a debit card")
            return
        }
        // Null emissions are ignored; every other state goes to onCreationResult.
        viewModel.createPlan().observe(viewLifecycleOwner) { result -> if (result != null) onCreationResult(result) }
    }

    /**
     * Each branch that ends the request restores the button through setCreateButtonLoading(false)
     * before it reports the outcome.
     */
    private fun onCreationResult(resource: Resource<*>) {
        if (resource is LoadingState) setCreateButtonLoading(true)
        else if (resource is ResourceSuccess<*>) {
            if (viewModel.isEditMode) analytics.logEmergencyPlanUpdated() else analytics.logEmergencyPlanCreated()
            setCreateButtonLoading(false)
            Intent(context, PlanCreationSuccessActivity::class.java).apply {
                putExtra(
                    "subText",
                    "You just ${if (viewModel.isEditMode) "updated your" else "created an"} emergency plan",
                )
                putExtra("isEmergencyPlan", true)
                putExtra(
                    "planID",
                    (resource.data as PlanResponse?)!!.id!!.replace("-", ""),
                )
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(this)
            }
            // Finishing the host activity after starting the success screen keeps back navigation
            // from returning to this summary.
            activity?.finish()
        } else if (resource is ErrorState) {
            setCreateButtonLoading(false)
            showMessage(resource.message)
        } else if (resource is ResourceEmpty) {
            setCreateButtonLoading(false)
            // An empty state shows a dialog through the child fragment manager instead of a
            // message.
            childFragmentManager.showErrorDialog()
        }
    }

    private fun observeFee() {
        viewModel.fetchFee().observe(viewLifecycleOwner) { result -> if (result != null) onFeeResult(result) }
    }

    /**
     * Handles fee results both from the first request in onViewCreated and from retry taps.
     */
    private fun onFeeResult(resource: Resource<*>) {
        if (resource is LoadingState) {
            binding.createButton.showProgress {
                buttonText = "Fetching fee..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            binding.createButton.disable()
        } else if (resource is ResourceSuccess<*>) {
            val fee = (resource.data as FeeResponse?)!!
            val calculatedFee = fee.fee.toDouble()
            // The total is the plan amount plus fee / 100, rounded; for example, amount 100000 and
            // fee "5000" give 100050.
            binding.totalAmountText.text = getString(
                R.string.formatted_naira,
                (viewModel.amount + calculatedFee / 100).roundOff().toMoney(),
            )
            // The rate is multiplied by 100 and printed with at most two decimals: "0.015" shows
            // 1.5 and "0.01234" shows 1.23.
            binding.feeInfoText.text = "Includes ${DecimalFormat().also {
                it.maximumFractionDigits = 2
            }.format(fee.rate.toDouble() * 100)}% payment processing fee"
            // From here a tap creates the plan instead of refetching the fee, and
            // setCreateButtonLoading(false) then gives the button its Create or Update label.
            binding.createButton.setOnClickListener(this::onCreateButtonClicked)
            setCreateButtonLoading(false)
        } else if (resource is ErrorState) {
            // A failed fee request re-arms the button for another fetch.
            setupFeeButton()
            showMessage(resource.message)
        } else if (resource is ResourceEmpty) {
            setupFeeButton()
            childFragmentManager.showErrorDialog()
        }
    }

    private fun onCreateButtonClicked(view: View) {
        createPlan()
    }

    /**
     * A null card leaves the views as they are. The type is matched case-insensitively, so "VISA"
     * gets the visa icon, and any type other than verve or visa gets the mastercard icon.
     */
    private fun onCardSelected(card: Card2?) {
        if (card != null) {
            binding.choosePaymentOption.setVisibility(View.GONE)
            binding.paymentMethodGroup.setVisibility(View.VISIBLE)
            binding.cardNumberText.setText(card.maskedNumber)
            binding.cardTypeImage.setImageResource(
                if (card.cardType.equals("verve", ignoreCase = true)) R.drawable.ic_vervecard else if (card.cardType.equals(
                        "visa",
                        ignoreCase = true,
                    )
                ) R.drawable.ic_visacard else R.drawable.ic_mastercard,
            )
        }
    }

    /**
     * Runs on each interestEnabled emission; each link asks updateInterest for the opposite of the
     * current state.
     */
    private fun onInterestStateChanged(halal: Boolean) {
        if (halal) {
            binding.interestText.text = buildClickableText(
                requireActivity(),
                "Halal Savings?",
                "Disable Interests",
                { viewModel.updateInterest(false) },
            )
        } else {
            binding.interestText.text = buildClickableText(requireActivity(), "", "Enable Interests", { viewModel.updateInterest(true) })
        }
    }

    /**
     * The choose-payment view has no handler of its own; it forwards the click to
     * changePaymentMethod, so both views open the same dialog.
     */
    private fun onChangePaymentClicked(view: View) {
        binding.changePaymentMethod.performClick()
    }

    private fun onPaymentOptionsClicked(view: View) {
        ChoosePaymentOptionDialogFragment
            .show(childFragmentManager, this, true)
    }

    /**
     * NEW_CARD navigates to the add-card screen. CARD stores the card in the view model, and the
     * selectedCard observer then fills in the card views. Any other option is rejected with a
     * message.
     */
    override fun onPaymentOptionSelected(payOption: PayOption, card: Card2?) {
        when (payOption) {
            PayOption.NEW_CARD -> findNavController().navigateSafely(R.id.action_emergencyFundSummaryFragment_to_addCardActivity2)
            PayOption.CARD -> viewModel.selectCard(card)
            else -> showMessage("Selected payment method not allowed")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentEmergencyFundSummaryBinding.bind(view)
        // The fee request starts as soon as the view exists, so the button starts out in its
        // fee-loading state.
        observeFee()
        viewModel.let {
            // The displayed plan amount is five times monthlyExpense, rounded and formatted; for
            // example, 20000 shows as 100000.
            binding.amountText.text = getString(
                R.string.formatted_naira,
                (it.monthlyExpense * 5).roundOff().toMoney(),
            )
            binding.planTitleText.text = "${it.savingsType} Savings"
        }
        viewModel.selectedCard.observe(viewLifecycleOwner) { card -> onCardSelected(card) }
        // Without this movement method, the clickable spans built in onInterestStateChanged would
        // not respond to taps.
        binding.interestText.movementMethod = LinkMovementMethod.getInstance()
        viewModel.interestEnabled.observe(viewLifecycleOwner) { halal -> onInterestStateChanged(halal) }
        binding.choosePaymentOption.setOnClickListener(this::onChangePaymentClicked)
        binding.changePaymentMethod.setOnClickListener(this::onPaymentOptionsClicked)
    }
}
