/*
 * Shows the final summary before a pod is created: the amount, the processing fee and a choice of
 * card, Stash or bank transfer payment, styled as a bottom sheet. Three view models are scoped to
 * the pod-creation nav graph, so the amount, fee, payment method and created plan are shared with
 * the other screens of that flow. A change of amount triggers fee observation, and a loaded fee
 * wires the main button to onCreatePodClicked. That call either opens the add-card dialog, whose
 * onCardAdded creates the plan, or creates the plan directly through observeCreatedPlan. For Stash
 * and bank payments, createPod then pays, and the bank path ends in
 * PayWithBankBottomSheetFragment, whose callbacks lead to navigateToSuccess.
 */
package com.beldavik.android.duo.pod.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.strikeThrough
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.PodPlan
import com.beldavik.android.data.models.UserWallet
import com.beldavik.android.data.network.models.BankTransferDetailsResponse
import com.beldavik.android.data.network.models.BankTransferInitializationResponse
import com.beldavik.android.data.network.models.ProcessingFeeResponse
import com.beldavik.android.duo.details.DuoDetailsFragment
import com.beldavik.android.duo.viewmodels.PodCreationViewModel
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.other.addmoney.ChoosePaymentOptionDialogFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.util.BankPayment
import app.util.CardPayment
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.ParcelableEntity
import app.util.StashPayment
import app.util.hideView
import app.util.navigateSafely
import app.util.setViewAlpha as setButtonAlpha
import app.util.showNoInternetSheet as showDialogFragment
import app.util.showErrorSnackbarForFragment
import app.util.showToast as showErrorToast
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AddMoneySavingsBinding
import app.format.formatAmount as formatKoboAmount
import app.format.formatMoney
import app.format.formatTwoDecimals as formatPercentage
import app.util.AppHelper
import app.format.removeTrailingZeros
import kotlin.math.roundToLong
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

/**
 * Serves as listener for three child dialogs: the card chooser, the add-card dialog and the bank
 * transfer sheet. Each is shown on childFragmentManager, which is how it can be found again after
 * recreation.
 */
@AndroidEntryPoint
class CreatePodSummaryFragment :
    Hilt_CreatePodSummaryFragment(),
    PayWithBankBottomSheetFragment.BankTransferCallback,
    ChoosePaymentOptionDialogFragment.Companion.PayOptionListener,
    AddCardDialogFragment.AddCardListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws if a callback
     * reaches it while no view exists.
     */
    private var binding: AddMoneySavingsBinding? = null
    private fun requireBinding() = binding!!

    /**
     * Nav-graph scoping keeps these instances alive across every destination of the pod-creation
     * graph and across recreation of this fragment, rather than tying them to this fragment alone.
     */
    private val stashViewModel: StashViewModel by hiltNavGraphViewModels(R.id.nav_graph_pod_creation)

    private val cardsViewModel: CardsViewModel by hiltNavGraphViewModels(R.id.nav_graph_pod_creation)

    private val podViewModel: PodCreationViewModel by hiltNavGraphViewModels(R.id.nav_graph_pod_creation)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which is why it happens in onCreate
        // and not in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AddMoneySavingsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only on a first creation is the default card seeded from the card list. After a restore,
        // the view model already holds the choice, so the surviving child dialogs just get this
        // fragment re-attached as their listener.
        if (savedInstanceState == null) {
            cardsViewModel.cardList.observe(viewLifecycleOwner) { card ->
                if (card != null) {
                    // Stops after the first non-null list, so later card list refreshes cannot
                    // overwrite a card the user picked afterwards.
                    cardsViewModel.cardList.removeObservers(viewLifecycleOwner)

                    // An existing CardPayment is kept. The payment method becomes this card only
                    // if the card radio is checked and no CardPayment is already selected.
                    if (podViewModel.debitCard.value !is CardPayment) {
                        podViewModel.setDebitCard(CardPayment(card))
                        if (requireBinding().paymentGroup.checkedRadioButtonId == R.id.card &&
                            podViewModel.paymentMethod.value !is CardPayment
                        ) {
                            podViewModel.setPaymentMethod(
                                CardPayment(
                                    card
                                )
                            )
                        }
                    }
                }
            }
        } else {
            AddCardDialogFragment.findFragment(childFragmentManager)
                ?.addCardListener = this

            PayWithBankBottomSheetFragment.findFragment(childFragmentManager)
                ?.setListener(this)
        }
        requireBinding().savingsPlan.text = podViewModel.selectedPreset.value?.name
        requireBinding().savingsPlan.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
        )

        // Every amount change puts the same formatted text on both the amount label and the
        // button, starts observing fees, and re-checks the Stash option against the currently
        // known wallet.
        podViewModel.amount.observe(viewLifecycleOwner) { amount ->
            val formattedAmount = amount.toDouble().formatMoney().removeTrailingZeros()
            requireBinding().amount.text = formattedAmount
            requireBinding().addMoney.text = "$formattedAmount"
            requireBinding().arrow.visibility = View.GONE

            updateSubmitState()
            stashViewModel.primaryStash.value?.let {
                updateStashWallet(it, amount)
            }
        }

        // Both this observer and the amount observer call updateStashWallet, so it runs with
        // whichever of amount or wallet arrives last.
        stashViewModel.primaryStash.observe(viewLifecycleOwner) { wallet ->
            if (wallet != null) {
                podViewModel.amount.value?.let { amount -> updateStashWallet(wallet, amount) }
            }
        }

        requireBinding().switchText.setOnClickListener {
            onPayClicked()
        }

        requireBinding().paymentGroup.setOnCheckedChangeListener { group, id ->
            onPaymentOptionChanged(group, id)
        }

        // The brand match is case-insensitive and ordered: a brand containing "verve" gets the
        // Verve icon, then "visa" gets the Visa icon, and anything else, including an empty brand,
        // gets the Mastercard icon. Index 2 of compoundDrawablesRelative is passed back so the
        // trailing drawable is preserved.
        podViewModel.debitCard.observe(viewLifecycleOwner) { card ->
            when (card) {
                is CardPayment -> {
                    requireBinding().card.text = card.card.cardLastName

                    requireBinding().card.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            when {
                                card.card.cardBrand.contains("verve", true) ->
                                    R.drawable.ic_vervecard

                                card.card.cardBrand.contains("visa", true) ->
                                    R.drawable.ic_visacard

                                else -> R.drawable.ic_mastercard
                            }
                        ),
                        null,
                        requireBinding().card.compoundDrawablesRelative[2],
                        null
                    )
                }

                is NewCardPayment -> {
                    requireBinding().card.text = "New card"

                    requireBinding().card.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_add_with_bg),
                        null,
                        requireBinding().card.compoundDrawablesRelative[2],
                        null
                    )
                }

                else -> {
                }
            }
        }
        // Keeps the radio group in step with the chosen method, and any ParcelableEntity maps to
        // the card radio. The isChecked guards matter because checking a radio fires
        // onPaymentOptionChanged, which sets the method again; without them, the two could feed
        // each other.
        podViewModel.paymentMethod.observe(viewLifecycleOwner) { selectedPayment ->
            when {
                selectedPayment is ParcelableEntity && !requireBinding().card.isChecked ->
                    requireBinding().card.isChecked = true

                selectedPayment is StashPayment && !requireBinding().stash.isChecked ->
                    requireBinding().stash.isChecked = true

                selectedPayment is BankPayment && !requireBinding().bankTransfer.isChecked ->
                    requireBinding().bankTransfer.isChecked = true
            }

            // Only warns and leaves the selection unchanged. For example, an amount of 5000 with a
            // bookBalance of 400000 gives 4000 after dividing by 100, so the toast shows; USD
            // Stash payments skip the check.
            if (selectedPayment is StashPayment && !selectedPayment.isUsd) {
                stashViewModel.primaryStash.value?.let { stash ->
                    // The wallet balance is held in kobo
                    if (podViewModel.amount.value!!.toDouble() > stash.bookBalance.toDouble() / 100) {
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
     * Each of the four states drives the button. Loading clears the fee and shows a spinner, data
     * fills in the fee and enables creation, and error or dialog states switch the button to a
     * Fetch Fee retry.
     */
    private fun updateSubmitState() {
        podViewModel.fees.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is LoadingState<*> -> {
                    requireBinding().processingFeeText.text = "Processing Fee"
                    requireBinding().processingFee.text = ""
                    requireBinding().feeWaiver.visibility = View.GONE
                    showProgress(true, "Fetching fee...")
                }

                is DataResource<*> -> {
                    // Assumes a data state always carries a non-null ProcessingFeeResponse;
                    // anything else throws here.
                    val response = resource.data!! as ProcessingFeeResponse
                    requireBinding().feeWaiver.isVisible = response.hasPercentageWaived
                    // feeInNaira is read later for totals in onCreatePodClicked, createPod and the
                    // button label in showProgress; for example, a feeAfterWaiver of 15000 stores
                    // 150.
                    podViewModel.feeInNaira = response.feeAfterWaiver / 100
                    requireBinding().processingFeeText.text =
                        "Processing Fee (${response.percentage.toDouble().formatPercentage()}%)"
                    var feeText = "${
                        getString(
                            R.string.formatted_naira,
                            AppHelper.formatKobo(response.fee).removeTrailingZeros()
                        )
                    }"
                    // With a waiver, the original fee is appended struck through in a muted color,
                    // and then the after-waiver fee follows. For example, a fee of 20000 and an
                    // after-waiver fee of 10000 show the former crossed out before the latter;
                    // without a waiver, only the original fee appears.
                    requireBinding().processingFee.text = buildSpannedString {
                        // A waived fee shows the original amount struck through before the charged one
                        if (response.hasPercentageWaived) {
                            color(ContextCompat.getColor(requireContext(), R.color.NavyLightT1)) {
                                strikeThrough {
                                    append(feeText)
                                }
                            }
                            feeText = "${response.feeAfterWaiver.formatKoboAmount().removeTrailingZeros()}"
                        }
                        append(feeText)
                    }
                    // The button only gets this handler once a fee has loaded, so a pod cannot be
                    // created before the fee is known.
                    requireBinding().addMoney.setOnClickListener {
                        onCreatePodClicked()
                    }
                    // Hiding the progress relabels the button with amount plus feeInNaira, which
                    // is why feeInNaira is set above first.
                    showProgress(false)
                    requireBinding().processingFeeGroup.visibility = View.VISIBLE
                    // Shown only when feeAfterWaiver is at least 25000.0 (250 after the same
                    // division by 100) and neither Stash nor bank transfer is checked.
                    requireBinding().payLessText.isVisible = response.feeAfterWaiver >= 25000.0 &&
                        !listOf(R.id.stash, R.id.bank_transfer)
                            .contains(requireBinding().paymentGroup.checkedRadioButtonId)
                }

                is ErrorState<*> -> {
                    showProgress(false)
                    // Called after showProgress(false) so the "Fetch Fee" label replaces the total
                    // that showProgress just wrote.
                    showFetchFeeButton()
                    showErrorSnackbarForFragment(
                        resource.message,
                        requireBinding().addMoney
                    )
                }

                is DialogState<*> -> {
                    showProgress(false)
                    showFetchFeeButton()
                    childFragmentManager.showDialogFragment()
                }

                else -> {}
            }
        }
    }

    /**
     * A new card goes through AddCardDialogFragment, which calls back onCardAdded. Every other
     * method creates the plan here, after a Stash balance check for naira Stash payments.
     */
    private fun onCreatePodClicked() {
        if (podViewModel.paymentMethod.value is NewCardPayment) {
            // Amount and fee are sent in kobo
            val amount = podViewModel.amount.value?.let {
                (it.toDouble() * 100).roundToLong() + (podViewModel.feeInNaira * 100).roundToLong()
            }
            AddCardDialogFragment.show(
                childFragmentManager,
                amount.toString(),
                podViewModel.reference,
                "new_duo_plan",
                addCardListener = this
            )
        } else {
            val selectedPayment = podViewModel.paymentMethod.value
            if (selectedPayment is StashPayment && !selectedPayment.isUsd) {
                // If the wallet has not loaded, the click does nothing at all.
                val stash = stashViewModel.primaryStash.value ?: return
                val total = podViewModel.amount.value!!.toDouble() + podViewModel.feeInNaira
                val balance = stash.bookBalance.toDouble() / 100
                // This stops only when the amount alone fits but amount plus fee does not. For
                // example, an amount of 1000 and a fee of 20 against a balance of 1010 give a
                // total of 1020, which exceeds 1010, so the toast shows.
                if (podViewModel.amount.value!!.toDouble() <= balance && total > balance) {
                    Toast.makeText(
                        context,
                        "Insufficient Stash balance, try the bank transfer option.",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }
            observeCreatedPlan()
        }
    }

    /**
     * A retry tap passes the current amount back through setAmount; the button stays in this state
     * until a fee loads.
     */
    private fun showFetchFeeButton() {
        requireBinding().addMoney.text = "Fetch Fee"
        requireBinding().addMoney.setOnClickListener {
            podViewModel.amount.value?.let { amount ->
                podViewModel.setAmount(amount)
            }
        }
        requireBinding().addMoney.setButtonAlpha()
    }

    private fun onPayClicked() {
        // Dropped first, so the first-load default card seeding cannot override a card chosen in
        // the dialog. The chooser lists only cards and preselects the current method's id.
        cardsViewModel.cardList.removeObservers(viewLifecycleOwner)
        ChoosePaymentOptionDialogFragment.show(
            childFragmentManager,
            this,
            onlyCards = true,
            selectedCardId = podViewModel.paymentMethod.value?.id
        )
    }

    /**
     * Runs once podViewModel.plan is set, and an absent plan id becomes "". Stash pays from the
     * primary Stash, and a new card calls payWithCard. Bank payment goes to the reference and
     * transfer-sheet chain without observing a result, and any other method, CardPayment included,
     * does nothing.
     */
    private fun createPod() {
        val result = when (podViewModel.paymentMethod.value) {
            is StashPayment -> podViewModel.initiatePayment(
                stashViewModel.primaryId.value!!,
                podViewModel.plan?.ownerPlan?.id.orEmpty()
            )

            is NewCardPayment -> podViewModel.payWithCard(podViewModel.plan?.ownerPlan?.id.orEmpty())
            is BankPayment -> {
                showProgress(false)
                // Amount and fee are sent in kobo
                val amount = podViewModel.amount.value?.let {
                    (it.toDouble() * 100).roundToLong() + (podViewModel.feeInNaira * 100).roundToLong()
                }
                startCardPayment(amount.toString())
                return
            }

            else -> return
        }
        result.observe(viewLifecycleOwner, ::handleCreatePodResult)
    }

    /**
     * Any state other than loading, error or dialog, including data, counts as success and
     * navigates.
     */
    private fun handleCreatePodResult(result: Resource<*>) {
        when (result) {
            is LoadingState<*> -> {
                showProgress(true)
            }

            is ErrorState<*> -> {
                showProgress(false)
                showErrorSnackbarForFragment(result.message, requireBinding().addMoney)
            }

            is DialogState<*> -> {
                showProgress(false)
                childFragmentManager.showDialogFragment()
            }

            else -> {
                showProgress(false)
                navigateToSuccess()
            }
        }
    }

    private fun observeCreatedPlan() {
        // Each call returns a LiveData that is observed here. A CardPayment or NewCardPayment goes
        // straight to success once the plan exists, while Stash and bank payments continue into
        // createPod with the new plan.
        val planResource = podViewModel.createPodPlan()
        planResource.observe(viewLifecycleOwner) { resource: Resource<*> ->
            val loading = resource is LoadingState<*>
            if (loading) {
                showProgress(true, message = "Creating pod...")
            } else {
                when (resource) {
                    is DataResource<*> -> {
                        // Stored before createPod, because createPod reads the plan's owner id.
                        podViewModel.plan = resource.data as PodPlan?
                        val current = podViewModel.paymentMethod.value
                        val shouldGoToSuccess = current is CardPayment || current is NewCardPayment
                        if (shouldGoToSuccess) {
                            navigateToSuccess()
                        } else {
                            createPod()
                        }
                    }

                    is ErrorState<*> -> {
                        showProgress(false)
                        showErrorSnackbarForFragment(
                            resource.message,
                            requireBinding().addMoney
                        )
                    }

                    is DialogState<*> -> {
                        showProgress(false)
                        childFragmentManager.showDialogFragment()
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Sends the amount string and owner plan id, and passes the returned reference and gateway on.
     * If an add-card dialog is open, its submit button mirrors the loading and failure states.
     */
    private fun startCardPayment(amount: String) {
        podViewModel.generatePaymentReference(
            amount,
            podViewModel.plan?.ownerPlan?.id.orEmpty()
        ).observe(viewLifecycleOwner, Observer { resource: Resource<*> ->
            when (resource) {
                is LoadingState<*> -> {
                    showProgress(true)
                    AddCardDialogFragment.findFragment(childFragmentManager)
                        ?.updateSubmitButton(true, "Generating...")
                }

                is DataResource<*> -> {
                    val data = resource.data!! as BankTransferInitializationResponse
                    showBankTransferDetails(
                        amount,
                        data.transactionReference,
                        data.gateway
                    )
                }

                is ErrorState<*> -> {
                    showProgress(false)
                    AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
                    showErrorToast(requireContext(), resource.message.orEmpty())
                }

                is DialogState<*> -> {
                    showProgress(false)
                    AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
                    childFragmentManager.showDialogFragment()
                }

                else -> {}
            }
        })
    }

    /**
     * Looks up the transfer account for the reference, then opens the bank sheet with this
     * fragment as listener. The sheet's onPaymentSuccessful or onDismissed finishes the flow.
     */
    private fun showBankTransferDetails(
        amount: String,
        reference: String,
        gateway: String
    ) {
        podViewModel.verifyTransaction(reference).observe(viewLifecycleOwner, Observer { resource: Resource<*> ->
            when (resource) {
                is LoadingState<*> -> {
                    showProgress(true)
                    AddCardDialogFragment.findFragment(childFragmentManager)
                        ?.updateSubmitButton(true, "Generating...")
                }

                is DataResource<*> -> {
                    val data = resource.data!! as BankTransferDetailsResponse
                    // The sheet is shown only while this fragment still has a view.
                    if (view != null) {
                        showProgress(false)
                        AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
                        PayWithBankBottomSheetFragment.show(
                            childFragmentManager,
                            amount,
                            data.bankName,
                            data.accountNumber,
                            data.accountDurationSeconds,
                            reference,
                            gateway,
                            listener = this
                        )
                    }
                }

                is ErrorState<*> -> {
                    showProgress(false)
                    AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
                    showErrorToast(requireContext(), resource.message.orEmpty())
                }

                is DialogState<*> -> {
                    showProgress(false)
                    AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
                    childFragmentManager.showDialogFragment()
                }

                else -> {}
            }
        })
    }

    /**
     * The switch link changes only once cards have loaded. It is visible for the card option and
     * INVISIBLE, keeping its space, for the others.
     */
    private fun onPaymentOptionChanged(group: RadioGroup, checkedId: Int) {
        if (cardsViewModel.cardList.value != null)
            requireBinding().switchText.visibility = if (checkedId == R.id.card)
                View.VISIBLE else View.INVISIBLE

        // Hidden on every change; only the fee data handler in updateSubmitState can show it
        // again.
        requireBinding().payLessText.visibility = View.GONE
        when (checkedId) {
            R.id.stash -> {
                podViewModel.setPaymentMethod(
                    StashPayment(
                        customDataSource.getStashId()
                    )
                )
            }

            R.id.card -> {
                // If no debit card is stored yet, choosing the card radio leaves the payment
                // method unchanged.
                podViewModel.debitCard.value?.let { podViewModel.setPaymentMethod(it as FundingSource) }
            }

            R.id.bank_transfer -> {
                podViewModel.setPaymentMethod(BankPayment)
            }
        }
    }

    override fun onPayOptionSelected(paymentMethod: FundingSource) {
        // A chosen card also becomes the debit card, so the card radio's label and icon update
        // through the debitCard observer.
        if (paymentMethod is ParcelableEntity) podViewModel.setDebitCard(paymentMethod)
        podViewModel.setPaymentMethod(paymentMethod)
    }

    /**
     * Stores the reference and default flag, creates the plan, and then runs createPod, which for
     * a new card calls payWithCard. A null plan stops the flow silently. Progress and errors show
     * inside the add-card dialog rather than on this screen's button.
     */
    override fun onCardAdded(koboAmount: String, paymentRef: String, defaultOption: Boolean) {
        podViewModel.reference = paymentRef
        podViewModel.isDefaultCard = defaultOption
        podViewModel.createPodPlan().observe(viewLifecycleOwner) { resource: Resource<*> ->
            when (resource) {
                is LoadingState<*> -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)
                        ?.updateSubmitButton(true)
                }

                is DataResource<*> -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)
                        ?.updateSubmitButton(false)
                    val plan = resource.data as PodPlan?
                    plan?.let {
                        podViewModel.plan = plan
                        createPod()
                    }
                }

                is ErrorState<*> -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let {
                        it.updateSubmitButton(false)
                        it.showPaymentError(resource.message)
                    }
                }

                is DialogState<*> -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)
                        ?.let {
                            it.updateSubmitButton(false)
                            // Shown on the add-card dialog's own child manager so it appears above
                            // that dialog.
                            it.childFragmentManager.showDialogFragment()
                        }
                }

                else -> {}
            }
        }
    }

    override fun onPaymentSuccessful(reference: String?) {
        navigateToSuccess()
    }

    /**
     * After the bank sheet is dismissed, the button's fee-stage handler is replaced, so tapping it
     * navigates to success without any further payment call.
     */
    override fun onDismissed(reference: String?) {
        requireBinding().addMoney.text = "Create Pod"
        requireBinding().addMoney.setOnClickListener {
            navigateToSuccess()
        }
    }

    private fun navigateToSuccess() {
        // Sets a pending-refresh flag on DuoDetailsFragment before leaving. podId is null if no
        // plan was stored.
        DuoDetailsFragment.setPendingRefresh(true)
        findNavController().navigateSafely(
            R.id.action_createPodSummaryFragment_to_podCreationSuccessFragment,
            bundleOf(
                "podId" to podViewModel.plan?.podId,
                "duoId" to podViewModel.duoId
            )
        )
    }

    override fun onCancelled() {
        // Not used in this fragment
    }

    /**
     * Showing replaces the button text with message, which defaults to "Adding money...". Hiding
     * restores a label of amount plus feeInNaira; for example, 5000 and 150.0 give 5150 formatted.
     * This path requires a non-null amount.
     */
    private fun showProgress(show: Boolean, message: String = "Adding money...") {
        val button = requireBinding().addMoney
        with(button) {
            if (show) {
                showProgress {
                    buttonText = message
                    progressColor =
                        ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }
                hideView()
            } else {
                setButtonAlpha()
                hideProgress(
                    "${
                        (podViewModel.amount.value!!
                            .toDouble() + podViewModel.feeInNaira)
                            .formatMoney().removeTrailingZeros()
                    }"
                )
            }
        }
    }

    private fun updateStashWallet(stash: UserWallet, amount: String) {
        // bookBalance is divided by 100; for example, 250000 gives 2500.
        val balanceAfterPayment = stash.bookBalance.toDouble() / 100

        // An amount that does not parse counts as 0, so the Stash option stays visible.
        val amountValue = amount.toDoubleOrNull() ?: 0.0

        // Strictly greater, so an amount equal to the balance keeps the Stash radio and its
        // separator visible.
        requireBinding().stash.isVisible = !(amountValue > balanceAfterPayment)
        requireBinding().stashSeparator.isVisible = !(amountValue > balanceAfterPayment)
        requireBinding().payLessText.text = if (amountValue > balanceAfterPayment) {
            "Pay lesser fees with Bank Transfer"
        } else {
            "Pay lesser fees with Bank Transfer or Stash"
        }
        // The label reads "Stash" followed by the wallet balance in green.
        requireBinding().stash.text = buildSpannedString {
            append("Stash")

            color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                append("")
            }
            color(ContextCompat.getColor(requireContext(), R.color.colorGreen)) {
                append(getString(R.string.formatted_naira, balanceAfterPayment.formatMoney()))
            }
        }
    }
}
