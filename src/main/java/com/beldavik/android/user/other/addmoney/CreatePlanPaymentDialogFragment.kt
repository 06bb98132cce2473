/*
 * Shows a bottom sheet where the user picks how to fund an investment plan (bank transfer, a debit
 * card, Stash or a matured plan) and confirms the amount. The show helper stores the inputs in the
 * arguments bundle and attaches a PaymentListener. CreatePlanPaymentViewModel, scoped to this
 * fragment, holds the amount, plan type, chosen method, debit card, processing fee and totalPrice.
 * The Stash, cards and account view models are shared with the activity and supply balances, saved
 * cards and BVN status. LiveData observers redraw the radio group, fee line and pay button, and
 * bindProcessingFee recomputes totalPrice whenever fee data arrives. A tap on the button ends in
 * onPayClicked, which hands the method and totalPrice to the listener.
 */
package com.beldavik.android.user.other.addmoney

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.strikeThrough
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.AddMoneyInvestmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatAmount
import app.format.formatAmountShort
import app.format.formatCurrency
import app.format.formatMoney
import app.format.formatTwoDecimals
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.BankPayment
import app.util.CardPayment
import app.util.FundingSource
import app.util.InvestmentProduct
import app.util.InvestmentProductType
import app.util.MaturedPlanPayment
import app.util.NewCardPayment
import app.util.ParcelableEntity
import app.util.StashPayment
import app.util.showNoInternetSheet as dismissLoadingDialog
import app.util.hideView
import app.util.setViewAlpha as setViewAlphaAnimated
import app.util.showErrorSnackbarForFragment
import com.beldavik.android.R
import com.beldavik.android.data.network.models.ProcessingFeeResponse
import com.beldavik.android.savings.topup.viewmodels.CreatePlanPaymentViewModel
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.isProgressActive
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

/**
 * Implements PayOptionListener so ChoosePaymentOptionDialogFragment can report the card the user
 * picked, and ProgressListener so AddCardDialogFragment can call onDismissed after a card is
 * added.
 */
@AndroidEntryPoint
class CreatePlanPaymentDialogFragment : Hilt_CreatePlanPaymentDialogFragment(),
    ChoosePaymentOptionDialogFragment.Companion.PayOptionListener,
    AddCardDialogFragment.ProgressListener {

    companion object {

        /**
         * Looks up the same tag that show uses. It returns null when no fragment is added under
         * that tag or when the one found is of another type.
         */
        fun findFragment(fragmentManager: FragmentManager): CreatePlanPaymentDialogFragment? {
            return fragmentManager.findFragmentByTag(
                "CreatePlanPaymentDialogFragment"
            ) as? CreatePlanPaymentDialogFragment
        }

        /**
         * Reuses any instance already registered under the tag instead of stacking a second sheet.
         * On every call it overwrites the arguments and the listener, and it calls show only when
         * the fragment is not yet added. For a reused sheet, the new values replace the old ones
         * without showing it again.
         */
        fun show(
            fragmentManager: FragmentManager,
            amount: String,
            planName: String,
            planType: InvestmentProductType,
            isAutomated: Boolean = false,
            onlyCard: Boolean = false,
            hasFee: Boolean? = null,
            showAddCard: Boolean = false,
            unitText: String? = null,
            paymentMethod: FundingSource? = null,
            listener: PaymentListener
        ) {
            var addMoneyInvestmentDialogFragment = fragmentManager
                .findFragmentByTag("CreatePlanPaymentDialogFragment") as? CreatePlanPaymentDialogFragment

            if (addMoneyInvestmentDialogFragment == null) {
                addMoneyInvestmentDialogFragment = CreatePlanPaymentDialogFragment()
            }

            addMoneyInvestmentDialogFragment.apply {
                // The amount goes in as a String under "koboAmount". The hasFee and unitText
                // entries may be null.
                arguments = bundleOf(
                    "koboAmount" to amount,
                    "planName" to planName,
                    "planType" to planType,
                    "isAutomated" to isAutomated,
                    "onlyCard" to onlyCard,
                    "hasFee" to hasFee,
                    "showAddCard" to showAddCard,
                    "unitText" to unitText
                ).apply {
                    // The paymentMethod key is only written when a method is given, so it is
                    // absent from the bundle otherwise.
                    paymentMethod?.let { putParcelable("paymentMethod", it) }
                }

                // The listener is kept only in a field, not in the bundle. A fragment the system
                // rebuilds therefore starts with none, and the safe calls in onPayClicked then do
                // nothing.
                setPaymentListener(listener)
                if (!addMoneyInvestmentDialogFragment.isAdded) {
                    addMoneyInvestmentDialogFragment.show(fragmentManager, "CreatePlanPaymentDialogFragment")
                }
            }
        }
    }

    private var _binding: AddMoneyInvestmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window hits the
     * !! and throws, so delayed work must be tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!
    /**
     * The Stash, cards and account view models are activity-scoped and shared with other screens.
     * createPlanViewModel belongs to this fragment alone.
     */
    private val stashViewModel: StashViewModel by activityViewModels()
    private val createPlanViewModel: CreatePlanPaymentViewModel by viewModels()
    private val cardsViewModel: CardsViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    private var paymentListener: PaymentListener? = null
    /**
     * Set by selectPaymentRadio and never cleared in this class. Once true, the option list stays
     * fixed: switchText no longer toggles, Stash visibility is no longer recomputed, and the
     * pay-less hint stays hidden.
     */
    private var isPaymentLocked = false
    /**
     * Makes the exchange-rate dialog appear at most once per fragment instance, even though
     * bindProcessingFee runs on every fee update.
     */
    private var exchangeRateShown = false
    /**
     * Holds the single quote-expiry timer, so a newer countdown can cancel the previous one.
     */
    private var timerJob: Job? = null

    /**
     * Declared as a fun interface, so callers of show can pass a lambda. totalPrice is the string
     * the view model holds at the moment of payment.
     */
    fun interface PaymentListener {
        fun onPaymentMethodSelected(paymentMethod: FundingSource, totalPrice: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the bottom-sheet
        // theme to take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the dialog attaches the root view itself.
        _binding = AddMoneyInvestmentBinding.inflate(
            inflater, container, false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only on first creation, not after restoration, so a restored choice is not
        // overwritten. The first non-null card-list value removes the observer, which makes this a
        // one-time default. The card is only assigned when no CardPayment is stored yet. The
        // payment method switches to it only if the card radio is already checked and the current
        // method is not a card.
        if (savedInstanceState == null)
            cardsViewModel.cardList.observe(viewLifecycleOwner) { card ->
                card?.let {
                    cardsViewModel.cardList.removeObservers(viewLifecycleOwner)
                    if (createPlanViewModel.debitCard.value !is CardPayment) {
                        createPlanViewModel.setDebitCard(CardPayment(it))
                        if (binding.paymentGroup.checkedRadioButtonId == R.id.card
                            && createPlanViewModel.paymentMethod.value !is CardPayment
                        ) {
                            createPlanViewModel.setPaymentMethod(CardPayment(it))
                            binding.switchText.visibility = VISIBLE
                        }
                    }
                }
            }

        // A matured-plan method hides the whole radio group and its label. This is decided once
        // here and is not observed, so a later change of method leaves it as it is.
        binding.paymentGroup.visibility =
            if (createPlanViewModel.paymentMethod.value is MaturedPlanPayment) {
                GONE
            } else {
                VISIBLE
            }
        binding.payWithText.visibility =
            if (createPlanViewModel.paymentMethod.value is MaturedPlanPayment) {
                GONE
            } else {
                VISIBLE
            }

        // onlyCard pins the sheet to the card option via selectPaymentRadio, which also sets
        // isPaymentLocked.
        if (arguments?.getBoolean("onlyCard") == true) {
            selectPaymentRadio(binding.card)
        }
        binding.addMoney.setOnClickListener {
            onPayClicked()
        }
        // The dollar sign appears only for a USD plan not paid from a matured plan; every other
        // case shows the naira sign. Like the visibility above, it is read once at view creation.
        binding.currencyText.text =
            if (createPlanViewModel.planType.value?.isUsdDenominated == true
                && createPlanViewModel.paymentMethod.value !is MaturedPlanPayment
            ) {
                "$"
            } else {
                "₦"
            }

        // The observer body is empty. Observing still keeps refreshedStash active while the view
        // lives.
        stashViewModel.refreshedStash.observe(viewLifecycleOwner) {}

        // availableBalance is divided by 100 for display and comparison, so 250000 becomes 2500.0.
        // The amount is then compared against it through updateStashState.
        stashViewModel.primaryStash.observe(viewLifecycleOwner) { stash ->
            stash?.let { userWallet ->
                val balance =
                    userWallet.availableBalance.toDouble() / 100

                binding.stash.text = buildSpannedString {
                    append("Stash")
                    color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                        append("  •  ")
                    }
                    color(ContextCompat.getColor(requireContext(), R.color.colorGreen)) {
                        append(getString(R.string.formatted_naira, balance.formatMoney()))
                    }
                }

                createPlanViewModel.koboAmount.value?.let {
                    // Only an explicit false takes the naira path. A null plan type falls into the
                    // exchange-rate branch, which does nothing until fee data with buyExchangeRate
                    // exists.
                    if (createPlanViewModel.planType.value?.isUsdDenominated == false) {
                        updateStashState(
                            balance,
                            it.toDouble() / 100
                        )
                    } else {
                        // The kobo amount times the rate is divided by 10000. For example, 5000 ×
                        // 1500 / 10000 = 750.0, which is then compared with the balance above.
                        createPlanViewModel.processingFee.value?.data?.buyExchangeRate?.let { exchangeRate ->
                            updateStashState(
                                balance = balance,
                                amount = it.toDouble() * exchangeRate.toDouble() / 10000
                            )
                        }
                    }
                }
            }
        }


        // Rebuilds the amount label on every amount change and rechecks Stash sufficiency with the
        // same conversion as the Stash observer. In the USD case without a rate, return@let skips
        // the check.
        createPlanViewModel.koboAmount.observe(viewLifecycleOwner) {
            binding.amountText.text = it.formatAmount().removeTrailingZeros()
            stashViewModel.primaryStash.value?.availableBalance?.let { balance ->
                updateStashState(
                    balance.toDouble() / 100,
                    if (createPlanViewModel.planType.value?.isUsdDenominated == false) it.toDouble() / 100 else (createPlanViewModel.processingFee.value?.data?.buyExchangeRate?.toDouble()
                        ?: return@let) * it.toDouble() / 10000
                )
            }
        }

        binding.investmentPlanText.text = createPlanViewModel.planName

        // update UI
        if (createPlanViewModel.hasFee) {
            // Loading blanks the fee details and puts the button into its progress state. Data
            // goes to bindProcessingFee and assumes data is non-null. Error and DialogState each
            // turn the button into a "Fetch Fee" retry through fetchFee.
            createPlanViewModel.processingFee.observe(viewLifecycleOwner) { resource ->
                if (resource is LoadingState) {
                    binding.processingFeeText.text = ""
                    binding.feeWaiver.visibility = GONE
                    binding.showBreakdown.visibility = GONE
                    setButtonState(true, "Fetching fee...")
                } else if (resource is DataResource) {
                    bindProcessingFee(resource.data!!)
                } else if (resource is ErrorState) {
                    showErrorSnackbarForFragment(
                        this, resource.message, binding.addMoney
                    )
                    fetchFee()
                } else if (resource is DialogState) {
                    dismissLoadingDialog(childFragmentManager)
                    fetchFee()
                }
            }
        } else {
            binding.processingFeeGroup.visibility = GONE
            binding.feeWaiver.visibility = GONE
            binding.showBreakdown.visibility = GONE
            createPlanViewModel.totalPrice = createPlanViewModel.koboAmount.value!!
        }

        // Fires on user taps and on the programmatic isChecked changes made by the paymentMethod
        // observer. switchText follows the card radio only once the card list has loaded and the
        // options are not locked.
        binding.paymentGroup.setOnCheckedChangeListener { _, id ->
            if (!isPaymentLocked) {
                if (cardsViewModel.cardList.value != null) {
                    binding.switchText.visibility = if (id == R.id.card) {
                        VISIBLE
                    } else {
                        GONE
                    }
                }
            }

            // The pay-less hint is hidden on every change. Only the naira branch of
            // bindProcessingFee shows it again.
            binding.payLessText.visibility = GONE

            if (id == R.id.bank_transfer) {
                createPlanViewModel.setPaymentMethod(BankPayment)
            } else if (id == R.id.card) {
                // If no debit card is known yet, checking the card radio leaves the payment method
                // unchanged.
                val debitCard = createPlanViewModel.debitCard.value ?: return@setOnCheckedChangeListener
                createPlanViewModel.setPaymentMethod(debitCard)
            } else if (id == R.id.stash) {
                // A new StashPayment is built on each Stash selection, from
                // customDataSource.deviceId.
                val debitCard = StashPayment(customDataSource.deviceId)
                createPlanViewModel.setPaymentMethod(debitCard)
            }
        }

        // Updates the card radio's label and brand icon. Brand matching ignores case and checks
        // "verve" before "visa"; any other brand gets the Mastercard icon. Values that are neither
        // CardPayment nor NewCardPayment leave the radio as it is.
        createPlanViewModel.debitCard.observe(viewLifecycleOwner) { debitCard ->
            val drawable = if (debitCard is CardPayment) {
                val text = debitCard.card.cardNumber
                val verve = debitCard.card.cardBrand.contains("verve", true)
                val visa = debitCard.card.cardBrand.contains("visa", true)

                binding.card.text = text
                AppCompatResources.getDrawable(
                    requireContext(),
                    if (verve) {
                        R.drawable.ic_vervecard
                    } else if (visa) {
                        R.drawable.ic_visacard
                    } else {
                        R.drawable.ic_mastercard
                    }
                )
            } else if (debitCard is NewCardPayment) {
                binding.card.text = "New Debit Card"
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_debit_card_1)
            } else {
                return@observe
            }

            // Only the start drawable is replaced. The existing end drawable at index 2 is passed
            // back so the trailing icon stays.
            binding.card.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable,
                null,
                binding.card.compoundDrawablesRelative[2],
                null
            )
        }

        // Keeps the radio group in step with the method chosen elsewhere, such as from the option
        // sheet or the card refetch.
        createPlanViewModel.paymentMethod.observe(viewLifecycleOwner) { debitCard ->
            // Check the radio button for the selected payment item

            debitCard.let {
                // Any ParcelableEntity counts as a card here, both for checking the radio and for
                // hiding the manual-saving info.
                val isCard = it is ParcelableEntity
                // Each branch checks the radio only if it is not already checked. This keeps the
                // checked-change listener from firing again and resetting the method. A USD
                // StashPayment checks no radio.
                if (isCard && !binding.card.isChecked) {
                    binding.card.isChecked = true
                } else if (it is StashPayment && !it.isUsd && !binding.stash.isChecked) {
                    binding.stash.isChecked = true
                } else if (it is BankPayment && !binding.bankTransfer.isChecked) {
                    binding.bankTransfer.isChecked = true
                }

                // This block sets the button only for fee-free payments; with a fee,
                // bindProcessingFee owns the button. The click handler captures this emission's
                // debitCard and BVN status, so it is replaced on every method change.
                if (!createPlanViewModel.hasFee) {
                    val accountResult = accountViewModel.accountLookup.value
                    val user = accountResult?.data
                    val isBvnSet = user?.isBvnSet == true
                    binding.addMoney.text =
                        if (it is NewCardPayment && createPlanViewModel.isShowAddCard)
                            "Add Card" else if (it is BankPayment && !isBvnSet) "Add BVN"
                        else
                            "PAY ₦ ${createPlanViewModel.koboAmount.value!!.formatAmount().removeTrailingZeros()}"
                    binding.addMoney.setOnClickListener {
                        if (debitCard is BankPayment && !isBvnSet) openBvnActivity() else onPayClicked()
                    }
                }

                // Any method other than Stash is worded as bank transfer. The note only appears
                // for automated plans when the method is neither a card nor a matured plan.
                binding.infoText.text =
                    "Choosing ${if (it is StashPayment) "Stash" else "bank transfer"} means you'll save manually."
                binding.infoGroup.visibility =
                    if (createPlanViewModel.isAutomated && !isCard && it !is MaturedPlanPayment) {
                        VISIBLE
                    } else {
                        GONE
                    }
            }
        }

        binding.arrow.visibility = GONE
        binding.investmentPlanText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
        // Removing the card-list observer first stops the one-time default from overriding what
        // the user is about to choose. The chooser is limited to cards and preselects the current
        // method's id. The answer returns through onPayOptionSelected.
        binding.switchText.setOnClickListener {
            cardsViewModel.cardList.removeObservers(viewLifecycleOwner)
            ChoosePaymentOptionDialogFragment.show(
                childFragmentManager,
                this,
                onlyCards = true,
                selectedCardId = createPlanViewModel.paymentMethod.value?.id
            )
        }

        // Refreshes the button when account data arrives while bank transfer is selected, so the
        // "Add BVN" or "PAY" label matches the BVN status. The refresh is skipped while a progress
        // state is showing. With a fee, it re-runs bindProcessingFee on the cached fee data
        // instead.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) { accountResult ->
            val user = accountResult.data
            if (user != null) {
                if(createPlanViewModel.paymentMethod.value == BankPayment){
                    if (!binding.addMoney.isProgressActive()) {
                        if (createPlanViewModel.hasFee) {
                            createPlanViewModel.processingFee.value?.data?.let {
                                bindProcessingFee(it)
                            }
                        } else {
                            binding.addMoney.text =
                                if (!user.isBvnSet) "Add BVN"
                                else "PAY ₦ ${createPlanViewModel.totalPrice.formatAmount().removeTrailingZeros()}"
                            binding.addMoney.setOnClickListener {
                                if (!user.isBvnSet) openBvnActivity() else onPayClicked()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from the fee observer and the account observer. It reads the plan type, method and
     * BVN flag at call time, then picks a branch by plan currency, fee denomination and method.
     * Each branch sets the fee text, totalPrice (a whole-number string in the smallest unit of the
     * pay currency, except on the matured path) and the button's label and click handler.
     */
    private fun bindProcessingFee(data: ProcessingFeeResponse) {
        val planType = createPlanViewModel.planType.value
        val paymentMethod = createPlanViewModel.paymentMethod.value
        val accountResult = accountViewModel.accountLookup.value
        val user = accountResult?.data
        val isBvnSet: Boolean = user?.isBvnSet == true
        // The breakdown sheet receives the values captured at this call. A later method change
        // needs another bindProcessingFee call to refresh them.
        binding.showBreakdown.setOnClickListener {
            CreatePlanPaymentBreakdownDialogFragment.show(
                childFragmentManager,
                createPlanViewModel.planName,
                planType,
                paymentMethod,
                data,
                createPlanViewModel.unitText
            )
        }

        // If the breakdown sheet is already open, it is updated in place instead of being
        // reopened.
        CreatePlanPaymentBreakdownDialogFragment.findFragment(
            childFragmentManager
        )?.bindBreakdown(
            createPlanViewModel.planName,
            planType,
            paymentMethod,
            data,
            createPlanViewModel.unitText
        )

        // The breakdown is hidden when plan and method share a currency and the plan is not one of
        // the two mutual funds. A naira plan paid by naira card hides it; a USD plan paid from
        // naira shows it. Two nulls also count as equal.
        binding.showBreakdown.visibility =
            if (planType?.isUsdDenominated == paymentMethod?.isUsd && planType !in listOf(
                    InvestmentProduct.NAIRA_MF, InvestmentProduct.DOLLAR_MF
                )
            )
                GONE
            else
                VISIBLE
        binding.feeWaiver.visibility = if (data.hasPercentageWaived) VISIBLE else GONE

        // The fee dialog takes the cap's currency from the denomination: "cents" in any case gives
        // the dollar sign, anything else the naira sign. data.cap must be non-null whenever hasCap
        // is true.
        binding.processingFeeValueText.setOnClickListener {
            AlertDialogBuilder(requireContext())
                .setTitle("Processing Fee")
                .setMessage(
                    "You'll pay a fee of ${data.percentage.toDouble().formatTwoDecimals()}% ${
                        if (data.hasCap)
                            "capped at ${
                                if (data.denomination.equals(
                                        "cents",
                                        true
                                    )
                                ) getString(R.string.dollar_sign)
                                else getString(
                                    R.string.naira_sign
                                )
                            }${data.cap!!.formatCurrency().removeTrailingZeros()} "
                        else
                            ""
                    }with this payment method."
                )
                .setPositiveButton("Okay") { _, _ ->
                }
                .show()
        }
        // The fee row is hidden only for a zero percentage that was not waived. A waived fee stays
        // visible so the strike-through shows.
        binding.processingFeeGroup.visibility =
            if (data.percentage.toDouble() == 0.0 && !data.hasPercentageWaived) {
                GONE
            } else {
                VISIBLE
            }

        // For USD plans, the Stash check is repeated here with the newly fetched rate. The Stash
        // observer may have run before any rate existed and skipped it.
        stashViewModel.primaryStash.value?.availableBalance?.let { stash ->
            val balance =
                (stash.toDouble()) / 100
            if (createPlanViewModel.planType.value?.isUsdDenominated == true) {
                createPlanViewModel.koboAmount.value?.let { koboAmount ->
                    data.buyExchangeRate?.let {
                        val exchangeRate = it.toDouble()
                        updateStashState(
                            balance = balance,
                            amount = (koboAmount.toDouble() * exchangeRate) / 10000
                        )
                    }
                }
            }
        }

        if (createPlanViewModel.planType.value?.isUsdDenominated == true) {
            val buyExchangeRate = data.buyExchangeRate
            val sellExchangeRate = data.sellExchangeRate

            // Needs both rates. A fee update that lacks either one leaves exchangeRateShown false,
            // so the dialog can still appear later.
            if (exchangeRateShown.not() && buyExchangeRate != null && sellExchangeRate != null) {
                ExchangeRateDialogFragment.show(
                    childFragmentManager,
                    buyExchangeRate,
                    sellExchangeRate
                )

                exchangeRateShown = true
            }

            // The quote countdown only starts when a USD plan is paid with a non-USD method and
            // the fee carries an expiry. Each new fee restarts it.
            val expiry = data.expiry
            if (paymentMethod != null && paymentMethod.isUsd.not() && expiry != null) {
                startCountdown(expiry)
            }

            // Matching ignores case. Any other denomination changes nothing here, so the fee text,
            // totalPrice and button keep their earlier state.
            when (data.denomination.lowercase()) {
                "kobo" -> {
                    // A matured plan pays out of the amount, so the fee is shown as a deduction.
                    // The button shows the amount minus feeAfterWaiver: 100000 - 1500 gives 98500
                    // before formatting.
                    if (paymentMethod is MaturedPlanPayment) {
                        var feeText: CharSequence = "- ₦ ${
                            data.fee.toDouble().formatCurrency().removeTrailingZeros()
                        }"
                        if (data.hasPercentageWaived) {
                            feeText = buildSpannedString {
                                color(ContextCompat.getColor(requireContext(), R.color.NavyLightT1)) {
                                    strikeThrough { append(feeText) }
                                }
                                append("  ₦ ${data.feeAfterWaiver.formatCurrency().removeTrailingZeros()}")
                            }
                        }
                        binding.processingFeeText.text = feeText
                        binding.amountText.text =
                            createPlanViewModel.koboAmount.value!!.formatAmount().removeTrailingZeros()
                        createPlanViewModel.totalPrice = createPlanViewModel.koboAmount.value!!.toDouble().formatAmountShort()
                        setButtonState(
                            isLoading = false,
                            text = "TRANSFER ₦ ${(createPlanViewModel.koboAmount.value!!.toDouble() - data.feeAfterWaiver).formatCurrency().removeTrailingZeros()}"
                        )

                        binding.addMoney.setOnClickListener {
                            onPayClicked()
                        }
                    } else {
                        data.buyExchangeRate?.let { exchangeRate ->
                            if (paymentMethod?.isUsd == true) {
                                var feeText: CharSequence = "+ $ ${
                                    (data.fee.toDouble() / exchangeRate.toDouble()).formatMoney()
                                        .removeTrailingZeros()
                                }"
                                if (data.hasPercentageWaived) {
                                    feeText = buildSpannedString {
                                        color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                            strikeThrough { append(feeText) }
                                        }
                                        append("  $ ${(data.feeAfterWaiver / exchangeRate.toDouble()).formatMoney().removeTrailingZeros()}")
                                    }
                                }
                                binding.processingFeeText.text = feeText
                                createPlanViewModel.totalPrice =
                                    ((data.amount.toDouble() + data.feeAfterWaiver) / exchangeRate.toDouble() * 100).roundToLong()
                                        .toString()
                                setButtonState(
                                    isLoading = false,
                                    text = if (paymentMethod is NewCardPayment && createPlanViewModel.isShowAddCard)
                                        "Add Card" else if (paymentMethod is BankPayment && !isBvnSet) "Add BVN"
                                    else
                                        "PAY $ ${createPlanViewModel.totalPrice.formatAmount().removeTrailingZeros()}"
                                )
                                binding.addMoney.setOnClickListener {
                                    if (paymentMethod is BankPayment && !isBvnSet) openBvnActivity() else onPayClicked()
                                }
                            } else {
                                // Non-USD method: totalPrice is the amount plus the fee after
                                // waiver, rounded. For example, 150000 + 1500 gives "151500".
                                var feeText: CharSequence = "+ ₦ ${data.fee.formatAmount().removeTrailingZeros()}"
                                if (data.hasPercentageWaived) {
                                    feeText = buildSpannedString {
                                        color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                            strikeThrough { append(feeText) }
                                        }
                                        append("  ₦ ${data.feeAfterWaiver.formatCurrency().removeTrailingZeros()}")
                                    }
                                }
                                binding.processingFeeText.text = feeText
                                createPlanViewModel.totalPrice =
                                    (data.amount.toDouble() + data.feeAfterWaiver).roundToLong()
                                        .toString()
                                setButtonState(
                                    isLoading = false,
                                    text = if (paymentMethod is NewCardPayment && createPlanViewModel.isShowAddCard)
                                        "Add Card" else if (paymentMethod is BankPayment && !isBvnSet) "Add BVN"
                                    else
                                        "PAY ₦ ${createPlanViewModel.totalPrice.formatAmount().removeTrailingZeros()}"
                                )
                                binding.addMoney.setOnClickListener {
                                    if (paymentMethod is BankPayment && !isBvnSet) openBvnActivity() else onPayClicked()
                                }
                            }
                        }
                            ?: kotlin.run {
                                showErrorSnackbarForFragment(
                                    this,
                                    "Unable to fetch Exchange rate, please try again later",
                                    binding.addMoney
                                )
                                fetchFee()
                            }
                    }
                }

                "cents" -> {
                    // USD method with a cents fee: no conversion is needed, so 5000 + 50 gives
                    // "5050".
                    if (paymentMethod?.isUsd == true) {
                        var feeText: CharSequence = "+ $ ${
                            data.fee.formatAmount().removeTrailingZeros()
                        }"
                        if (data.hasPercentageWaived) {
                            feeText = buildSpannedString {
                                color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                    strikeThrough { append(feeText) }
                                }
                                append("  $ ${data.feeAfterWaiver.formatCurrency().removeTrailingZeros()}")
                            }
                        }
                        binding.processingFeeText.text = feeText
                        createPlanViewModel.totalPrice =
                            (data.amount.toDouble() + data.feeAfterWaiver).roundToLong()
                                .toString()
                        setButtonState(
                            isLoading = false,
                            text = if (paymentMethod is NewCardPayment && createPlanViewModel.isShowAddCard)
                                "Add Card" else if (paymentMethod is BankPayment && !isBvnSet) "Add BVN"
                            else
                                "PAY $ ${createPlanViewModel.totalPrice.formatAmount().removeTrailingZeros()}"
                        )
                        binding.addMoney.setOnClickListener {
                            if (paymentMethod is BankPayment && !isBvnSet) openBvnActivity() else onPayClicked()
                        }
                    } else {
                        // Non-USD method: the cents total is multiplied by the rate and divided by
                        // 100. For example, (5000 + 50) × 1500 / 100 = 75750.
                        data.buyExchangeRate?.let { exchangeRate ->
                            var feeText: CharSequence = "+ ₦ ${
                                ((data.fee.toDouble() * exchangeRate.toDouble()) / 100).formatCurrency()
                                    .removeTrailingZeros()
                            }"
                            if (data.hasPercentageWaived) {
                                feeText = buildSpannedString {
                                    color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                        strikeThrough { append(feeText) }
                                    }
                                    append("  ₦ ${
                                        ((data.feeAfterWaiver * exchangeRate.toDouble()) / 100).formatCurrency()
                                            .removeTrailingZeros()
                                    }")
                                }
                            }
                            binding.processingFeeText.text = feeText
                            createPlanViewModel.totalPrice =
                                (((data.amount.toDouble() + data.feeAfterWaiver) * exchangeRate.toDouble()) / 100).roundToLong()
                                    .toString()

                            setButtonState(
                                isLoading = false,
                                text = if (paymentMethod is NewCardPayment && createPlanViewModel.isShowAddCard)
                                    "Add Card" else if (paymentMethod is BankPayment && !isBvnSet) "Add BVN"
                                else
                                    "PAY ₦ ${createPlanViewModel.totalPrice.formatAmount().removeTrailingZeros()}"
                            )
                            binding.addMoney.setOnClickListener {
                                if (paymentMethod is BankPayment && !isBvnSet) openBvnActivity() else onPayClicked()
                            }
                        }
                            ?: kotlin.run {
                                showErrorSnackbarForFragment(
                                    this,
                                    "Unable to fetch Exchange rate, please try again later",
                                    binding.addMoney
                                )
                                fetchFee()
                            }
                    }
                }

                else -> Unit
            }
        } else {

            // Naira plans only. The hint shows when the options are not locked, feeAfterWaiver is
            // at least 25000, and neither Stash nor bank transfer is checked, meaning the card or
            // nothing is selected.
            binding.payLessText.visibility =
                if (isPaymentLocked || data.feeAfterWaiver < 25000.0 || listOf(
                        R.id.stash, R.id.bank_transfer
                    ).contains(binding.paymentGroup.checkedRadioButtonId)
                ) {
                    GONE
                } else {
                    VISIBLE
                }
            val isPaymentMethodMaturedPlan =
                paymentMethod is MaturedPlanPayment
            var feeText: CharSequence = "${if (isPaymentMethodMaturedPlan) "-" else "+"} ₦ ${
                data.fee.formatAmount().removeTrailingZeros()
            }"
            if (data.hasPercentageWaived) {
                feeText = buildSpannedString {
                    color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                        strikeThrough { append(feeText) }
                    }
                    append("  ₦ ${data.feeAfterWaiver.formatCurrency().removeTrailingZeros()}")
                }
            }
            binding.processingFeeText.text = feeText
            // For a matured plan, totalPrice and the label come straight from the amount.
            // Otherwise the fee after waiver is added and rounded.
            createPlanViewModel.totalPrice = if (createPlanViewModel.paymentMethod.value is MaturedPlanPayment) {
                binding.amountText.text =
                    createPlanViewModel.koboAmount.value!!.formatAmount().removeTrailingZeros()
                createPlanViewModel.koboAmount.value!!.toDouble().formatAmountShort()
            } else {
                (data.amount.toDouble() + data.feeAfterWaiver).roundToLong().toString()
            }
            // Only used on the matured path. 100000 - 1500 shows as a transfer of 98500 before
            // formatting.
            val transferAmount = createPlanViewModel.koboAmount.value!!.toDouble() - data.feeAfterWaiver
            setButtonState(
                isLoading = false,
                text =
                    if (isPaymentMethodMaturedPlan) {
                        "TRANSFER ₦ ${transferAmount.formatCurrency().removeTrailingZeros()}"
                    } else if (paymentMethod is NewCardPayment && createPlanViewModel.isShowAddCard)
                        "Add Card" else if (paymentMethod is BankPayment && !isBvnSet) "Add BVN"
                    else
                        "PAY ₦ ${createPlanViewModel.totalPrice.formatAmount().removeTrailingZeros()}"
            )
            binding.addMoney.setOnClickListener {
                if (paymentMethod is BankPayment && !isBvnSet) openBvnActivity() else onPayClicked()
            }
        }

        // Check if user has sufficient Stash balance
        val selectedPaymentMethod = createPlanViewModel.paymentMethod.value
        // Both sides are raw values with no division by 100, so the units cancel. A totalPrice of
        // 151500 against a balance of 100000 shows the toast. This is only a warning; onPayClicked
        // repeats the check and blocks the payment.
        if (selectedPaymentMethod is StashPayment && !selectedPaymentMethod.isUsd) {
            stashViewModel.primaryStash.value?.let { stash ->
                val balance =
                    (stash.availableBalance.toDouble())
                val amount = createPlanViewModel.totalPrice.toDouble()
                if (amount > balance) {
                    Toast.makeText(
                        context,
                        "Insufficient Stash balance, try the bank transfer option.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * The fromTopUp extra is passed to BvnActivity. When the user returns, the account observer
     * relabels the button from the refreshed lookup.
     */
    private fun openBvnActivity() {
        startActivity(
            Intent(requireContext(), BvnActivity::class.java).putExtra("fromTopUp", true)
        )
    }

    /**
     * Retry state after a failed or empty card fetch. Tapping the button re-runs onDismissed,
     * which fetches the cards again.
     */
    private fun fetchCard() {
        setButtonState(
            isLoading = false,
            text = "Fetch Card"
        )
        binding.addMoney.setOnClickListener {
            onDismissed()
        }
    }

    /**
     * Retry state after a fee error. Tapping re-submits the unchanged amount through
     * setKoboAmount, the same step startCountdown uses when a quote expires.
     */
    private fun fetchFee() {
        setButtonState(
            isLoading = false,
            text = "Fetch Fee"
        )
        binding.addMoney.setOnClickListener {
            createPlanViewModel.koboAmount.value?.let {
                createPlanViewModel.setKoboAmount(it)
            }
        }
    }

    /**
     * If the expiry cannot be parsed, no timer starts. The delay is expiry minus now; a past
     * expiry gives a zero or negative delay, which kotlinx delay returns from at once.
     */
    private fun startCountdown(expiry: String) {
        val date = AppHelper.parseDateTime(expiry)
        if (date != null) {
            val millisInFuture = date.time - Calendar.getInstance().timeInMillis

            // Only one countdown is kept. The job runs in the view lifecycle scope, so it is
            // cancelled when the view is destroyed and never touches a cleared binding.
            timerJob?.cancel()
            timerJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                delay(millisInFuture)

                showErrorSnackbarForFragment(
                    this@CreatePlanPaymentDialogFragment,
                    "Please initiate payment again.",
                    binding.addMoney
                )

                // When the quote expires, the current amount is re-submitted so a new fee and rate
                // are requested.
                createPlanViewModel.koboAmount.value?.let {
                    createPlanViewModel.setKoboAmount(it)
                }
            }
        }
    }

    /**
     * Fixes the sheet to one option. It sets the lock, removes the end drawable but keeps the
     * start icon, hides every other child of the group, checks the option and makes it
     * unclickable. Nothing in this class undoes this.
     */
    private fun selectPaymentRadio(paymentRadio: RadioButton) {
        isPaymentLocked = true

        paymentRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(
            paymentRadio.compoundDrawablesRelative[0],
            null,
            null,
            null
        )
        for (child in binding.paymentGroup.children) {
            child.visibility = if (child.id != paymentRadio.id) GONE else VISIBLE
        }

        val params = paymentRadio.layoutParams as RadioGroup.LayoutParams
        // For the card, the group turns horizontal and the radio takes weight 1 so switchText fits
        // beside it. Other options are centred instead.
        if (paymentRadio.id == R.id.card) {
            binding.switchText.visibility = VISIBLE
            binding.paymentGroup.orientation = LinearLayout.HORIZONTAL

            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.weight = 1.0f
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
        }
        paymentRadio.setPadding(0, 0, 0, 0)
        paymentRadio.layoutParams = params
        paymentRadio.isChecked = true
        paymentRadio.isClickable = false
    }

    /**
     * The default text is computed at each call from the current method and totalPrice. It is "Add
     * Card" for a new card when adding is enabled, otherwise "PAY" with the dollar or naira
     * string. A loading call shows progress with the text; otherwise the progress is removed and
     * the text restored.
     */
    fun setButtonState(
        isLoading: Boolean,
        text: String = if (createPlanViewModel.paymentMethod.value is NewCardPayment && createPlanViewModel.isShowAddCard) "Add Card" else "PAY ${
            getString(
                if (createPlanViewModel.paymentMethod.value?.isUsd == true) R.string.formatted_dollar else R.string.formatted_naira,
                createPlanViewModel.totalPrice.formatAmount().removeTrailingZeros()
            )
        }"
    ) {

        if (isLoading) {
            binding.addMoney.showProgress {
                buttonText = text
            }
            binding.addMoney.hideView()
        } else {
            binding.addMoney.hideProgress(text)
            binding.addMoney.setViewAlphaAnimated()
        }
    }

    /**
     * Callers pass balance and amount in the same scale, the raw value divided by 100. For the
     * BLOOM_NOTE plan above 10000000, an uncovered amount locks the sheet to bank transfer, and a
     * covered one hides the card option and its separator instead.
     */
    private fun updateStashState(balance: Double, amount: Double) {
        val isInsufficientStashBalance = amount > balance

        if (createPlanViewModel.planType.value == InvestmentProduct.BLOOM_NOTE && amount > 10000000) {
            if (isInsufficientStashBalance) {
                selectPaymentRadio(binding.bankTransfer)
            } else {
                binding.card.visibility = GONE
                binding.stashSeparator.visibility = GONE
            }
        } else {
            // Skipped once locked. While a naira Stash payment is selected its visibility is left
            // alone, so the checked option never disappears. Otherwise a balance of 2500.0 against
            // an amount of 3000.0 hides Stash and its separator and limits the hint to bank
            // transfer.
            if (!isPaymentLocked) {
                if (createPlanViewModel.paymentMethod.value !is StashPayment || createPlanViewModel.paymentMethod.value?.isUsd == true) {
                    binding.stash.visibility =
                        if ((isInsufficientStashBalance)) {
                            GONE
                        } else {
                            VISIBLE
                        }
                    binding.stashSeparator.visibility =
                        if ((isInsufficientStashBalance)) {
                            GONE
                        } else {
                            VISIBLE
                        }
                    binding.payLessText.text =
                        if ((isInsufficientStashBalance)) "Pay lesser fees with Bank Transfer" else "Pay lesser fees with Bank Transfer or Stash"
                }
            }
        }
    }

    /**
     * Does nothing when no method is set. For Stash, totalPrice / 100 is checked against the USD
     * (secondary) or naira (primary) Stash balance, and a missing balance counts as 0. For
     * example, 151500 becomes 1515.0; against a balance of 1000.0 it asks the user to fund 515.0
     * and stops.
     */
    private fun onPayClicked() {
        val paymentMethod = createPlanViewModel.paymentMethod.value ?: return
        if (paymentMethod is StashPayment) {
            val usdBalance = (createPlanViewModel.totalPrice.toDouble()) / 100
            val stash = if (paymentMethod.isUsd) stashViewModel.secondaryStash else stashViewModel.primaryStash
            val balance = (stash.value?.availableBalance?.toDouble() ?: 0.0) / 100
            if (usdBalance > balance) {
                AlertDialogBuilder(requireContext())
                    .setTitle("Insufficient balance")
                    .setMessage(
                        "You do not have enough money in your Stash. Fund your Stash with ${if (paymentMethod.isUsd) "$" else "₦"}${
                            AppHelper.formatCurrency(usdBalance - balance)
                        } and try again"
                    )
                    .setPositiveButton("OK") { _, _ ->
                    }
                    .show()
                return
            } else {
                paymentListener?.onPaymentMethodSelected(
                    paymentMethod,
                    createPlanViewModel.totalPrice
                )
            }
        } else if (paymentMethod is NewCardPayment && createPlanViewModel.isShowAddCard) {
            // A new card, when adding is enabled, opens the add-card sheet instead of paying. The
            // flow resumes in onDismissed.
            AddCardDialogFragment.showAddToDefaultPlan(childFragmentManager, this)
            return
        } else {
            paymentListener?.onPaymentMethodSelected(
                paymentMethod,
                createPlanViewModel.totalPrice
            )
        }
    }

    fun setPaymentListener(listener: PaymentListener?) {
        paymentListener = listener
    }

    /**
     * Uses binding, so it may only be called while the view exists.
     */
    fun showError(message: String?) {
        showErrorSnackbarForFragment(this, message, binding.addMoney)
    }

    /**
     * Runs when the add-card sheet reports back. It stops the one-time card observer and observes
     * a fresh fetch. The first card in a non-empty result becomes both the debit card and the
     * payment method. An empty list, an error or a DialogState leaves a "Fetch Card" retry.
     */
    override fun onDismissed() {
        cardsViewModel.cardList.removeObservers(viewLifecycleOwner)
        cardsViewModel.getAllCards().observe(viewLifecycleOwner) { cardResult ->
            when (val resource = cardResult) {
                is LoadingState -> {
                    setButtonState(
                        text = "Fetching Card...",
                        isLoading = true
                    )
                }

                is DataResource -> {
                    if (!resource.data.isNullOrEmpty()) {
                        setButtonState(isLoading = false)
                        val card = resource.data.first()
                        val cardPayment = CardPayment(card)

                        createPlanViewModel.setDebitCard(cardPayment)
                        createPlanViewModel.setPaymentMethod(cardPayment)
                    } else
                        fetchCard()
                }

                is ErrorState -> {
                    showError(resource.message)
                    fetchCard()
                }

                is DialogState -> {
                    dismissLoadingDialog(childFragmentManager)
                    fetchCard()
                }

                else -> Unit
            }
        }
    }

    /**
     * Card-like choices (ParcelableEntity) are also stored as the debit card, so the card radio's
     * label and icon follow the pick. The method is set in every case, which in turn checks the
     * matching radio.
     */
    override fun onPayOptionSelected(paymentMethod: FundingSource) {
        (paymentMethod as? ParcelableEntity)?.let {
            createPlanViewModel.setDebitCard(paymentMethod)
        }
        createPlanViewModel.setPaymentMethod(paymentMethod)
    }
}
