/*
 * Shows a bottom sheet where the user picks or types the amount for an investment top-up, stores
 * it in TopUpInvestmentViewModel, and then either closes the sheet or moves on to the add-money
 * investment screen. TopUpInvestmentViewModel, CardsViewModel and StashViewModel are shared across
 * the top-up navigation graph, so the plan type, payment method and any earlier amount set
 * elsewhere shape this screen. onViewCreated reads a per-plan minimum from remote config, labels
 * and filters the preset chips, and restores an earlier amount by checking its chip or pre-filling
 * the free-text field. Chip taps and the continue button check the amount against the minimum or
 * the matured plan's balance before saving it.
 */
package com.beldavik.android.user.other.addmoney

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beldavik.android.R
import com.beldavik.android.savings.topup.viewmodels.TopUpInvestmentViewModel
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AddMoneyAmountBinding
import app.format.formatCurrency
import app.format.formatMoney
import app.format.formatAmount
import app.format.removeTrailingZeros
import kotlin.text.toDoubleOrNull
import app.util.AppHelper
import app.util.CardPayment
import app.util.CurrencyFormatWatcher
import app.util.InvestmentProduct
import app.util.MaturedPlanPayment
import app.util.StashPayment
import app.util.getCharSequenceAsCents
import app.util.textValue
import app.util.getTrimmedText as trimmedText
import app.util.navigateSafely as navigate
import app.util.showToast
import com.google.gson.Gson as JsonParser
import logging.Logger
import navargs.AddMoneyAmountInvestmentFragmentArgs
import resource.Resource

/**
 * Must be shown inside nav_graph_top_up_investment, because its view models and the
 * differentAmount flag are looked up on that graph's back stack entry, and that lookup throws when
 * the graph is absent.
 */
@AndroidEntryPoint
class AddMoneyAmountInvestmentFragment : Hilt_AddMoneyAmountInvestmentFragment() {

    /**
     * isPopUp decides whether a saved amount closes the sheet or navigates forward.
     */
    private val navArgs by navArgs<AddMoneyAmountInvestmentFragmentArgs>()
    /**
     * Scoped to the graph rather than this fragment, so the amount set here survives for the next
     * screen and for a reopened sheet, which uses it to preselect.
     */
    private val topUpViewModel by hiltNavGraphViewModels<TopUpInvestmentViewModel>(R.id.nav_graph_top_up_investment)
    private val cardsViewModel by hiltNavGraphViewModels<CardsViewModel>(R.id.nav_graph_top_up_investment)
    private val stashViewModel by hiltNavGraphViewModels<StashViewModel>(R.id.nav_graph_top_up_investment)
    /**
     * Set only between onCreateView and onDestroyView. Every binding!! in this class assumes the
     * view exists and throws if it runs outside that window.
     */
    private var binding: AddMoneyAmountBinding? = null
    /**
     * Read once, on first use in onViewCreated, from the graph's arguments rather than this
     * fragment's. A null bundle or a missing key gives false. When true, the sheet opens straight
     * on the free-text field.
     */
    private val differentAmount by lazy {
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.nav_graph_top_up_investment)
        val bundleFragmentFlow = navBackStackEntry.arguments
        var differentAmount = false
        if (bundleFragmentFlow != null) {
            differentAmount = bundleFragmentFlow.getBoolean("differentAmount")
        }
        differentAmount
    }

    /**
     * Threshold for the current plan. It is 0.0 when the config is unreadable or has no entry for
     * the plan, which leaves every chip visible.
     */
    private var minimumAmount: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // rather than later.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AddMoneyAmountBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Hideable so the expanded sheet can still be swiped away.
            behavior.isHideable = true
        }

        // configure minimum amount
        minimumAmount = try {
            val minimumAmount = JsonParser()
                .fromJson(
                    FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                    Map::class.java,
                ) as Map<String, Double>
            // The config string is read as a JSON object from plan key to amount and looked up by
            // the current plan's key. A null plan type or an absent key yields 0.0.
            minimumAmount[(topUpViewModel.planType.value)?.key] ?: 0.0
        } catch (ex: Exception) {
            // Any parse or cast failure is logged and falls back to 0.0, meaning no minimum.
            Logger.error(ex)
            0.0
        }

        // Observe stash updates; the events themselves are ignored
        stashViewModel.refreshedStash.observe(viewLifecycleOwner, ::ignoreStashEvent)

        // Each non-null card published by the cards list is wrapped in CardPayment and handed to
        // setDebitCard. Null values are ignored.
        cardsViewModel.cardList.observe(viewLifecycleOwner) { card ->
            if (card != null) topUpViewModel.setDebitCard(CardPayment(card))
        }

        // Decimal input is allowed only for stash and matured plan payments. OR-ing adds the flag
        // while keeping the field's other input type flags.
        if (topUpViewModel.paymentMethod.value is StashPayment || topUpViewModel.paymentMethod.value is MaturedPlanPayment) {
            binding!!.amountInput.inputType = binding!!.amountInput.inputType or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }

        // Matured plan payments always get naira presets plus a transfer-everything chip, whatever
        // the plan's currency. Otherwise USD plans, managed portfolio and Bloom Note each get
        // their own ladder, and any other plan keeps the layout's labels.
        if (topUpViewModel.paymentMethod.value is MaturedPlanPayment) {
            // Show matured plan values here:
            binding!!.chip0.text = "₦ 10,000"
            binding!!.chip1.text = "₦ 50,000"
            binding!!.chip2.text = "₦ 100,000"
            binding!!.chip3.text = "₦ 500,000"
            binding!!.chip4.text = getString(R.string.transfer_everything)
        } else if (topUpViewModel.planType.value?.isUsdDenominated == true) {
            binding!!.chip0.text = "$ 10"
            binding!!.chip1.text = "$ 50"
            binding!!.chip2.text = "$ 100"
            binding!!.chip3.text = "$ 500"
            binding!!.chip4.text = "$ 1,000"
        } else if (topUpViewModel.planType.value == InvestmentProduct.MANAGED_PORTFOLIO) {
            binding!!.chip0.text = "₦ 100,000"
            binding!!.chip1.text = "₦ 200,000"
            binding!!.chip2.text = "₦ 300,000"
            binding!!.chip3.text = "₦ 500,000"
            binding!!.chip4.text = "₦ 1,000,000"
        } else if (topUpViewModel.planType.value == InvestmentProduct.BLOOM_NOTE) {
            // These M-shorthand labels are not plain numbers, so Bloom Note chips are read through
            // parseBloomNoteChip everywhere else in this class.
            binding!!.chip0.text = "₦ 1M"
            binding!!.chip1.text = "₦ 1.5M"
            binding!!.chip2.text = "₦ 2M"
            binding!!.chip3.text = "₦ 3M"
            binding!!.chip4.text = "₦ 5M"
        }

        // The dollar sign is used only for USD plans not paid from a matured plan, matching the
        // chip labels above, where a matured plan always shows naira.
        val currencyCode = if (topUpViewModel.planType.value?.isUsdDenominated == true && topUpViewModel.paymentMethod.value !is MaturedPlanPayment) "$" else "₦"

        // The formatting watcher is added first. The second watcher clears the error left by a
        // failed continue attempt as soon as the user edits.
        binding!!.amountInput.addTextChangedListener(CurrencyFormatWatcher(binding!!.amountInput, currencyCode))
        binding!!.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding!!.amountInputLayout.error = null
            }
        })

        binding!!.differentAmountText.setOnClickListener(::onShowAmountFieldClicked)

        // The programmatic click reuses the same handler, so opening with differentAmount behaves
        // like the user tapping the link.
        if (differentAmount) binding!!.differentAmountText.performClick()

        // Hide any chip whose value is less than the minimum amount, unless paying from a matured plan
        for (child in binding!!.chipGroup.children) {
            // chipGroup must contain only Chip children, because this cast throws otherwise.
            val chip = child as Chip
            if (topUpViewModel.paymentMethod.value !is MaturedPlanPayment) {
                // Bloom Note labels are parsed and multiplied by 100 to match the scale of
                // getCharSequenceAsCents used for the other chips. For example, "₦ 1.5M" becomes
                // 1,500,000 and then 150,000,000. An unparsable label becomes 0.0.
                val chipAmount = if (topUpViewModel.planType.value == InvestmentProduct.BLOOM_NOTE) (parseBloomNoteChip(chip.text.toString())?.times(100)) ?: 0.0 else chip.text.toString().getCharSequenceAsCents().toDouble()
                chip.isVisible = chipAmount >= minimumAmount
            }

            // Every chip gets the handler, including hidden ones and the transfer-everything chip.
            chip.setOnClickListener { onChipAmountClicked(chip, it) }
        }

        // Restores an amount already held by the shared view model. A matching preset is checked;
        // otherwise the free-text field is shown with that amount.
        val amountValue = topUpViewModel.amount.value
        if (!amountValue.isNullOrEmpty()) {
            binding!!.chipGroup.children
                .firstOrNull { view ->
                    // check if this is chip view
                    if (view !is Chip) return@firstOrNull false

                    if (topUpViewModel.planType.value == InvestmentProduct.BLOOM_NOTE) {
                        // Bloom Note amounts are stored as whole-naira strings, so "₦ 2M" is
                        // compared as "2000000". On a mismatch the check still falls through to
                        // the plain trimmed-text comparison below.
                        val chipAmountValue = ((parseBloomNoteChip(view.text.toString()) ?: 0.0).toLong()).toString()

                        if (chipAmountValue == amountValue) return@firstOrNull true
                    }
                    view.text.toString().trimmedText() == amountValue
                }
                ?.also { view ->
                    // select chip
                    (view as Chip).isChecked = true
                } ?: run {
                // Amount was not found in the presets so show the amount field
                binding!!.apply {
                    chipLayout.isVisible = false
                    amountLayout.isVisible = true

                    // pre-populate with the selected amount
                    topUpViewModel.amount.value?.let {
                        amountInput.setText("${if(topUpViewModel.planType.value?.isUsdDenominated == true && topUpViewModel.paymentMethod.value !is MaturedPlanPayment) "$" else "₦"} ${it.toDouble().formatMoney().removeTrailingZeros()}")
                    }

                    // Moves the cursor to the end so further typing appends to the restored
                    // amount.
                    amountInput.text?.let { amountInput.setSelection(it.length) }
                    amountInputLayout.requestFocus()
                }
            }
        }

        binding!!.continueButton.setOnClickListener(::onContinueClicked)
    }

    /**
     * The parameter type matches the observer, so this can be passed as a function reference.
     */
    private fun ignoreStashEvent(eve: Resource<*>) {
        // Do nothing, just a dummy function
    }

    /**
     * Converts a chip label to naira. "₦ 1.5M" loses the symbol and commas, becomes 1.5, and
     * because it ended in M becomes 1,500,000. "₦ 100" gives 100.0, and anything else that is not
     * a number gives null.
     */
    private fun parseBloomNoteChip(text: String): Double? {
        val cleaned = text.replace("₦", "").replace(",", "").trim()
        val number = cleaned.removeSuffix("M").trim().toDoubleOrNull() ?: return null
        return if (cleaned.endsWith("M")) number * 1_000_000 else number
    }

    /**
     * Validates the typed amount, saves it, and then closes or navigates, ending the same way as
     * onChipAmountClicked.
     */
    private fun onContinueClicked(view: View) {
        if (topUpViewModel.paymentMethod.value is MaturedPlanPayment) {
            // The balance is divided by 100 before comparing with the typed value. For example, a
            // balance of 2,500,000 allows at most 25,000 typed.
            val balance = (topUpViewModel.paymentMethod.value as MaturedPlanPayment).balance

            if (binding!!.amountInput.textValue.toDouble() > (balance / 100)) {
                binding!!.apply {
                    amountInputLayout.error = "This is more than your plan balance of ₦ ${balance.formatCurrency().removeTrailingZeros()}"
                }
                return
            }

            // For matured plan payments, the minimum is enforced only when the plan is not
            // USD-denominated. For other payment methods, the else branch always checks it.
            if (topUpViewModel.planType.value?.isUsdDenominated != true && !AppHelper.isAmountAtLeast(binding!!.amountInput, minimumAmount)) {
                binding!!.apply {
                    amountInputLayout.error = getString(
                        R.string.error_minimum_amount_investment,
                        "${if (topUpViewModel.planType.value?.isUsdDenominated == true) "$" else "₦"}${minimumAmount.formatCurrency().removeTrailingZeros()}",
                        topUpViewModel.planType.value?.displayName ?: ""
                    )
                    amountInput.requestFocus()
                }

                return
            }
        } else {
            if (!AppHelper.isAmountAtLeast(binding!!.amountInput, minimumAmount)) {
                binding!!.apply {
                    amountInputLayout.error = getString(
                        R.string.error_minimum_amount_investment,
                        "${if (topUpViewModel.planType.value?.isUsdDenominated == true) "$" else "₦"}${minimumAmount.formatCurrency().removeTrailingZeros()}",
                        topUpViewModel.planType.value?.displayName ?: ""
                    )
                    amountInput.requestFocus()
                }

                return
            }
        }

        // The field's textValue becomes the shared amount, which the next screen or a reopened
        // sheet reads.
        topUpViewModel.setAmount(binding!!.amountInput.textValue)
        // With isPopUp the sheet just closes, leaving the saved amount in the shared view model.
        // Otherwise it navigates forward.
        if (navArgs.isPopUp) {
            dismiss()
        } else {
            // navigate to the add money investment screen
            navigate(
                findNavController(),
                R.id.action_add_money_amount_investment_to_add_money_investment,
            )
        }
    }

    /**
     * Swaps the preset chips for the free-text field. It runs for the different-amount link and
     * for its programmatic click when differentAmount is set.
     */
    private fun onShowAmountFieldClicked(view: View) {
        binding!!.apply {
            chipLayout.isVisible = false
            amountLayout.isVisible = true
        }
    }

    private fun onChipAmountClicked(chip: Chip, view: View) {
        val chipValue = chip.text.toString()

        // For matured plan chips other than transfer everything, the label's value times 100 is
        // compared with the balance. For example, a label trimming to 50000 gives 5,000,000, which
        // exceeds a balance of 3,000,000, so a toast is shown and nothing is saved.
        if (chipValue != getString(R.string.transfer_everything) && topUpViewModel.paymentMethod.value is MaturedPlanPayment) {
            val balance = (topUpViewModel.paymentMethod.value as MaturedPlanPayment).balance
            if (chip.text.toString().trimmedText().toDouble() * 100 > balance) {
                showToast(requireContext(), "This is more than your plan balance of ${getString(R.string.formatted_naira,balance.toString().formatAmount().removeTrailingZeros())}")
                return
            }
        }

        val value = when {
            // Transfer everything saves the balance divided by 100. Bloom Note saves the
            // whole-naira string from the label, or 0 if it cannot be parsed. Other chips save
            // their trimmed label.
            chipValue == getString(R.string.transfer_everything) && topUpViewModel.paymentMethod.value is MaturedPlanPayment -> {
                (topUpViewModel.paymentMethod.value as MaturedPlanPayment).balance.div(100).toString()
            }
            (topUpViewModel.planType.value == InvestmentProduct.BLOOM_NOTE) -> {
                ((parseBloomNoteChip(chipValue) ?: 0.0).toLong().toString())
            }
            else -> chipValue.trimmedText()
        }

        // Chip taps are not checked against minimumAmount here. Only chips meeting it were left
        // visible in onViewCreated, except for matured plan payments, where none are hidden.
        topUpViewModel.setAmount(value)

        if (navArgs.isPopUp) {
            dismiss()
        } else {
            // navigate to the add money investment screen
            navigate(
                findNavController(),
                R.id.action_add_money_amount_investment_to_add_money_investment,
            )
        }
    }
}
