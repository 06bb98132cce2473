/*
 * Shows a breakdown sheet for adding money to an investment plan: the destination plan name, the
 * estimated fund units, the processing fee, the value and the exchange rate. All state comes from
 * a TopUpInvestmentViewModel that is scoped to the back-stack entry of the top-up nav graph, so
 * values set on other screens of that graph are visible here. When the investment arrives,
 * bindFund points selectedInvestmentId at its fund and observes the fund's price. Amount and price
 * changes then refresh the units text. Each processing-fee response runs bindProcessingFee, which
 * formats the fee and value by plan currency, fee denomination and payment method, and hands a
 * total back through setTotalPrice.
 */
package com.beldavik.android.user.other.addmoney

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import app.binding.FragmentAddMoneyInvestmentBreakdownBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.CurrentFundPrice
import com.beldavik.android.data.models.Fundx
import com.beldavik.android.data.models.IInvestment
import com.beldavik.android.data.models.Investment
import com.beldavik.android.data.network.models.ProcessingFeeResponse
import com.beldavik.android.savings.topup.viewmodels.TopUpInvestmentViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatAmount
import app.format.formatCurrency
import app.format.formatTwoDecimals as formatDecimal
import app.format.formatMoney
import app.format.formatTwoDecimals
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.MaturedPlanPayment
import app.util.StashPayment
import app.util.showErrorSnackbar as showMessage
import kotlin.math.roundToLong

@AndroidEntryPoint
class AddMoneyInvestmentBreakdownFragment: Hilt_AddMoneyInvestmentBreakdownFragment() {
    /**
     * Resolves the back-stack entry of nav_graph_top_up_investment on first access; the fragment
     * must be inside that graph's NavController by then, or getBackStackEntry throws.
     */
    private val navGraph = lazy(NavGraphProvider(this, R.id.nav_graph_top_up_investment))
    /**
     * The store, creation extras and factory all come from the nav-graph entry, so destinations in
     * that graph that build the view model the same way share one TopUpInvestmentViewModel
     * instance.
     */
    private val viewModel: TopUpInvestmentViewModel by createViewModelLazy(
        TopUpInvestmentViewModel::class,
        ViewModelStoreProvider(navGraph),
        CreationExtrasProvider(navGraph),
        ViewModelFactoryProvider(this, navGraph)
    )

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view hierarchy is not held once the
     * view is gone.
     */
    private var binding: FragmentAddMoneyInvestmentBreakdownBinding? = null
    /**
     * Throws NullPointerException outside the view lifecycle, so it is used only from view
     * callbacks and from observers tied to viewLifecycleOwner.
     */
    private val getBinding get() = binding!!
    /**
     * Writes the estimated unit count that value buys at the fund's offer price; value must parse
     * as a float, or toFloat throws NumberFormatException.
     */
    private val updateUnitsText: (Fundx, CurrentFundPrice, String) -> Unit = { fund, price, value ->
        val offerPrice = price.offerPrice
        val amount = value.toFloat()
        val unitsText = if (!fund.isMoneyMarket) {
            // Compute the range
            val unit = (offerPrice / 100).toDouble()
            // A non-money-market fund gets a range at the unit price plus and minus 5%. Example:
            // offerPrice 200 gives unit 2.0 and diff 0.1, so 1000 buys from 1000 / 2.1 ≈ 476.19 up
            // to 1000 / 1.9 ≈ 526.32 units.
            val diff = unit * 0.05.toDouble()
            // The higher price bound yields the lower unit count, so price1 is the low end of the
            // range.
            val price1 = amount / (unit + diff)
            val price2 = amount / (unit - diff)

            val formattedPrice1 = formatDecimal(price1)
            val formattedPrice2 = formatDecimal(price2)

            // Decimal forms are shown only when both bounds format alike to two decimals, as with
            // an amount of 0; otherwise whole-number forms are shown.
            val range = if (formattedPrice1 == formattedPrice2) {
                AppHelper.formatWithDecimals(price1) to AppHelper.formatWithDecimals(price2)
            } else {
                AppHelper.formatWholeNumber(price1) to AppHelper.formatWholeNumber(price2)
            }

            "${range.first} - ${range.second} units"
        } else {
            // A money-market fund gets one exact count, amount over offerPrice / 100. For example,
            // 500 at offerPrice 250 gives 500 / 2.5 = 200.
            val unit = amount.toDouble() / (offerPrice.toDouble() / 100.0)
            // The singular "unit" is used only when the cleaned string is exactly "1".
            val unitString = removeTrailingZeros(AppHelper.formatWithDecimals(unit))
            "$unitString ${if (unitString == "1") "unit" else "units"}"
        }

        getBinding.unit.text = unitsText
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding.investmentPlanText.text = "Destination Plan"
        // For matured-plan payments, bindProcessingFee computes units from the amount less the
        // fee, so this observer skips that case. It also does nothing until price data has loaded.
        viewModel.amount.observe(viewLifecycleOwner, FunctionObserver {
            if (viewModel.paymentMethod.value !is MaturedPlanPayment) {
                viewModel.investment.value?.let { investment ->
                    if (investment is Investment) {
                        viewModel.selectedInvestment.value?.data?.let { value ->
                            updateUnitsText(investment.purchasedFund.fund, value, it)
                        }
                    }
                }
            }
        })
        // The unit row is shown only for an Investment; every other IInvestment hides it.
        viewModel.investment.observe(viewLifecycleOwner, FunctionObserver {
            it?.let { iInvestment ->
                bindFund(iInvestment)

                getBinding.unitGroup.visibility =
                    if (iInvestment is Investment) View.VISIBLE else View.GONE
            }
        })
        viewModel.processingFee.observe(viewLifecycleOwner, FunctionObserver {
            // A response without data leaves the fee section as it was.
            val feeResponse = it.data ?: return@FunctionObserver
            bindProcessingFee(feeResponse)
        })

        getBinding.unit.setOnClickListener {
            showUnitsDialog()
        }

        // The exchange-rate row is hidden for USD stash payments and for plans that are not
        // USD-denominated. Both this row and the label read planType's current value, so a
        // planType change alone does not refresh them.
        viewModel.paymentMethod.observe(viewLifecycleOwner, FunctionObserver { value ->
            getBinding.exchangeRate.visibility =
                if (value is StashPayment && value.isUsd ||
                    viewModel.planType.value?.isUsdDenominated != true){
                    View.GONE
                } else View.VISIBLE

            // The label reads Amount In Dollar for matured payments into USD plans, Value for USD
            // stash payments, Amount In Naira for other payments into USD plans, and Value
            // otherwise.
            getBinding.valueText.text =
                if (viewModel.planType.value?.isUsdDenominated == true && value is MaturedPlanPayment){
                    "Amount In Dollar"
                } else if (value is StashPayment && value.isUsd) "Value"
                else if (viewModel.planType.value?.isUsdDenominated == true) "Amount In Naira"
                else "Value"
        })
    }

    /**
     * Shows the plan name and, only for an Investment, starts tracking that fund's price.
     */
    private fun bindFund(fund: IInvestment) {
        // Set the fund
        getBinding.investmentPlan.text = fund.name

        // Watch the fund price of an investment
        if (fund is Investment) {
            observeFundPrice(fund.purchasedFund.fund)
        }
    }

    private fun observeFundPrice(fund: Fundx) {
        // Skips writing an equal id, because LiveData notifies its observers on every set, even
        // when the value is unchanged.
        if (viewModel.selectedInvestmentId.value != fund.id) {
            viewModel.selectedInvestmentId.value = fund.id
        }
        // Any exception from registering the observer goes to timber.log.Timber.e instead of propagating.
        try {
            // A price update refreshes the units only outside matured-plan payments, and only once
            // an amount has been set.
            viewModel.selectedInvestment.observe(viewLifecycleOwner, FunctionObserver { resource ->
                resource.data?.let { price ->
                    if (viewModel.paymentMethod.value !is MaturedPlanPayment) {
                        viewModel.amount.value?.let { amount ->
                            updateUnitsText(fund, price, amount)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding =
            FragmentAddMoneyInvestmentBreakdownBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is built, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    /**
     * Branches first on whether the plan is USD-denominated, then on the fee denomination ("kobo"
     * or "cents", in any case), then on the payment method. Returns on a missing exchange rate in
     * the payment branches, or on an unknown denomination, leave the stored total untouched.
     */
    private fun bindProcessingFee(feeResponse: ProcessingFeeResponse) {
        with(getBinding.processingFeeGroup) {
            // The fee row is hidden only when the percentage is zero and nothing was waived, so a
            // waived fee still shows its struck-through original.
            visibility = if (feeResponse.percentage.toDouble() == 0.0 && !feeResponse.hasPercentageWaived)
                View.GONE
            else  View.VISIBLE
        }

        // The listener is replaced with each new response, so the dialog shows the latest fee
        // terms.
        getBinding.processingFeeText.setOnClickListener {
            showProcessingFeeDialog(feeResponse)
        }

        // Read once here; a later payment-method change affects this output only when a new fee
        // response arrives.
        val amountM = viewModel.paymentMethod.value
        if (viewModel.planType.value?.isUsdDenominated == true) {
            // Getting the USD amount
            val total = when (feeResponse.denomination.lowercase()) {
                "kobo" -> {
                    if (amountM is MaturedPlanPayment) {
                        if (feeResponse.buyExchangeRate != null) {
                            // The fee is divided by buyExchangeRate before formatting. For
                            // example, fee 150000 at rate 1500 gives 100.
                            var baseValueText: CharSequence = "+ $ " + removeTrailingZeros(formatMoney(feeResponse.fee.toDouble() / feeResponse.buyExchangeRate!!.toDouble()))
                            val txtView = getBinding.processingFee

                            // The builder starts empty, so both spans run from 0 over the original
                            // fee only. SPAN_INCLUSIVE_EXCLUSIVE keeps the after-waiver amount
                            // appended later unstruck and uncoloured.
                            if (feeResponse.hasPercentageWaived)  {
                                val spn = SpannableStringBuilder()
                                val color = ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
                                val fColorSpan = ForegroundColorSpan(color)
                                val startLength = spn.length
                                val strikeSpan = StrikethroughSpan()
                                val strikeStart = spn.length
                                spn.append(baseValueText)
                                spn.setSpan(strikeSpan, strikeStart, spn.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                spn.setSpan(fColorSpan, startLength, spn.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                val feeAfterWaiver = "  $ " + removeTrailingZeros(formatMoney(feeResponse.feeAfterWaiver/feeResponse.buyExchangeRate!!.toDouble()))
                                spn.append(feeAfterWaiver)
                                // SpannedString turns the builder's contents into an immutable
                                // copy for the TextView.
                                baseValueText = SpannedString(spn)
                            }
                            txtView.text = baseValueText
                            // Get amount in dollar less fee
                            val maturedAmount = viewModel.amount.value!!.toDouble()
                            // Example: amount "50" with feeAfterWaiver 200 gives 50 - 2 = 48. Then
                            // 4800 over rate 1500 gives 3.2, which feeds both the units and the
                            // value.
                            val amountInDollar = ((maturedAmount - feeResponse.feeAfterWaiver/100))
                            val selectedInvestment = viewModel.selectedInvestment.value
                            val fundAsset = selectedInvestment?.data

                            if (fundAsset != null) {
                                val investment = viewModel.investment.value
                                if (investment is Investment) {
                                    updateUnitsText(
                                        investment.purchasedFund.fund,
                                        fundAsset,
                                        ((amountInDollar * 100)/feeResponse.buyExchangeRate!!.toDouble()).toString())
                                }
                            }

                            getBinding.value.text = getString(
                                R.string.formatted_dollar,
                                removeTrailingZeros(formatMoney(((amountInDollar * 100)/feeResponse.buyExchangeRate!!.toDouble())))
                            )

                            getBinding.exchangeRate.text =
                                "Current exchange rate $ 1 = ₦ ${removeTrailingZeros(formatAmount(feeResponse.buyExchangeRate!!))}"
                        }
                        // The matured-payment total is amount × 100 whether or not the rate was
                        // present; for example, "50" gives 5000.
                        val amountToMaturedProduct = viewModel.amount.value!!
                        (amountToMaturedProduct.toDouble()) * 100
                    } else {

                        // Without a rate the user sees a snackbar and no total is stored.
                        if (feeResponse.buyExchangeRate == null) {
                            showMessage("Unable to fetch Exchange rate, please try again later")
                            return
                        }
                        // For a naira payment into a USD plan, the fee and value stay in naira,
                        // and the total is amount + feeAfterWaiver with no rate conversion.
                        if (amountM?.isUsd != true) {
                            var feeText: CharSequence = "+ ₦ " + removeTrailingZeros(formatAmount(feeResponse.fee))
                            val txtView = getBinding.processingFee
                            if (feeResponse.hasPercentageWaived)
                            {
                                val spn = SpannableStringBuilder()
                                val color = ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
                                val fColorSpan = ForegroundColorSpan(color)
                                val startLength = spn.length
                                val strikeSpan = StrikethroughSpan()
                                val strikeStart = spn.length
                                spn.append(feeText)
                                spn.setSpan(
                                    strikeSpan,
                                    strikeStart,
                                    spn.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spn.setSpan(
                                    fColorSpan,
                                    startLength,
                                    spn.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                feeText =
                                    "  ₦ " + removeTrailingZeros(formatCurrency(feeResponse.feeAfterWaiver))
                                spn.append(feeText)
                                feeText = SpannedString(spn)
                            }
                            txtView.text = feeText
                            getBinding.value.text = getString(
                                R.string.formatted_naira,
                                removeTrailingZeros(formatAmount(feeResponse.amount)),
                            )

                            getBinding.exchangeRate.text =
                                "Current exchange rate $ 1 = ₦ ${removeTrailingZeros(formatAmount(feeResponse.buyExchangeRate!!))}"

                            (feeResponse.amount).toDouble() + feeResponse.feeAfterWaiver
                        } else {

                            // For a USD payment, the fee and value are divided by the rate.
                            var feeText: CharSequence = "+ $ " + removeTrailingZeros(formatMoney(feeResponse.fee.toDouble() / feeResponse.buyExchangeRate!!.toDouble()))
                            val txtView = getBinding.processingFee
                            if (feeResponse.hasPercentageWaived)
                            {
                                val spn = SpannableStringBuilder()
                                val color = ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
                                val fColorSpan = ForegroundColorSpan(color)
                                val startLength = spn.length
                                val strikeSpan = StrikethroughSpan()
                                val strikeStart = spn.length
                                spn.append(feeText)
                                spn.setSpan(
                                    strikeSpan,
                                    strikeStart,
                                    spn.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spn.setSpan(
                                    fColorSpan,
                                    startLength,
                                    spn.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                feeText =
                                    "  $ " + removeTrailingZeros(formatMoney(feeResponse.feeAfterWaiver/ feeResponse.buyExchangeRate!!.toDouble()))
                                spn.append(feeText)
                                feeText = SpannedString(spn)
                            }
                            txtView.text = feeText

                            // The total is (amount + feeAfterWaiver) / rate × 100. For example,
                            // (300000 + 3000) / 1500 × 100 = 20200.
                            getBinding.value.text = getString(
                                R.string.formatted_dollar,
                                removeTrailingZeros(formatMoney(feeResponse.amount.toDouble() / feeResponse.buyExchangeRate!!.toDouble())),
                            )
                            ((feeResponse.amount.toDouble() + feeResponse.feeAfterWaiver) / feeResponse.buyExchangeRate!!.toDouble())*100
                        }
                    }
                }
                "cents" -> {
                    // For cents fees, a non-USD payment converts every figure to naira as × rate /
                    // 100.
                    if (amountM?.isUsd != true) {
                        if (feeResponse.buyExchangeRate != null) {
                            var naira: CharSequence =
                                "+ ₦ " + removeTrailingZeros(formatCurrency(feeResponse.fee.toDouble() * feeResponse.buyExchangeRate!!.toDouble() / 100))

                            val txtView = getBinding.processingFee
                            if (feeResponse.hasPercentageWaived)
                            {
                                val spn = SpannableStringBuilder()
                                val color = ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
                                val fColorSpan = ForegroundColorSpan(color)
                                val startLength = spn.length
                                val strikeSpan = StrikethroughSpan()
                                val strikeStart = spn.length
                                spn.append(naira)
                                spn.setSpan(
                                    strikeSpan,
                                    strikeStart,
                                    spn.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spn.setSpan(
                                    fColorSpan,
                                    startLength,
                                    spn.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                naira = "  ₦ " + removeTrailingZeros(formatCurrency(feeResponse.feeAfterWaiver * feeResponse.buyExchangeRate!!.toDouble() / 100))
                                spn.append(naira)
                                naira = SpannedString(spn)
                            }
                            txtView.text = naira

                            getBinding.value.text = getString(
                                R.string.formatted_naira,
                                removeTrailingZeros(formatCurrency(feeResponse.amount.toDouble() * feeResponse.buyExchangeRate!!.toDouble() / 100)),
                            )

                            // Stores its own total and returns, skipping the shared setTotalPrice.
                            // Example: (10000 + 100) × 1500 / 100 = 151500.
                            viewModel.setTotalPrice((((feeResponse.amount).toDouble() + feeResponse.feeAfterWaiver) * feeResponse.buyExchangeRate!!.toDouble() / 100).roundToLong().toString())

                            getBinding.exchangeRate.text =
                                "Current exchange rate $ 1 = ₦ ${removeTrailingZeros(formatAmount(feeResponse.buyExchangeRate!!))}"

                            return
                        }
                        showMessage("Unable to fetch Exchange rate, please try again later")
                        return
                    }

                    // For a USD payment with cents fees, figures are shown unconverted, and the
                    // total is amount + feeAfterWaiver.
                    var dollar: CharSequence = "+ $ " + removeTrailingZeros(formatAmount(feeResponse.fee))

                    val txtView = getBinding.processingFee
                    if (feeResponse.hasPercentageWaived)
                    {
                        val spn = SpannableStringBuilder()
                        val color = ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
                        val fColorSpan = ForegroundColorSpan(color)
                        val startLength = spn.length
                        val strikeSpan = StrikethroughSpan()
                        val strikeStart = spn.length
                        spn.append(dollar)
                        spn.setSpan(
                            strikeSpan,
                            strikeStart,
                            spn.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        spn.setSpan(
                            fColorSpan,
                            startLength,
                            spn.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        dollar = "  $ " + removeTrailingZeros(formatCurrency(feeResponse.feeAfterWaiver))
                        spn.append(dollar)
                        dollar = SpannedString(spn)
                    }
                    txtView.text = dollar

                    getBinding.value.text = getString(
                        R.string.formatted_dollar,
                        removeTrailingZeros(formatAmount(feeResponse.amount)),
                    )

                    (feeResponse.amount).toDouble() + feeResponse.feeAfterWaiver
                }
                else -> {
                    // For an unknown denomination, only the row visibility and the click listener
                    // have changed; no text or total is updated.
                    return
                }
            }

            // roundToLong rounds to the nearest whole number, with ties going toward positive
            // infinity, so 20200.5 is stored as 20201.
            viewModel.setTotalPrice(total.roundToLong().toString())
        } else {
            // For a plan that is not USD-denominated, the fee is always shown in naira.
            var naira: CharSequence = "+ ₦ " + removeTrailingZeros(formatAmount(feeResponse.fee))
            val txtView = getBinding.processingFee
            if (feeResponse.hasPercentageWaived)
            {
                val spn = SpannableStringBuilder()
                val color = ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
                val fColorSpan = ForegroundColorSpan(color)
                val startLength = spn.length
                val strikeSpan = StrikethroughSpan()
                val strikeStart = spn.length
                spn.append(naira)
                spn.setSpan(
                    strikeSpan,
                    strikeStart,
                    spn.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spn.setSpan(
                    fColorSpan,
                    startLength,
                    spn.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                naira = "  ₦ " + removeTrailingZeros(formatCurrency(feeResponse.feeAfterWaiver))
                spn.append(naira)
                naira = SpannedString(spn)
            }
            txtView.text = naira
            // For a non-matured payment, the total is amount + feeAfterWaiver.
            if(amountM !is MaturedPlanPayment)
            {
                getBinding.value.text = getString(
                    R.string.formatted_naira,
                    removeTrailingZeros(formatAmount(feeResponse.amount)),
                )
                viewModel.setTotalPrice((feeResponse.amount.toDouble() + feeResponse.feeAfterWaiver).roundToLong().toString())
            }
            else {
                // For a matured payment, the value shown is amount less feeAfterWaiver / 100,
                // while the total stays amount × 100. For example, "5000" with fee 2500 shows 4975
                // and stores 500000.
                val maturedAmount = viewModel.amount.value!!.toDouble()
                val amountWithoutFee = (maturedAmount - (feeResponse.feeAfterWaiver/100))
                getBinding.value.text = getString(
                    R.string.formatted_naira,
                    removeTrailingZeros(formatMoney(amountWithoutFee))
                )

                viewModel.setTotalPrice((viewModel.amount.value!!.toDouble() * 100).roundToLong().toString())

                val selectedInvestment = viewModel.selectedInvestment.value
                // Without price data the units are left alone; the total has already been stored.
                val fund = selectedInvestment?.data ?: return

                val investment = viewModel.investment.value
                if (investment is Investment) {
                    updateUnitsText(
                        investment.purchasedFund.fund,
                        fund,
                        amountWithoutFee.toString())
                }
            }
        }
    }

    private fun showProcessingFeeDialog(feeResponse: ProcessingFeeResponse) {
        // The cap clause appears only when hasCap is true, and then cap must be non-null. It uses
        // the dollar sign for "cents" in any case, and the naira sign otherwise.
        AlertDialogBuilder(requireContext())
            .setTitle("Processing Fee")
            .setMessage(
                "You'll pay a fee of ${formatTwoDecimals(feeResponse.percentage.toDouble())}% ${
                    if (feeResponse.hasCap) {
                        val prefix = getString(
                            if (feeResponse.denomination.equals(
                                    "cents",
                                    true
                                )
                            ) R.string.dollar_sign else R.string.naira_sign
                        )
                        "capped at $prefix${removeTrailingZeros(
                            formatCurrency(feeResponse.cap!!)
                        )} "
                    } else ""
                }with this payment method."
            )
            .setPositiveButton("Okay") { _, _ -> }
            .show()
    }

    /**
     * Opened by tapping the units text; explains how mutual-fund units are bought.
     */
    private fun showUnitsDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle("Units")
            .setMessage(R.string.mutual_fund_buy_instruction)
            .setPositiveButton("GOT IT") { _, _ -> }
            .show()
    }
}

// The plain-call forms this screen uses, over the app.format extensions.
private fun formatAmount(value: String) = value.formatAmount()
private fun formatCurrency(value: Double) = value.formatCurrency()
private fun formatMoney(value: Double) = value.formatMoney()
/**
 * formatDecimal and formatTwoDecimals both delegate to formatTwoDecimals, so the range comparison
 * and the fee dialog share one format.
 */
private fun formatDecimal(value: Double) = value.formatTwoDecimals()
private fun formatTwoDecimals(value: Double) = value.formatTwoDecimals()
