/*
 * Shows a bottom-sheet dialog where the user tops up an investment plan. It displays the chosen
 * plan and amount, lets the user pick a saved card, a new card, the naira Stash wallet or a bank
 * transfer, and fetches a processing fee before any payment can start. Investment plans need a
 * price fetched before the fee. Most state lives in view models scoped to the top-up navigation
 * graph, so other screens in that graph share it; this fragment observes their LiveData and
 * re-renders labels and visibility. Each fee result decides what the Add Money button does next:
 * pay, open BVN verification, or retry. Every payment path ends in onPaymentCompleted, which
 * tracks the top-up and navigates to a success screen.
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

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.strikeThrough
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.beldavik.android.R
import com.beldavik.android.data.models.BloomNote
import com.beldavik.android.data.models.Fundx
import com.beldavik.android.data.models.Investment
import com.beldavik.android.data.models.ManagedPortfolioInvestment
import com.beldavik.android.data.network.models.ProcessingFeeResponse
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.savings.topup.viewmodels.TopUpInvestmentViewModel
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
import com.google.gson.Gson

import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

import app.binding.AddMoneyInvestmentBinding

import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.util.BankPayment
import app.util.CardPayment
import utils.FormatUtils as DateUtils
import app.util.InvestmentProduct
import app.util.MaturedPlanPayment
import app.util.NewCardPayment
import app.util.ParcelableEntity
import app.util.FundingSource
import app.util.StashPayment
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.navigateTo as safeNavigate
import app.util.navigateSafely as safeNavigateTo
import app.util.showNoInternetSheet as showError
import app.util.showErrorSnackbar as showMessage
import app.util.showErrorSnackbar as toast

import app.format.formatCurrency
import app.format.formatAmount as formatFromKobo
import app.format.formatMoney
import app.format.formatPercent
import app.format.removeTrailingZeros
import format.toAmountString

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import logging.Logger

class AddMoneyInvestmentFragment : Hilt_AddMoneyInvestmentFragment(),
    ChoosePaymentOptionDialogFragment.Companion.PayOptionListener,
    PayWithBankBottomSheetFragment.BankTransferCallback,
    AddCardDialogFragment.AddCardListener {

    /**
     * These three view models are scoped to the nav_graph_top_up_investment graph, so the plan,
     * amount and payment method picked on sibling screens in that graph are the same objects read
     * here. The account view model is scoped to the activity.
     */
    private val stashViewModel by hiltNavGraphViewModels<StashViewModel>(R.id.nav_graph_top_up_investment)
    private val topUpViewModel by hiltNavGraphViewModels<TopUpInvestmentViewModel>(R.id.nav_graph_top_up_investment)
    private val cardsViewModel by hiltNavGraphViewModels<CardsViewModel>(R.id.nav_graph_top_up_investment)
    private val accountViewModel by activityViewModels<AccountViewModel>()

    /**
     * Holds a value only between onCreateView and onDestroyView; reading `binding` outside that
     * window throws a NullPointerException.
     */
    private var _binding: AddMoneyInvestmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Becomes true once selectPaymentButton has locked the screen to a single method. After that,
     * updatePayLessText returns at once, switchText is no longer toggled by radio changes, and the
     * pay-less hint in the naira fee branch stays hidden.
     */
    private var paymentSelected = false

    /**
     * Guards observeFee so only one observer is registered on processingFee. This class only ever
     * sets it to true.
     */
    private var observingFee = false
    /**
     * Guards observeFundx the same way, so only one observer is registered on fundxPrice.
     */
    private var observingFeeTrigger = false
    /**
     * Ensures showFeeResponse opens the exchange-rate dialog only once per fragment instance,
     * however many fee results arrive.
     */
    private var exchangeRateShown = false
    /**
     * The pending price-expiry countdown. scheduleCountdown cancels it before starting a new one,
     * so only one timer is ever active.
     */
    private var dateJob: Job? = null

    /**
     * Maps an investment product key to a minimum in minor units. checkPaymentInfo compares these
     * values with the entered amount times 100. The map is assigned in onViewCreated, before any
     * click can read it.
     */
    private lateinit var minimumAmountMap: Map<String, Double>

    /**
     * Reads the arguments of the graph's back-stack entry, not this fragment's own arguments.
     * Because it is lazy, it is evaluated once, on first use after the view exists. It is true
     * only when a non-null "planID" string is present.
     */
    private val hasPlanIdArg by lazy {
        val arguments =
            findNavController().getBackStackEntry(R.id.nav_graph_top_up_investment).arguments
        arguments?.getString("planID") != null
    }

    /**
     * True when the graph arguments contain the "paymentMethod" key at all, even if its value is
     * null. A true value means the caller fixed the method, which changes how onViewCreated lays
     * out the radio group.
     */
    private val hasPaymentMethodArg by lazy {
        val arguments =
            findNavController().getBackStackEntry(R.id.nav_graph_top_up_investment).arguments
        arguments != null && arguments.containsKey("paymentMethod")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, so the bottom-sheet theme applies to
        // it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return AddMoneyInvestmentBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so this fragment does not keep the destroyed view hierarchy
        // alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        // Stays empty (every minimum 0.0) when the remote value is missing or fails to parse; the
        // failure is reported.
        var minimums = emptyMap<String, Double>()
        // Gson reads the JSON numbers in a raw Map as Double, which is why the unchecked cast to
        // Map<String, Double> holds for well-formed input.
        try {
            minimums = Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                Map::class.java
            ) as Map<String, Double>
        } catch (e: Exception) {
            Logger.error(e)
        }
        minimumAmountMap = minimums

        // On first creation, the default saved card may be adopted. On recreation, any add-card or
        // bank-transfer dialogs restored in childFragmentManager get this fragment attached again
        // as their listener, because the listener reference itself is not restored.
        if (savedInstanceState == null) {
            if (!hasPaymentMethodArg)
                // Waits for the first non-null default card, then stops observing so later
                // emissions cannot override the choice. A card already picked as a CardPayment is
                // kept. The payment method switches to the default card only when the card radio
                // is checked and the method is not already a card.
                cardsViewModel.defaultCard.observe(viewLifecycleOwner) { card ->
                    card?.let {
                        cardsViewModel.defaultCard.removeObservers(viewLifecycleOwner)
                        if (topUpViewModel.selectedCard
                                .value !is CardPayment
                        ) {
                            topUpViewModel.setSelectedCard(CardPayment(it))
                            if (binding
                                    .paymentGroup.checkedRadioButtonId == R.id.card
                                && topUpViewModel
                                    .paymentMethod.value !is CardPayment
                            ) {
                                topUpViewModel.setPaymentMethod(CardPayment(it))
                            }
                        }
                    }
                }
        } else {
            AddCardDialogFragment.findFragment(childFragmentManager)?.addCardListener = this
            PayWithBankBottomSheetFragment.findFragment(childFragmentManager)?.setListener(this)
        }

        // The button starts out this way until a fee result arrives. showFeeResponse, showFetchFee
        // or showFetchPrice later restore it through showProgress and replace this click listener.
        binding.addMoney.disable()
        binding.addMoney.setOnClickListener { onAddMoneyClicked() }

        // Computed once here, not observed. The "$" prefix appears only for dollar products that
        // are not being paid from a matured plan; every other case shows no prefix.
        binding.currencyText.text =
            if (topUpViewModel.productType.value?.isDollar == true
                && topUpViewModel.paymentMethod.value
                !is MaturedPlanPayment
            )
                "$" else ""

        // The observer body is empty; its only effect is to keep stashState active for this view's
        // lifecycle.
        stashViewModel.stashState.observe(viewLifecycleOwner) { }
        // Wallet balances arrive in minor units and are divided by 100, so 250000 becomes 2500.0
        // for display and comparison. For dollar products, the entered amount is converted through
        // the fee response's buyPrice: amount 100 at buyPrice 150000 gives 100 × 150000 / 100 =
        // 150000, which is compared with the stash balance. With no buyPrice yet, the hint is not
        // updated.
        stashViewModel.nairaWallet.observe(viewLifecycleOwner) { wallet ->
            wallet?.let { w ->
                val amount = w.balance.toDouble() / 100
                binding.stash.text = buildSpannedString {
                    append("Stash")
                    color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                        append("")
                    }
                    color(ContextCompat.getColor(requireContext(), R.color.colorGreen)) {
                        append(getString(R.string.formatted_naira, amount.formatMoney()))
                    }
                }
                // This observer and the amount observer below run the same pay-less update, so the
                // hint is right whichever of wallet or amount arrives last.
                topUpViewModel.amount.value?.let { enteredAmount ->
                    if (topUpViewModel
                            .productType.value?.isDollar == false
                    ) updatePayLessText(
                        amount,
                        enteredAmount.toDouble()
                    ) else topUpViewModel
                        .processingFee.value
                        ?.data
                        ?.buyPrice
                        ?.let { price ->
                            updatePayLessText(
                                amount,
                                enteredAmount.toDouble() * price.toDouble() / 100
                            )
                        }
                }
            }
        }

        topUpViewModel.amount.observe(viewLifecycleOwner) { amount ->
            binding.amountText.text =
                amount.toDouble().formatMoney().removeTrailingZeros()

            stashViewModel.nairaWallet.value?.balance?.let { balance ->
                val stashBalance = balance.toDouble() / 100
                if (topUpViewModel
                        .productType.value?.isDollar == false
                ) updatePayLessText(
                    stashBalance,
                    amount.toDouble()
                ) else topUpViewModel.processingFee
                    .value
                    ?.data
                    ?.buyPrice
                    ?.let { price ->
                        updatePayLessText(
                            stashBalance,
                            amount.toDouble() * price.toDouble() / 100
                        )
                    }
            }
        }

        // A plan of type Investment first needs its fund price, so it goes through observeFundx.
        // Every other plan type starts observing the fee directly.
        topUpViewModel.investment.observe(viewLifecycleOwner) { plan ->
            plan?.let {
                binding.investmentPlanText.text = it.name
                if (it is Investment) observeFundx(it.purchasedFund.fund)
                else observeFee()
            }
        }
        binding.paymentGroup.setOnCheckedChangeListener { group, checkedId ->
            onPaymentGroupChecked(group, checkedId)
        }

        // The brand icon is chosen by case-insensitive substring match: "verve", then "visa", and
        // any other brand falls back to the Mastercard icon. Passing compoundDrawablesRelative[2]
        // keeps the existing end drawable in place.
        topUpViewModel.selectedCard.observe(viewLifecycleOwner) { paymentMethod ->
            if (paymentMethod is CardPayment) {
                binding.card.text = paymentMethod.card.cardNumber
                binding.card.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        requireContext(), when {
                            paymentMethod.card.cardBrand.contains(
                                "verve", true
                            ) -> R.drawable.ic_vervecard
                            paymentMethod.card.cardBrand.contains(
                                "visa", true
                            ) -> R.drawable.ic_visacard
                            else -> R.drawable.ic_mastercard
                        }
                    ), null, binding.card.compoundDrawablesRelative[2], null
                )
            } else if (paymentMethod is NewCardPayment) {
                binding.card.text = "New Debit Card"
                binding.card.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.ic_debit_card_1
                    ), null, binding.card.compoundDrawablesRelative[2], null
                )
            }
        }

        // Mirrors the payment method into the radio group. Each branch checks isChecked first,
        // because setting it fires onPaymentGroupChecked, which calls setPaymentMethod again. A
        // dollar StashPayment checks nothing, since the stash button stands for the naira wallet.
        // Any ParcelableEntity method checks the card button.
        topUpViewModel.paymentMethod.observe(viewLifecycleOwner) {
            when {
                it is ParcelableEntity && !binding.card.isChecked -> binding.card.isChecked =
                    true
                it is StashPayment && !it.isDollar
                    && !binding.stash.isChecked -> binding.stash.isChecked =
                    true
                it is BankPayment && !binding.bankTransfer.isChecked -> binding.bankTransfer.isChecked =
                    true
            }
        }

        // When a plan id came in through the arguments, the plan is fixed: the arrow is hidden and
        // no selector click is wired. Otherwise the plan text is styled as a link that opens the
        // plan chooser.
        if (hasPlanIdArg) {
            binding.arrow.visibility = View.GONE
            binding.investmentPlanText.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.colorTextDark
                )
            )
        } else {
            binding.investmentPlanText.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.colorTextBlue
                )
            )
            binding.investmentPlanSelector.setOnClickListener { onPlanSelectorClicked(it) }
        }
        // The amount can be edited only when no "amount" argument was passed to the graph.
        if (findNavController().getBackStackEntry(R.id.nav_graph_top_up_investment).arguments?.getString(
                "amount"
            ) == null
        ) {
            binding.amountSelector.setOnClickListener { onAmountClicked(it) }
        }
        binding.switchText.setOnClickListener { onPaymentOptionClicked(it) }

        // When the account lookup arrives, the fee for a bank payment is re-rendered so the
        // BVN-based branching in showFeeResponse reflects the loaded user. It is skipped while the
        // button shows progress, so an in-flight label is not overwritten. BankPayment is compared
        // by equality here, as a single value.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) { user ->
            if (user.data == null) return@observe

            if (topUpViewModel
                    .paymentMethod.value != BankPayment
                || binding.addMoney.isProgressActive()
            ) return@observe

            topUpViewModel.processingFee
                .value
                ?.data
                ?.let { response -> showFeeResponse(response) }
        }

        // Adapts the radio group to how the screen was opened. A matured-plan source hides the
        // whole method choice. A Stash method passed as an argument hides only the card option.
        // Any other passed method locks the group to its button through selectPaymentButton.
        if (topUpViewModel
                .paymentMethod.value is MaturedPlanPayment
        ) {
            binding.paymentGroup.visibility = View.GONE
            binding.payWithText.visibility = View.GONE
        } else if (hasPaymentMethodArg && topUpViewModel.paymentMethod
                .value is StashPayment
        ) {
            binding.card.visibility = View.GONE
        } else if (hasPaymentMethodArg) {
            // A dollar Stash method maps to no button, so nothing is locked in that case.
            when (val paymentMethod = topUpViewModel.paymentMethod.value) {
                is StashPayment -> {
                    if (!paymentMethod.isDollar) {
                        binding.stash
                    } else null
                }
                is BankPayment -> binding.bankTransfer
                is ParcelableEntity -> binding.card
                else -> null
            }?.let {
                selectPaymentButton(it)
            }
        } else if (hasPlanIdArg && topUpViewModel
                .paymentMethod
                .value is MaturedPlanPayment
        ) {
            binding.paymentGroup.visibility = View.GONE
        }
    }

    /**
     * This can be called from the add-card callback after the view is gone; without this check,
     * viewLifecycleOwner would throw.
     */
    private fun observeAddCard(koboAmount: String, paymentRef: String) {
        if (view == null) {
            return
        }

        // Each call returns a fresh LiveData for this confirmation. Its states drive the add-card
        // dialog's submit button and errors, and on success the dialog is closed before completing
        // the payment.
        topUpViewModel.confirmCardPayment(
            koboAmount,
            paymentRef
        )
            .observe(viewLifecycleOwner) { addCardResponse ->
                when (addCardResponse) {
                    is LoadingState<*> -> {
                        AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(true)
                    }
                    is DataResource<*> -> {
                        AddCardDialogFragment.findFragment(childFragmentManager)?.dismiss()
                        onPaymentCompleted(addCardResponse.message)
                    }
                    is ErrorState<*> -> {
                        AddCardDialogFragment.findFragment(childFragmentManager)?.let {
                            it.updateSubmitButton(false)
                            it.showPaymentError(addCardResponse.message)
                        }
                    }
                    is DialogState<*> -> {
                        AddCardDialogFragment.findFragment(childFragmentManager)?.let {
                            it.updateSubmitButton(false)
                            it.childFragmentManager.showError()
                        }
                    }
                }
            }
    }

    /**
     * The label is built up front so each failure state can restore the button text after the
     * asynchronous steps.
     */
    private fun startPayment(amount: String) {
        val buttonLabel = "Pay ${getString(
            R.string.formatted_naira,
            amount.toDouble().formatCurrency().removeTrailingZeros()
        )}"

        // First step of a bank transfer. Initialization returns a transaction reference and
        // gateway, which startBankTransfer uses to fetch the account details to show.
        topUpViewModel.initializeBankTransfer(amount).observe(
            viewLifecycleOwner
        ) { initializationResponse ->
            when (initializationResponse) {
                is LoadingState<*> -> {
                    showProgress(true, "Generating...")
                }
                is DataResource<*> -> {
                    // Assumes every DataResource here carries data; a null data value throws at
                    // this point.
                    initializationResponse.data!!.apply {
                        startBankTransfer(amount, transactionReference, gateway, buttonLabel)
                    }
                }
                is ErrorState<*> -> {
                    showProgress(false, buttonLabel)
                    showMessage(initializationResponse.message)
                }
                is DialogState<*> -> {
                    showProgress(false, buttonLabel)
                    childFragmentManager.showError()
                }
            }
        }
    }

    private fun startBankTransfer(
        amount: String,
        transactionId: String,
        gateway: String,
        buttonLabel: String
    ) {
        // Second step. Once the details arrive, they are shown in the bank-transfer sheet, with
        // this fragment as its callback, so onPaymentSuccessful can finish the flow.
        topUpViewModel.getBankTransferDetails(transactionId).observe(
            viewLifecycleOwner
        ) { detailsResponse ->
            when (detailsResponse) {
                is LoadingState<*> -> showProgress(true, "Generating...")
                is DataResource<*> -> {
                    detailsResponse.data!!.apply {
                        // Returns from the observer lambda, not from apply. The sheet needs this
                        // view's childFragmentManager, so nothing is shown once the view is gone.
                        if (view == null) return@observe
                        showProgress(false, buttonLabel)
                        PayWithBankBottomSheetFragment.show(
                            childFragmentManager, amount, accountNumber,
                            bankName, accountDurationSeconds, transactionId, gateway, detailsResponse.message, this@AddMoneyInvestmentFragment
                        )
                    }
                }
                is ErrorState<*> -> {
                    showProgress(false, buttonLabel)
                    showMessage(detailsResponse.message)
                }
                is DialogState<*> -> {
                    showProgress(false, buttonLabel)
                    childFragmentManager.showError()
                }
            }
        }
    }

    /**
     * The option to switch cards is shown only while the method is not locked, a default card
     * exists, and the card radio is checked. INVISIBLE keeps its layout space so the row does not
     * shift.
     */
    private fun onPaymentGroupChecked(group: RadioGroup, checkedId: Int) {
        if (!paymentSelected
            && cardsViewModel.defaultCard.value != null
        ) binding.switchText.visibility =
            if (checkedId == R.id.card) View.VISIBLE else View.INVISIBLE

        // Hidden on every radio change; the next fee result in showFeeResponse decides whether it
        // shows again.
        binding.payLessText.visibility = View.GONE

        when (checkedId) {
            R.id.bank_transfer -> topUpViewModel.setPaymentMethod(BankPayment)
            // Checking the card radio reuses the last selected card. If no card was ever selected,
            // the payment method stays unchanged.
            R.id.card -> topUpViewModel.selectedCard
                .value?.let { topUpViewModel.setPaymentMethod(it as FundingSource) }
            R.id.stash -> topUpViewModel.setPaymentMethod(
                StashPayment(customDataSource.getStashId())
            )
        }
    }

    private fun onPlanSelectorClicked(view: View) {
        findNavController().safeNavigate(AddMoneyInvestmentDirections.toChooseInvestmentDialog(true))
    }

    private fun onAmountClicked(view: View) {
        findNavController().safeNavigate(AddMoneyInvestmentDirections.toAddMoneyAmountInvestment(true))
    }

    /**
     * Removes the default-card observer first, so a late default card cannot override what the
     * user picks in the chooser. The current method's id is passed so the chooser can mark it.
     */
    private fun onPaymentOptionClicked(view: View) {
        cardsViewModel.defaultCard.removeObservers(viewLifecycleOwner)
        ChoosePaymentOptionDialogFragment.show(
            childFragmentManager,
            this,
            onlyCards = false,
            selectedCardId = topUpViewModel.paymentMethod.value?.id
        )
    }

    private fun openBvnVerification() {
        startActivity(Intent(requireContext(), BvnActivity::class.java).putExtra("fromTopUp", true))
    }

    /**
     * The reference and the add-to-Stash flag are stored before confirmation starts, so they are
     * set when the confirm call runs.
     */
    override fun onCardAdded(koboAmount: String, paymentRef: String, addMoneyToStash: Boolean) {
        topUpViewModel.setPaymentReference(paymentRef)
        topUpViewModel.setAddMoneyToStash(addMoneyToStash)
        observeAddCard(koboAmount, paymentRef)
    }

    /**
     * Card-like methods are also remembered as the selected card, so checking the card radio later
     * brings the same card back.
     */
    override fun onPayOptionSelected(paymentMethod: FundingSource) {
        if (paymentMethod is ParcelableEntity) topUpViewModel.setSelectedCard(paymentMethod)
        topUpViewModel.setPaymentMethod(paymentMethod)
    }

    /**
     * Hides the stash option when the amount exceeds the stash balance. For example, stash 2000.0
     * with amount 5000.0 hides stash and offers only bank transfer, while amount 1500.0 keeps it
     * and mentions both. It does nothing when the method is locked, or when naira Stash is already
     * selected, so the active choice is never hidden.
     */
    private fun updatePayLessText(stashBalance: Double, amount: Double) {
        if (paymentSelected || hasPaymentMethodArg) return
        val paymentMethod = topUpViewModel.paymentMethod.value
        val nairaStashSelected = paymentMethod is StashPayment && !paymentMethod.isDollar
        if (nairaStashSelected) return
        binding.stash.visibility = if (amount > stashBalance) View.GONE else View.VISIBLE
        binding.stashSeparator.visibility = if (amount > stashBalance) View.GONE else View.VISIBLE

        binding.payLessText.text =
            if (amount > stashBalance) "Pay lesser fees with Bank Transfer" else "Pay lesser fees with Bank Transfer or Stash"
    }

    /**
     * Locks the screen to one method. Every other child of the group is hidden, all drawables
     * except the start one are removed, and the button is checked and made non-clickable. A card
     * button also gets a horizontal, weighted layout and a visible option to switch cards; any
     * other button is centred.
     */
    private fun selectPaymentButton(button: RadioButton) {
        paymentSelected = true
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(
            button.compoundDrawablesRelative[0], null, null, null
        )
        binding.paymentGroup.apply {
            for (child in children) {
                child.visibility = if (child.id != button.id) View.GONE else View.VISIBLE
            }
        }.also {
            val params: RadioGroup.LayoutParams
            if (button.id == R.id.card) {
                binding.switchText.visibility = View.VISIBLE
                it.orientation = LinearLayout.HORIZONTAL
                params = button.layoutParams as RadioGroup.LayoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.weight = 1f
            } else {
                params = button.layoutParams as RadioGroup.LayoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
            }
            button.setPadding(0, 0, 0, 0)
            button.layoutParams = params
            button.isChecked = true
            button.isClickable = false
        }
    }

    /**
     * Turns the main button into a retry that refetches the fee for the current amount. Used when
     * a fee or exchange rate could not be obtained.
     */
    private fun showFetchFee() {
        showProgress(false, "Fetch Fee")
        binding.addMoney.setOnClickListener { onFetchFeeClicked(it) }
    }

    /**
     * Turns the main button into a retry for the fund price. Used on price errors and when the
     * price expires.
     */
    private fun showFetchPrice() {
        showProgress(false, "Fetch Price")
        binding.addMoney.setOnClickListener { onFetchPriceClicked(it) }
    }

    private fun onFetchFeeClicked(view: View) {
        topUpViewModel.amount.value?.let { topUpViewModel.fetchFee(it) }
    }

    private fun onFetchPriceClicked(view: View) {
        // Re-emit the current query so the price is fetched again
        topUpViewModel.priceQuery.value = topUpViewModel.priceQuery.value
    }

    /**
     * While show is true, the button shows a spinner with the label. When false, the spinner is
     * replaced by the label text. The two branches also call the imported disable and enable
     * helpers on the button.
     */
    private fun showProgress(show: Boolean, label: String) {
        binding.addMoney.apply {
            if (show) {
                showProgress { buttonText = label }
                disable()
            } else {
                hideProgress(label)
                enable()
            }
        }
    }

    /**
     * Renders a fee result and rebinds the main button to match. It runs on every fee result, and
     * again when the account lookup or fund price changes, so it recomputes everything from the
     * current view-model values rather than relying on earlier state.
     */
    private fun showFeeResponse(response: ProcessingFeeResponse) {
        binding.showBreakdown.setOnClickListener { onBreakdownClicked(it) }

        val selectedPlan = topUpViewModel.productType.value
        val paymentMethod = topUpViewModel.paymentMethod.value
        val user = accountViewModel.accountLookup.value?.data
        // True only when the account lookup has loaded and reports a BVN. Without it, a bank
        // transfer gets an empty button label, and the click opens BVN verification instead of
        // paying.
        val canReceiveFeeWaiver = user?.isBvnSet == true

        // The breakdown is hidden when the plan and the method share a currency, unless the plan
        // is a naira or dollar mutual fund. If both isDollar values are null, they count as equal.
        binding.showBreakdown.visibility =
            if (selectedPlan?.isDollar == paymentMethod?.isDollar
                && !listOf(
                    InvestmentProduct.NAIRA_MF, InvestmentProduct.DOLLAR_MF
                ).contains(
                    selectedPlan
                )
            ) View.GONE else View.VISIBLE

        binding.feeWaiver.visibility =
            if (!response.isFeeWaived) View.GONE else View.VISIBLE

        binding.processingFeeText.setOnClickListener { onFeeInfoClicked(response, it) }
        // The fee row is hidden only when the fee is 0% and not waived. A waived fee stays visible
        // so the struck-through amount can be shown.
        binding.processingFeeGroup.visibility =
            if (response
                    .feePercentage
                    .toDouble() == 0.0
                && !response.isFeeWaived
            ) View.GONE else View.VISIBLE

        // For dollar plans, the pay-less hint is refreshed with this response's buyPrice, because
        // the wallet and amount observers read the processingFee LiveData, whose value may be
        // older.
        stashViewModel.nairaWallet.value?.balance?.let { balance ->
            val stashBalance = balance.toDouble() / 100
            if (topUpViewModel.productType.value?.isDollar == true) {
                topUpViewModel.amount.value?.let { amount ->
                    response.buyPrice?.let { price ->
                        updatePayLessText(
                            stashBalance,
                            amount.toDouble() * price.toDouble() / 100
                        )
                    }
                }
            }
        }

        val dollarPlan = topUpViewModel.productType.value?.isDollar == true
        // Dollar plans branch on the unit the fee is quoted in. Naira plans take the else branch
        // below.
        if (dollarPlan) {
            if (!exchangeRateShown && response.buyPrice != null && response.sellPrice != null) {
                findNavController().safeNavigateTo(
                    R.id.action_add_money_investment_to_exchange_rate_dialog,
                    bundleOf(
                        "raw_buy_price" to response.buyPrice,
                        "raw_sell_price" to response.sellPrice
                    )
                )
                exchangeRateShown = true
            }
            // Paying in naira for a dollar plan relies on a quoted price. When that price expires,
            // the countdown switches the button to Fetch Price.
            if (topUpViewModel.paymentMethod.value?.isDollar == false) {
                response.priceExpiry?.let { scheduleCountdown(it) }
            }
            // Only "kobo" and "cents" (matched in lowercase) are handled; any other unit leaves
            // the fee text and button untouched.
            when (response.currency.lowercase(Locale.ROOT)) {
                "kobo" -> {
                    // A matured-plan source charges exactly the entered amount, sent in minor
                    // units. The label shows what arrives after the fee: amount "1000" with
                    // chargedFee 5000 gives charge 100000 and a label of 1000 − 50 = 950.
                    if (paymentMethod is MaturedPlanPayment) {
                        val feeText: CharSequence =
                            response.fee.toDouble().formatCurrency().removeTrailingZeros()
                        binding.processingFeeValueText.text = if (response.isFeeWaived) buildSpannedString {
                            color(ContextCompat.getColor(requireContext(), R.color.NavyLightT1)) {
                                strikeThrough { append(feeText) }
                            }
                            append(response.chargedFee.formatCurrency().removeTrailingZeros())
                        } else feeText
                        binding.amountText.text =
                            topUpViewModel.amount.value!!.toDouble().formatMoney().removeTrailingZeros()
                        topUpViewModel.setChargeAmount(
                            (topUpViewModel.amount.value!!.toDouble() * 100).toAmountString()
                        )
                        showProgress(
                            false,
                            "TRANSFER \u20a6 " + (topUpViewModel.amount.value!!.toDouble()
                                    - response.chargedFee / 100).formatMoney().removeTrailingZeros()
                        )
                        binding.addMoney.setOnClickListener { onAddMoneyClicked() }
                    } else if (response.buyPrice != null) {
                        // A dollar method with a fee quoted in kobo converts through buyPrice. For
                        // example, fee 150000 at buyPrice 150000 shows $1. The charge is (amount +
                        // chargedFee) / buyPrice × 100, rounded: (1500000 + 15000) / 150000 × 100
                        // = 1010.
                        if (paymentMethod?.isDollar == true) {
                            val feeText: CharSequence = "+ \$ " + (response.fee.toDouble()
                                    / response.buyPrice!!.toDouble()).formatMoney().removeTrailingZeros()
                            binding.processingFeeValueText.text = if (response.isFeeWaived) buildSpannedString {
                                color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                    strikeThrough { append(feeText) }
                                }
                                append(
                                    "  \$ " + (response.chargedFee / response.buyPrice!!.toDouble())
                                        .formatMoney().removeTrailingZeros()
                                )
                            } else feeText
                            topUpViewModel.setChargeAmount(
                                ((response.amount.toDouble() + response.chargedFee)
                                        / response.buyPrice!!.toDouble() * 100).roundToLong().toString()
                            )
                            showProgress(
                                false,
                                if (paymentMethod !is BankPayment || canReceiveFeeWaiver)
                                    "PAY \$ " + topUpViewModel.koboAmount.formatFromKobo().removeTrailingZeros()
                                else ""
                            )
                            binding.addMoney.setOnClickListener {
                                if (paymentMethod is BankPayment && !canReceiveFeeWaiver) openBvnVerification()
                                else onAddMoneyClicked()
                            }
                        } else {
                            // A naira method pays the kobo figures directly: the charge is amount
                            // + chargedFee, rounded to a whole number.
                            val feeText: CharSequence = response.fee.formatFromKobo().removeTrailingZeros()
                            binding.processingFeeValueText.text = if (response.isFeeWaived) buildSpannedString {
                                color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                    strikeThrough { append(feeText) }
                                }
                                append(response.chargedFee.formatCurrency().removeTrailingZeros())
                            } else feeText
                            topUpViewModel.setChargeAmount(
                                (response.amount.toDouble() + response.chargedFee).roundToLong().toString()
                            )
                            showProgress(
                                false,
                                if (paymentMethod !is BankPayment || canReceiveFeeWaiver)
                                    topUpViewModel.koboAmount.formatFromKobo().removeTrailingZeros()
                                else ""
                            )
                            binding.addMoney.setOnClickListener {
                                if (paymentMethod is BankPayment && !canReceiveFeeWaiver) openBvnVerification()
                                else onAddMoneyClicked()
                            }
                        }
                    } else {
                        // Without a buyPrice there is no conversion, so the user is told and the
                        // button becomes a Fetch Fee retry.
                        toast("Unable to fetch Exchange rate, please try again later", binding.addMoney)
                        showFetchFee()
                    }
                }
                "cents" -> {
                    // A dollar method with a fee in cents needs no conversion; the charge is
                    // amount + chargedFee.
                    if (paymentMethod?.isDollar == true) {
                        val feeText: CharSequence = "+ \$ " + response.fee.formatFromKobo().removeTrailingZeros()
                        binding.processingFeeValueText.text = if (response.isFeeWaived) buildSpannedString {
                            color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                strikeThrough { append(feeText) }
                            }
                            append("  \$ " + response.chargedFee.formatCurrency().removeTrailingZeros())
                        } else feeText
                        topUpViewModel.setChargeAmount(
                            (response.amount.toDouble() + response.chargedFee).roundToLong().toString()
                        )
                        showProgress(
                            false,
                            if (paymentMethod !is BankPayment || canReceiveFeeWaiver)
                                "PAY \$ " + topUpViewModel.koboAmount.formatFromKobo().removeTrailingZeros()
                            else ""
                        )
                        binding.addMoney.setOnClickListener {
                            if (paymentMethod is BankPayment && !canReceiveFeeWaiver) openBvnVerification()
                            else onAddMoneyClicked()
                        }
                    } else if (response.buyPrice != null) {
                        // A naira method with a fee in cents multiplies by buyPrice and divides by
                        // 100. For example, amount 10000 with chargedFee 100 at buyPrice 150000
                        // gives a charge of 10100 × 150000 / 100 = 15150000.
                        val nairaFee = response.fee.toDouble() * response.buyPrice!!.toDouble()
                        val feeText: CharSequence = (nairaFee / 100).formatCurrency().removeTrailingZeros()
                        binding.processingFeeValueText.text = if (response.isFeeWaived) buildSpannedString {
                            color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                strikeThrough { append(feeText) }
                            }
                            append(
                                (response.chargedFee * response.buyPrice!!.toDouble() / 100)
                                    .formatCurrency().removeTrailingZeros()
                            )
                        } else feeText
                        topUpViewModel.setChargeAmount(
                            ((response.amount.toDouble() + response.chargedFee)
                                    * response.buyPrice!!.toDouble() / 100).roundToLong().toString()
                        )
                        showProgress(
                            false,
                            if (paymentMethod !is BankPayment || canReceiveFeeWaiver)
                                topUpViewModel.koboAmount.formatFromKobo().removeTrailingZeros()
                            else ""
                        )
                        binding.addMoney.setOnClickListener {
                            if (paymentMethod is BankPayment && !canReceiveFeeWaiver) openBvnVerification()
                            else onAddMoneyClicked()
                        }
                    } else {
                        toast("Unable to fetch Exchange rate, please try again later", binding.addMoney)
                        showFetchFee()
                    }
                }
            }
        } else {
            // For naira plans, the pay-less hint shows only when the method is not locked,
            // chargedFee is at least 25000.0, and neither stash nor bank transfer is checked.
            val visible =
                !paymentSelected && !(response.chargedFee < 25000.0) && !listOf(
                    R.id.stash,
                    R.id.bank_transfer
                )
                    .contains(
                        binding.paymentGroup.checkedRadioButtonId
                    )
            binding.payLessText.visibility =
                if (!visible) View.GONE else View.VISIBLE

            // A matured-plan source has the fee deducted from the payout, so the fee is shown with
            // a minus sign instead of a plus.
            val maturedPlan = paymentMethod is MaturedPlanPayment
            val feeText: CharSequence =
                (if (maturedPlan) "-" else "+") + response.fee.formatFromKobo().removeTrailingZeros()
            binding.processingFeeValueText.text = if (response.isFeeWaived) buildSpannedString {
                color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                    strikeThrough { append(feeText) }
                }
                append(response.chargedFee.formatCurrency().removeTrailingZeros())
            } else feeText

            // A matured plan charges the entered amount times 100. Other methods charge the
            // response amount plus chargedFee.
            if (topUpViewModel.paymentMethod.value is MaturedPlanPayment) {
                binding.amountText.text =
                    topUpViewModel.amount.value!!.toDouble().formatMoney().removeTrailingZeros()
                topUpViewModel.setChargeAmount(
                    (topUpViewModel.amount.value!!.toDouble() * 100).toAmountString()
                )
            } else {
                topUpViewModel.setChargeAmount(
                    (response.amount.toDouble() + response.chargedFee).roundToLong().toString()
                )
            }
            // The entered amount minus chargedFee / 100. It is computed in every case but used
            // only in the matured-plan label.
            val amountAfterFee = topUpViewModel.amount.value!!.toDouble() - response.chargedFee / 100
            // The label is empty for a bank transfer by a user without a BVN; clicking then opens
            // BVN verification, as the listener below shows.
            val buttonLabel = if (maturedPlan) {
                "TRANSFER \u20a6 " + amountAfterFee.formatMoney().removeTrailingZeros()
            } else if (paymentMethod !is BankPayment || canReceiveFeeWaiver) {
                topUpViewModel.koboAmount.formatFromKobo().removeTrailingZeros()
            } else ""
            showProgress(false, buttonLabel)
            binding.addMoney.setOnClickListener {
                if (paymentMethod is BankPayment && !canReceiveFeeWaiver) openBvnVerification()
                else onAddMoneyClicked()
            }
        }

        // Both values are in minor units here. The toast is only a warning: the click still
        // reaches onAddMoneyClicked, which runs its own balance check and offers a bank transfer.
        val selectedMethod = topUpViewModel.paymentMethod.value
        if (selectedMethod is StashPayment && !selectedMethod.isDollar) {
            stashViewModel.nairaWallet.value?.let { wallet ->
                val stashBalance = wallet.balance.toDouble()
                if (topUpViewModel.koboAmount.toDouble() > stashBalance) {
                    Toast.makeText(
                        context,
                        "Insufficient Stash balance, try the bank transfer option.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun onBreakdownClicked(view: View) {
        findNavController().safeNavigateTo(
            R.id.action_add_money_investment_to_add_money_investment_breakdown
        )
    }

    private fun onFeeInfoClicked(
        feeResponse: ProcessingFeeResponse,
        view: View
    ) {
        // The message reads as the percentage, an optional "capped at" part with the currency sign
        // and cap, then "with this payment method." The cap part ends with a space so it joins the
        // sentence. A capped response is assumed to carry feeCap; a null cap throws.
        val fee = feeResponse.feePercentage.toDouble().formatPercent()
        val cap = if (feeResponse.isCapped) {
            val currency =
                if (feeResponse.currency
                        .equals("cents", true)
                ) getString(
                    R.string.dollar_sign
                ) else getString(
                    R.string.naira_sign
                )
            "capped at $currency${
                feeResponse.feeCap!!
                    .formatCurrency()
                    .removeTrailingZeros()
            } "
        } else ""
        AlertDialogBuilder(requireContext())
            .setTitle("Processing Fee")
            .setMessage(
                "$fee% $cap" +
                        "with this payment method."
            )
            .setPositiveButton("Okay") { _, _ -> }.show()
    }

    /**
     * Loading clears the fee text, the waiver and the breakdown link, and shows a spinner. Data
     * goes to showFeeResponse. Errors leave a Fetch Fee retry. Failures while registering, such as
     * asking for viewLifecycleOwner without a view, are logged instead of thrown.
     */
    private fun observeFee() {
        if (observingFee) return
        observingFee = true
        try {
            topUpViewModel
                .processingFee
                .observe(viewLifecycleOwner) { response ->
                    when (response) {
                        is LoadingState<*> -> {
                            binding.processingFeeValueText.text = ""
                            binding.feeWaiver.visibility = View.GONE
                            binding.showBreakdown.visibility = View.GONE
                            showProgress(true, "Fetching fee...")
                        }
                        is DataResource<*> -> {
                            showFeeResponse(response.data!!)
                        }
                        is ErrorState<*> -> {
                            toast(response.message, binding.addMoney)
                            showFetchFee()
                        }
                        is DialogState<*> -> {
                            childFragmentManager.showError()
                            showFetchFee()
                        }
                    }
                }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun scheduleCountdown(dateString: String) {
        // An unparseable expiry schedules nothing.
        val endTime = DateUtils.parseDate(dateString) ?: return
        // If the expiry is already past, timeLeft is zero or negative, delay returns at once, and
        // the button switches to Fetch Price right away.
        val timeLeft = endTime.time - Calendar.getInstance().timeInMillis

        dateJob?.cancel()
        // Launched in the view's lifecycle scope, so the countdown is cancelled when the view is
        // destroyed.
        dateJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(timeLeft)
            showFetchPrice()
        }
    }

    private fun observeFundx(fundx: Fundx) {
        // Setting the query triggers a price fetch for this fund each time a plan of this type is
        // shown; the observer below is registered only once.
        topUpViewModel.priceQuery.value = fundx.id
        try {
            if (!observingFeeTrigger) {
                observingFeeTrigger = true
                topUpViewModel
                    .fundxPrice
                    .observe(viewLifecycleOwner) { response ->
                        when (response) {
                            is LoadingState<*> -> showProgress(true, "")
                            is DataResource<*> -> {
                                // The first price result starts fee observation and stops there.
                                // Later results re-render the current fee if there is one, or else
                                // restore the button with an empty label.
                                if (!observingFee) {
                                    observeFee()
                                    return@observe
                                }
                                topUpViewModel.processingFee
                                    .value?.data
                                    ?.let { fee -> showFeeResponse(fee) }
                                    ?: showProgress(
                                        false, ""
                                    )
                            }
                            is ErrorState<*> -> {
                                toast(
                                    response.message, binding.addMoney
                                )
                                // A failed price leaves a Fetch Price retry on the button.
                                showFetchPrice()
                            }
                            is DialogState<*> -> {
                                childFragmentManager.showError()
                                showFetchPrice()
                            }
                        }
                    }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun onAddMoneyClicked() {
        // Computed before validation so every result state can restore the button with it.
        val buttonLabel = getString(
            if (topUpViewModel.paymentMethod.value?.isDollar == true) R.string.formatted_dollar
            else R.string.formatted_naira,
            topUpViewModel.koboAmount.toDouble()
                .formatCurrency()
                .removeTrailingZeros()
        )

        if (!checkPaymentInfo()) {
            return
        }

        // The payment observers need viewLifecycleOwner, which throws once the view is gone.
        if (view == null) return

        val observer = Observer<Resource<*>> { onPaymentResult(buttonLabel, it) }

        // Card, Stash and matured-plan payments return a LiveData that is observed at the end. New
        // card and bank transfer hand off to their own flows and return early. With any other
        // method, nothing happens.
        val data = when (val paymentMethod = topUpViewModel.paymentMethod.value) {
            is CardPayment -> {
                // A card reporting 0 days to expiry is refused before any network call.
                if (paymentMethod.card.daysToExpire.toInt() == 0) {
                    showProgress(false, buttonLabel)
                    toast(
                        getString(R.string.plan_assign_card_expire_message),
                        binding.addMoney
                    )
                    return
                }
                topUpViewModel.payWithCard()
            }
            is StashPayment -> {
                // Both sides are divided by 100 before comparing. koboAmount "500000" against a
                // balance of 300000 compares 5000.0 with 3000.0 and shows the dialog. A dollar
                // Stash method uses the dollar wallet, and a wallet not yet loaded counts as 0.0.
                val amountNGN =
                    topUpViewModel.koboAmount
                        .toDouble()
                        .div(100)
                val stashBalance =
                    (if (paymentMethod.isDollar) stashViewModel
                        .dollarWallet
                    else stashViewModel.nairaWallet).value
                val walletBalance =
                    stashBalance?.balance?.let { it.toDouble() / 100 } ?: 0.0
                if (amountNGN > walletBalance) {
                    AlertDialogBuilder(requireContext())
                        .setTitle("Insufficient funds")
                        .setMessage("You do not have enough money in your Stash. Fund your plan with a bank transfer.")
                        .setPositiveButton("Try bank transfer") { _, _ ->
                            startPayment(
                                topUpViewModel.koboAmount
                            )
                        }
                        .setNegativeButton("Cancel") { _, _ -> }.show()
                    return
                }
                topUpViewModel.payWithStash()
            }
            is NewCardPayment -> {
                // The add-card dialog collects the card and reports back through onCardAdded,
                // which confirms the payment; nothing is observed here.
                AddCardDialogFragment.show(
                    childFragmentManager,
                    topUpViewModel.koboAmount,
                    topUpViewModel.narration,
                    "topup_screen",
                    topUpViewModel.planId.value,
                    this
                )
                return
            }
            is BankPayment -> {
                // startPayment observes its own steps, so this path skips the shared observer.
                startPayment(topUpViewModel.koboAmount)
                return
            }
            is MaturedPlanPayment -> {
                topUpViewModel.payWithMaturedPlan()
            }
            else -> return
        }

        data.observe(viewLifecycleOwner, observer)
    }

    /**
     * Checks run in order: a plan, then a method, then the minimum amount. A matured-plan payment
     * into a dollar product skips the minimum check.
     */
    private fun checkPaymentInfo(): Boolean {
        if (topUpViewModel.investment.value == null) {
            toast(
                "Select an investment plan",
                binding.addMoney
            )
            return false
        }
        if (topUpViewModel.paymentMethod.value == null) {
            toast(
                "Select a payment method",
                binding.addMoney
            )
            return false
        }
        if (topUpViewModel
                .paymentMethod.value is MaturedPlanPayment
            && topUpViewModel.productType.value?.isDollar == true
        ) {
            return true
        }
        val investmentProduct = topUpViewModel.investment.value?.assetType
        if (investmentProduct != null) {
            // An amount that does not parse, or a plan without an asset type, skips the minimum
            // check. A product key missing from the remote map uses 0.0, so it always passes.
            val amount = topUpViewModel.amount.value?.toDoubleOrNull()
            if (amount != null) {
                // For example, amount "50" gives 5000.0, which fails against a minimum of 10000.0
                // and shows the formatted minimum with the product's display name.
                val koboAmount = amount * 100
                val minimum = minimumAmountMap[investmentProduct.key] ?: 0.0
                if (koboAmount < minimum) {
                    toast(
                        getString(
                            R.string.error_minimum_amount_investment,
                            (if (investmentProduct.isDollar) "$" else "") + minimum
                                .formatCurrency()
                                .removeTrailingZeros(),
                            investmentProduct.displayName
                        ), binding.addMoney
                    )
                    return false
                }
            }
        }
        return true
    }

    private fun onPaymentResult(buttonLabel: String, resource: Resource<*>) {
        // While a payment is loading, the sheet cannot be cancelled, so the user cannot dismiss it
        // mid-payment. Any other state makes it cancellable again.
        dialog?.setCancelable(resource !is LoadingState)
        when (resource) {
            is LoadingState<*> -> showProgress(true, "Paying...")
            is DataResource<*> -> {
                showProgress(false, buttonLabel)
                onPaymentCompleted(resource.message)
            }
            is ErrorState<*> -> {
                showProgress(false, buttonLabel)
                toast(resource.message, binding.addMoney)
            }
            is DialogState<*> -> {
                showProgress(false, buttonLabel)
                childFragmentManager.showError()
            }
        }
    }

    /**
     * Reached from every successful path: card, Stash, matured plan, new card and bank transfer.
     */
    private fun onPaymentCompleted(reference: String?) {
        // Tracking runs only for Investment, ManagedPortfolioInvestment and BloomNote plans, and
        // only when a payment method is set.
        topUpViewModel.investment.value?.let { investment ->
            topUpViewModel.paymentMethod.value?.let { paymentMethod ->
                if (investment is Investment || investment is ManagedPortfolioInvestment)
                    eventTracker.trackInvestmentTopUp(
                        topUpViewModel.trackingName,
                        topUpViewModel.trackingCategory, paymentMethod, investment.id
                    )
                else if (investment is BloomNote) eventTracker.trackBloomNoteTopUp(
                    topUpViewModel.trackingName, topUpViewModel.trackingCategory, paymentMethod
                )
            }
        }

        // A matured-plan source goes to the withdrawal success screen with the plan type key and
        // plan id. Every other method goes to the add-money success screen, with a flag for Stash
        // and the payment reference.
        if (topUpViewModel
                .paymentMethod.value is MaturedPlanPayment
        ) {
            findNavController().safeNavigateTo(
                R.id.action_add_money_investment_to_circleWithdrawalSuccessFragment,
                bundleOf(
                    "planType" to topUpViewModel
                        .productType.value?.key,
                    "planID" to topUpViewModel
                        .planId.value
                )
            )
        } else findNavController().safeNavigate(
            AddMoneyInvestmentDirections.toAddMoneySuccess(
                (topUpViewModel
                    .paymentMethod.value is StashPayment),
                reference
            )
        )
    }

    /**
     * Called by the bank-transfer sheet once the transfer is confirmed; it finishes the same way
     * as the other methods.
     */
    override fun onPaymentSuccessful(reference: String?) {
        onPaymentCompleted(reference)
    }

    /**
     * The body is empty, so this callback changes nothing on this screen.
     */
    override fun onCancelled() {

    }

    /**
     * The body is empty; the message is ignored and the screen keeps its current state.
     */
    override fun onDismissed(message: String?) {

    }
}
