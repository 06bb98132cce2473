/*
 * Collects the contribution amount for joining a circle, either from preset chips or from a typed
 * value. It stores the amount in kobo on the activity-shared JoinCircleViewModel and then closes
 * itself. On view creation it reads a per-plan minimum from remote config and wires the "Different
 * Amount" chip to swap the chip row for the text input. It also attaches a currency formatter and
 * an error-clearing watcher to the input. The continue button branches on which layout is visible.
 * The binding exists only between onCreateView and onDestroyView; getBinding() throws outside that
 * window.
 */
package com.beldavik.android.circles.joincircle

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.UpdateFsgAmountDialogBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros
import com.google.gson.Gson as JsonParser
import logging.Logger
import java.math.RoundingMode
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.SavingsPlanType
import app.util.getTextValue
import app.util.getTrimmedText
import app.util.showErrorSnackbar as showErrorMessage

@AndroidEntryPoint
class JoinCircleAmountFragment : Hilt_JoinCircleAmountFragment() {
    private val joinCircleViewModel: JoinCircleViewModel by activityViewModels()
    private var binding: UpdateFsgAmountDialogBinding? = null
    private fun getBinding() = binding!!
    /**
     * Set in onViewCreated and only checked on the typed-amount path; it stays 0.0 when the config
     * key is missing or parsing fails.
     */
    private var minimumAmount = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return UpdateFsgAmountDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The config value is read as a JSON object keyed by plan type. Gson reads its numbers as
        // Double, which the unchecked cast relies on. Any exception is logged, and the minimum
        // falls back to 0.0.
        minimumAmount =
            try {
                val parser = JsonParser()
                @Suppress("UNCHECKED_CAST")
                val jsonObject = parser.fromJson(
                    FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                    Map::class.java,
                ) as Map<String, Double>
                jsonObject[SavingsPlanType.CIRCLE.key] ?: 0.0
            } catch (e: Exception) {
                Logger.error(e)
                0.0
            }

        for (child in getBinding().chipGroup.children) {
            val chip = child as Chip
            chip.setOnClickListener {
                // Lowercasing makes the label match case-insensitive; any other chip gets a
                // listener that does nothing here.
                val chipText = chip.text.toString()
                    .lowercase()

                // If "Different Amount" is selected, show input field
                if (chipText == "different amount") {
                    // Nothing in this fragment shows the chip row again, so from now on continue
                    // always takes the typed-amount branch.
                    getBinding().chipLayout.visibility = View.GONE
                    getBinding().amountInputLayout.visibility = View.VISIBLE
                }
            }
        }

        // The formatter watcher is added before the error-clearing one and so runs first on each
        // edit.
        getBinding().amountInput.addTextChangedListener(CurrencyFormatWatcher(getBinding().amountInput))
        getBinding().amountInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Any edit clears a minimum-amount error shown earlier.
                    getBinding().amountInputLayout.error = null
                }
            },
        )

        // The " per …" suffix is added only when action is non-empty; for example, an action of
        // "week" gives "Choose how much you want to save per week".
        getBinding().subText.text =
            "Choose how much you want to save${
                if (joinCircleViewModel.action.isNullOrEmpty()) {
                    ""
                } else {
                    " per ${joinCircleViewModel.action}"
                }
            }"
        getBinding().continueButton.text = "Continue"
        getBinding().continueButton.setOnClickListener {
            var selectedAmount: String? = null
            var hasSelectedChip = false

            // If several chips are checked, the last one in iteration order wins.
            for (child in getBinding().chipGroup.children) {
                val chip = child as Chip
                if (chip.isChecked) {
                    selectedAmount = chip.text.toString()
                        .getTrimmedText()
                    hasSelectedChip = true
                }
            }

            // While chips are visible, a checked chip is required. Otherwise the typed amount must
            // pass the minimum check, or the error is shown on the input.
            if (getBinding().chipLayout.visibility == View.VISIBLE && !hasSelectedChip) {
                showErrorMessage("Choose an amount to continue")
            } else if (getBinding().chipLayout.visibility == View.VISIBLE && hasSelectedChip) {
                // selectedAmount is non-null whenever hasSelectedChip is true, since both are set
                // together.
                submitAmount(selectedAmount!!)
            } else {
                if (AppHelper.isAmountAtLeast(
                        getBinding().amountInput,
                        minimumAmount,
                    )
                ) {
                    submitAmount(getBinding().amountInput.getTextValue())
                } else {
                    getBinding().amountInputLayout.error = getString(
                        R.string.error_minimum_amount,
                        "\u20A6${minimumAmount.formatCurrency().removeTrailingZeros()}",
                    )
                    // Focus returns to the input so the user can correct the amount.
                    getBinding().amountInput.requestFocus()
                }
            }
        }
    }

    private fun submitAmount(amount: String) {
        // Converts major units to kobo: "1500.5" becomes 150050, and "12.345" gives 1234.5, which
        // HALF_UP rounds to 1235. toPlainString avoids exponent notation.
        joinCircleViewModel.setKoboAmount(
            amount.toDouble().toBigDecimal().movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString(),
        )
        // Closes only after the amount is stored, so screens reading the view model see the new
        // value.
        dismiss()
    }
}
