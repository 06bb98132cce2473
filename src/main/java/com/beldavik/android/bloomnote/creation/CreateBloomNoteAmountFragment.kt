/*
 * Runs the amount step of creating a High Yield investment plan, from typed amount to paid plan.
 * The amount field is formatted and checked against a minimum read from Firebase Remote Config,
 * and it drives the preset toggle buttons and the returns rate shown from the shared view model's
 * rate result. Once rates arrive, the continue button opens the payment sheet. The chosen method
 * then runs one of three chains: card entry and charging, bank transfer setup and verification, or
 * plan creation followed by a method-specific call. Every successful chain ends in the success
 * dialog, which clears the task and opens the home and plan detail screens.
 */
package com.beldavik.android.bloomnote.creation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.bloomnote.creation.viewmodels.CreateBloomNoteViewModel
import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsActivity
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentCreateBloomNoteAmountBinding as AmountInputBinding
import app.format.formatAmount
import app.format.formatPercent
import logging.Logger
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.BankPayment
import app.util.CardPayment
import app.util.CurrencyFormatWatcher
import app.util.FundingSource
import app.util.InvestmentProduct
import app.util.MaturedPlanPayment
import app.util.NewCardPayment
import app.util.StashPayment
import app.util.showNoInternetSheet as dismissLoading
import app.util.getCharSequenceAsCents
import app.util.getTextAsCentsString
import app.util.hideView
import app.util.setViewAlpha
import app.util.showErrorSnackbarForFragment
import app.util.showErrorSnackbarForFragment as showSnackbarMessage
import java.util.NavigableMap

@AndroidEntryPoint
class CreateBloomNoteAmountFragment :
    Hilt_CreateBloomNoteAmountFragment(R.layout.fragment_create_bloom_note_amount),
    CreatePlanPaymentDialogFragment.PaymentListener,
    PayWithBankBottomSheetFragment.BankTransferCallback,
    AddCardDialogFragment.AddCardListener {

    /**
     * Holds the view binding only between onViewCreated and onDestroyView. It is null at other
     * times.
     */
    private var _binding: AmountInputBinding? = null

    /**
     * Throws a NullPointerException if read while no view exists, so callbacks that fire after
     * onDestroyView must not reach it.
     */
    private val binding: AmountInputBinding
        get() = _binding!!

    /**
     * Scoped to the host activity, so the plan id, payment method, total price and reference set
     * here are shared with any other fragment of that activity using the same view model.
     */
    private val viewModel: CreateBloomNoteViewModel by activityViewModels()

    /**
     * Kept in kobo. It is divided by 100 only when shown, so a remote value of 500000 appears as
     * 5,000.
     */
    private var minimumAmount = 0.0

    /**
     * Checks the preset button and fills the field with the matching formatted amount. The cursor
     * is then moved to the end so further typing appends. Setting the text runs both text watchers
     * registered in onViewCreated.
     */
    private fun selectTwentyMillion(view: View) {
        binding.btn20m.isChecked = true
        binding.amountInput.setText("20,000,000")
        binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
    }

    private fun selectFiftyMillion(view: View) {
        binding.btn50m.isChecked = true
        binding.amountInput.setText("50,000,000")
        binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
    }

    private fun selectHundredMillion(view: View) {
        binding.btn100m.isChecked = true
        binding.amountInput.setText("100,000,000")
        binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
    }

    /**
     * Forwards a tap on the 5m image to the 5m button's click path.
     */
    private fun clickReturnsOption(view: View) {
        binding.btn5m.performClick()
    }

    /**
     * Forwards a tap on the 20m image to the 20m button's click path.
     */
    private fun clickSecondOption(view: View) {
        binding.btn20m.performClick()
    }

    /**
     * Clicks the 100m button; it is wired to the 100m image, whatever the method name says.
     */
    private fun clickThirdOption(view: View) {
        binding.btn100m.performClick()
    }

    /**
     * Clicks the 50m button; it is wired to the 50m image.
     */
    private fun clickFourthOption(view: View) {
        binding.btn50m.performClick()
    }

    private fun selectFiveMillion(view: View) {
        binding.btn5m.isChecked = true
        binding.amountInput.setText("5,000,000")
        binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
    }

    /**
     * Reads the group's current checked id rather than the checkedId and isChecked arguments. The
     * checked preset gets a flower icon, with a double flower for 100m, and the other three get a
     * plain colour fill. If no button is checked, no branch matches and the images stay as they
     * were.
     */
    private fun onAmountOptionChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        when (group.checkedButtonId) {
            R.id.btn_5m -> {
                binding.img5m.setImageResource(R.drawable.ic_flower)
                binding.img20m.setImageResource(R.color.colorLightNavy)
                binding.img50m.setImageResource(R.color.colorLightNavy)
                binding.img100m.setImageResource(R.color.colorLightNavy)
            }
            R.id.btn_20m -> {
                binding.img20m.setImageResource(R.drawable.ic_flower)
                binding.img5m.setImageResource(R.color.colorLightNavy)
                binding.img50m.setImageResource(R.color.colorLightNavy)
                binding.img100m.setImageResource(R.color.colorLightNavy)
            }
            R.id.btn_100m -> {
                binding.img100m.setImageResource(R.drawable.ic_flower_double)
                binding.img5m.setImageResource(R.color.colorLightNavy)
                binding.img20m.setImageResource(R.color.colorLightNavy)
                binding.img50m.setImageResource(R.color.colorLightNavy)
            }
            R.id.btn_50m -> {
                binding.img50m.setImageResource(R.drawable.ic_flower)
                binding.img5m.setImageResource(R.color.colorLightNavy)
                binding.img20m.setImageResource(R.color.colorLightNavy)
                binding.img100m.setImageResource(R.color.colorLightNavy)
            }
        }
    }

    /**
     * Charges the card for a plan that already exists and mirrors each state on the add-card
     * dialog's submit button. The observer is owned by the fragment itself, not its view
     * lifecycle, so it stays registered until the fragment is destroyed.
     */
    private fun observeCardPayment(amount: String, cardToken: String) {
        viewModel.chargeCard(amount, cardToken).observe(this, Observer {
            when (it) {
                is LoadingState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(true)
                    }
                }
                is DataResource -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(false)
                    }
                    // A successful charge ends the flow with the success dialog.
                    showSuccessDialog()
                }
                is ErrorState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(false)
                        fragment.showSnackbarMessage(it.message)
                    }
                }
                is DialogState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(false)
                        fragment.childFragmentManager.dismissLoading()
                    }
                }
            }
        })
    }

    /**
     * Used after a failed rate fetch: relabels the continue button and points it at a fresh rate
     * request. This replaces any payment listener set earlier.
     */
    private fun setupFetchRateButton() {
        showProgress(false, "Fetch Rate")

        binding.continueButton.setOnClickListener {
            viewModel.refresh()
        }
    }

    /**
     * Toggles the continue button between a white progress spinner with the given label and its
     * plain labelled state. hideView or setViewAlpha is applied after each.
     */
    private fun showProgress(loading: Boolean, text: String) {
        val button = binding.continueButton

        if (loading) {
            button.showProgress {
                buttonText = text
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            button.hideView()
        } else {
            button.hideProgress(text)
            button.setViewAlpha()
        }
    }

    /**
     * ceilingEntry picks the smallest rate key that is greater than or equal to the amount, so
     * keys act as upper bounds of amount bands. For example, with keys 2e9 and 5e9, an amount of
     * 2.5e9 takes the 5e9 rate. An amount above every key gets null and hides the returns row.
     */
    private fun showReturnsForRate(returnsRate: NavigableMap<Double, Double>, minimumValue: String) {
        val returns = returnsRate.ceilingEntry(minimumValue.toDouble())

        if (returns != null) {
            binding.returns.text = "${returns.value.formatPercent()}% p.a."
            binding.returnsGroup.isVisible = true
        } else {
            binding.returnsGroup.isVisible = false
        }
    }

    /**
     * Cancelling the payment sheet changes nothing; the entered amount and view model state stay
     * as they were.
     */
    override fun onCancelled() {
    }

    /**
     * Stores the method and price first, because showAddCardDialog, submitPlan and
     * observePaymentState read them back from the view model. A new card goes through the add-card
     * dialog; every other method goes straight to plan submission.
     */
    override fun onPaymentMethodSelected(paymentMethod: FundingSource, totalPrice: String) {
        viewModel.setPaymentMethod(paymentMethod)
        viewModel.setTotalPrice(totalPrice)
        when (paymentMethod) {
            is NewCardPayment -> {
                showAddCardDialog()
            }
            else -> {
                submitPlan()
            }
        }
    }

    /**
     * Passes the stored price, reference and plan id (which may still be null) to the dialog. The
     * dialog reports back through onCardAdded.
     */
    private fun showAddCardDialog() {
        AddCardDialogFragment.show(
            childFragmentManager,
            viewModel.getTotalPrice(),
            viewModel.getReference(),
            "new_bloom_note",
            viewModel.getPlanId(),
            this
        )
    }

    /**
     * Shared state handler for the createPlan, updatePlan and fetchPlanDetails results. It updates
     * the payment dialog's button and shows the success dialog on data.
     */
    private fun handlePaymentState(it: Resource<*>) {
        when (it) {
            is LoadingState -> {
                CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                    fragment.setButtonState(true, "Paying...")
                }
            }
            is DataResource -> {
                CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                    fragment.setButtonState(false)
                }
                showSuccessDialog()
            }
            is ErrorState -> {
                CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                    fragment.setButtonState(false)
                    fragment.showError(it.message)
                }
            }
            is DialogState -> {
                CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                    fragment.setButtonState(false)
                    fragment.childFragmentManager.dismissLoading()
                }
            }
        }
    }

    /**
     * Chooses the request from the stored payment method. Bank payment branches into its own
     * transfer chain and returns early without the shared handler. Any method not listed here does
     * nothing, which includes a null value.
     */
    private fun observePaymentState() {
        val observable = when (viewModel.paymentMethodLiveData.value) {
            is CardPayment -> viewModel.createPlan()
            is BankPayment -> {
                // The stored total price is what reaches payWithKobo and, later, the bank sheet as
                // its subaccount argument.
                observeTransferInitialization(viewModel.getTotalPrice())
                return
            }
            is StashPayment -> viewModel.updatePlan()
            is MaturedPlanPayment -> viewModel.fetchPlanDetails()
            else -> {
                return
            }
        }

        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed.
        observable.observe(viewLifecycleOwner, {
            handlePaymentState(it)
        })
    }

    /**
     * Requires a plan id before any payment step: when none is stored, the plan is built first and
     * its id saved, then the method-specific step runs. When an id already exists, building is
     * skipped so a retry does not create a second plan.
     */
    private fun submitPlan() {
        if (viewModel.getPlanId() == null) {
            viewModel.buildPlanRequest().observe(viewLifecycleOwner, Observer {
                when (it) {
                    is LoadingState -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                            fragment.setButtonState(true, "Creating Plan...")
                        }
                    }
                    is DataResource -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                            fragment.setButtonState(false)
                        }
                        // The id must be stored before observePaymentState, because updatePlan,
                        // fetchPlanDetails and the final plan screen rely on the stored plan id.
                        viewModel.setPlanId(it.data!!.id)
                        observePaymentState()
                    }
                    is ErrorState -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                            fragment.setButtonState(false)
                            fragment.showError(it.message)
                        }
                    }
                    is DialogState -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                            fragment.setButtonState(false)
                            fragment.childFragmentManager.dismissLoading()
                        }
                    }
                }
            })
        } else {
            observePaymentState()
        }
    }

    /**
     * Closing the bank transfer sheet is handled exactly like a reported success: the method is
     * recorded as bank payment and the success dialog is shown.
     */
    override fun onDismissed(reference: String?) {
        viewModel.setPaymentMethod(BankPayment)
        showSuccessDialog()
    }

    /**
     * Marks the user as not new and sends the plan-created analytics event only when a payment
     * method is stored. It then shows a confetti dialog with a random header from the string
     * array.
     */
    private fun showSuccessDialog() {
        customDataSource.markNotNewUser()
        viewModel.paymentMethodLiveData.value?.let { paymentMethod ->
            analytics.trackHighYieldPlanCreated(viewModel.sessionId, viewModel.entryPoint, paymentMethod)
        }

        // The same action is used for the button and for dismissal, so closing the dialog either
        // way leaves this screen for the plan.
        val action = {
            openInvestmentsAndPlan()
        }
        InfoDialogFragment.show(
            childFragmentManager,
            R.drawable.ic_cartoon_confetti,
            resources.getStringArray(R.array.success_header).random(),
            "Your High Yield investment was successful",
            "View Investment",
            onDismiss = action,
            primaryListener = InfoDialogFragment.ButtonListener(action)
        )
    }

    /**
     * Starts home in a cleared task with the investments flag, then starts the plan details
     * activity on top using the stored plan id. Finally it finishes the hosting activity. The
     * order leaves details in front with home behind it.
     */
    private fun openInvestmentsAndPlan() {
        val homeIntent = Intent(requireContext(), HomeActivity::class.java)
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        homeIntent.putExtra("investments", true)
        startActivity(homeIntent)

        val planIntent = Intent(requireContext(), BloomNotePlanDetailsActivity::class.java)
            .putExtra("planID", viewModel.getPlanId())
        startActivity(planIntent)

        activity?.finish()
    }

    /**
     * First step of bank payment: initialises the transfer. Its result supplies the transaction
     * reference and gateway, which are used to fetch the account to pay into.
     */
    private fun observeTransferInitialization(subaccount: String) {
        viewModel.payWithKobo(subaccount).observe(viewLifecycleOwner, Observer {
            when (it) {
                is LoadingState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.setButtonState(true, "Generating...")
                    }
                }
                is DataResource -> {
                    // The gateway value is passed on as the tID argument of the bank sheet.
                    observeBankTransferDetails(subaccount, it.data!!.transactionReference, it.data!!.gateway)
                }
                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        fragment.showError(it.message)
                    }
                }
                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        fragment.childFragmentManager.dismissLoading()
                    }
                }
            }
        })
    }

    /**
     * Verifies the reference to obtain the account number, bank name and how long the account
     * stays valid. It then shows the bank transfer sheet with this fragment as its callback.
     */
    private fun observeBankTransferDetails(subaccount: String, reference: String, tID: String) {
        viewModel.verifyTransaction(reference).observe(viewLifecycleOwner, Observer {
            when (it) {
                is LoadingState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.setButtonState(true, "Generating...")
                    }
                }
                is DataResource -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setButtonState(false)
                    PayWithBankBottomSheetFragment.show(
                        childFragmentManager,
                        subaccount,
                        it.data!!.accountNumber,
                        it.data!!.bankName,
                        it.data!!.accountDurationSeconds,
                        reference,
                        tID,
                        listener = this
                    )
                }
                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        fragment.showError(it.message)
                    }
                }
                is DialogState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.setButtonState(false)
                        fragment.childFragmentManager.dismissLoading()
                    }
                }
            }
        })
    }

    /**
     * Bank transfer confirmation: records bank payment as the method and finishes with the success
     * dialog.
     */
    override fun onPaymentSuccessful(tID: String?) {
        viewModel.setPaymentMethod(BankPayment)
        showSuccessDialog()
    }

    /**
     * Saves the card reference and the save-card choice. When no plan exists yet, only plan
     * creation runs before the success dialog and no separate charge is requested. With an
     * existing plan, the card is charged using the amount and the reference as the token.
     */
    override fun onCardAdded(koboAmount: String, paymentRef: String, saveCard: Boolean) {
        viewModel.setReference(paymentRef)
        viewModel.setDefaultCard(saveCard)

        if (viewModel.getPlanId() == null) {
            observeCreatePlan {
                AddCardDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                    fragment.updateSubmitButton(false)
                }
                showSuccessDialog()
            }
        } else {
            observeCardPayment(koboAmount, paymentRef)
        }
    }

    /**
     * Builds the plan request, stores the new plan id, and runs the action only on success. Errors
     * and dialog states are reported on the add-card dialog. Like observeCardPayment, it is owned
     * by the fragment's lifecycle rather than its view's.
     */
    private fun observeCreatePlan(action: () -> Unit) {
        viewModel.buildPlanRequest().observe(this, Observer {
            when (it) {
                is LoadingState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(true, "Creating Plan...")
                    }
                }
                is DataResource -> {
                    viewModel.setPlanId(it.data!!.id)
                    action()
                }
                is ErrorState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(false)
                        fragment.showSnackbarMessage(it.message)
                    }
                }
                is DialogState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let { fragment ->
                        fragment.updateSubmitButton(false)
                        fragment.childFragmentManager.dismissLoading()
                    }
                }
            }
        })
    }

    /**
     * The binding is cleared before super so nothing holds the destroyed view; later binding reads
     * would throw.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AmountInputBinding.bind(view)

        // Reads a JSON map of minimum amounts and looks up the key for this product. A missing key
        // gives 0.0. Any parse or cast failure is logged and also yields 0.0.
        minimumAmount = try {
            val json = FirebaseRemoteConfig.getInstance().getString("minimum_amount")
            val map = Gson().fromJson(json, Map::class.java) as Map<String, Double>
            map["create_${InvestmentProduct.BLOOM_NOTE.getKey()}"] ?: 0.0
        } catch (ex: Exception) {
            Logger.error(ex)
            0.0
        }

        // Analytics fire only on first creation. After recreation, restored dialogs lose their
        // listener references, so this fragment re-registers itself on each dialog that still
        // exists.
        if (savedInstanceState == null) {
            analytics.trackHighYieldPlanSummaryViewed(viewModel.sessionId, viewModel.entryPoint)
        } else {
            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setPaymentListener(this)
            AddCardDialogFragment.findFragment(childFragmentManager)?.addCardListener = this
            PayWithBankBottomSheetFragment.findFragment(childFragmentManager)?.setListener(this)
        }

        // Builds the minimum-amount message in major units with a currency sign prefix. The same
        // message is reused by the continue button's snackbar.
        binding.errorText.text =
            getString(R.string.error_minimum_amount, "\u20a6" + (minimumAmount / 100).formatAmount())

        // Registered before the checking watcher, so on each change the formatter is called first.
        binding.amountInput.addTextChangedListener(CurrencyFormatWatcher(binding.amountInput))

        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit. Only an amount at or above the minimum updates the preset,
            // returns and error text; anything below hides the returns row and shows the error.
            override fun afterTextChanged(s: Editable?) {
                if (AppHelper.isAmountAtLeast(binding.amountInput, minimumAmount)) {
                    // Example: an amount of 2,500,000,000 kobo falls in the second band below and
                    // checks the 20m button. Setting isChecked does not fire click listeners, so
                    // the field text is not overwritten.
                    val amount = s.toString().getCharSequenceAsCents()
                    // Amounts are in kobo
                    when (amount.toLong()) {
                        in 0L until 2_000_000_000L -> binding.btn5m.isChecked = true
                        in 2_000_000_000L until 5_000_000_000L -> binding.btn20m.isChecked = true
                        in 5_000_000_000L until 10_000_000_000L -> binding.btn50m.isChecked = true
                        else -> binding.btn100m.isChecked = true
                    }

                    // Uses the last rate result: a failed fetch is retried on this edit. Any data
                    // carried by the result updates the returns for the new amount.
                    viewModel.refreshResult.value?.let { fetchState ->
                        if (fetchState is ErrorState || fetchState is DialogState) {
                            viewModel.refresh()
                        }

                        fetchState.data?.let {
                            val categoryRate = it.rates
                            showReturnsForRate(categoryRate, amount)
                        }
                    }

                    // Made invisible rather than gone, so the layout does not shift as the error
                    // toggles.
                    binding.errorText.isInvisible = true
                } else {
                    binding.returnsGroup.isVisible = false
                    binding.errorText.isVisible = true
                }
            }
        })

        // Drives the continue button from the rate fetch state: a spinner while loading, and
        // payment entry once rates arrive. Errors end up with the retry button.
        viewModel.refreshResult.observe(viewLifecycleOwner, Observer {
            when (it) {
                is LoadingState -> {
                    showProgress(true, "Fetching Rate...")
                }
                is DataResource -> {
                    showProgress(false, "Choose payment method")

                    // Below the minimum, only the returns text is hidden here, not the whole
                    // returns group.
                    it.data?.let { rates ->
                        if (AppHelper.isAmountAtLeast(binding.amountInput, minimumAmount)) {
                            val categoryRate = rates.rates
                            showReturnsForRate(categoryRate, binding.amountInput.getTextAsCentsString())
                        } else {
                            binding.returns.isVisible = false
                        }

                        binding.infoText.text = "${rates.holdingPeriod} days minimum holding period"
                        // A zero holding period hides the info line entirely.
                        binding.infoText.isGone = rates.holdingPeriod == 0
                    }

                    // The continue button opens payment only after a successful rate fetch. It
                    // checks the minimum again at click time, because the field may have changed
                    // since the rates came back.
                    binding.continueButton.setOnClickListener {
                        if (AppHelper.isAmountAtLeast(binding.amountInput, minimumAmount)) {
                            // Convert the amount to cents
                            val amount = binding.amountInput.getTextAsCentsString()
                            // The kobo string is stored in the view model and also handed to the
                            // payment dialog as its amount.
                            viewModel.setKoboAmount(amount)

                            // The sheet opens with bank payment preselected, and its choice comes
                            // back through onPaymentMethodSelected.
                            CreatePlanPaymentDialogFragment.show(
                                childFragmentManager,
                                amount,
                                "High Yield Investment",
                                InvestmentProduct.BLOOM_NOTE,
                                paymentMethod = BankPayment,
                                listener = this@CreateBloomNoteAmountFragment
                            )

                            analytics.trackHighYieldPlanPaymentViewed(viewModel.sessionId, viewModel.entryPoint)
                        } else {
                            showErrorSnackbarForFragment(getString(R.string.error_minimum_amount, "\u20a6" + (minimumAmount / 100).formatAmount()), binding.continueButton)
                        }
                    }

                }
                is ErrorState -> {
                    // Shows the error as a snackbar on this fragment.
                    showSnackbarMessage(it.message)
                }
                is DialogState -> {
                    childFragmentManager.dismissLoading()
                }
            }

            // Runs after the branch above, so any failed or dialog state leaves the button pointed
            // at a retry.
            if (it is ErrorState || it is DialogState) {
                setupFetchRateButton()
            }
        })

        // Keeps the preset images in step with whichever button is checked, whether it was checked
        // by a tap or by the amount watcher.
        binding.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            onAmountOptionChecked(group, checkedId, isChecked)
        }

        // Preset taps fill the field, which then runs the watchers and rate display like typed
        // input.
        binding.btn5m.setOnClickListener {
            selectFiveMillion(it)
        }

        binding.btn20m.setOnClickListener {
            selectTwentyMillion(it)
        }

        binding.btn50m.setOnClickListener {
            selectFiftyMillion(it)
        }

        binding.btn100m.setOnClickListener {
            selectHundredMillion(it)
        }

        // Image taps are routed through performClick so they follow exactly the button tap path.
        binding.img5m.setOnClickListener {
            clickReturnsOption(it)
        }

        binding.img20m.setOnClickListener {
            clickSecondOption(it)
        }

        binding.img50m.setOnClickListener {
            clickFourthOption(it)
        }

        binding.img100m.setOnClickListener {
            clickThirdOption(it)
        }

        // Selects 20m by default only on first creation; after recreation, the restored text is
        // kept.
        if (savedInstanceState == null) {
            binding.btn20m.performClick()
        }

        // Focuses the amount field so the user can type straight away.
        binding.amountInput.requestFocus()
    }
}
