/*
 * Shows a bottom-sheet-styled dialog that breaks a payment into a plan down into plan name,
 * optional units, the amount, the processing fee and an exchange-rate line. Callers use the
 * companion show, which packs its inputs into the arguments bundle under fixed string keys.
 * onViewCreated reads those keys back and passes them to bindBreakdown, which picks the display
 * currency and the conversion from three inputs: the plan's USD flag, the fee's denomination and
 * the funding source type. Every view access goes through the binding set in onCreateView, so
 * bindBreakdown must not run before the view exists. Tapping the units or fee labels opens a short
 * explanatory alert.
 */
package com.beldavik.android.user.other.addmoney

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.text.color
import androidx.core.text.strikeThrough
import androidx.core.view.isGone
import androidx.fragment.app.FragmentManager
import app.binding.FragmentAddMoneyInvestmentBreakdownBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatAmount
import app.format.formatCurrency
import app.format.formatMoney
import app.format.formatTwoDecimals
import app.format.removeTrailingZeros
import app.util.FundingSource
import app.util.InvestmentProductType
import app.util.MaturedPlanPayment
import app.util.StashPayment
import app.util.showErrorSnackbar as showMessage
import com.beldavik.android.R
import com.beldavik.android.data.network.models.ProcessingFeeResponse
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreatePlanPaymentBreakdownDialogFragment : Hilt_CreatePlanPaymentBreakdownDialogFragment() {

    /**
     * Assigned in onCreateView; binding throws a NullPointerException if read before then.
     */
    private var _binding: FragmentAddMoneyInvestmentBreakdownBinding? = null
    private val binding get() = _binding!!

    /**
     * Opens an alert explaining units, with one positive button whose handler adds nothing beyond
     * the dialog's own dismissal.
     */
    private fun showUnitsInfoDialog(view: View) {
        AlertDialogBuilder(requireContext())
            .setTitle("Units")
            .setMessage(R.string.mutual_fund_buy_instruction)
            .setPositiveButton("GOT IT") { di, i ->
                onUnitsInfoDialogOkClicked(di, i)
            }
            .show()
    }

    private fun onUnitsInfoDialogOkClicked(di: DialogInterface, i: Int) {
        // no op
    }

    /**
     * The message reads "You'll pay a fee of <percentage>% capped at <sign><cap> with this payment
     * method." When there is no cap, the middle part is dropped, giving "<percentage>% with this
     * payment method."
     */
    private fun showProcessingFeeDialog(feeResponse: ProcessingFeeResponse, view: View) {
        val builder = AlertDialogBuilder(requireContext())
            .setTitle("Processing Fee")
        val percentage = feeResponse.percentage.toDouble().formatTwoDecimals()
        // The cap text ends in a space, and the empty no-cap case relies on the space before it,
        // so the concatenation stays single-spaced. When hasCap is true, cap must be non-null. A
        // denomination of "cents", in any letter case, selects the dollar sign; every other
        // denomination selects the naira sign.
        val cappedText =
            if (feeResponse.hasCap) "capped at ${
                if (feeResponse.denomination.equals(
                        "cents",
                        true
                    )
                ) getString(R.string.dollar_sign) else getString(R.string.naira_sign)
            }${feeResponse.cap!!.formatMoney().removeTrailingZeros()} " else ""
        builder.setMessage("You'll pay a fee of $percentage% $cappedText" + "with this payment method.")
            .setPositiveButton("Okay") { di, i ->
                onProcessingFeeDialogOkClicked(di, i)
            }
            .show()
    }

    private fun onProcessingFeeDialogOkClicked(di: DialogInterface, i: Int) {
        // no op
    }

    /**
     * Fills every breakdown field from its arguments, then branches on the plan's USD flag, the
     * lowercased fee denomination and the funding source to choose a currency and a conversion.
     * Some paths stop early when the buy rate is missing. This is the only place the fee, value
     * and rate texts are written.
     */
    fun bindBreakdown(
        planName: String?,
        planType: InvestmentProductType?,
        paymentMethod: FundingSource?,
        feeResponse: ProcessingFeeResponse,
        unitText: String?
    ) {
        // A null plan type counts as a non-USD plan.
        val isUSD = planType?.isUsdDenominated == true
        binding.unit.setText(unitText)
        // Only a null unitText hides the units row; an empty string still shows it.
        binding.unitGroup.isGone = unitText == null
        binding.investmentPlan.text = planName
        // The rate line stays visible only for a USD plan paid from something other than a USD
        // stash. Some of the visible paths below never set its text.
        binding.exchangeRate.isGone =
            (paymentMethod as? StashPayment)?.isUsd == true || !isUSD
        binding.valueText.setText(
            when {
                // Order matters here. A matured plan on a USD plan is checked first. Any USD stash
                // or any non-USD plan then gets "Value". Everything else, such as a USD plan paid
                // from a naira stash, gets "Amount In Naira".
                isUSD && paymentMethod is MaturedPlanPayment -> "Amount In Dollar"
                (paymentMethod is StashPayment && paymentMethod.isUsd) || !isUSD -> "Value"
                else -> "Amount In Naira"
            }
        )
        binding.processingFeeText.setOnClickListener {
            showProcessingFeeDialog(feeResponse, it)
        }
        // The fee row is hidden only when the percentage is zero and no waiver applies, so a
        // waived zero-percentage fee still shows its struck-through line.
        binding.processingFeeGroup.isGone =
            feeResponse.percentage.toDouble() == 0.0 && !feeResponse.hasPercentageWaived
        if (isUSD) {
            val denomination = feeResponse.denomination.lowercase()
            val buyRate = feeResponse.buyExchangeRate
            // Because the value is lowercased, "KOBO" also matches. A denomination other than kobo
            // or cents matches no branch, so the fee, value and rate texts keep their layout
            // defaults.
            when (denomination) {
                "kobo" -> {
                    if (paymentMethod is MaturedPlanPayment) {
                        // With no buy rate this path returns silently, leaving the fee, value and
                        // rate texts unset.
                        val rate = buyRate ?: return
                        // The fee is converted by dividing by the rate. For example, a fee of 1500
                        // at a rate of 1500 gives 1.0 before formatting.
                        val feeAsString = "+ \$ " +
                                "${(feeResponse.fee.toDouble() / rate.toDouble()).formatCurrency().removeTrailingZeros()}"
                        // When waived, the original fee is drawn struck through in a dimmed
                        // colour, followed by two spaces and the post-waiver fee in the same
                        // currency.
                        binding.processingFee.text = if (feeResponse.hasPercentageWaived) {
                            val builder = SpannableStringBuilder()

                            builder.color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                strikeThrough {
                                    append(feeAsString)
                                }
                            }
                            builder.append(
                                "  \$ ${
                                    (feeResponse.feeAfterWaiver / rate.toDouble()).formatCurrency()
                                        .removeTrailingZeros()
                                }"
                            )
                            SpannedString(builder)
                        } else {
                            feeAsString
                        }
                        // The value is the amount minus the post-waiver fee, divided by the rate.
                        // For example, (150000 - 1500) / 1500 = 99.0.
                        binding.value.text =
                            getString(
                                R.string.formatted_dollar,
                                ((feeResponse.amount.toDouble() - feeResponse.feeAfterWaiver) / rate.toDouble()).formatCurrency()
                                    .removeTrailingZeros()
                            )
                        binding.exchangeRate.text =
                            "Current exchange rate \$ 1 = \u20a6 ${
                                rate.formatAmount().removeTrailingZeros()
                            }"

                    } else {
                        // showMessage's result is returned, so a missing rate shows an error and
                        // ends the binding before any field in this branch is written.
                        val rate = buyRate
                            ?: return showMessage("Unable to fetch Exchange rate, please try again later")
                        // For a USD funding source, both the fee and the whole amount are divided
                        // by the rate; no fee is subtracted from the value here.
                        if (paymentMethod?.isUsd == true) {
                            val feeAsString = "+ \$ " +
                                    "${(feeResponse.fee.toDouble() / rate.toDouble()).formatCurrency().removeTrailingZeros()}"
                            binding.processingFee.text = if (feeResponse.hasPercentageWaived) {
                                val builder = SpannableStringBuilder()

                                builder.color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                    strikeThrough {
                                        append(feeAsString)
                                    }
                                }
                                builder.append(
                                    "  \$ ${
                                        (feeResponse.feeAfterWaiver / rate.toDouble()).formatCurrency()
                                            .removeTrailingZeros()
                                    }"
                                )
                                SpannedString(builder)
                            } else {
                                feeAsString
                            }
                            binding.value.text =
                                getString(
                                    R.string.formatted_dollar,
                                    (feeResponse.amount.toDouble() / rate.toDouble()).formatCurrency()
                                        .removeTrailingZeros()
                                )

                        } else {
                            // For other funding sources, the fee and amount are shown in naira as
                            // they are. The rate feeds only the exchange-rate line.
                            val feeAsString = "+ \u20a6 " +
                                    feeResponse.fee.formatAmount().removeTrailingZeros()
                            binding.processingFee.text = if (feeResponse.hasPercentageWaived) {
                                val builder = SpannableStringBuilder()

                                builder.color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                    strikeThrough {
                                        append(feeAsString)
                                    }
                                }
                                builder.append(
                                    "  \u20a6 ${
                                        feeResponse.feeAfterWaiver.formatMoney()
                                            .removeTrailingZeros()
                                    }"
                                )
                                SpannedString(builder)
                            } else {
                                feeAsString
                            }
                            binding.value.text =
                                getString(
                                    R.string.formatted_naira,
                                    feeResponse.amount.formatAmount().removeTrailingZeros()
                                )
                            binding.exchangeRate.text =
                                "Current exchange rate \$ 1 = \u20a6 ${
                                    rate.formatAmount().removeTrailingZeros()
                                }"
                        }


                    }
                }
                "cents" -> {
                    // For a cents-denominated fee paid from a USD source, the figures are shown in
                    // dollars with no conversion and no rate lookup.
                    if (paymentMethod?.isUsd == true) {
                        val feeAsString =
                            "+ \$ ${feeResponse.fee.formatAmount().removeTrailingZeros()}"
                        binding.processingFee.text = if (feeResponse.hasPercentageWaived) {
                            val builder = SpannableStringBuilder()

                            builder.color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                strikeThrough {
                                    append(feeAsString)
                                }
                            }
                            builder.append(
                                "  \$ ${
                                    feeResponse.feeAfterWaiver.formatMoney().removeTrailingZeros()
                                }"
                            )
                            SpannedString(builder)
                        } else {
                            feeAsString
                        }
                        binding.value.text =
                            getString(
                                R.string.formatted_dollar,
                                feeResponse.amount.formatAmount().removeTrailingZeros()
                            )
                    } else {
                        // As in the kobo branch, a missing rate shows an error and stops before
                        // any field here is written.
                        val rate = buyRate
                            ?: return showMessage("Unable to fetch Exchange rate, please try again later")
                        // This branch converts by multiplying by the rate and dividing by 100. For
                        // example, a fee of 250 at a rate of 1500 gives 250 * 1500 / 100 = 3750.0
                        // before formatting.
                        val feeAsString = "+ \u20a6 " +
                                "${(feeResponse.fee.toDouble() * rate.toDouble() / 100.0).formatMoney().removeTrailingZeros()}"
                        binding.processingFee.text = if (feeResponse.hasPercentageWaived) {
                            val builder = SpannableStringBuilder()

                            builder.color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                                strikeThrough {
                                    append(feeAsString)
                                }
                            }
                            builder.append(
                                "  \u20a6 ${
                                    (feeResponse.feeAfterWaiver * rate.toDouble() / 100.0).formatMoney()
                                        .removeTrailingZeros()
                                }"
                            )
                            SpannedString(builder)
                        } else {
                            feeAsString
                        }
                        // The same multiply-then-divide-by-100 conversion applies to the whole
                        // amount, with no fee subtracted.
                        binding.value.text =
                            getString(
                                R.string.formatted_naira,
                                (feeResponse.amount.toDouble() * rate.toDouble() / 100.0).formatMoney()
                                    .removeTrailingZeros()
                            )
                        binding.exchangeRate.text =
                            "Current exchange rate \$ 1 = \u20a6 ${
                                rate.formatAmount().removeTrailingZeros()
                            }"
                    }
                }
            }
        } else {
            // Non-USD plans show every figure in naira without using the exchange rate.
            val feeAsString =
                "+ \u20a6 ${feeResponse.fee.formatAmount().removeTrailingZeros()}"
            binding.processingFee.text = if (feeResponse.hasPercentageWaived) {
                val builder = SpannableStringBuilder()

                builder.color(ContextCompat.getColor(requireContext(), R.color.colorTextDark70)) {
                    strikeThrough {
                        append(feeAsString)
                    }
                }
                builder.append(
                    "  \u20a6 ${
                        feeResponse.feeAfterWaiver.formatMoney().removeTrailingZeros()
                    }"
                )
                SpannedString(builder)
            } else {
                feeAsString
            }
            // Only matured-plan payments subtract the post-waiver fee from the value. For example,
            // 50000 - 500 shows 49500. Other sources show the full amount.
            binding.value.text = if (paymentMethod is MaturedPlanPayment) {
                getString(
                    R.string.formatted_naira,
                    (feeResponse.amount.toDouble() - feeResponse.feeAfterWaiver).formatMoney()
                        .removeTrailingZeros()
                )
            } else {
                getString(
                    R.string.formatted_naira,
                    (feeResponse.amount).formatAmount().removeTrailingZeros()
                )
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the bottom-sheet theme to
        // apply to it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog attaches the returned root itself.
        _binding =
            FragmentAddMoneyInvestmentBreakdownBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.unit.setOnClickListener {
            showUnitsInfoDialog(it)
        }
        // These keys must match the ones written in show; a mismatch silently yields null for the
        // nullable inputs.
        val planName = requireArguments().getString("planName")
        // On API 33 and later the typed overload is used. Older versions cast instead, so a value
        // of the wrong type also becomes null.
        val planType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getSerializable(
                    "planType",
                    InvestmentProductType::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getSerializable("planType") as? InvestmentProductType
            }
        val paymentMethod = BundleCompat.getParcelable(
            requireArguments(),
            "paymentMethod",
            FundingSource::class.java
        )
        // The fee response is required: a null processingFeeResponse passed to show throws here
        // when the view is created.
        val feeResponse = BundleCompat.getParcelable(
            requireArguments(),
            "processingFee",
            ProcessingFeeResponse::class.java
        )!!
        // Binding runs here, once per view creation, which is why later changes to the arguments
        // are not reflected in an already visible view.
        bindBreakdown(
            planName,
            planType,
            paymentMethod,
            feeResponse,
            requireArguments().getString("unitText")
        )
    }

    companion object {
        /**
         * Looks up an instance already registered under the shared tag and returns null when none
         * exists or the type differs.
         */
        fun findFragment(fragmentManager: FragmentManager): CreatePlanPaymentBreakdownDialogFragment? {
            return fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? CreatePlanPaymentBreakdownDialogFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            planName: String,
            planType: InvestmentProductType?,
            paymentMethod: FundingSource?,
            processingFeeResponse: ProcessingFeeResponse?,
            unitText: String?
        ) {
            // An existing instance is reused and its arguments are replaced, so a later call
            // carries the newest inputs into the next view creation.
            val fragment = (findFragment(fragmentManager) ?: CreatePlanPaymentBreakdownDialogFragment()).apply {
                arguments = bundleOf(
                    "planName" to planName,
                    "planType" to planType,
                    "paymentMethod" to paymentMethod,
                    "processingFee" to processingFeeResponse,
                    "unitText" to unitText
                )
            }
            // An already added instance is not shown a second time; without this guard a duplicate
            // transaction under the same tag would be committed.
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, FRAGMENT_TAG)
            }
        }

        /**
         * The same tag is used for both lookup and showing, which is what lets show find and reuse
         * an earlier instance.
         */
        private const val FRAGMENT_TAG = "CreatePlanPaymentBreakdownFragment"
    }
}
