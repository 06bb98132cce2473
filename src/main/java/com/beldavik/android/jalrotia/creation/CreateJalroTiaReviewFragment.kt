/*
 * Runs the review step of plan creation: it shows the amount and frequency, then creates the plan
 * and takes payment. Values come from a view model shared with the host activity. Pressing
 * continue opens a payment-method dialog, whose callback stores the chosen method and price and
 * then branches. New cards go through an add-card dialog. Other methods create the plan if needed
 * and then charge, subscribe or set up a bank transfer. Success always ends in openSuccessScreen,
 * while loading, error and dialog states only update whichever dialog is open.
 */
package com.beldavik.android.jalrotia.creation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.binding.FrequencyInfoBinding
import app.format.formatAmount
import app.format.removeTrailingZeros
import app.util.BankPayment
import app.util.CardPayment
import app.util.ParcelableEntity as DeferredPayment
import app.util.PlanFrequency
import app.util.FundingSource
import app.util.InvestmentProduct
import app.util.NewCardPayment
import app.util.StashPayment
import app.util.showNoInternetSheet as clearBackStack
import com.beldavik.android.R
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.jalrotia.creation.viewmodels.CreateJalroTiaViewModel
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

/**
 * Implements the listener interfaces of the three dialogs it opens, so their results come back
 * here and continue the flow.
 */
class CreateJalroTiaReviewFragment : Hilt_CreateJalroTiaReviewFragment(R.layout.fragment_create_usd_asset_review),
    CreatePlanPaymentDialogFragment.PaymentListener,
    PayWithBankBottomSheetFragment.BankTransferCallback,
    AddCardDialogFragment.AddCardListener {

    /**
     * Scoped to the activity, so the amount, frequency, plan id and payment choice set here or on
     * earlier screens stay put while dialogs come and go.
     */
    private val viewModel: CreateJalroTiaViewModel by activityViewModels()
    private var _binding: FrequencyInfoBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FrequencyInfoBinding.bind(view)

        // Re-attach listeners to dialogs restored after recreation
        savedInstanceState?.let {
            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                ?.setPaymentListener(this)
            AddCardDialogFragment.findFragment(childFragmentManager)?.addCardListener = this
            PayWithBankBottomSheetFragment.findFragment(childFragmentManager)?.setListener(this)
        }

        // The !! makes a set koboAmountData a precondition of opening this screen.
        binding.periodicAmount.text = getString(
            R.string.formatted_dollar,
            viewModel.koboAmountData.value!!.formatAmount().removeTrailingZeros()
        )

        // ONETIME gives just "Investment"; any other frequency F gives "F Investment", using F's
        // string form.
        binding.periodicAmountText.text =
            "${if (viewModel.frequencyData.value!! == PlanFrequency.ONETIME) "" else "${viewModel.frequencyData.value!!} "}Investment"


        // Observed rather than read once, so the frequency label and the recurring-only info group
        // follow later changes.
        viewModel.frequencyData.observe(viewLifecycleOwner) { freq ->
            binding.frequency.text =
                freq.describe(viewModel.byDay, "Not Applicable")
            binding.infoGroup.isVisible = freq.isRecurring()
        }


        // The continue button is the only entry point into the payment flow.
        binding.continueButton.setOnClickListener {
            // The product name, USD_INDEX and the recurring flag are sent with the amount, and
            // this fragment is registered as the result listener.
            CreatePlanPaymentDialogFragment.show(
                childFragmentManager,
                viewModel.koboAmountData.value!!,
                "Global Portfolio",
                InvestmentProduct.USD_INDEX,
                viewModel.isRecurring,
                listener = this
            )
        }
    }


    /**
     * Every successful path ends here. It marks the user as not new, then starts the success
     * activity.
     */
    private fun openSuccessScreen() {
        customDataSource.markNotNewUser()

        val intent = Intent(context, CreateJalroTiaSuccessActivity::class.java)
        intent.putExtra("planID", viewModel.planId)
        intent.putExtra("subText", viewModel.successMessage)
        // Clearing the task makes the success activity the sole task root, so back cannot return
        // into this flow. Finishing the activity drops it at once.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        activity?.finish()


    }

    /**
     * Cancelling the payment dialog leaves the review screen unchanged.
     */
    override fun onCancelled() {

    }

    override fun onPaymentSuccessful(planId: String?) {
        openSuccessScreen()

    }

    /**
     * Dismissal is treated like success and opens the success screen.
     */
    override fun onDismissed(message: String?) {
        openSuccessScreen()
    }

    override fun onPaymentMethodSelected(
        paymentMethod: FundingSource, totalPrice: String
    ) {

        // Stored before branching, because later steps read paymentMethodData and totalPrice from
        // the view model instead of these parameters.
        viewModel.setPaymentMethod(paymentMethod)
        viewModel.setTotalPrice(totalPrice)
        when (paymentMethod) {
            is NewCardPayment -> {
                // Passes the current planId, which is still null if no plan has been created yet.
                AddCardDialogFragment.show(
                    childFragmentManager,
                    viewModel.totalPrice,
                    viewModel.reference,
                    "new_usd_index",
                    viewModel.planId,
                    this
                )
            }

            else -> {
                observeCreatePlanStatus()
            }
        }
    }

    /**
     * The card dialog reports back here. The reference and default-card flag are saved before
     * either request reads them.
     */
    override fun onCardAdded(koboAmount: String, paymentRef: String, defaultCardError: Boolean) {
        viewModel.setReference(paymentRef)
        viewModel.setDefaultCard(defaultCardError)
        // A stored planId means an earlier attempt already created the plan. For example, if plan
        // creation succeeded but a charge failed, the retry only charges the card.
        if (viewModel.planId == null) {
            observeCreateJalroTiaStatus()
        } else {
            observeCardPayment(koboAmount, paymentRef)
        }
    }

    /**
     * Every state is sent to the add-card dialog. If that dialog is gone, the ?. skips the button
     * and message updates, but success still opens the success screen.
     */
    private fun observeCreateJalroTiaStatus() {
        viewModel.createJalroTia().observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is LoadingState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)
                        ?.updateSubmitButton(true, "Creating Plan...")
                }

                is DataResource -> {
                    // Assumes a DataResource always carries data. The id is saved so later retries
                    // skip creation.
                    val planID = resource.data!!.id
                    viewModel.setPlanId(planID)
                    viewModel.setSuccessMessage(resource.message)
                    AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
                    openSuccessScreen()
                }


                is ErrorState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(false)
                        fragment.showSnackbarMessage(resource.message)
                    }
                }

                is DialogState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(false)
                        fragment.childFragmentManager.clearBackStack()
                    }
                }


            }
        }
    }

    /**
     * Observed with the fragment itself as owner, not viewLifecycleOwner, unlike the other
     * requests here.
     */
    private fun observeCardPayment(koboAmount: String, paymentRef: String) {
        viewModel.chargeCard(koboAmount, paymentRef).observe(this) { resource ->
            when (resource) {
                is LoadingState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(true)
                }

                is DataResource -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
                    openSuccessScreen()

                }

                is ErrorState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(false)
                        fragment.showSnackbarMessage(resource.message)
                    }
                }

                is DialogState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(false)
                        fragment.childFragmentManager.clearBackStack()
                    }
                }


            }
        }
    }

    /**
     * Path for every method except a new card. It creates the plan only when no planId is stored,
     * then goes to the same payment decision either way.
     */
    private fun observeCreatePlanStatus() {
        if (viewModel.planId == null) {
            viewModel.createJalroTia().observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is LoadingState -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                            ?.setButtonState(true, "Creating...")
                    }

                    is DataResource -> {
                        val planID = resource.data!!.id
                        viewModel.setPlanId(planID)
                        viewModel.setSuccessMessage(resource.message)
                        // A recurring plan whose payment method is a DeferredPayment needs no
                        // charge now, so creation alone completes the flow. Every other
                        // combination goes on to payment.
                        if (viewModel.isRecurring && viewModel.paymentMethodData.value is DeferredPayment) {
                            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                                ?.setButtonState(false)
                            openSuccessScreen()
                        } else {
                            observePaymentStatus()
                        }

                    }


                    is ErrorState -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                            fragment.setButtonState(false)
                            fragment.showError(resource.message)
                        }
                    }

                    is DialogState -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                            fragment.setButtonState(false)
                            fragment.childFragmentManager.clearBackStack()
                        }
                    }


                }
            }
        } else {
            // Same decision as after creation, used when a plan already exists.
            if (viewModel.isRecurring && viewModel.paymentMethodData.value is DeferredPayment) {
                CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setButtonState(false)
                openSuccessScreen()
            } else {
                observePaymentStatus()
            }
        }

    }

    /**
     * Picks the request by payment type. A card is charged, Stash starts a subscription, and bank
     * transfer uses its own two-step chain. Any other type returns without a request, so the
     * dialog's button state is left as it was.
     */
    private fun observePaymentStatus() {
        val liveData = when (viewModel.paymentMethodData.value) {
            is CardPayment -> viewModel.requestPayment()
            is StashPayment -> viewModel.createSubscription()
            is BankPayment -> {
                // Returns early because the bank chain has its own observers and the shared
                // observer below must not attach.
                observeBankTransferInit(viewModel.totalPrice)
                return
            }

            else -> return
        }

        liveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is LoadingState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        ?.setButtonState(true, "Paying...")
                }

                is DataResource -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        ?.setButtonState(false)
                    openSuccessScreen()
                }

                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        fragment.showError(resource.message)
                    }
                }

                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        fragment.childFragmentManager.clearBackStack()
                    }
                }
            }
        }
    }


    /**
     * First bank step: it gets a transaction reference and gateway. On data it starts
     * observeBankTransferDetails; the other states only update the payment dialog.
     */
    private fun observeBankTransferInit(planId: String) {
        viewModel.createPlanIntent(planId).observe(viewLifecycleOwner) {
            when (it) {
                is DataResource -> {
                    // Assumes data is present on success.
                    it.data!!.let { init ->
                        observeBankTransferDetails(
                            planId, init.transactionReference, init.gateway
                        )
                    }

                }

                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        fragment.showError(it.message)
                    }
                }

                is LoadingState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        ?.setButtonState(true, "Generating...")
                }

                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        fragment.childFragmentManager.clearBackStack()
                    }
                }


            }
        }
    }

    /**
     * Second bank step: it looks up the transfer details for the reference and hands them to the
     * bank-transfer sheet.
     */
    private fun observeBankTransferDetails(planId: String, reference: String, gateway: String) {
        viewModel.getTransactionStatus(reference).observe(viewLifecycleOwner) {
            when (it) {
                is DataResource -> {
                    it.data!!.let { details ->
                        if (view != null) {
                            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                                ?.setButtonState(false)
                            // Passes the account number, bank name and account duration from the
                            // lookup, plus the reference, gateway and server message. This
                            // fragment is passed as the callback.
                            PayWithBankBottomSheetFragment.show(
                                childFragmentManager,
                                planId,
                                details.accountNumber,
                                details.bankName,
                                details.accountDurationSeconds,
                                reference,
                                gateway,
                                it.message, this@CreateJalroTiaReviewFragment
                            )
                        }

                    }

                }

                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        fragment.showError(it.message)
                    }
                }

                is LoadingState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        ?.setButtonState(true, "Generating...")
                }

                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        fragment.childFragmentManager.clearBackStack()
                    }
                }


            }
        }
    }


    /**
     * Binding is dropped before super so the destroyed view is not kept; any later binding access
     * throws.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
