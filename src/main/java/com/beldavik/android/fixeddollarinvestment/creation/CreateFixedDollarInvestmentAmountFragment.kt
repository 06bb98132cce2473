/*
 * Collects the amount and maturity for a new or existing fixed dollar investment plan, shows the
 * fetched rate and projected returns, and then runs the payment flow through child dialogs until a
 * success dialog leads home. The amount field, preset chips and toggle icons keep each other in
 * sync, and every valid amount is stored in the activity-scoped InvestmentViewModel. Payment runs
 * in a fixed order: choose a method, create the plan if planId is still null, then charge the
 * wallet, bank or saved card, start a dollar bank transfer, or add a new card. Each step observes
 * a Resource LiveData and mirrors its loading, success, error and empty states on whichever dialog
 * is currently shown. Plan id, payment method and amounts live in the view model, so dialogs and
 * callbacks that arrive later read the same state.
 */
package com.beldavik.android.fixeddollarinvestment.creation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.beldavik.android.data.models.FixedDollarInvestment
import com.beldavik.android.data.network.models.BankTransferDetailsResponse
import com.beldavik.android.data.network.models.BankTransferInitializationResponse
import com.beldavik.android.data.network.models.FVResponse
import com.beldavik.android.fixeddollarinvestment.details.FixedDollarPlanDetailsActivity
import com.beldavik.android.investments.PayWithDollarBankTransferDialogFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import com.beldavik.android.R

import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource

import investmentcreation.InvestmentViewModel

import databinding.FragmentCreateFixedDollarInvestmentBinding

import logging.Logger

import app.util.AmountTextWatcher
import app.util.AppHelper as AmountValidator
import app.util.BankPayment as DollarBankTransferMethod
import common.InvestmentType
import app.util.NewCardPayment as NewCardPaymentMethod
import app.util.BankPayment as PayWithBankMethod
import app.util.CardPayment as PayWithSavedCardMethod
import app.util.StashPayment as PayWithWalletMethod
import app.util.FundingSource as PaymentMethod
import app.util.showNoInternetSheet as dismissDialogs
import app.util.setViewAlpha as fade
import app.util.showErrorSnackbar as showError
import app.util.showErrorSnackbar as showSnackbar
import app.util.hideView as showView
import app.util.getTrimmedText as stripCommas

import app.util.applyEdgeToEdge
import app.format.formatAmount
import app.format.formatCurrency as formatAsCurrency
import app.format.formatTwoDecimals as round

@AndroidEntryPoint
class CreateFixedDollarInvestmentAmountFragment : Hilt_CreateFixedDollarInvestmentAmountFragment(
    R.layout.fragment_create_fixed_dollar_investment
), CreatePlanPaymentDialogFragment.PaymentListener,
    PayWithBankBottomSheetFragment.Listener, AddCardDialogFragment.AddCardListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it holds a binding only while the view
     * exists.
     */
    private var _binding: FragmentCreateFixedDollarInvestmentBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so code that runs later, such as
     * LiveData observers tied to the fragment lifecycle, relies on the view still being there.
     */
    private val binding: FragmentCreateFixedDollarInvestmentBinding
        get() = _binding!!

    /**
     * Scoped to the host activity, so plan id, amount and payment method outlive this fragment's
     * view and are shared with anything else in the activity that uses the same view model.
     */
    private val viewModel: InvestmentViewModel by activityViewModels()

    /**
     * Reused by every maturity chip; each handler resets it to now before adding days, so earlier
     * clicks never pile up.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Minimum read from remote config. The UI divides it by 100 before showing it, so a configured
     * 500000 is shown as 5000.0 formatted with a dollar sign.
     */
    private var minimumAmount: Double = 0.0

    /**
     * Called by the add-card dialog once a card is ready. The payment reference is saved first so
     * that whichever branch runs next can use it.
     */
    override fun onCardAdded(koboAmount: String, paymentRef: String, saveCard: Boolean) {
        viewModel.setPaymentRef(paymentRef)

        // Plan already exists, just charge the card
        if (viewModel.planId != null) {
            // The card is charged right away, and success goes straight to showSuccessInfo.
            observeCardCharge(koboAmount, paymentRef)
            return
        }

        // Plan does not exist yet, create it first
        observeFundCreation { resumeAfterCardAdded() }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Shows the success dialog when a dismissed dialog leaves behind a plan that was just created.
     * Existing plans are skipped here because their success path runs from the charge or payment
     * observers.
     */
    override fun onDismiss() {
        if (viewModel.planId != null && !viewModel.isExistingPlan) {
            showSuccessInfo()
        }
    }

    /**
     * Called by the payment-method dialog. The method and total price are stored before branching,
     * so later observers and showSuccessInfo can read them from the view model.
     */
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod, totalPrice: String) {
        viewModel.setPaymentMethod(paymentMethod)
        viewModel.setTotalPrice(totalPrice)

        if (paymentMethod is NewCardPaymentMethod) {
            // A new card skips observePlanCreation here. Plan creation, if still needed, happens
            // in onCardAdded after the card dialog reports back.
            AddCardDialogFragment.show(
                childFragmentManager,
                viewModel.paymentAmount,
                null,
                "fixed_dollar_investment",
                viewModel.planId,
                this,
                paymentMethod.isUsd
            )
            return
        }

        // Every other method creates the plan if needed and then pays with the chosen method.
        observePlanCreation()
    }

    /**
     * Callback from the dollar bank transfer dialog. It records that method so that
     * showSuccessInfo confirms the payment with it.
     */
    override fun onSuccess(successMessage: String) {
        viewModel.setPaymentMethod(DollarBankTransferMethod)
        showSuccessInfo()
    }

    override fun onTryAnotherMethodSelected() {
    }

    override fun onCancelled() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCreateFixedDollarInvestmentBinding.bind(view)

        // Falls back to 0.0 when the remote value is missing, lacks the key or fails to parse; the
        // exception is reported and the screen goes on.
        var minimum = 0.0
        try {
            val gson = Gson()
            // Gson reads JSON numbers in an untyped Map as Double, which is why the result is cast
            // to Map<String, Double>.
            val map = gson.fromJson(
                FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                Map::class.java
            ) as Map<String, Double>
            // Looks up the key made of "create_" followed by the fixed-dollar type key.
            val configured = map["create_" + InvestmentType.FIXED_DOLLAR.getKey()]
            if (configured != null) {
                minimum = configured
            }
        } catch (e: Exception) {
            Logger.report(e)
        }
        minimumAmount = minimum

        // The initial load call and hiding the returns run only on first creation; after
        // recreation the restored dialogs just need this fragment reattached.
        if (savedInstanceState == null) {
            if (viewModel.isExistingPlan) {
                getPresenter().loadPlanWithCard(viewModel.planName, viewModel.planCode)
            } else {
                getPresenter().loadPlan(viewModel.planName, viewModel.planCode)
            }

            binding.returnsGroup.isVisible = false
        } else {
            // Reattach this fragment as listener of dialogs restored with it
            PayWithDollarBankTransferDialogFragment.find(childFragmentManager)
                ?.setListener(this)
            // Needed because the payment, add-card and bank transfer dialogs call back into this
            // fragment through these listener references.
            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                ?.setPaymentListener(this)
            AddCardDialogFragment.findFragment(childFragmentManager)
                ?.addCardListener = this
        }

        // Locale.US keeps the yyyy-MM-dd output in ASCII digits whatever the device locale is.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)

        // Same minimum-amount message that onContinueClicked shows as a snackbar.
        binding.errorText.text = getString(
            R.string.minimum_amount_error,
            "$" + (minimumAmount / 100).formatAmount()
        )

        // Registered before the validating watcher below, so the validating watcher runs second.
        binding.amountInput.addTextChangedListener(AmountTextWatcher(binding.amountInput, java.util.Locale.US, 0))
        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Validates against the field itself and parses the editable only when the amount
                // passes, so an amount below the minimum never reaches the view model.
                if (AmountValidator.isAmountAtLeast(binding.amountInput, minimumAmount)) {
                    val rawNumber = editable.toString().stripCommas()
                    val numberEntered = rawNumber.toLong()

                    // Selects the preset band that contains the amount: 45000 is in 30000..49999
                    // and checks chip30000, and anything from 100000 up checks chip100000. Setting
                    // isChecked in code does not call the chips' click listeners, so the text is
                    // not rewritten here.
                    when (numberEntered) {
                        in 0L until 30_000L -> binding.chip20000.isChecked = true
                        in 30_000L until 50_000L -> binding.chip30000.isChecked = true
                        in 50_000L until 100_000L -> binding.chip50000.isChecked = true
                        else -> binding.chip100000.isChecked = true
                    }

                    binding.errorText.isInvisible = true
                    // Only an amount that passes validation is stored, so amountState keeps the
                    // last valid value.
                    viewModel.setAmount(rawNumber)
                } else {
                    // On an invalid amount the returns are hidden and the button is disabled.
                    binding.returnsGroup.isVisible = false
                    binding.errorText.isVisible = true
                    binding.continueBtn.showView()
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Assumes every child of maturityDateChips is a Chip; any other view type would fail the
        // cast.
        binding.maturityDateChips.children.forEach {
            val chip = it as Chip
            chip.setOnClickListener {
                // Keeps the chip checked if the click just toggled it off, so clicking the
                // selected option again still leaves one choice shown.
                chip.isChecked = true
                // Matched by the chip's visible label, so a label outside these three strings sets
                // no maturity date. Lengths are fixed day counts, not calendar months.
                when (chip.text.toString()) {
                    "6 months" -> {
                        calendar.time = Date()
                        calendar.add(Calendar.DAY_OF_YEAR, 180)
                        val maturityDateString = dateFormat.format(calendar.time)
                        viewModel.setMaturityDate(maturityDateString)
                    }

                    "9 months" -> {
                        calendar.time = Date()
                        calendar.add(Calendar.DAY_OF_YEAR, 270)
                        val maturityDateString = dateFormat.format(calendar.time)
                        viewModel.setMaturityDate(maturityDateString)
                    }

                    "1 year" -> {
                        calendar.time = Date()
                        calendar.add(Calendar.DAY_OF_YEAR, 365)
                        val maturityDateString = dateFormat.format(calendar.time)
                        viewModel.setMaturityDate(maturityDateString)
                    }
                }
            }
        }

        // Drives the continue button: a loading state shows a spinner, success shows the rate and
        // makes the button continue to payment, and error or empty states turn it into a retry
        // that calls fetchRate.
        viewModel.rateState.observe(viewLifecycleOwner) { state ->
            if (state is LoadingResource) {
                setButtonLoading(true, "Fetching Rate...")
            } else if (state is SuccessResource) {
                setButtonLoading(false, "Choose payment method")

                (state.data as FVResponse?)?.let {
                    val rate = it

                    // The returns are shown only when an amount has been stored and the field
                    // still meets the minimum, because the rate can arrive after the user has
                    // edited the amount.
                    if (viewModel.amountState.value != null && AmountValidator.isAmountAtLeast(
                            binding.amountInput,
                            minimumAmount
                        )
                    ) {
                        binding.returnsGroup.isVisible = true
                    } else {
                        binding.continueBtn.showView()
                        binding.returnsGroup.isVisible = false
                    }

                    // For example, an interestRate of 7.5 is shown as the rounded value followed
                    // by "% p.a.".
                    binding.rateText.text =
                        "${rate.interestRate.toDouble().round()}% p.a."
                    binding.returnsLabel.text = requireActivity().resources.getString(R.string.returns_label) + " " +
                            rate.futureValue.toDouble().formatAsCurrency("$")
                    // Shows the stored amount, or 0 when none has been stored yet, not the future
                    // value; the future value goes into returnsLabel.
                    binding.returnsAmount.text =
                        "$" + (viewModel.amountState.value ?: "0").toDouble().formatAmount()
                }

                // Set on every success state, which replaces any fetch-rate listener left by an
                // earlier error.
                binding.continueBtn.setOnClickListener(this::onContinueClicked)
            } else if (state is ErrorResource) {
                showError(state.message)
                // Switches the button to "Fetch Rate" so the user can ask for the rate again.
                setupFetchRateButton()
            } else if (state is EmptyResource) {
                childFragmentManager.dismissDialogs()
                setupFetchRateButton()
            }
        }

        // Each branch marks the checked preset's icon and resets the other three to the same color
        // resource. The 100000 preset uses a different drawable from the others.
        binding.presetToggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            val checkedButtonId = group.checkedButtonId
            when (checkedButtonId) {
                R.id.preset_20000 -> {
                    binding.icon20000.setImageResource(R.drawable.ic_check_circle_small)
                    binding.icon30000.setImageResource(R.color.outline_stat_minus_1_24)
                    binding.icon50000.setImageResource(R.color.outline_stat_minus_1_24)
                    binding.icon100000.setImageResource(R.color.outline_stat_minus_1_24)
                }

                R.id.preset_30000 -> {
                    binding.icon30000.setImageResource(R.drawable.ic_check_circle_small)
                    binding.icon20000.setImageResource(R.color.outline_stat_minus_1_24)
                    binding.icon50000.setImageResource(R.color.outline_stat_minus_1_24)
                    binding.icon100000.setImageResource(R.color.outline_stat_minus_1_24)
                }

                R.id.preset_50000 -> {
                    binding.icon50000.setImageResource(R.drawable.ic_check_circle_small)
                    binding.icon20000.setImageResource(R.color.outline_stat_minus_1_24)
                    binding.icon30000.setImageResource(R.color.outline_stat_minus_1_24)
                    binding.icon100000.setImageResource(R.color.outline_stat_minus_1_24)
                }

                R.id.preset_100000 -> {
                    binding.icon100000.setImageResource(R.drawable.ic_review)
                    binding.icon20000.setImageResource(R.color.outline_stat_minus_1_24)
                    binding.icon30000.setImageResource(R.color.outline_stat_minus_1_24)
                    binding.icon50000.setImageResource(R.color.outline_stat_minus_1_24)
                }
            }
        }

        // Each preset writes formatted text into the field, which triggers both text watchers,
        // then moves the cursor to the end of the new text.
        binding.chip20000.setOnClickListener {
            binding.chip20000.isChecked = true
            binding.amountInput.setText("20,000")
            binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
        }

        binding.chip30000.setOnClickListener {
            binding.chip30000.isChecked = true
            binding.amountInput.setText("30,000")
            binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
        }

        binding.chip50000.setOnClickListener {
            binding.chip50000.isChecked = true
            binding.amountInput.setText("50,000")
            binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
        }

        binding.chip100000.setOnClickListener {
            binding.chip100000.isChecked = true
            binding.amountInput.setText("100,000")
            binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
        }

        // Icons just forward to their chip, so both views share one code path.
        binding.icon20000.setOnClickListener {
            binding.chip20000.performClick()
        }

        binding.icon30000.setOnClickListener {
            binding.chip30000.performClick()
        }

        binding.icon50000.setOnClickListener {
            binding.chip50000.performClick()
        }

        binding.icon100000.setOnClickListener {
            binding.chip100000.performClick()
        }

        // Selects 50,000 on first creation through the normal click path, so the watchers store
        // that amount. After recreation the restored field text is kept.
        if (savedInstanceState == null) {
            binding.chip50000.performClick()
        }

        binding.amountInput.requestFocus()

        binding.rootLayout.applyEdgeToEdge()
    }

    /**
     * Re-checks the minimum at click time, since the field may have changed after the rate loaded.
     */
    private fun onContinueClicked(view: View) {
        if (AmountValidator.isAmountAtLeast(binding.amountInput, minimumAmount)) {
            val childFragmentManager = childFragmentManager
            // totalPriceState must already hold a value here, or the !! below throws.
            val totalPriceInK = viewModel.totalPriceState.value
            CreatePlanPaymentDialogFragment.show(
                childFragmentManager,
                totalPriceInK!!,
                "Fixed Dollar Investment",
                InvestmentType.FIXED_DOLLAR,
                listener = this
            )

            // The dialog is shown first and the presenter call made after it; existing plans use
            // the with-card variant.
            if (viewModel.isExistingPlan) {
                getPresenter().savePlanWithCard(viewModel.planName, viewModel.planCode)
            } else {
                getPresenter().savePlan(viewModel.planName, viewModel.planCode)
            }
        } else {
            showSnackbar(
                getString(
                    R.string.minimum_amount_error,
                    "$" + (minimumAmount / 100).formatAmount()
                ),
                binding.continueBtn
            )
        }
    }

    private fun setupFetchRateButton() {
        setButtonLoading(false, "Fetch Rate")
        binding.continueBtn.setOnClickListener { onFetchRateClicked(it) }
    }

    private fun onFetchRateClicked(view: View) {
        viewModel.fetchRate()
    }

    /**
     * Loading shows a spinner with the label and disables the button; otherwise the label
     * replaces the spinner and the button is enabled again.
     */
    private fun setButtonLoading(isLoading: Boolean, label: String) {
        binding.continueBtn.run {
            if (isLoading) {
                showProgress {
                    buttonText = label
                    progressColor = ContextCompat.getColor(requireContext(), R.color.button_progress)
                }

                showView()
            } else {
                hideProgress(label)
                fade()
            }
        }
    }

    private fun observePaymentMethod() {
        // Does nothing when no payment method has been stored. Otherwise it picks the LiveData
        // that matches the method type and shares one observer across the wallet, bank and
        // saved-card states.
        viewModel.paymentMethodState.value?.let { paymentMethod ->
            val observer = Observer<Resource<*>> {
                when (it) {
                    is LoadingResource -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                            ?.setButtonState(isLoading = true, text = "Paying...")
                    }

                    is SuccessResource -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                            ?.setButtonState(isLoading = false)
                        // A successful payment leads to the same success dialog as every other
                        // path.
                        showSuccessInfo()
                    }

                    is ErrorResource -> {
                        val fragment = CreatePlanPaymentDialogFragment.findFragment(
                            childFragmentManager
                        )
                        fragment?.setButtonState(isLoading = false)
                        fragment?.showError(it.message)
                    }

                    is EmptyResource -> {
                        val fragment = CreatePlanPaymentDialogFragment.findFragment(
                            childFragmentManager
                        )
                        fragment?.setButtonState(isLoading = false)
                        // On an empty state, dismissDialogs is called on the payment dialog's own
                        // child fragment manager.
                        fragment?.childFragmentManager?.dismissDialogs()
                    }
                }
            }

            when (paymentMethod) {
                is PayWithWalletMethod -> viewModel.walletState.observe(viewLifecycleOwner, observer)
                is PayWithBankMethod -> viewModel.bankState.observe(viewLifecycleOwner, observer)
                is PayWithSavedCardMethod -> viewModel.cardState.observe(viewLifecycleOwner, observer)
                is DollarBankTransferMethod -> {
                    // A dollar bank transfer follows a two-step flow instead: it starts the
                    // transfer, then polls its status, using paymentAmount as the amount.
                    observeBankTransferInit(viewModel.paymentAmount)
                }
                else -> {}
            }
        }
    }

    /**
     * Used only by the new-card path. It creates the plan and then calls onFundCreated, so the
     * card flow resumes once a planId exists.
     */
    private fun observeFundCreation(onFundCreated: () -> Unit) {
        val observer = Observer<Resource<*>> { state ->
            when (state) {
                is LoadingResource -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)
                        ?.updateSubmitButton(true, "Creating Plan...")
                }

                is SuccessResource -> {
                    // Plan creation returns the plan as data and its reference in the message
                    // field. Both are stored before the callback runs, so later calls see a
                    // non-null planId.
                    val plan = state.data!! as FixedDollarInvestment
                    viewModel.setPlanId(plan.id)
                    viewModel.setPlanReference(state.message)
                    onFundCreated()
                }

                is ErrorResource -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)
                        ?.run {
                            updateSubmitButton(false)
                            showSnackbarMessage(state.message)
                        }
                }

                is EmptyResource -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)
                        ?.run {
                            updateSubmitButton(false)
                            childFragmentManager.dismissDialogs()
                        }
                }
            }
        }

        // Observes with the fragment as owner rather than the view, so this observer stays
        // registered until the fragment itself is destroyed.
        if (viewModel.isExistingPlan) {
            viewModel.fundCreationStateExisting.observe(this, observer)
        } else {
            viewModel.fundCreationState.observe(this, observer)
        }
    }

    /**
     * Ensures a plan exists before paying. If planId is already set it goes straight to payment;
     * otherwise it creates the plan and starts payment from the success branch.
     */
    private fun observePlanCreation() {
        if (viewModel.planId != null) {
            observePaymentMethod()
        } else {
            // Creation progress is shown on the payment dialog's button, which is still open at
            // this point.
            val observer = Observer<Resource<*>> {
                when (it) {
                    is LoadingResource -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                            ?.setButtonState(isLoading = true, text = "Creating Plan...")
                    }

                    is SuccessResource -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                            ?.setButtonState(isLoading = false)
                        // planId is stored before observePaymentMethod runs, so a later call to
                        // observePlanCreation skips creation.
                        val plan = it.data!! as FixedDollarInvestment
                        viewModel.setPlanId(plan.id)
                        viewModel.setPlanReference(it.message)
                        observePaymentMethod()
                    }

                    is ErrorResource -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                            ?.run {
                                setButtonState(isLoading = false)
                                showError(it.message)
                            }
                    }

                    is EmptyResource -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                            ?.run {
                                setButtonState(isLoading = false)
                                childFragmentManager.dismissDialogs()
                            }
                    }
                }
            }

            // Clears earlier observers on the view owner first, so choosing a method again does
            // not stack several plan-creation observers that would each start a payment.
            if (viewModel.isExistingPlan) {
                viewModel.fundCreationStateExisting.removeObservers(viewLifecycleOwner)
                viewModel.fundCreationStateExisting.observe(viewLifecycleOwner, observer)
            } else {
                viewModel.fundCreationState.removeObservers(viewLifecycleOwner)
                viewModel.fundCreationState.observe(viewLifecycleOwner, observer)
            }
        }
    }

    /**
     * Starts a dollar bank transfer for the given amount. Its success passes the returned
     * reference and gateway on to the status lookup, which then shows the transfer details.
     */
    private fun observeBankTransferInit(totalPriceStringInK: String) {
        viewModel.initBankTransfer(totalPriceStringInK)
            .observe(viewLifecycleOwner) {
                when (it) {
                    is LoadingResource -> {
                        val fragment =
                            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        fragment?.setButtonState(isLoading = true, text = "Generating...")
                    }

                    is SuccessResource -> {
                        // The transaction reference and gateway from this response are the only
                        // inputs the status step needs besides the amount.
                        val response = it.data!! as BankTransferInitializationResponse
                        run {
                            observeTransactionStatus(
                                totalPriceStringInK,
                                response.transactionReference,
                                response.gateway
                            )
                        }
                    }

                    is ErrorResource -> {
                        val fragment =
                            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        fragment?.setButtonState(isLoading = false)
                        fragment?.showError(it.message)
                    }

                    is EmptyResource -> {
                        val fragment =
                            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        fragment?.setButtonState(isLoading = false)
                        fragment?.childFragmentManager?.dismissDialogs()
                    }
                }
            }
    }

    /**
     * Fetches the transfer's details by reference and, when they arrive, shows them in the dollar
     * bank transfer dialog along with the amount and gateway. That dialog then reports back
     * through onSuccess.
     */
    private fun observeTransactionStatus(
        totalPriceInK: String,
        transactionReference: String,
        gateway: String
    ) {
        viewModel.getTransactionStatus(transactionReference)
            .observe(viewLifecycleOwner) {
                when (it) {
                    is LoadingResource -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                            ?.setButtonState(isLoading = true, text = "Generating...")
                    }

                    is SuccessResource -> {
                        val bankTransfer = it.data!! as BankTransferDetailsResponse

                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                            ?.setButtonState(isLoading = false)

                        // Passing this fragment as listener is what leads to onSuccess and then
                        // showSuccessInfo.
                        PayWithDollarBankTransferDialogFragment.show(
                            childFragmentManager,
                            totalPriceInK,
                            gateway,
                            bankTransfer,
                            successMessage = it.message,
                            listener = this
                        )
                    }

                    is ErrorResource -> {
                        val fragment =
                            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        fragment?.setButtonState(isLoading = false)
                        fragment?.showError(it.message)
                    }

                    is EmptyResource -> {
                        val fragment =
                            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        fragment?.setButtonState(isLoading = false)
                        fragment?.childFragmentManager?.dismissDialogs()
                    }
                }
            }
    }

    /**
     * Charges the newly added card for a plan that already exists, using the payment reference
     * saved in onCardAdded, and shows its progress on the add-card dialog's button.
     */
    private fun observeCardCharge(koboAmount: String, reference: String) {
        viewModel.chargeCard(koboAmount, reference)
            .observe(this) {
                when (it) {
                    is LoadingResource -> {
                        AddCardDialogFragment.findFragment(childFragmentManager)
                            ?.updateSubmitButton(true)
                    }

                    is SuccessResource -> {
                        AddCardDialogFragment.findFragment(childFragmentManager)
                            ?.updateSubmitButton(false)
                        showSuccessInfo()
                    }

                    is ErrorResource -> {
                        val fragment = AddCardDialogFragment.findFragment(childFragmentManager)
                        fragment?.updateSubmitButton(false)
                        fragment?.showError(it.message)
                    }

                    is EmptyResource -> {
                        val fragment = AddCardDialogFragment.findFragment(childFragmentManager)
                        fragment?.updateSubmitButton(false)
                        fragment?.childFragmentManager?.dismissDialogs()
                    }
                }
            }
    }

    /**
     * Confirms the payment through the presenter only when a method has been stored. The success
     * dialog is shown either way.
     */
    private fun showSuccessInfo() {
        val paymentMethod = viewModel.paymentMethodState.value
        paymentMethod?.let {
            if (viewModel.isExistingPlan) {
                getPresenter().confirmPaymentWithCard(viewModel.planName, viewModel.planCode, it)
            } else {
                getPresenter().confirmPayment(viewModel.planName, viewModel.planCode, it)
            }
        }

        InfoDialogFragment.show(
            childFragmentManager,
            imageResId = R.drawable.ic_success_shield,
            title = "You’re all set!",
            subText = viewModel.successMessage
                ?: "We’ll confirm and process your investment in 2-4 working days.",
            primaryCtaLabel = getString(R.string.success_button),
            primaryListener = InfoDialogFragment.ButtonListener {
                navigateToHome()
            }
        )
    }

    /**
     * NEW_TASK with CLEAR_TASK replaces the current task with HomeActivity and sets the
     * investments extra. The plan details screen is then started with the stored planId, and this
     * activity is finished.
     */
    private fun navigateToHome() {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("investments", true)
        startActivity(intent)

        val detailsIntent = Intent(
            requireContext(),
            FixedDollarPlanDetailsActivity::class.java
        ).putExtra("planID", viewModel.planId)
        startActivity(detailsIntent)
        activity?.finish()
    }

    /**
     * Runs after plan creation on the new-card path: it re-enables the add-card button and shows
     * the success dialog without charging the card here.
     */
    private fun resumeAfterCardAdded() {
        val fragment = AddCardDialogFragment.findFragment(childFragmentManager)
        fragment?.updateSubmitButton(false)
        showSuccessInfo()
    }
}
