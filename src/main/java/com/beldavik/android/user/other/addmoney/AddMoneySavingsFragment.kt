/*
 * Runs the top-up sheet for a savings plan: it shows the amount and plan, lets the user choose a
 * funding source (Stash, bank transfer, a saved or new card, or a matured plan), fetches a
 * processing fee and submits the charge. State comes from view models scoped to the top-up
 * navigation graph and from an activity-scoped account view model. LiveData observers set up in
 * onViewCreated keep rewriting the pay button's label and click listener as the amount, plan,
 * method, fee and BVN status change. submitPayment validates the input, then branches by method
 * into a direct charge, a two-step bank transfer that ends in PayWithBankBottomSheetFragment, or
 * AddCardDialogFragment followed by verifyCard. Successful charges reach processPayment, which
 * picks the success screen.
 */
package com.beldavik.android.user.other.addmoney

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.strikeThrough
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import app.binding.AddMoneySavingsBinding

import com.beldavik.android.R
import com.beldavik.android.data.models.IPlan
import com.beldavik.android.data.models.Plan
import com.beldavik.android.data.models.UserWallet
import com.beldavik.android.data.network.models.BankTransferDetailsResponse
import com.beldavik.android.data.network.models.BankTransferInitializationResponse
import com.beldavik.android.data.network.models.ProcessingFeeResponse
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.savings.topup.viewmodels.TopUpViewModel
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel

import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.isProgressActive
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dagger.hilt.android.AndroidEntryPoint

import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

import app.format.formatAmount
import app.format.formatCurrency
import app.format.formatMoney
import app.format.formatTwoDecimals
import app.format.removeTrailingZeros

import app.util.ParcelableEntity
import app.util.FundingSource
import app.util.BankPayment
import app.util.CardPayment
import app.util.MaturedPlanPayment
import app.util.NewCardPayment
import app.util.SavingsPlanType
import app.util.StashPayment
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showErrorSnackbarForFragment
import app.util.hideView
import app.util.setViewAlpha as resetElevation
import app.util.navigateTo
import app.util.navigateSafely as navigateWithArgs
import app.util.showNoInternetSheet as showNetworkErrorDialog

import kotlin.math.roundToLong

/**
 * Bottom-sheet dialog fragment that also acts as the listener for the bank-transfer sheet, the
 * payment-option picker and the add-card dialog. After recreation it re-attaches itself to any
 * restored child dialogs.
 */
@AndroidEntryPoint
class AddMoneySavingsFragment : Hilt_AddMoneySavingsFragment(),
    PayWithBankBottomSheetFragment.BankTransferCallback,
    ChoosePaymentOptionDialogFragment.Companion.PayOptionListener,
    AddCardDialogFragment.AddCardListener {

    /**
     * Scoped to the top-up navigation graph, so the amount and plan chosen in other destinations
     * of that graph are visible here and survive navigation between them.
     */
    private val topUpViewModel: TopUpViewModel by hiltNavGraphViewModels(R.id.nav_graph_top_up_savings)

    private val stashViewModel: StashViewModel by hiltNavGraphViewModels(R.id.nav_graph_top_up_savings)

    private val cardsViewModel: CardsViewModel by hiltNavGraphViewModels(R.id.nav_graph_top_up_savings)

    /**
     * Shared with the hosting activity; its accountLookup supplies the isBvnSet flag that gates
     * bank-transfer payments.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * Computed once, on first access, from the arguments of the navigation graph's back stack
     * entry. It is true when the key is present, even if its value is null, so it must first be
     * read while the fragment is attached to its NavController.
     */
    private val hasPaymentMethodArg: Boolean by lazy {
        val startDestArgs = findNavController().getBackStackEntry(R.id.nav_graph_top_up_savings)
            .arguments
        startDestArgs != null && startDestArgs.containsKey("paymentMethod")
    }

    /**
     * Unlike hasPaymentMethodArg, this needs a non-null string value under "planID", not just the
     * key.
     */
    private val hasPlanIdArg: Boolean by lazy {
        val startDestArgs = findNavController().getBackStackEntry(R.id.nav_graph_top_up_savings)
            .arguments
        startDestArgs?.getString("planID") != null
    }

    /**
     * Holds the view binding only between onCreateView and onDestroyView.
     */
    private var _binding: AddMoneySavingsBinding? = null

    /**
     * Throws if read while the view does not exist. Asynchronous callbacks that touch the UI
     * therefore check view first.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated before any click can reach validateInput. Keys are plan type keys,
     * and values are compared against the amount multiplied by 100.
     */
    private lateinit var minimumAmountMap: Map<String, Double>

    /**
     * Set once a single payment option has been pinned by [selectPaymentButton].
     */
    private var planPickerLocked = false

    /**
     * The default label is evaluated at each call from the current method. For a matured plan the
     * fee is deducted, so 5000 with a fee of 50 gives "TRANSFER ₦ " plus 4950. For any other
     * method the fee is added, giving 5050. The default relies on amount being set.
     */
    private fun showProgress(
        loading: Boolean,
        label: String = when (topUpViewModel.paymentMethod.value) {
            is MaturedPlanPayment -> "TRANSFER \u20a6 " +
                    topUpViewModel.amount.value?.toDouble()
                        ?.minus(topUpViewModel.processingFee)
                        ?.formatMoney()
                        ?.removeTrailingZeros()

            else -> "${
                topUpViewModel.amount.value!!.toDouble()
                    .plus(topUpViewModel.processingFee)
                    .formatMoney()
                    .removeTrailingZeros()
            }"
        },
    ) {
        // While loading, the button shows a white spinner with the label. Otherwise hideProgress
        // puts the label back as the button text.
        binding.addMoney.apply {
            if (loading) {
                showProgress {
                    buttonText = label
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }
                hideView()
            } else {
                resetElevation()
                hideProgress(label)
            }
        }
    }

    /**
     * Balances are in minor units, so 250000 becomes 2500.0. A non-numeric amount counts as 0.0,
     * which always keeps Stash visible.
     */
    private fun updateStashOption(
        wallet: UserWallet,
        amount: String,
    ) {
        val stashBal = wallet.availableBalance.toDouble() / 100

        val amountAsIntIfPossible = amount.toDoubleOrNull() ?: 0.0

        // Stash is offered or withdrawn only while the user can still switch methods. If amount is
        // 3000 and the balance is 2500.0, the Stash button and its separator are hidden and the
        // hint mentions only bank transfer.
        if (planPickerLocked.not() && hasPaymentMethodArg.not()) {
            binding.stash.isVisible = !(amountAsIntIfPossible > stashBal)

            binding.stashSeparator.isVisible = !(amountAsIntIfPossible > stashBal)

            binding.payLessText.text = if (amountAsIntIfPossible > stashBal) {
                "Pay lesser fees with Bank Transfer"
            } else {
                "Pay lesser fees with Bank Transfer or Stash"
            }
        } else {
            // When the method is fixed, it cannot be switched away, so a naira Stash shortfall is
            // only reported by a toast. This check reads the view model's amount rather than the
            // amount parameter.
            val currentPayMethod = topUpViewModel.paymentMethod.value

            if (currentPayMethod is StashPayment) {
                if (currentPayMethod.isUsd.not()) {
                    if (topUpViewModel.amount.value!!.toDouble() > stashBal) {
                        Toast.makeText(
                            context,
                            "Insufficient Stash balance, try the bank transfer option.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        // Rebuilt on every call so the Stash button always shows the latest balance, in green.
        binding.stash.text = buildSpannedString {
            append("Stash")

            color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) { append("") }

            color(ContextCompat.getColor(requireContext(), R.color.colorGreen)) {
                append("${getString(R.string.formatted_naira, stashBal.formatMoney())}")
            }
        }
    }

    /**
     * An available plan fetches its fee through the observer. An unavailable plan has no fee, so
     * the fee rows are hidden, the fee is set to zero, and the label and listener are set
     * directly.
     */
    private fun applyPlan(plan: IPlan) {
        if (plan.isAvailable) {
            observeProcessingFee()
        } else {
            binding.processingFeeGroup.isGone = true
            binding.payLessText.isGone = true

            // Removes every fee observer owned by the view, so a fee response that arrives later
            // cannot overwrite the zero fee or the label set below.
            topUpViewModel.processingFeeResource.removeObservers(viewLifecycleOwner)
            topUpViewModel.setProcessingFee(0.0)

            val isBvnSet = accountViewModel.accountLookup.value?.data?.isBvnSet == true

            val paymentMethod = topUpViewModel.paymentMethod.value

            // Bank transfer without a BVN leaves the label empty, and a tap then opens BVN
            // verification instead of paying.
            val buttonText = when (paymentMethod) {
                is BankPayment -> if (isBvnSet) {
                    "${topUpViewModel.amount.value!!.toDouble().formatMoney().removeTrailingZeros()}"
                } else {
                    ""
                }

                is MaturedPlanPayment -> {
                    "TRANSFER ${
                        topUpViewModel.amount.value!!.toDouble()
                            .formatMoney()
                            .removeTrailingZeros()
                    }"
                }

                else -> "${topUpViewModel.amount.value!!.toDouble().formatMoney().removeTrailingZeros()}"
            }

            binding.addMoney.text = buttonText

            // The listener captures the method current at this call. The paymentMethod observer
            // installs an equivalent listener when the method later changes.
            binding.addMoney.setOnClickListener {
                when (paymentMethod) {
                    is BankPayment -> {
                        if (isBvnSet) {
                            // direct to pay with bank
                            submitPayment()
                        } else {
                            openBvnVerification()
                        }
                    }

                    else -> {
                        submitPayment()
                    }
                }
            }

            binding.addMoney.resetElevation()
        }
    }

    /**
     * Starts step one of a bank transfer for an amount in kobo. The spinner stays on
     * "Generating..." after success because showBankTransferDetails takes over without hiding it.
     */
    private fun initiateBankTransfer(koboAmount: String) {
        // Each call creates and observes a new LiveData tied to the view lifecycle, so a repeated
        // tap starts a separate request.
        val response = topUpViewModel.startBankTransfer(koboAmount)

        response.observe(
            viewLifecycleOwner
        ) { event ->
            when (event) {
                is ErrorState -> {
                    showProgress(false)
                    showErrorMessage(event.message)
                }

                is DialogState -> {
                    showProgress(false)
                    childFragmentManager.showNetworkErrorDialog()
                }

                is LoadingState -> {
                    showProgress(true, "Generating...")
                }

                is DataResource -> {
                    // The success payload must be a BankTransferInitializationResponse. A null or
                    // a different type throws here.
                    val payload = event.data!! as BankTransferInitializationResponse
                    showBankTransferDetails(koboAmount, payload.transactionReference, payload.gateway)
                }
            }
        }
    }

    /**
     * Fetches the account details for the transfer reference, then opens the pay-with-bank sheet.
     * That sheet reports back through this fragment's callbacks.
     */
    private fun showBankTransferDetails(
        koboAmount: String,
        paymentReference: String,
        gateway: String,
    ) {
        val response = topUpViewModel.fetchBankDetails(paymentReference)

        response.observe(
            viewLifecycleOwner
        ) { event ->
            when (event) {
                is ErrorState -> {
                    showProgress(false)
                    showErrorMessage(event.message)
                }

                is DialogState -> {
                    showProgress(false)
                    childFragmentManager.showNetworkErrorDialog()
                }

                is LoadingState -> {
                    showProgress(true, "Generating...")
                }

                is DataResource -> {
                    // The details can arrive after the view is destroyed. Without this check,
                    // showProgress would read a null binding and throw.
                    if (view != null) {
                        showProgress(false)

                        // accountNumber, bankName and accountDurationSeconds come from the details
                        // response. The amount, reference and gateway are passed through from step
                        // one.
                        with(event.data!! as BankTransferDetailsResponse) {
                            PayWithBankBottomSheetFragment.show(
                                childFragmentManager,
                                koboAmount,
                                accountNumber,
                                bankName,
                                accountDurationSeconds,
                                paymentReference,
                                gateway, event.message, this@AddMoneySavingsFragment
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * The style must be set before the dialog is created, which is why it is set here and not in
     * onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the dialog installs the returned root view itself.
        return AddMoneySavingsBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    /**
     * Drops the binding before the view goes away so callbacks cannot reach stale views.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Checks run in order and the first failure wins: plan, then method, then the minimum. A
     * matured plan paying into a USD plan skips the minimum check. A missing plan type or a
     * non-numeric amount also passes.
     */
    private fun validateInput(): Boolean {
        if (topUpViewModel.selectedPlan.value == null) {
            showErrorSnackbarForFragment("Select a plan", binding.addMoney)
            return false
        }

        if (topUpViewModel.paymentMethod.value == null) {
            showErrorSnackbarForFragment("Select a payment method", binding.addMoney)
            return false
        }

        if (topUpViewModel.paymentMethod.value is MaturedPlanPayment
            && topUpViewModel.planType.value?.isUsdDenominated == true
        ) {
            return true
        }

        val planType = topUpViewModel.selectedPlan.value?.planType ?: return true
        // Amount "1000" becomes 100000.0 here and is compared with the remote minimum for the
        // plan's key. A plan key absent from the map has a minimum of 0.0, so any amount passes.
        val amountInKobo = topUpViewModel.amount.value?.toDoubleOrNull()?.times(100) ?: return true
        val minimumAmount = minimumAmountMap[planType.key] ?: 0.0

        if (amountInKobo < minimumAmount) {
            // A dollar sign is prefixed for USD plans. Naira plans get no prefix.
            val symbol = if (planType.isUsdDenominated) "\$" else ""
            showErrorMessage(
                getString(
                    R.string.error_minimum_amount,
                    "${symbol}${minimumAmount.formatCurrency().removeTrailingZeros()}"
                )
            )
            return false
        }
        return true
    }

    /**
     * Entry point for every pay tap. It routes each method to its own charge flow after validation
     * and after recording a click event with the session, source screen and method.
     */
    private fun submitPayment() {
        if (validateInput().not()) {
            return
        }

        // Stops if the view is gone, because the observers below need viewLifecycleOwner.
        view ?: return

        eventTracker.trackDuoPodSavingsTopupPaymentClicked(
            topUpViewModel.sessionId,
            topUpViewModel.sourceScreen,
            topUpViewModel.paymentMethod.value?.toServerString()
        )

        // One observer serves the card, Stash and matured-plan charges. It blocks dismissing the
        // sheet while a request is loading and re-enables it on any other state.
        val observer = Observer<Resource<*>> { event ->
            dialog?.setCancelable(event !is LoadingState)

            when (event) {
                is LoadingState -> {
                    showProgress(true, "Paying...")
                }

                is DataResource -> {
                    showProgress(false)
                    processPayment(event.message)
                }

                is ErrorState -> {
                    showProgress(false)
                    showErrorSnackbarForFragment(
                        event.message, binding.addMoney
                    )
                }

                is DialogState -> {
                    showProgress(false)
                    childFragmentManager.showNetworkErrorDialog()
                }
            }
        }

        val data: LiveData<out Resource<*>>

        when (val paymentOption = topUpViewModel.paymentMethod.value) {
            is CardPayment -> {
                // A saved card whose daysToExpire converts to 0 is refused before any charge
                // request is made.
                if (paymentOption.card.daysToExpire.toInt() == 0) {
                    showProgress(false)
                    showErrorSnackbarForFragment(getString(R.string.plan_assign_card_expire_message), binding.addMoney)
                    return
                }

                data = topUpViewModel.chargeCard()
            }

            is StashPayment -> {
                // Stash must cover the amount plus the fee, in major units. An unloaded wallet
                // counts as 0.0. For example, amount 1000 with fee 15 against a balance of 1010
                // fails, and the dialog offers a bank transfer for "101500" kobo.
                val totalAmount =
                    topUpViewModel.amount.value!!.toDouble() + topUpViewModel.processingFee
                val stashBal = stashViewModel.primaryStash.value?.availableBalance?.toDouble()?.div(100)
                    ?: 0.0

                if (totalAmount > stashBal) {
                    com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                        .setTitle("Insufficient funds")
                        .setMessage("You do not have enough money in your Stash. Fund your plan with a bank transfer.")
                        .setPositiveButton("Try bank transfer") { _, _ ->
                            initiateBankTransfer((totalAmount * 100).roundToLong().toString())
                        }
                        .setNegativeButton("Cancel") { _, _ ->
                            // NO-OP
                        }
                        .show()
                    return
                }

                // Requires the primary Stash id to be loaded; a null here throws.
                data = topUpViewModel.chargeStash(stashViewModel.primaryId.value!!)
            }

            is BankPayment -> {
                // Bank transfer skips the shared observer and runs its own two-step flow.
                // roundToLong turns, for example, 1015.5 × 100 into exactly 101550 despite
                // floating-point error.
                val amount =
                    topUpViewModel.amount.value!!.toDouble() + topUpViewModel.processingFee

                initiateBankTransfer((amount * 100).roundToLong().toString())
                return
            }

            is NewCardPayment -> {
                // A new card is charged inside AddCardDialogFragment, with the total in kobo and
                // the "topup_screen" tag. Its result returns through onCardAdded and then
                // verifyCard.
                AddCardDialogFragment.show(
                    childFragmentManager,
                    (topUpViewModel.amount.value!!.toDouble()
                        .plus(topUpViewModel.processingFee) * 100)
                        .roundToLong().toString(), topUpViewModel.email, "topup_screen",
                    topUpViewModel.planIdLive.value, this
                )
                return
            }

            is MaturedPlanPayment -> {
                data = topUpViewModel.payFromPlan()
            }

            else -> {
                // Reached only for methods not listed above, since validateInput already rejects a
                // null method.
                return // NO-OP
            }
        }

        data.observe(viewLifecycleOwner, observer)
    }

    /**
     * Pins one payment option. It sets planPickerLocked, which stops Stash visibility changes, the
     * switch-text toggling and the pay-less hint.
     */
    private fun selectPaymentButton(button: RadioButton) {
        planPickerLocked = true

        // Keeps only the start drawable and drops the end one, so the pinned button no longer
        // looks tappable.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(
            button.compoundDrawablesRelative[0], null, null, null
        )

        // Every other child of the group is hidden, including non-button children such as the
        // Stash separator.
        binding.paymentGroup.children.forEach { child ->
            child.isVisible = child.id == button.id
        }

        // A pinned card sits in a horizontal row, with weight 1, next to the visible switch text.
        // Any other pinned option is wrapped and centred.
        val lp = if (button.id == R.id.card) {
            binding.switchText.isVisible = true

            binding.paymentGroup.orientation = LinearLayout.HORIZONTAL

            (button.layoutParams as RadioGroup.LayoutParams).apply {
                width = LinearLayout.LayoutParams.WRAP_CONTENT
                weight = 1f
            }
        } else (button.layoutParams as RadioGroup.LayoutParams).apply {
            width = RadioGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }

        button.setPadding(0, 0, 0, 0)

        button.layoutParams = lp

        // Checking a RadioButton inside a RadioGroup fires the group's checked-change listener.
        // When called after that listener is registered, this also sets the payment method.
        button.isChecked = true
        // Clicks are disabled so the pinned option cannot be unchecked.
        button.isClickable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.let { bottomSheetBehavior ->
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Opens fully expanded and skips the collapsed state, so dragging down dismisses the
            // sheet instead of leaving it half shown.
            bottomSheetBehavior.setSkipCollapsed(true)
        }

        // Stays empty (every minimum 0.0) when the remote value is missing or fails to parse; the
        // failure is reported.
        var minimums = emptyMap<String, Double>()
        // Gson parses JSON numbers in an untyped Map as Double, which matches the unchecked cast
        // to Map<String, Double>.
        try {
            minimums = com.google.gson.Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                Map::class.java
            ) as Map<String, Double>
        } catch (exception: Exception) {
            timber.log.Timber.e(exception)
        }
        minimumAmountMap = minimums

        // Only on first creation, and only when no method was passed in, the first non-null value
        // of cardList is wrapped in CardPayment and offered as the card option.
        if (savedInstanceState == null) {
            if (!hasPaymentMethodArg) {
                cardsViewModel.cardList.observe(viewLifecycleOwner) { card ->
                    if (card == null) return@observe
                    // Detaches after the first value, so later card list updates never override
                    // the user's choice.
                    cardsViewModel.cardList.removeObservers(viewLifecycleOwner)

                    // An existing card selection, such as one restored from the shared view model,
                    // is kept.
                    if (topUpViewModel.selectedCard.value is CardPayment) {
                        // NO-OP
                    } else {
                        topUpViewModel.setPaymentOption(CardPayment(card))

                        // If the card radio is already checked but the method is not a card yet,
                        // the loaded card also becomes the method.
                        if (binding.paymentGroup.checkedRadioButtonId == R.id.card &&
                            topUpViewModel.paymentMethod.value !is CardPayment
                        ) {
                            topUpViewModel.setPaymentMethod(CardPayment(card))
                        }
                    }
                }
            }
        } else {
            // After recreation, restored child dialogs no longer reference this instance, so the
            // listeners are re-attached to them.
            AddCardDialogFragment.findFragment(childFragmentManager)?.addCardListener = this
            PayWithBankBottomSheetFragment.findFragment(childFragmentManager)?.setListener(this)
        }

        // The pay button stays hidden until fee handling or an unavailable plan sets its label.
        binding.addMoney.hideView()

        // Subscribes without handling values, so refreshedStash stays observed for the view's
        // lifetime.
        stashViewModel.refreshedStash.observe(viewLifecycleOwner, Observer { _ -> })

        // A wallet update re-evaluates the Stash option, but only once an amount exists.
        stashViewModel.primaryStash.observe(viewLifecycleOwner) { primaryWallet ->
            if (primaryWallet == null) {
                return@observe
            } else topUpViewModel.amount.value?.let { topUpAmount ->
                updateStashOption(
                    primaryWallet,
                    topUpAmount,
                )
            }
        }

        // A new amount updates both labels, then re-applies the plan so the fee or the fee-free
        // label follows it. Stash availability is rechecked against the same amount.
        topUpViewModel.amount.observe(viewLifecycleOwner) { amount ->
            val amountValue = amount.toDouble().formatMoney().removeTrailingZeros()

            binding.amount.text = amountValue
            binding.addMoney.text = "$amountValue"

            topUpViewModel.selectedPlan.value?.let { applyPlan(it) }

            stashViewModel.primaryStash.value?.let { primaryWallet ->
                updateStashOption(
                    primaryWallet,
                    amount
                )
            }
        }

        // A Plan that is not locked cannot be topped up here. It triggers the set-new-maturity
        // message and clears planIdLive instead of being shown.
        topUpViewModel.selectedPlan.observe(viewLifecycleOwner) { plan ->
            plan?.let {
                if (it is Plan && it.isLocked.not()) {
                    showErrorSnackbarForFragment(
                        getString(R.string.set_new_maturity),
                        binding.addMoney
                    )
                    topUpViewModel.planIdLive.value = null
                } else {
                    binding.savingsPlan.text = it.name

                    applyPlan(it)
                }
            }
        }

        // Maps the checked radio to a payment method. The switch text uses isInvisible rather than
        // isGone, so the row keeps its width when the text is hidden.
        binding.paymentGroup.setOnCheckedChangeListener { group, checkedId ->
            if (planPickerLocked.not()) {
                (cardsViewModel.cardList.value)?.let {
                    binding.switchText.isInvisible = checkedId != R.id.card
                }
            }

            // Any pick hides the pay-less hint until the next fee result decides again.
            binding.payLessText.isGone = true

            when (checkedId) {
                R.id.stash -> topUpViewModel.setPaymentMethod(StashPayment(customDataSource.getStashId()))
                R.id.bank_transfer -> topUpViewModel.setPaymentMethod(BankPayment)
                // Choosing the card radio before any card is known leaves the method unchanged.
                R.id.card -> {
                    (topUpViewModel.selectedCard.value ?: return@setOnCheckedChangeListener).let { source ->
                        topUpViewModel.setPaymentMethod(source as FundingSource)
                    }
                }

                else -> return@setOnCheckedChangeListener
            }
        }

        // Shows the chosen card on the card radio. Brands containing "verve" are checked before
        // "visa", and every other brand gets the Mastercard icon. The end drawable, index 2 of the
        // relative drawables, is kept.
        topUpViewModel.selectedCard.observe(viewLifecycleOwner) {
            when (it) {
                is CardPayment -> {
                    binding.card.text = it.card.cardNumber
                    binding.card.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            requireContext(), when {
                                it.card.cardBrand.contains(
                                    "verve",
                                    ignoreCase = true
                                ) -> R.drawable.ic_vervecard

                                it.card.cardBrand.contains(
                                    "visa",
                                    ignoreCase = true
                                ) -> R.drawable.ic_visacard

                                else -> R.drawable.ic_mastercard
                            }
                        ), null, binding.card.compoundDrawablesRelative[2], null
                    )
                }

                is NewCardPayment -> {
                    binding.card.text = "New Debit Card"
                    binding.card.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            requireContext(), R.drawable.ic_debit_card_1
                        ), null, binding.card.compoundDrawablesRelative[2], null
                    )
                }

                else -> {
                    // NO-OP
                }
            }
        }

        // Keeps the radio group in step with methods set elsewhere. Card-type sources are
        // recognised as ParcelableEntity. Each isChecked guard avoids re-setting a checked radio,
        // which would fire the group listener again.
        topUpViewModel.paymentMethod.observe(viewLifecycleOwner) { paymentMethod ->
            if (paymentMethod is ParcelableEntity && binding.card.isChecked.not()) {
                binding.card.isChecked = true
            } else if (paymentMethod is StashPayment && binding.stash.isChecked.not()) {
                binding.stash.isChecked = true
            } else if (paymentMethod is BankPayment && binding.bankTransfer.isChecked.not()) {
                binding.bankTransfer.isChecked = true
            }

            // For an unavailable plan no fee result will relabel the button, so the label and
            // listener are rebuilt here for the new method.
            if (topUpViewModel.selectedPlan.value?.isAvailable == false) {
                val isBvnSet = accountViewModel.accountLookup.value?.data?.isBvnSet == true

                binding.addMoney.text = when (paymentMethod) {
                    is BankPayment -> if (isBvnSet) {
                        "${topUpViewModel.amount.value!!.toDouble().formatMoney().removeTrailingZeros()}"
                    } else {
                        ""
                    }

                    is MaturedPlanPayment -> {
                        "TRANSFER ${
                            topUpViewModel.amount.value!!.toDouble()
                                .formatMoney()
                                .removeTrailingZeros()
                        }"
                    }

                    else -> "${topUpViewModel.amount.value!!.toDouble().formatMoney().removeTrailingZeros()}"
                }

                binding.addMoney.setOnClickListener {
                    when (paymentMethod) {
                        is BankPayment -> {
                            if (isBvnSet) {
                                // direct to pay with bank
                                submitPayment()
                            } else {
                                openBvnVerification()
                            }
                        }

                        else -> {
                            submitPayment()
                        }
                    }
                }
            }

            // Warns when a naira Stash cannot cover the bare amount. The amount-plus-fee case is
            // checked after the fee arrives.
            if (paymentMethod is StashPayment && paymentMethod.isUsd.not()) {
                stashViewModel.primaryStash.value?.let { primaryWallet ->
                    val stashBal = primaryWallet.availableBalance.toDouble() / 100

                    if (topUpViewModel.amount.value!!.toDouble() > stashBal) {
                        Toast.makeText(
                            context,
                            "Insufficient Stash balance, try the bank transfer option.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        // Default tap handler. The observers above deliver only once the view lifecycle starts,
        // after this method returns, so any listener they install replaces this one.
        binding.addMoney.setOnClickListener { submitPayment() }

        // A plan fixed by argument cannot be changed here, so the selector arrow is hidden and the
        // name is shown as plain dark text.
        if (hasPlanIdArg) {
            binding.arrow.isGone = true

            binding.savingsPlan.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
        } else {
            binding.savingsPlan.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextBlue))

            binding.savingsPlanSelector.setOnClickListener {
                findNavController().navigateTo(AddMoneySavingsDirections.toChoosePlanDialog(true))
            }
        }

        // Only when the graph did not receive an amount can the user reopen the amount picker.
        val topUpAmount = findNavController().getBackStackEntry(R.id.nav_graph_top_up_savings)
            .arguments
            ?.getString("amount")

        if (topUpAmount == null) {
            binding.amountSelector.setOnClickListener {
                findNavController().navigateTo(
                    AddMoneySavingsDirections.toAddMoneyAmountSavings(
                        isPopUp = true
                    )
                )
            }
        }

        // Stops the first-card observer before opening the picker, so a late card list cannot
        // override the card chosen there. The picker shows only cards and preselects the current
        // one.
        binding.switchText.setOnClickListener {
            cardsViewModel.cardList.removeObservers(viewLifecycleOwner)

            val paymentMethod = topUpViewModel.paymentMethod.value

            ChoosePaymentOptionDialogFragment.show(
                childFragmentManager,
                this@AddMoneySavingsFragment,
                onlyCards = true,
                selectedCardId = paymentMethod?.id,
            )
        }

        // Branches are tried in order. A matured-plan top-up hides the method choice entirely. A
        // Stash method passed in only hides cards. Other passed-in methods pin their button, with
        // USD Stash pinning nothing. A fixed STASH-type plan pins the card.
        val isTopUpStartedFromMaturity = topUpViewModel.paymentMethod.value is MaturedPlanPayment

        if (isTopUpStartedFromMaturity) {
            binding.paymentGroup.isGone = true
            binding.payWithText.isGone = true
        } else if (hasPaymentMethodArg && topUpViewModel.paymentMethod.value is StashPayment) {
            binding.card.isGone = true
        } else if (hasPaymentMethodArg) {
            val paymentMethod = topUpViewModel.paymentMethod.value

            val button = when {
                (paymentMethod is StashPayment && paymentMethod.isUsd.not()) -> binding.stash
                (paymentMethod is BankPayment) -> binding.bankTransfer
                paymentMethod is ParcelableEntity -> binding.card
                else -> null
            }

            button?.let { selectPaymentButton(it) }
        } else if (hasPlanIdArg && topUpViewModel.planType.value == SavingsPlanType.STASH) {
            selectPaymentButton(binding.card)
        }

        // Reacts to BVN status changes, but only for bank transfer and not while a request is
        // showing progress.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) {
            it.data?.let { user ->
                if (topUpViewModel.paymentMethod.value != BankPayment) return@observe

                if (binding.addMoney.isProgressActive()) return@observe

                val plan = topUpViewModel.selectedPlan.value ?: return@observe

                // An available plan replays the cached fee result, so the label and listener pick
                // up the new BVN state. An unavailable plan sets them directly.
                if (plan.isAvailable) {
                    topUpViewModel.processingFeeResource.value?.data?.let { feeResponse ->
                        onProcessingFeeFetched(feeResponse)
                    }
                } else {
                    binding.addMoney.text = if (!user.isBvnSet) {
                        ""
                    } else {
                        "${topUpViewModel.amount.value!!.toDouble().formatMoney().removeTrailingZeros()}"
                    }
                    binding.addMoney.setOnClickListener {
                        if (!user.isBvnSet) openBvnVerification() else submitPayment()
                    }
                }
            }
        }
    }

    /**
     * Records the top-up attempt when both the plan type and method are known. A matured-plan
     * payout goes to its own success screen with the plan key and id.
     */
    private fun processPayment(message: String?) {
        val planType = topUpViewModel.planType.value

        if (planType != null) {
            val paymentMethod = topUpViewModel.paymentMethod.value

            if (paymentMethod != null) {
                eventTracker.trackPlanTopupAttempted(
                    topUpViewModel.sessionId,
                    planType,
                    paymentMethod,
                    topUpViewModel.selectedPlan.value.let { it is Plan && it.isAGoal },
                    topUpViewModel.sourceScreen
                )

                if (paymentMethod is MaturedPlanPayment) {
                    findNavController().navigateWithArgs(
                        R.id.action_add_money_savings_to_circleWithdrawalSuccessFragment,
                        args = bundleOf(
                            "planType" to planType.key,
                            "planID" to topUpViewModel.planIdLive.value
                        )
                    )
                    return
                }
            }
        }

        // The success screen's goalCompletion flag is true for Stash payments and for a selected
        // plan that is a UserWallet.
        val goalCompletion = (topUpViewModel.paymentMethod.value is StashPayment ||
                topUpViewModel.selectedPlan.value is UserWallet)

        findNavController().navigateTo(
            AddMoneySavingsDirections.toAddMoneySuccess(
                goalCompletion,
                message
            )
        )
    }

    /**
     * Callback entry for a payment completed outside this fragment. It uses the same success
     * handling as a direct charge.
     */
    override fun onPaymentSuccessful(message: String?) {
        processPayment(message)
    }

    private fun openBvnVerification() {
        // The extra marks the BVN flow as started from a top-up.
        startActivity(Intent(requireContext(), BvnActivity::class.java).putExtra("fromTopUp", true))
    }

    /**
     * After a failed fee request, the button becomes a retry. Tapping it requests the fee for the
     * current amount, and the result arrives through the fee observer.
     */
    private fun showFetchFee() {
        showProgress(false, "Fetch Fee")

        binding.addMoney.setOnClickListener {
            topUpViewModel.amount.value?.let { topUpViewModel.fetchProcessingFee(it) }
        }

        binding.addMoney.resetElevation()
    }

    /**
     * Confirms a new-card charge using the reference returned by the add-card dialog. States are
     * shown on that dialog's submit button rather than on this sheet.
     */
    private fun verifyCard(
        amount: String,
        paymentRef: String,
    ) {
        // Gives up if the view is gone, since observing needs viewLifecycleOwner.
        view ?: return

        val response = topUpViewModel.verifyCardCharge(amount, paymentRef)

        response.observe(
            viewLifecycleOwner
        ) { event ->
            when (event) {
                is ErrorState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let {
                        it.updateSubmitButton(false)
                        it.showErrorSnackbarForFragment(
                            event.message, binding.addMoney
                        )
                    }
                }

                is DialogState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let {
                        it.updateSubmitButton(false)
                        it.childFragmentManager.showNetworkErrorDialog()
                    }
                }

                is LoadingState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(true)
                }

                is DataResource -> {
                    // Closes the add-card dialog before navigating to the success screen.
                    AddCardDialogFragment.findFragment(childFragmentManager)?.dismiss()

                    processPayment(event.message)
                }
            }
        }
    }

    /**
     * Applies a fee result. feeAfterWaiver is in minor units, so 1500 stores a fee of 15.0 in the
     * view model. The result also drives the fee text, the explanation dialog, the button label
     * and listener, and the Stash warning.
     */
    private fun onProcessingFeeFetched(response: ProcessingFeeResponse) {
        binding.feeWaiver.isGone = response.hasPercentageWaived.not()

        topUpViewModel.setProcessingFee(response.feeAfterWaiver.div(100.0))

        // The explanation reads, for example, "1.50% capped at ₦2000 with this payment method". A
        // "cents" denomination selects the dollar sign and anything else selects naira.
        binding.processingFee.setOnClickListener {
            com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setTitle("Processing Fee")
                .setMessage(
                    "${
                        response.percentage.toDouble().formatTwoDecimals()
                    }% ${
                        if (response.hasCap) {
                            "capped at ${
                                getString(
                                    if (response.denomination.equals(
                                            "cents",
                                            ignoreCase = true
                                        )
                                    ) R.string.dollar_sign
                                    else R.string.naira_sign
                                ).plus(response.cap!!.formatCurrency().removeTrailingZeros())
                            } "
                        } else {
                            ""
                        }
                    }with this payment method."
                )
                .setPositiveButton("Okay") { _, _ ->
                    // NO-OP
                }
                .show()
        }

        val paymentMethod = topUpViewModel.paymentMethod.value
        val isBvnSet = accountViewModel.accountLookup.value?.data?.isBvnSet == true

        binding.processingFeeText.text = buildSpannedString {
            // The fee is shown with a minus for a matured-plan payout, since it is deducted, and
            // with a plus otherwise.
            val fee = "${if (paymentMethod is MaturedPlanPayment) "-" else "+"} ${
                getString(
                    R.string.formatted_naira,
                    response.fee.formatAmount().removeTrailingZeros(),
                )
            }"

            // With a waiver, the original fee is struck through in a muted colour and the waived
            // amount follows it.
            if (response.hasPercentageWaived) {
                color(ContextCompat.getColor(requireContext(), R.color.NavyLightT1)) {
                    strikeThrough { append(fee) }
                }

                append("${response.feeAfterWaiver.formatCurrency().removeTrailingZeros()}")
            } else {
                append(fee)
            }
        }

        showProgress(
            false, when (paymentMethod) {
                is BankPayment -> if (isBvnSet) {
                    // For example, amount 1000 with feeAfterWaiver 1500 gives a label of 1015.
                    val amount =
                        topUpViewModel.amount.value!!.toDouble() + (response.feeAfterWaiver / 100.0)

                    "${amount.formatMoney().removeTrailingZeros()}"
                } else {
                    ""
                }

                is MaturedPlanPayment -> {
                    "TRANSFER \u20a6 ${
                        topUpViewModel.amount.value!!.toDouble().minus(
                            response.feeAfterWaiver / 100.0
                        ).formatMoney().removeTrailingZeros()
                    }"
                }

                else -> "${
                    topUpViewModel.amount.value!!.toDouble()
                        .plus(response.feeAfterWaiver / 100.0)
                        .formatMoney()
                        .removeTrailingZeros()
                }"
            }
        )

        // Replaces any earlier listener, so bank transfer re-checks BVN using the state read when
        // this fee arrived.
        binding.addMoney.setOnClickListener {
            when (paymentMethod) {
                is BankPayment -> if (isBvnSet) {
                    // direct to pay with bank
                    submitPayment()
                } else openBvnVerification()

                else -> submitPayment()
            }
        }

        // The fee row is hidden only when the rate is zero and nothing was waived.
        binding.processingFeeGroup.isGone = response.percentage.toDouble() == 0.0 && !response.hasPercentageWaived

        // The cheaper-method hint shows only when options are not pinned, neither Stash nor bank
        // transfer is checked, and the fee is at least 25000 minor units, which is 250.00.
        binding.payLessText.isGone = (planPickerLocked
                || response.feeAfterWaiver < 25000.0
                || listOf(R.id.stash, R.id.bank_transfer)
            .contains(binding.paymentGroup.checkedRadioButtonId))

        val currentPayMethod = topUpViewModel.paymentMethod.value

        if (currentPayMethod is StashPayment) {
            if (currentPayMethod.isUsd.not()) {
                stashViewModel.primaryStash.value?.let { primaryWallet ->
                    val totalAmount =
                        topUpViewModel.amount.value!!.toDouble() + topUpViewModel.processingFee
                    val stashBal = primaryWallet.availableBalance.toDouble().div(100.0)

                    // Warns only in the case the earlier checks miss: the amount fits the balance
                    // but the amount plus the fee does not. For example, a balance of 1000, amount
                    // 990 and fee 15 gives 1005, which triggers the toast.
                    if (topUpViewModel.amount.value!!.toDouble() <= stashBal) {
                        if (totalAmount > stashBal) {
                            Toast.makeText(
                                context,
                                "Insufficient Stash balance, try the bank transfer option.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Drives the button from the shared fee resource. Errors turn the button into a fee retry,
     * loading clears the old fee text, and data goes to onProcessingFeeFetched.
     */
    private fun observeProcessingFee() {
        topUpViewModel.processingFeeResource.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ErrorState -> {
                    showFetchFee()
                    showErrorSnackbarForFragment(
                        event.message, binding.addMoney
                    )
                }

                is DialogState -> {
                    showFetchFee()
                    childFragmentManager.showNetworkErrorDialog()
                }

                is LoadingState -> {
                    binding.processingFeeText.text = ""
                    binding.feeWaiver.isGone = true
                    showProgress(true, "Fetching fee...")
                }

                is DataResource -> {
                    onProcessingFeeFetched(event.data!! as ProcessingFeeResponse)
                }
            }
        }
    }

    /**
     * A card-type source is also stored as the card option, so the card radio's label updates
     * before the method itself changes.
     */
    override fun onPayOptionSelected(paymentMethod: FundingSource) {
        if (paymentMethod is ParcelableEntity) {
            topUpViewModel.setPaymentOption(paymentMethod)
        }

        topUpViewModel.setPaymentMethod(paymentMethod)
    }

    /**
     * Stores the payment reference and the add-to-default-plan choice in the view model before
     * verifying the charge.
     */
    override fun onCardAdded(koboAmount: String, paymentRef: String, addToDefaultPlan: Boolean) {
        topUpViewModel.setPaymentRef(paymentRef)
        topUpViewModel.setAddToDefaultPlan(addToDefaultPlan)

        verifyCard(koboAmount, paymentRef)
    }

    override fun onCancelled() {
        // NO-OP
    }

    override fun onDismissed(message: String?) {
        // NO-OP
    }
}
