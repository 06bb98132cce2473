/*
 * A bottom-sheet dialog where the user picks a preset amount chip or types an amount for a savings
 * top-up. It stores the amount in the TopUpViewModel shared across the top-up nav graph, then
 * either dismisses or moves to the next step. On view creation it reads a per-plan minimum from
 * remote config, hides preset chips below it, and restores any amount already held in the view
 * model. Chip clicks and the continue button check the amount against a matured plan's balance
 * before saving it, and the transfer-everything chip saves the whole balance. The isPopUp argument
 * picks between dismissing and navigating forward.
 */
package com.beldavik.android.user.other.addmoney

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beldavik.android.R
import com.beldavik.android.savings.topup.viewmodels.TopUpViewModel
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import navargs.AddMoneyAmountFragmentArgs
import resource.Resource
import app.binding.AddMoneyAmountBinding
import app.util.AppHelper
import app.util.CardPayment
import app.util.CurrencyFormatWatcher
import app.util.MaturedPlanPayment
import app.util.StashPayment
import app.util.navigateSafely as navigate
import app.util.showErrorSnackbar as showErrorMessage
import app.util.textValue
import app.util.getCharSequenceAsCents as toAmountCentsString
import app.util.getTrimmedText as toAmountString
import app.format.formatAmount
import app.format.formatCurrency
import app.format.formatMoney
import app.format.removeTrailingZeros

@AndroidEntryPoint
class AddMoneyAmountFragment : Hilt_AddMoneyAmountFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so b throws if used outside the view's
     * lifetime.
     */
    private var binding: AddMoneyAmountBinding? = null

    private val navArgs by navArgs<AddMoneyAmountFragmentArgs>()

    /**
     * These three view models are scoped to the top-up nav graph, so they share state with the
     * other screens in that graph rather than belonging to this dialog alone.
     */
    private val topUpViewModel: TopUpViewModel by hiltNavGraphViewModels(R.id.nav_graph_top_up_savings)

    private val cardsViewModel: CardsViewModel by hiltNavGraphViewModels(R.id.nav_graph_top_up_savings)

    private val stashViewModel: StashViewModel by hiltNavGraphViewModels(R.id.nav_graph_top_up_savings)

    /**
     * Read from the nav graph's back stack entry, not this fragment's own arguments, and false
     * when the flag or the bundle is absent; being lazy, it is looked up once on first use.
     */
    private val isDifferentAmount by lazy {
        findNavController().getBackStackEntry(R.id.nav_graph_top_up_savings).arguments?.getBoolean(
            "differentAmount",
        ) ?: false
    }

    private val b get() = binding!!

    /**
     * Stays 0.0 when the remote value is missing or fails to parse, which leaves every preset chip
     * visible and accepts any amount in the minimum check.
     */
    private var minimumAmount: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AddMoneyAmountBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        // Minimum amounts per plan type are kept in remote config as a JSON map
        minimumAmount = try {
            val minimumAmountMap =
                com.google.gson.Gson().fromJson(
                    FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                    Map::class.java,
                ) as Map<String, Double>
            // A null plan type makes the !! throw, and that lands in the catch below, so the
            // minimum falls back to 0.0 as well.
            minimumAmountMap[topUpViewModel.planType.value!!.key] ?: 0.0
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            0.0
        }

        stashViewModel.refreshedStash.observe(viewLifecycleOwner, ::onStashUpdate)
        // Any non-null card list replaces the current payment method with a card payment.
        cardsViewModel.cardList.observe(viewLifecycleOwner) {
            if (it != null) {
                topUpViewModel.updatePaymentMethod(CardPayment(it))
            }
        }
        b.differentAmountText.setOnClickListener(::showAmountInput)
        // Clicking programmatically runs showAmountInput, so the sheet opens straight on the
        // free-text input.
        if (isDifferentAmount) {
            b.differentAmountText.performClick()
        }

        // For a matured plan, chip4 becomes a transfer-everything button with its own listener.
        if (topUpViewModel.paymentMethod.value is MaturedPlanPayment) {
            b.chip4.text = getString(R.string.transfer_everything)
            b.chip4.setOnClickListener(::transferEverything)
        }

        // The transfer-everything chip is skipped here, so its text is never parsed as a number
        // and its listener is not replaced by onChipClick.
        b.chipGroup.children.forEach { child ->
            if ((child as Chip).text.toString() != getString(R.string.transfer_everything)) {
                child.isVisible =
                    (child.text.toString().toAmountCentsString()).toDouble() >= minimumAmount
                child.setOnClickListener {
                    this.onChipClick(child, it)
                }
            }
        }
        // Restores an earlier amount: a chip whose trimmed text equals it is checked; otherwise
        // the chips are hidden and the input is filled with the naira-formatted value.
        if (!topUpViewModel.amount.value.isNullOrEmpty()) {
            b.chipGroup.children.find { view ->
                view is Chip && view.text.toString()
                    .toAmountString() == topUpViewModel.amount.value
            }?.let { (it as Chip).isChecked = true }
                ?: run {
                    b.chipLayout.isGone = true
                    b.amountLayout.isVisible = true
                    topUpViewModel.amount.value?.let {
                        b.amountInput.setText(
                            "₦ ${
                                it.toDouble().formatMoney()
                                    .removeTrailingZeros()
                            }",
                        )
                    }
                    // Puts the cursor after the restored text, so typing continues from the end.
                    b.amountInput.text?.length?.let { b.amountInput.setSelection(it) }
                    b.amountInputLayout.requestFocus()
                }
        }

        // The decimal flag is added only for stash payments; other methods keep the input's
        // existing type.
        if (topUpViewModel.paymentMethod.value is StashPayment) {
            b.amountInput.inputType =
                b.amountInput.inputType or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }

        // The currency formatter is added before the error-clearing watcher, and any edit then
        // removes a stale validation error.
        b.amountInput.addTextChangedListener(
            CurrencyFormatWatcher(b.amountInput),
        )
        b.amountInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    b.amountInputLayout.error = null
                }
            },
        )
        b.continueButton.setOnClickListener(::handleContinue)
    }

    // Stash refreshes need no handling on this screen
    private fun onStashUpdate(resource: Resource<*>?) {
    }

    private fun showAmountInput(view: View) {
        b.chipLayout.isGone = true
        b.amountLayout.isVisible = true
    }

    /**
     * The minimum check comes first and returns early, so the balance check only runs on amounts
     * that already meet the minimum.
     */
    private fun handleContinue(view: View) {
        if (!AppHelper.isAmountAtLeast(
                b.amountInput,
                minimumAmount,
            )
        ) {
            b.amountInputLayout.error = getString(
                R.string.error_minimum_amount,
                "₦" + (minimumAmount.formatCurrency()
                    .removeTrailingZeros()),
            )
            b.amountInput.requestFocus()
            return
        }
        val maturedPlanPayment = topUpViewModel.paymentMethod.value
        if (maturedPlanPayment is MaturedPlanPayment) {
            val balance = maturedPlanPayment.balance
            // The typed amount is multiplied by 100 to compare it with the balance, e.g. 500
            // becomes 50000, which exceeds a balance of 40000 and shows the error.
            if (b.amountInput.textValue.toDouble() * 100 > balance) {
                b.amountInputLayout.error =
                    "This is more than your plan balance of " +
                    getString(
                        R.string.formatted_naira,
                        balance.toString().formatAmount().removeTrailingZeros(),
                    )
                return
            }
        }
        topUpViewModel.updateAmount(b.amountInput.textValue)
        // The amount is saved before either exit, so the screen that follows reads it from the
        // shared view model.
        if (navArgs.isPopUp) {
            dismiss()
        } else {
            navigate(findNavController(), R.id.action_add_money_amount_to_add_money_savings)
        }
    }

    private fun transferEverything(view: View) {
        // The cast relies on this listener being set only when the payment method was a
        // MaturedPlanPayment during view creation.
        val maturedPlanPayment = topUpViewModel.paymentMethod.value as MaturedPlanPayment
        // Divides the balance by 100 to turn it into the same unit as the typed and chip amounts,
        // e.g. 40000 becomes 400.
        topUpViewModel.updateAmount((maturedPlanPayment.balance / 100).toString())
        if (navArgs.isPopUp) {
            dismiss()
        } else {
            navigate(findNavController(), R.id.action_add_money_amount_to_add_money_savings)
        }
    }

    private fun onChipClick(
        chip: Chip,
        view: View,
    ) {
        val maturedPlanPayment = topUpViewModel.paymentMethod.value
        if (maturedPlanPayment is MaturedPlanPayment) {
            val balance = maturedPlanPayment.balance
            // Same balance rule as handleContinue, applied to the chip's trimmed text, but it
            // shows a snackbar because no input field is open.
            if (chip.text.toString().toAmountString().toDouble() * 100 > balance) {
                return showErrorMessage(
                    this,
                    "This is more than your plan balance of " +
                        getString(
                            R.string.formatted_naira,
                            balance.toString().formatAmount().removeTrailingZeros(),
                        ),
                )
            }
        }
        // Stores the chip's trimmed text, the same form that onViewCreated matches when it
        // restores a checked chip.
        topUpViewModel.updateAmount(chip.text.toString().toAmountString())
        if (navArgs.isPopUp) {
            dismiss()
        } else {
            navigate(findNavController(), R.id.action_add_money_amount_to_add_money_savings)
        }
    }
}
