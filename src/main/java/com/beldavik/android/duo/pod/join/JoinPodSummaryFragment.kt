/*
 * Shows the summary step for joining a pod as a bottom-sheet-styled dialog: the amount, the
 * processing fee and a choice of card, bank transfer or Stash, then runs the join-and-pay flow.
 * Three view models scoped to the join-pod navigation graph hold the shared state: the amount as a
 * naira string, the chosen payment method, the selected debit card, the fee and the payment
 * reference. Each amount emission starts fee observation, and only a loaded fee sets the button's
 * create-pod handler. A new card goes through AddCardDialogFragment and onCardAdded, while other
 * methods go through observeCreatePod; both call joinPod and then either navigate or call
 * submitPayment. Bank transfers chain initiatePayment, getPaymentStatus and
 * PayWithBankBottomSheetFragment, whose callbacks finish the flow.
 */
package com.beldavik.android.duo.pod.join

import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.PodPlan
import com.beldavik.android.data.models.UserWallet
import com.beldavik.android.duo.details.DuoDetailsFragment
import com.beldavik.android.duo.viewmodels.JoinPodViewModel
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.other.addmoney.ChoosePaymentOptionDialogFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AddMoneySavingsBinding
import app.format.formatAmount
import app.format.formatCurrency
import app.format.formatMoney
import app.format.formatTwoDecimals
import app.format.removeTrailingZeros
import kotlin.math.roundToLong
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.BankPayment
import app.util.CardPayment
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.ParcelableEntity
import app.util.StashPayment
import app.util.hideView
import app.util.navigateSafely as navigateTo
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showDialogState
import app.util.showErrorSnackbarForFragment

/**
 * The three interfaces let the bank transfer sheet, the card-only payment chooser and the add-card
 * dialog, all shown in childFragmentManager, report back to this fragment.
 */
@AndroidEntryPoint
class JoinPodSummaryFragment : Hilt_JoinPodSummaryFragment(),
    PayWithBankBottomSheetFragment.BankTransferCallback,
    ChoosePaymentOptionDialogFragment.Companion.PayOptionListener,
    AddCardDialogFragment.AddCardListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if used outside that window, for example from an observer that fires after the view
     * is gone.
     */
    private var _binding: AddMoneySavingsBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Scoping to nav_graph_join_pod shares these instances with the other destinations of the join
     * flow, so the amount, method and fee set earlier stay in place here and survive configuration
     * changes.
     */
    private val stashViewModel: StashViewModel by hiltNavGraphViewModels(R.id.nav_graph_join_pod)
    private val cardsViewModel: CardsViewModel by hiltNavGraphViewModels(R.id.nav_graph_join_pod)

    private val joinPodViewModel: JoinPodViewModel by hiltNavGraphViewModels(R.id.nav_graph_join_pod)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the bottom sheet
        // theme to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AddMoneySavingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On first creation the card list seeds a default debit card. On recreation the fragment
        // manager restores the child dialogs, but not their listener references, so they are
        // reattached in the else branch.
        if (savedInstanceState == null) {
            cardsViewModel.cardList.observe(viewLifecycleOwner) { card ->
                if (card != null) {
                    // Stops after the first non-null card list so that later list updates cannot
                    // overwrite a card the user picks.
                    cardsViewModel.cardList.removeObservers(viewLifecycleOwner)
                    // A card already chosen is kept. The payment method switches to this card only
                    // when the card radio is checked and no card method is set yet.
                    if (joinPodViewModel.debitCardLiveData.value !is CardPayment) {
                        joinPodViewModel.setDebitCard(CardPayment(card))
                        if (binding.paymentGroup.checkedRadioButtonId == R.id.card &&
                            joinPodViewModel.paymentMethodLiveData.value !is CardPayment
                        ) {
                            joinPodViewModel.setPaymentMethod(CardPayment(card))
                        }
                    }
                }
            }
        } else {
            // Either dialog may be absent; the safe calls make reattachment a no-op in that case.
            val cardDialog =
                AddCardDialogFragment.findFragment(childFragmentManager)
            cardDialog?.addCardListener = this
            val transferSheet =
                PayWithBankBottomSheetFragment.findFragment(childFragmentManager)
            transferSheet?.setListener(this)
        }

        // The plan name is shown only when the pod resource holds a PodPlan; otherwise the text is
        // set to null.
        binding.savingsPlan.text =
            (joinPodViewModel.podLiveData.value?.data as? PodPlan)?.preset?.name
        binding.savingsPlan.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark70))

        // Each amount change reformats the label, hides the arrow, registers the fee observer and,
        // if the Stash wallet is already loaded, re-checks whether Stash can cover the amount.
        joinPodViewModel.amountLiveData.observe(viewLifecycleOwner) {
            val amount = it.toDouble().formatMoney().removeTrailingZeros()
            binding.amount.text = amount
            binding.addMoney.text = "$amount"
            binding.arrow.visibility = View.GONE
            observePaymentOptions()

            val stash = stashViewModel.primaryStash.value
            if (stash != null) {
                updateStashOption(stash, it)
            }
        }

        // The amount and the wallet may arrive in either order. This observer and the amount
        // observer each call updateStashOption only once both values are known.
        stashViewModel.primaryStash.observe(viewLifecycleOwner) { wallet ->
            if (wallet != null) {
                val amount = joinPodViewModel.amountLiveData.value
                if (amount != null) {
                    updateStashOption(wallet, amount)
                }
            }
        }

        // The card list observer is removed first so the initial seeding cannot replace the card
        // picked in the chooser. The chooser lists cards only and preselects the current method's
        // id.
        binding.switchText.setOnClickListener {
            cardsViewModel.cardList.removeObservers(viewLifecycleOwner)
            ChoosePaymentOptionDialogFragment.show(
                childFragmentManager, this,
                onlyCards = true,
                selectedCardId = joinPodViewModel.paymentMethodLiveData.value?.id
            )
        }
        // The switch link appears only for the card option, and only once cards have loaded;
        // INVISIBLE keeps its layout space. If the card option is picked while no debit card is
        // set, the early return leaves the payment method unchanged.
        binding.paymentGroup.setOnCheckedChangeListener { _, id ->
            if (cardsViewModel.cardList.value != null) {
                binding.switchText.visibility = if (id == R.id.card) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            }
            binding.payLessText.visibility = View.GONE
            when (id) {
                R.id.bank_transfer -> joinPodViewModel.setPaymentMethod(BankPayment)
                R.id.card -> joinPodViewModel.setPaymentMethod(joinPodViewModel.debitCardLiveData.value as? FundingSource ?: return@setOnCheckedChangeListener)
                R.id.stash -> joinPodViewModel.setPaymentMethod(StashPayment(customDataSource.getStashId()))
            }
        }
        // Card labels show the card number and a brand icon matched case-insensitively: "verve"
        // and "visa" get their own icons and any other brand gets the Mastercard icon. Index 2 of
        // compoundDrawablesRelative is the end drawable, which is kept as it is.
        joinPodViewModel.debitCardLiveData.observe(viewLifecycleOwner) {
            if (it is CardPayment) {
                binding.card.text = it.card.cardNumber
                binding.card.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        requireContext(), when {
                            it.card.cardBrand.equals(
                                "verve",
                                ignoreCase = true
                            ) -> R.drawable.ic_vervecard
                            it.card.cardBrand.equals(
                                "visa",
                                ignoreCase = true
                            ) -> R.drawable.ic_visacard
                            else -> R.drawable.ic_mastercard
                        }
                    ),
                    null, binding.card.compoundDrawablesRelative[2], null
                )
            } else if (it is NewCardPayment) {
                // A pending new card shows a fixed label and an add icon instead of card details.
                binding.card.text = "New card"
                binding.card.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_add_with_bg
                    ), null, binding.card.compoundDrawablesRelative[2], null
                )
            }
        }
        // Keeps the radio group in step with the method set elsewhere. Each branch checks a button
        // only if it is not already checked, because checking fires the group listener, which
        // calls setPaymentMethod again; the guard stops that loop.
        joinPodViewModel.paymentMethodLiveData.observe(viewLifecycleOwner) {
            when {
                it is ParcelableEntity && !binding.card.isChecked -> binding.card.isChecked =
                    true
                it is StashPayment && !binding.stash.isChecked -> binding.stash.isChecked =
                    true
                it is BankPayment && !binding.bankTransfer.isChecked -> binding.bankTransfer.isChecked =
                    true
            }
            // A naira Stash payment only warns here and keeps the selection. For example, a
            // balance of 250000 kobo is 2500.0, so an amount of "3000" shows the toast.
            if (it is StashPayment && !it.isUsd) {
                val stash = stashViewModel.primaryStash.value
                if (stash != null) {
                    // Stash balance is held in kobo
                    val balance = stash.availableBalance.toDouble() / 100L
                    // This compares the amount alone; the fee is checked later, in
                    // onCreatePodClicked.
                    if (joinPodViewModel.amountLiveData.value!!.toDouble() > balance) {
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

    /**
     * Maps each fee-fetch state onto the summary. Loading clears the fee row and shows a spinner
     * on the button. Data fills in the fee and sets the create-pod handler. Error and dialog
     * states turn the button into a retry.
     */
    private fun observePaymentOptions() {
        val paymentOptionsLiveData = joinPodViewModel.paymentOptionsLiveData
        paymentOptionsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is LoadingState -> {
                    binding.processingFeeText.text = "Processing Fee"
                    binding.processingFee.text = ""
                    binding.feeWaiver.visibility = View.GONE
                    showProgress(true, text = "Fetching fee...")
                }
                is DataResource -> {
                    // The data state is expected to carry a non-null fee object.
                    val processingFee = it.data!!

                    binding.feeWaiver.visibility = if (processingFee.hasPercentageWaived) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // The fee after any waiver is divided by 100 to get naira, for example 7500
                    // becomes 75. It must be stored before showProgress(false) below, because that
                    // method adds feeInNaira to the amount for the button label.
                    joinPodViewModel.feeInNaira = processingFee.feeAfterWaiver / 100
                    binding.processingFeeText.text =
                        "Processing Fee (${processingFee.percentage.toDouble().formatTwoDecimals()}%)"
                    // With a waiver, the original fee is appended in a muted colour with a
                    // strikethrough. feeText is then replaced by the reduced fee, which is
                    // appended plain, so both amounts sit side by side. Without a waiver, only the
                    // original fee is shown.
                    binding.processingFee.text = buildSpannedString {
                        var feeText = getString(
                            R.string.formatted_naira,
                            processingFee.fee.formatAmount().removeTrailingZeros()
                        )
                        if (processingFee.hasPercentageWaived) {
                            inSpans(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.NavyLightT1
                                    )
                                ),
                                StrikethroughSpan()
                            ) { append(feeText) }
                            feeText = processingFee.feeAfterWaiver.formatCurrency()
                                .removeTrailingZeros()
                        }
                        append(feeText)
                    }
                    // The button runs the create-pod flow only after a fee has loaded, so
                    // onCreatePodClicked always has a feeInNaira to use.
                    binding.addMoney.setOnClickListener { onCreatePodClicked() }
                    showProgress(false)
                    binding.processingFeeGroup.visibility = View.VISIBLE
                    // The hint is shown only when a card is selected and the post-waiver fee is at
                    // least 25000, the same raw value that becomes 250 naira above. For example,
                    // 30000 with card selected shows the hint; the same fee with Stash or bank
                    // transfer hides it.
                    binding.payLessText.visibility =
                        if ((processingFee.feeAfterWaiver < 25000 || listOf(
                                R.id.stash,
                                R.id.bank_transfer
                            ).contains(binding.paymentGroup.checkedRadioButtonId)
                                    )
                        ) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
                is ErrorState -> {
                    showProgress(false)
                    // Replaces the create-pod handler with a retry, so a failed fee fetch cannot
                    // lead to joining with a stale fee.
                    showFetchFeeButton()
                    showErrorSnackbarForFragment(it.message, binding.addMoney)
                }
                is DialogState -> {
                    showProgress(false)
                    showFetchFeeButton()
                    showDialogState(childFragmentManager)
                }
            }
        }
    }

    /**
     * Chooser callback. A ParcelableEntity is also stored as the debit card, so the card radio
     * label updates, before it becomes the payment method.
     */
    override fun onPayOptionSelected(paymentMethod: FundingSource) {
        if (paymentMethod is ParcelableEntity) {
            joinPodViewModel.setDebitCard(paymentMethod)
        }
        joinPodViewModel.setPaymentMethod(paymentMethod)
    }

    /**
     * Three paths. A new card opens the add-card dialog with the total in kobo. A naira Stash
     * payment is checked against its balance first. Every other method joins directly.
     */
    private fun onCreatePodClicked() {
        if (joinPodViewModel.paymentMethodLiveData.value is NewCardPayment) {
            // The amount and the fee are each converted to kobo and rounded separately, then
            // added. For example, "5000" with a fee of 75 gives 500000 + 7500 = 507500, passed as
            // a string.
            val koboAmount =
                joinPodViewModel.amountLiveData.value?.run {
                    toDouble().times(100).roundToLong() + joinPodViewModel.feeInNaira.times(100).roundToLong()
                }
            AddCardDialogFragment.show(
                childFragmentManager,
                koboAmount.toString(),
                joinPodViewModel.reference,
                "new_duo_plan",
                addCardListener = this
            )
        } else if (joinPodViewModel.paymentMethodLiveData.value is StashPayment && (joinPodViewModel.paymentMethodLiveData.value as? StashPayment)?.isUsd == false) {
            // Nothing happens if the Stash wallet has not loaded.
            val stash = stashViewModel.primaryStash.value ?: return
            val amount = joinPodViewModel.amountLiveData.value!!.toDouble() +
                    joinPodViewModel.feeInNaira
            val stashBalance = stash.availableBalance.toDouble() / 100L
            // This blocks only when the amount fits the balance but amount plus fee does not. For
            // example, with a balance of 5050, an amount of 5000 and a fee of 75, the total of
            // 5075 is over the balance, so the toast shows and the flow stops. An amount that
            // alone exceeds the balance is not stopped here and goes on to observeCreatePod.
            if (joinPodViewModel.amountLiveData.value!!.toDouble() <= stashBalance &&
                amount > stashBalance
            ) {
                Toast.makeText(
                    context,
                    "Insufficient Stash balance, try the bank transfer option.",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            observeCreatePod()
        } else {
            observeCreatePod()
        }
    }

    /**
     * Called by the add-card dialog. The reference and the default-card flag are stored before
     * joinPod so the view model can use them. Progress and errors appear on the dialog's own
     * submit button while it is open. On success, submitPayment charges the new card.
     */
    override fun onCardAdded(koboAmount: String, paymentRef: String, useCard: Boolean) {
        joinPodViewModel.reference = paymentRef
        joinPodViewModel.isDefaultCard = useCard
        joinPodViewModel.joinPod()
            .observe(viewLifecycleOwner) {
                when (it) {
                    is LoadingState -> {
                        AddCardDialogFragment.findFragment(childFragmentManager)
                            ?.updateSubmitButton(true)
                    }
                    is DataResource -> {
                        AddCardDialogFragment.findFragment(childFragmentManager)
                            ?.updateSubmitButton(false)
                        submitPayment()
                    }
                    is ErrorState -> {
                        val cardDialog = AddCardDialogFragment.findFragment(childFragmentManager)
                        if (cardDialog != null) {
                            cardDialog.updateSubmitButton(false)
                            cardDialog.showErrorSnackbarForFragment(it.message)
                        }
                    }
                    is DialogState -> {
                        val cardDialog = AddCardDialogFragment.findFragment(childFragmentManager)
                        if (cardDialog != null) {
                            cardDialog.updateSubmitButton(false)
                            showDialogState(cardDialog.childFragmentManager)
                        }
                    }
                }
            }
    }

    /**
     * Joins the pod. A saved or new card method then goes straight to the success screen, and any
     * other method goes through submitPayment.
     */
    private fun observeCreatePod() {
        joinPodViewModel.joinPod()
            .observe(viewLifecycleOwner) {
                when (it) {
                    is LoadingState -> {
                        showProgress(true, text = "Creating pod...")
                    }
                    is DataResource -> {
                        if (joinPodViewModel.paymentMethodLiveData.value is CardPayment || joinPodViewModel.paymentMethodLiveData.value is NewCardPayment) {
                            navigateToSuccess()
                        } else {
                            submitPayment()
                        }
                    }
                    is ErrorState -> {
                        showProgress(false)
                        showErrorSnackbarForFragment(it.message, binding.addMoney)
                    }
                    is DialogState -> {
                        showProgress(false)
                        showDialogState(this.childFragmentManager)
                    }
                }
            }
    }

    /**
     * Picks the payment call for the current method. Stash needs stashViewModel.primaryId to be
     * non-null. A new card is charged against the plan group. Bank transfer does not return a
     * LiveData: it restores the button and starts a transfer with the kobo total computed as in
     * onCreatePodClicked. Any other method returns without a payment call.
     */
    private fun submitPayment() {
        val liveData = when (joinPodViewModel.paymentMethodLiveData.value) {
            is StashPayment -> {
                val pinCode = stashViewModel.primaryId.value!!
                joinPodViewModel.payFromStash(pinCode, currentPlanGroupId())
            }
            is NewCardPayment -> {
                joinPodViewModel.chargeCard(currentPlanGroupId())
            }
            is BankPayment -> {
                showProgress(false)
                val koboAmount =
                    (joinPodViewModel.amountLiveData.value?.run {
                        toDouble().times(100).roundToLong() + joinPodViewModel.feeInNaira.times(
                            100
                        ).roundToLong()
                    })
                initiateTransfer(koboAmount.toString())
                return
            }
            else -> {
                return
            }
        }
        liveData
            .observe(viewLifecycleOwner) {
                // Any state other than loading, error or dialog is treated as success and
                // navigates.
                when (it) {
                    is LoadingState -> {
                        showProgress(true)
                    }
                    is ErrorState -> {
                        showProgress(false)
                        showErrorSnackbarForFragment(it.message, binding.addMoney)
                    }
                    is DialogState -> {
                        showProgress(false)
                        showDialogState(childFragmentManager)
                    }
                    else -> {
                        showProgress(false)
                        navigateToSuccess()
                    }
                }
            }
    }

    /**
     * Retry path after a failed fee fetch. The button gets a new label, and clicking it passes the
     * current amount back to setAmount. Nothing happens if no amount is set.
     */
    private fun showFetchFeeButton() {
        binding.addMoney.text = "Fetch Fee"
        binding.addMoney.setOnClickListener {
            val amount = joinPodViewModel.amountLiveData.value
            if (amount != null) {
                joinPodViewModel.setAmount(amount)
            }
        }
        binding.addMoney.setViewAlpha()
    }

    /**
     * Returns the owner plan's id. It returns an empty string when the pod data is not a PodPlan
     * or has no owner plan.
     */
    private fun currentPlanGroupId(): String {
        val plan = joinPodViewModel.podLiveData.value?.data as? PodPlan
        return plan?.ownerPlan?.id ?: ""
    }

    /**
     * First step of a bank transfer. initiatePayment returns a transaction reference and a gateway
     * value, which payWithBank uses. Progress is shown on the main button and also on the add-card
     * dialog if it is open.
     */
    private fun initiateTransfer(amount: String) {
        joinPodViewModel
            .initiatePayment(amount, currentPlanGroupId())
            .observe(viewLifecycleOwner) {
                when (it) {
                    is LoadingState -> {
                        showProgress(true)
                        AddCardDialogFragment.findFragment(childFragmentManager)
                            ?.updateSubmitButton(true, "Generating...")
                    }
                    is DataResource -> {
                        val transfer = it.data!!
                        payWithBank(
                            amount,
                            transfer.transactionReference,
                            transfer.gateway
                        )
                    }
                    is ErrorState -> {
                        showProgress(false)
                        AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
                        showErrorSnackbarForFragment(it.message)
                    }
                    is DialogState -> {
                        showProgress(false)
                        AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
                        showDialogState(childFragmentManager)
                    }
                }
            }
    }

    /**
     * Looks up the payment status for the reference to get the account number, bank name and how
     * long the account stays valid, then shows the bank transfer sheet with this fragment as its
     * listener. The sheet is skipped if the fragment has no view when the data arrives. The result
     * comes back through onPaymentSuccessful or onDismissed.
     */
    private fun payWithBank(amount: String, reference: String, email: String) {
        joinPodViewModel
            .getPaymentStatus(reference)
            .observe(viewLifecycleOwner) {
                when (it) {
                    is LoadingState -> {
                        showProgress(true)
                        AddCardDialogFragment.findFragment(childFragmentManager)
                            ?.updateSubmitButton(true, "Generating...")
                    }
                    is DataResource -> {
                        val details = it.data!!
                        if (view != null) {
                            showProgress(false)
                            AddCardDialogFragment.findFragment(childFragmentManager)
                                ?.updateSubmitButton(false)
                            PayWithBankBottomSheetFragment.show(
                                childFragmentManager,
                                amount,
                                details.accountNumber,
                                details.bankName,
                                details.accountDurationSeconds,
                                reference,
                                email,
                                listener = this,
                            )
                        }
                    }
                    is ErrorState -> {
                        showProgress(false)
                        AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
                        showErrorSnackbarForFragment(it.message)
                    }
                    is DialogState -> {
                        showProgress(false)
                        AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
                        showDialogState(childFragmentManager)
                    }
                }
            }
    }

    /**
     * Flags DuoDetailsFragment to refresh before leaving, then passes the pod and duo ids to the
     * success destination.
     */
    private fun navigateToSuccess() {
        DuoDetailsFragment.setPendingRefresh(true)
        findNavController().navigateTo(
            R.id.action_joinPodSummaryFragment_to_joinPodSuccessFragment,
            bundleOf(
                "" to joinPodViewModel.podId,
                "" to joinPodViewModel.duoId
            )
        )
    }

    /**
     * When enabled, the button shows a white spinner with the given text. When disabled, the label
     * is restored to amount plus fee in naira. This requires a non-null amount and a current
     * feeInNaira, so it reflects the last fee loaded.
     */
    private fun showProgress(enabled: Boolean, text: String = "Adding money...") {
        binding.addMoney.run {
            if (enabled) {
                showProgress {
                    buttonText = text
                    progressColor =
                        ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }
                hideView()
            } else {
                setViewAlpha()
                val amount =
                    (joinPodViewModel.amountLiveData.value!!.toDouble() +
                            joinPodViewModel.feeInNaira).formatMoney().removeTrailingZeros()
                hideProgress("$amount")
            }
        }
    }

    /**
     * The Stash option and its separator are hidden when the amount is over the naira balance. An
     * amount that cannot be parsed counts as 0.0, so the option is shown. For example, a balance
     * of 250000 kobo gives 2500.0, and an amount of "3000" hides Stash and shows the
     * bank-transfer-only hint.
     */
    private fun updateStashOption(stash: UserWallet, amountLiveData: String) {
        val stashValueInNaira = stash.availableBalance.toDouble() / 100L
        val amount = amountLiveData.toDoubleOrNull() ?: 0.0
        if (amount > stashValueInNaira) {
            binding.stash.visibility = View.GONE
            binding.stashSeparator.visibility = View.GONE
        } else {
            binding.stash.visibility = View.VISIBLE
            binding.stashSeparator.visibility = View.VISIBLE
        }

        binding.payLessText.text =
            if (amount > stashValueInNaira) {
                "Pay lesser fees with Bank Transfer"
            } else {
                "Pay lesser fees with Bank Transfer or Stash"
            }

        // The label shows "Stash" followed by the available balance in green.
        binding.stash.text = buildSpannedString {
            append("Stash")
            inSpans(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorTextDark70
                    )
                )
            ) { append("") }
            inSpans(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorGreen
                    )
                )
            ) { append(getString(R.string.formatted_naira, stashValueInNaira.formatMoney())) }
        }
    }

    /**
     * The bank sheet reports a completed payment, so the flow moves to the success screen.
     */
    override fun onPaymentSuccessful(message: String?) {
        navigateToSuccess()
    }

    override fun onCancelled() {
    }

    /**
     * After the bank sheet closes, the button reads "Create Pod" and clicking it goes to the
     * success screen without running joinPod or a payment again.
     */
    override fun onDismissed(reference: String?) {
        binding.addMoney.text = "Create Pod"
        binding.addMoney.setOnClickListener { navigateToSuccess() }
    }
}
