/*
 * Renders one mutual fund plan from activity-scoped view models: balance, returns summary, buy and
 * sell prices, a price or annual-returns line chart, pending transactions and a list of plan
 * setting shortcuts. onViewCreated binds the view, sets up the chart and the adapter, then
 * observes plan, triggers, fund price, projections, card, pending details and account lookup. Each
 * observer passes its data to the bind and update methods, and these often read the other view
 * models' current values, so each screen part fills in only once both of its inputs have arrived.
 * The options menu and the one-time nudges (card expiry, automation showcase or info dialog) also
 * hang off the plan data.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.beldavik.android.R
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.CurrentFundPrice
import com.beldavik.android.data.models.FundPrice
import com.beldavik.android.data.models.FundTransactionDetail
import com.beldavik.android.data.models.Investment
import com.beldavik.android.data.models.PlanSettingsItem
import com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels.InvestmentViewModel
import com.beldavik.android.trigger.listing.TriggerOnboardingDialogFragment
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.beldavik.android.user.transactions.cards.CardExpiryNudgeDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel

import dagger.hilt.android.AndroidEntryPoint

import me.toptas.fancyshowcase.FancyShowCaseView

import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

import app.binding.FragmentMutualFundPlanDetailsBinding
import app.adapter.PlanSettingsAdapter
import app.format.formatAmount
import app.format.formatCurrency
import app.format.formatMoney
import app.format.formatPercent
import app.format.formatTwoDecimals
import app.util.AppHelper
import app.util.ChartMarkerView
import app.util.InvestmentProduct
import app.util.appendBulleted
import app.util.dpToPx
import app.util.showNoInternetSheet as hideLoadingDialog
import app.util.navigateSafely
import app.util.navigateTo
import app.util.showErrorSnackbar

import java.util.UUID

import kotlin.math.abs

/**
 * Shows the details of a mutual fund plan: balance, fund prices, price history chart,
 * pending transactions and plan settings.
 */
@AndroidEntryPoint
class MutualFundPlanDetailsFragment : Hilt_MutualFundPlanDetailsFragment(R.layout.fragment_mutual_fund_plan_details),
    PlanSettingsAdapter.PlanSettingsListener {

    /**
     * These are activity-scoped, so the plan, fund price and chart data outlive this fragment's
     * view and are shared with other screens of the same activity. When the view is recreated, the
     * observers below receive the latest value again.
     */
    private val investmentViewModel: InvestmentViewModel by activityViewModels()
    private val cardViewModel: CardViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    companion object {
        // 7 days × 24 h × 3600 s × 1000 ms = 604800000 ms, used as the minimum gap between card
        // expiry nudges for the same plan.
        private const val WEEK_IN_MS = 604800000L

        // This lives in the companion, so it is one flag shared by every instance of this
        // fragment. When it is set, onResume refreshes the plan once and then clears it.
        private var refreshOnResume = false
    }

    /**
     * This is per fragment instance and is not reset in onViewCreated, so the card expiry nudge
     * appears at most once per instance, even though both bindInvestment and the card observer try
     * to show it.
     */
    private var cardNudgeShown = false

    private var flagReserved = false
    /**
     * Guards the projections observer added in bindInvestment, which runs on every plan emission.
     * onViewCreated resets it so that each new view lifecycle registers exactly one observer.
     */
    private var automationObserverRegistered = false

    /**
     * Valid only between onViewCreated and onDestroyView. Reading it outside that window throws
     * because of the non-null assertion, which is why the timer and animation callbacks read
     * _binding instead.
     */
    internal val binding: FragmentMutualFundPlanDetailsBinding
        get() = _binding!!
    /**
     * Holds the pending swap from the next-charge message to the dividend message. It is cancelled
     * on pause and when the plan stops being active, and restarted on resume.
     */
    internal var hideTimer: CountDownTimer? = null
    private var _binding: FragmentMutualFundPlanDetailsBinding? = null
    private lateinit var planSettingsItemAdapter: PlanSettingsAdapter

    /**
     * Sets up the line chart as a bare sparkline (no axes, labels, grid, legend or description,
     * zero viewport offsets) and wires the range buttons that set how many days of history the
     * view model covers.
     */
    private fun setupChart() {
        binding.historicalChart.apply {
            // How far, in pixels, a touch may land from a point and still highlight it, which is
            // what makes the marker appear.
            setMaxHighlightDistance(300F)
            setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
            setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive))
            // Zero offsets let the curve and its fill run to the chart's edges, since no axis
            // labels need room.
            setViewPortOffsets(0f, 0f, 0f, 0f)
            setDrawBorders(false)

            xAxis.apply {
                setEnabled(true)
                setTextSize(12f)
                setAvoidFirstLastClipping(true)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive))
                setTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
                setDrawGridLinesBehindData(false)

                setDrawLabels(false)
                setDrawAxisLine(false)
                setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)
            }

            axisLeft.apply {
                setDrawGridLines(false)
                setDrawGridLinesBehindData(false)
                setDrawLabels(false)
                setDrawAxisLine(false)
            }

            axisRight.apply {
                setDrawGridLines(false)
                setDrawGridLinesBehindData(false)
                setDrawLabels(false)
                setDrawAxisLine(false)
            }

            legend.apply {
                setTextSize(12f)
                setEnabled(false)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
                setTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
            }

            isDoubleTapToZoomEnabled = false
            setPinchZoom(false)
            isDragEnabled = true
            description.setEnabled(false)
            setTouchEnabled(true)
            invalidate()
        }
        with(binding) {
            oneMonth.let {
                // Marks one month as the range selected at start.
                toggleGroup.check(R.id.one_month)
            }

            // Each range button clears the drawn line and gives the view model a day count: 30,
            // 90, 180, 365, or null for all history. The chart is redrawn only when renderChart
            // runs again, and renderChart maps the same counts back to the labels 1M, 3M, 6M, 1Y
            // or All Time.
            oneMonth.setOnClickListener {
                oneMonth.isChecked = true

                historicalChart.clear()

                investmentViewModel.setDays(30)
            }

            threeMonths.setOnClickListener {
                threeMonths.isChecked = true

                historicalChart.clear()

                investmentViewModel.setDays(90)
            }

            sixMonths.setOnClickListener {
                sixMonths.isChecked = true

                historicalChart.clear()

                investmentViewModel.setDays(180)
            }

            oneYear.setOnClickListener {
                oneYear.isChecked = true

                historicalChart.clear()

                investmentViewModel.setDays(365)
            }

            allYears.setOnClickListener {
                allYears.isChecked = true

                historicalChart.clear()

                investmentViewModel.setDays(null)
            }
        }
    }

    /**
     * Adds the plan's options menu while the view lifecycle is at least RESUMED, so the items go
     * away when the view pauses or is destroyed.
     */
    private fun setupMenuProvider() {
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.plan_report -> {
                        // Each action that needs the plan does nothing while the plan is not
                        // loaded. The item still counts as handled, because the method returns
                        // true after the when.
                        investmentViewModel.plan.value?.data?.let {
                            val sessionID = UUID.randomUUID().toString()

                            // Gives "dollar_mutual_funds" for a Eurobond fund and
                            // "naira_mutual_funds" otherwise. The same session ID goes to the
                            // analytics call and to the report screen, so the two can be matched.
                            val entryPoint =
                                (if (it.purchasedFund.fund.isEurobond) "dollar" else "naira") + "_mutual_funds"

                            beldavikEvent.trackReportPageViewed(sessionID, entryPoint)

                            findNavController().navigateSafely(
                                R.id.action_mutualFundsPlanDetailFragment_to_planReportFragment,
                                bundleOf("sessionID" to sessionID, "entryPoint" to entryPoint)
                            )
                        }
                    }

                    R.id.price_history -> {
                        investmentViewModel.plan.value?.data?.let {
                            beldavikEvent.trackViewPriceHistory()

                            findNavController().navigateTo(
                                MutualFundPlanDetailDirections.createPriceHistoryAction(
                                    it.purchasedFund.fund.isEurobond
                                )
                            )
                        }
                    }

                    // Selling needs both the plan and the current fund price. The bid price is
                    // passed on as the sell price per unit, and a fresh session ID ties the
                    // analytics event to the sell screen.
                    R.id.sell_unit -> {
                        investmentViewModel.plan.value?.data?.let { investment ->
                            investmentViewModel.fundDetails.value?.data?.let { fundDetail ->
                                val sessionId = UUID.randomUUID().toString()
                                beldavikEvent.trackSellUnitsClicked(sessionId, investment.imageUrl)
                                findNavController().navigateSafely(
                                    R.id.action_mutualFundsPlanDetailFragment_to_mutualFundSellFundUnitsFragment,
                                    bundleOf("planID" to investment.id, "fundSellPriceKobo" to fundDetail.bidPrice, Pair("sessionID", sessionId))
                                )
                            }
                        }
                    }

                    R.id.settings -> {
                        findNavController().navigateSafely(R.id.action_mutualFundsPlanDetailFragment_to_mutualFundPreferenceFragment)
                    }
                    R.id.fund_activity -> {
                        findNavController().navigateSafely(R.id.action_mutualFundsPlanDetailFragment_to_mutualFundPurchaseHistoryFragment)
                    }
                    else -> return false
                }

                return true
            }

            // Runs on first creation and again after every invalidateOptionsMenu from
            // bindInvestment or updateFundPriceText, so item visibility follows the latest data.
            // While no plan is loaded, the items keep the visibility set in the menu resource.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.mutual_fund_plan_menu, menu)

                investmentViewModel.plan.value?.data?.let {
                    // The first item is shown only once fund price details exist, and the second
                    // only for non-legacy funds. Which items these are depends on the item order
                    // in the menu resource.
                    menu.getItem(0).isVisible = investmentViewModel.fundDetails.value?.data != null
                    menu.getItem(1).isVisible = !it.purchasedFund.fund.isLegacy
                }
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Decides which info message, settings shortcuts and Triggers banner to show, from the plan
     * and from whether any trigger exists. It is called from bindInvestment and from the triggers
     * observer, whichever of them has both inputs last, so it must handle running repeatedly with
     * the same data.
     */
    private fun updatePlanSettings(response: Investment, showPendingTrigger: Boolean) {
        // Eurobond plans never show the Triggers banner, whatever showPendingTrigger says.
        if (response.purchasedFund.fund.isEurobond) {
            binding.savedWithTriggersGroup.visibility = View.GONE
        } else {
            binding.savedWithTriggersGroup.visibility =
                if (showPendingTrigger) View.VISIBLE else View.GONE
        }

        // A plan counts as active only with the exact status text "Active" and a known next charge
        // date. An active status without a date is treated as inactive here.
        val isActive = response.status.value == "Active" && response.nextChargeDate != null
        val isAutoReinvest = response.purchasedFund.isAutoReinvestReturns

        // Dividend text is shown when returns are reinvested, when the fund is legacy, or when the
        // fund has a next coupon date.
        val showDividendInfo = isAutoReinvest || response.purchasedFund.fund.isLegacy ||
                response.purchasedFund.fund.nextCouponDate != null

        // Same condition as the trigger shortcut further down. The two must agree, or the
        // visibility rule for the list below could hide a list that is not empty.
        val canConnectTriggers = (!response.purchasedFund.fund.isEurobond && !showPendingTrigger)

        // With neither a next-charge message nor dividend text, the whole info card is hidden and
        // infoText keeps whatever it held before.
        val hideInfo = !isActive && !showDividendInfo

        binding.infoText.visibility = if (hideInfo) View.GONE else View.VISIBLE
        binding.infoIcon.visibility = if (hideInfo) View.GONE else View.VISIBLE
        binding.infoCardView.visibility = if (hideInfo) View.GONE else View.VISIBLE

        // The list is hidden exactly when every shortcut below is excluded: triggers are not
        // offered, the plan is active, and returns are already reinvested. In that case the list
        // would be empty.
        binding.planSettingsItemRv.visibility =
            if (isActive && isAutoReinvest && !canConnectTriggers) View.GONE else View.VISIBLE

        var nextDateMessage: SpannedString? = null

        // Builds "Your next <frequency> investment of <sign> <amount> is on <date>" with the
        // amount and the date in bold. The sign is the dollar string for Eurobond funds and the
        // naira string otherwise.
        if (isActive) {
            val builder = SpannableStringBuilder()
            val frequency = response.frequency.name?.lowercase()
            builder.append("Your next $frequency investment of ")

            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
            val colorStart = builder.length
            val amountBoldSpan = StyleSpan(Typeface.BOLD)
            val amountStart = builder.length
            builder.append("${getString(if (response.purchasedFund.fund.isEurobond) R.string.dollar_sign else R.string.naira_sign)} ${response.amount.toDouble().formatMoney()}")
            builder.setSpan(amountBoldSpan, amountStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(" is on ")
            val dateColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
            val dateColorStart = builder.length
            val dateBoldSpan = StyleSpan(Typeface.BOLD)
            val dateStart = builder.length
            builder.append(AppHelper.formatMediumDate(response.nextChargeDate).toString())
            builder.setSpan(dateBoldSpan, dateStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(dateColorSpan, dateColorStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // This colour span starts at the amount and ends after the date, so the joining text "
            // is on " is coloured too, not only the two values.
            builder.setSpan(colorSpan, colorStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            nextDateMessage = SpannedString(builder)
        }

        // Builds the dividend sentence. Reinvested plans read "... will be auto reinvested on
        // <date>" or "... if there's a payout by the fund manager". Other plans read "... will be
        // paid into ..." followed by " on <date>" or " if there's a payout.". The coupon date
        // decides which ending is used.
        val builder = SpannableStringBuilder()
        builder.append("Your dividend")
        val isLegacy = response.purchasedFund.fund.isLegacy

        if (isAutoReinvest) {
            // Only legacy funds with a dividend above 1.0 name the amount. "2.50" parses to 2.5
            // and adds " of ₦ <amount>". "0.80", or text that does not parse and so counts as 0.0,
            // leaves the amount out. The sign here is always naira.
            if (isLegacy && (response.purchasedFund.dividendAmount.toDoubleOrNull() ?: 0.0) > 1.0) {
                builder.append(" of ")
                val amountColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
                val amountColorStart = builder.length
                val amountBoldSpan = StyleSpan(Typeface.BOLD)
                val amountStart = builder.length
                builder.append("₦ ${response.purchasedFund.dividendAmount.formatCurrency().formatAmount()}")
                builder.setSpan(amountBoldSpan, amountStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.setSpan(amountColorSpan, amountColorStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            builder.append(" will be ")
            val reinvestColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
            val reinvestColorStart = builder.length
            val reinvestBoldSpan = StyleSpan(Typeface.BOLD)
            val reinvestStart = builder.length
            builder.append("auto reinvested ")
            builder.setSpan(reinvestBoldSpan, reinvestStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(reinvestColorSpan, reinvestColorStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            response.purchasedFund.fund.nextCouponDate?.let {
                builder.append("on ")

                val dateColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
                val dateColorStart = builder.length
                val dateBoldSpan = StyleSpan(Typeface.BOLD)
                val dateStart = builder.length
                builder.append(AppHelper.formatMediumDate(it))
                builder.setSpan(dateBoldSpan, dateStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.setSpan(dateColorSpan, dateColorStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } ?: run {
                builder.append("if there's a payout by the fund manager")
            }
        } else {
            if (isLegacy && (response.purchasedFund.dividendAmount.toDoubleOrNull() ?: 0.0) > 1.0) {
                builder.append(" of ")
                val amountColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
                val amountColorStart = builder.length
                val amountBoldSpan = StyleSpan(Typeface.BOLD)
                val amountStart = builder.length
                builder.append("₦ ${response.purchasedFund.dividendAmount.formatCurrency().formatAmount()}")
                builder.setSpan(amountBoldSpan, amountStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.setSpan(amountColorSpan, amountColorStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            builder.append(" will be paid into your Stash")

            response.purchasedFund.fund.nextCouponDate?.let {
                builder.append(" on ")

                val dateColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
                val dateColorStart = builder.length
                val dateBoldSpan = StyleSpan(Typeface.BOLD)
                val dateStart = builder.length
                builder.append(AppHelper.formatMediumDate(it))
                builder.setSpan(dateBoldSpan, dateStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.setSpan(dateColorSpan, dateColorStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } ?: run {
                builder.append(" if there's a payout.")
            }
        }

        val infoMessage = SpannedString(builder)

        val planSettingsAdapter = planSettingsItemAdapter

        // Each shortcut is identified by its icon resource. onPlanSelected and
        // showAutomationShowcase find items by that icon, and the preference screen receives it as
        // settingsItemId, so these must stay in step.
        val items = mutableListOf<PlanSettingsItem>()

        if (!response.purchasedFund.fund.isEurobond && !showPendingTrigger) {
            items.add(
                PlanSettingsItem(
                    R.drawable.ic_trigger,
                    "Connect Triggers",
                    "New"
                )
            )
        }

        // Automation is offered only while the plan is not active, and Auto reinvest only while
        // returns are not reinvested.
        if (!isActive) {
            items.add(PlanSettingsItem(R.drawable.ic_automation, "Automation"))
        }

        if (!isAutoReinvest) {
            items.add(PlanSettingsItem(R.drawable.ic_frequency, "Auto reinvest"))
        }

        planSettingsAdapter.submitList(items)


        // A plan that is not active has no next-charge message, so any pending swap is dropped
        // before it can fade in old text.
        if (!isActive) {
            hideTimer?.cancel()
            hideTimer = null
        }

        // When both messages exist, the next-charge text shows first and is swapped for the
        // dividend text when the timer ends. The assertion holds because nextDateMessage is always
        // built when isActive is true.
        if (isActive && showDividendInfo) {
            showTemporaryMessage(nextDateMessage!!, infoMessage)
        } else if (isActive) {
            binding.infoText.text = nextDateMessage
        } else if (showDividendInfo) {
            binding.infoText.text = infoMessage
        }
    }

    /**
     * Puts a spotlight overlay on the Automation shortcut when selected is true. Nothing happens
     * if the shortcut is not in the list (an active plan) or if its row has not been laid out,
     * because getChildAt then returns null.
     */
    private fun showAutomationShowcase(selected: Boolean) {
        if (selected) {
            val index = planSettingsItemAdapter.currentList.indexOfFirst {
                it.icon == R.drawable.ic_automation
            }

            if (index != -1) {
                // Takes the RecyclerView child at the adapter position found above, so the match
                // relies on that position being among the laid-out rows.
                val child = binding.planSettingsItemRv.getChildAt(index)

                // Scroll the child view into view
                child?.let { view ->
                    binding.fundDetailsContent.scrollTo(0, binding.planSettingsItemRv.top)

                    // The outer content has already been scrolled to the top of the settings list,
                    // so the focused row is on screen before the overlay is built around it.
                    val fancyShowCaseView = FancyShowCaseView.Builder(requireActivity())
                        .focusOn(view)
                        .titleStyle(R.style.MyTitleStyle, Gravity.CENTER)
                        .fitSystemWindows(true)
                        .title("Great Job! Don't forget you can set your plan on autopilot!")
                        .titleGravity(Gravity.CENTER)
                        .enableAutoTextPosition()
                        .build()

                    // A new queue holding only this one showcase is created and shown each time.
                    me.toptas.fancyshowcase.FancyShowCaseQueue().add(fancyShowCaseView).show()
                }
            }
        }
    }

    /* ---------------- PRIVATE (CHART) ---------------- */

    private fun renderChart(
        data: List<FundPrice>,
        annualReturnsChart: Boolean,
        isDollar: Boolean
    ) {
        // An empty list shows the chart's no-data text and leaves the returns labels as they are.
        if (data.isEmpty()) {
            binding.historicalChart.setNoDataText("No data available")
            binding.historicalChart.invalidate()
            return
        }

        val entries = ArrayList<com.github.mikephil.charting.data.Entry>()

        // Points are sorted by date and then placed at x = 0, 1, 2 … by position. So x is an index
        // into sortedPrices, which the marker below relies on, and gaps between dates do not show
        // on the axis.
        val sortedPrices = data.sortedBy { it.date }

        // annualReturnsChart is the legacy flag passed from bindInvestment. Legacy funds plot
        // annual returns, and other funds plot the offer price.
        sortedPrices.forEachIndexed { i, d ->
            val value = if (annualReturnsChart) d.annualReturns else d.offerPrice
            entries += com.github.mikephil.charting.data.Entry(i.toFloat(), value)
        }

        // The price change needs at least two points; with one point, the labels from the previous
        // range stay. Example: a first offer price of 100 and a last of 110 give 110 / 100 − 1 =
        // 0.1, shown in green. A last price of 95 gives −0.05, shown in red.
        if (!annualReturnsChart && sortedPrices.size > 1) {
            val priceChange = sortedPrices.last().offerPrice / sortedPrices.first().offerPrice - 1

            // The label comes from the view model's current day count, which the range buttons
            // set. Any other value, null included, reads "All Time".
            val rangeText = when (investmentViewModel.days.value) {
                30 -> "1M"
                90 -> "3M"
                180 -> "6M"
                365 -> "1Y"
                else -> "All Time"
            }

            binding.mutualFundReturnsTxt.text = "$rangeText Price Change"
            binding.mutualFundReturns.text = "${priceChange.toDouble().formatPercent()}%"
            binding.mutualFundReturns.setTextColor(ContextCompat.getColor(requireContext(),
                if (priceChange < 0f) R.color.colorRed else R.color.colorGreen))
        }

        // Draws a smoothed curve with no value labels and no crosshair lines. The fill fades from
        // the accent colour at the top to fully transparent at the bottom.
        val dataSet = com.github.mikephil.charting.data.LineDataSet(entries, "").apply {
            setColor(ContextCompat.getColor(requireContext(), R.color.colorGreen))
            setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER)
            setCubicIntensity(0.05f)
            setDrawValues(false)
            setHighLightColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
            setDrawHighlightIndicators(true)
            setLineWidth(1.8f)
            setDrawCircleHole(false)
            setDrawFilled(true)
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(false)
            setCircleRadius(4f)
            val color = ContextCompat.getColor(requireContext(), R.color.colorAccentLightGreen)
            setCircleColor(color)
            setFillDrawable(
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(color, ColorUtils.setAlphaComponent(color, 0))
                )
            )
        }

        binding.historicalChart.setData(com.github.mikephil.charting.data.LineData(dataSet))

        // Annual returns are pinned to a zero baseline. Example: a highest return of 12 sets both
        // axes to 0..12 and asks for a visible Y range of 12 × 1.8 = 21.6, with auto-scaling off.
        // The assertions hold because the empty case returned earlier.
        if (annualReturnsChart) {
            val maxY = entries.maxByOrNull { it.y }!!.y
            val graphTop = maxY * 1.8f

            binding.historicalChart.axisLeft.apply {
                setAxisMinimum(0f)
                setAxisMaximum(maxY)
            }

            binding.historicalChart.axisRight.apply {
                setAxisMinimum(0f)
                setAxisMaximum(maxY)
            }

            binding.historicalChart.setAutoScaleMinMaxEnabled(false)
            binding.historicalChart.setVisibleYRange(
                graphTop,
                graphTop,
                com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT
            )

        } else {
            // Price charts get a visible Y range of 1.6 times the spread. Example: prices between
            // 95 and 100 give 5 × 1.6 = 8. A flat series (spread 0) skips the call, because it
            // would ask for a range of zero height.
            val maxY = entries.maxByOrNull { it.y }!!.y
            val minY = entries.minByOrNull { it.y }!!.y
            val diff = maxY - minY

            if (diff != 0f) {
                val graphPadding = diff * 1.6f

                binding.historicalChart.setVisibleYRange(
                    graphPadding,
                    graphPadding,
                    com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT
                )
            }
        }

        // The marker finds the price by the entry's x index. It shows either the annual return
        // with a percent sign, or the offer price with a dollar or naira sign.
        binding.historicalChart.setMarker(
            ChartMarkerView(binding.historicalChart.context) { e, markerView ->
                val price = sortedPrices[e.x.toInt()]
                markerView.findViewById<android.widget.TextView>(R.id.date).text = if (annualReturnsChart) {
                    "${price.annualReturns.toDouble().formatPercent()}%"
                } else {
                    "${if (isDollar) "$" else getString(R.string.naira_sign)}${price.offerPrice}"
                }
            }
        )

        binding.historicalChart.invalidate()
    }

    /**
     * Shows the card expiry dialog at most once per fragment instance. It shows right away when
     * the card has 0 days left. With up to 30 days left, it shows only if at least a week has
     * passed since it was last shown for this plan. The timestamp is stored per plan ID.
     */
    private fun maybeShowCardExpiryNudge(invest: Investment, card: Card) {
        val lastShownKey = "last_plan_${invest.id}_nudge"

        // If this read returns WEEK_IN_MS for a plan that was never nudged, the gap to now is far
        // more than a week, so the first nudge is not held back. Example: with 20 days left and
        // the nudge last shown 3 days ago, the gap is 3 days, less than 7, so nothing is shown.
        val lastShown = customDataSource.getLong(lastShownKey, WEEK_IN_MS)

        if (!cardNudgeShown &&
            (card.daysToExpire.toInt() == 0 || (card.daysToExpire.toInt() <= 30 && System.currentTimeMillis() - lastShown >= WEEK_IN_MS))
        ) {
            // The flag and the timestamp are set before the dialog is shown. A second call from
            // the card observer or from bindInvestment therefore cannot show a duplicate.
            cardNudgeShown = true
            customDataSource.putLong(lastShownKey, System.currentTimeMillis())

            CardExpiryNudgeDialogFragment.show(
                childFragmentManager,
                invest.name
            ) {
                // The dialog's action opens preferences with showCardPrompt set. This is the same
                // destination as the settings menu item, plus that flag.
                openPreferenceWithCardPrompt()
            }
        }
    }

    private fun openPreferenceWithCardPrompt() {
        findNavController().navigateSafely(
            R.id.action_mutualFundsPlanDetailFragment_to_mutualFundPreferenceFragment,
            bundleOf("showCardPrompt" to true)
        )
    }

    /**
     * Driven by the plan observer, so the spinner runs both for swipe refreshes and for any other
     * plan reload.
     */
    private fun setRefreshing(isRefreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = isRefreshing
    }

    /**
     * Shows fullText now. After three seconds it fades the text out over 700 ms while moving it up
     * 8 px, swaps in defaultText, and fades it back in. Cancelling the old timer first keeps only
     * one swap pending.
     */
    private fun showTemporaryMessage(fullText: SpannedString, defaultText: SpannedString) {
        hideTimer?.cancel()

        binding.infoText.text = fullText

        // The 6000 ms tick interval is longer than the 3000 ms total and onTick is empty, so only
        // onFinish does any work.
        hideTimer = object : CountDownTimer(3000L, 6000L) {
            override fun onTick(msFuture: Long) {}

            override fun onFinish() {
                // The timer and the animation can outlive the view. Both callbacks read the
                // nullable _binding and stop when the view is gone, rather than using binding,
                // which would throw.
                val b = _binding ?: return

                b.infoText.animate()
                    .alpha(0f)
                    .setDuration(700)
                    .translationY(-8f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            val currentBinding = _binding ?: return

                            // Fade back in with the other message
                            currentBinding.infoText.text = defaultText
                            currentBinding.infoText.animate()
                                .alpha(1f)
                                .translationY(0f)
                                .setDuration(700)
                                .setListener(null)
                        }
                    })
            }
        }.start()
    }

    /**
     * Fills in the buy (offer) and sell (bid) prices from the latest fund price and replaces the
     * loader with the price row; legacy funds hide the row. The menu is rebuilt so the item that
     * depends on fund details can appear.
     */
    private fun updateFundPriceText(response: CurrentFundPrice, plan: Investment) {
        val currencySign = if (plan.purchasedFund.fund.isEurobond) "$" else resources.getString(R.string.naira_sign)

        binding.fundPriceLoaderGroup.visibility = View.GONE
        binding.fundPriceGroup.visibility = if (!plan.purchasedFund.fund.isLegacy) View.VISIBLE else View.GONE

        binding.buyPrice.text = "${currencySign}${AppHelper.formatKoboPrecise(response.offerPrice.toString())}"
        binding.sellPrice.text = "${currencySign}${AppHelper.formatKoboPrecise(response.bidPrice.toString())}"

        activity?.invalidateOptionsMenu()
    }

    // Reloads the plan details
    private fun refreshPlan() {
        investmentViewModel.refresh()
    }

    /**
     * Fills the screen from one plan value, for both the loading (cached) and the loaded states.
     * It also starts the loads that depend on the plan: the fund ID for prices, and the plan code
     * as the card ID. If price and trigger data are already present, it paints them too.
     */
    private fun bindInvestment(data: Investment) {
        // Rebuilds the menu so onCreateMenu sees this plan. The fund ID below is set only while it
        // is still null, so later emissions never switch funds. The card ID is updated whenever
        // the plan code differs.
        activity?.invalidateOptionsMenu()

        // Fetch fund price details
        if (investmentViewModel.fundId.value == null) investmentViewModel.fundId.value =
            data.purchasedFund.fund.id

        // Fetch user card details
        if (cardViewModel.cardId.value != data.code) cardViewModel.setCardId(data.code)

        // The card may already be loaded from an earlier plan emission. If not, the card observer
        // makes the same check when the card arrives.
        cardViewModel.card.value?.let { bankCard ->
            maybeShowCardExpiryNudge(data, bankCard)
        }

        val currencySign = if (data.purchasedFund.fund.isEurobond) "$" else getString(R.string.naira_sign)

        binding.currencySign.text = currencySign
        binding.mutualFundName.text = data.purchasedFund.fund.name

        // Show fund risk level
        binding.riskLevelIcon.setImageResource(
            when (data.purchasedFund.fund.risk) {
                // Risk 1 maps to conservative and 3 to aggressive. Any other value, 2 or
                // otherwise, maps to balanced.
                1 -> R.drawable.ic_risk_level_conservative
                3 -> R.drawable.ic_risk_level_aggressive
                else -> R.drawable.ic_risk_level_balanced
            }
        )

        val builder = SpannableStringBuilder()

        builder.append("You've invested ")

        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
        val start = builder.length
        // The Triggers total always uses the naira sign, unlike currencySign above, which follows
        // the fund's currency.
        builder.append("${getString(R.string.naira_sign)} ${data.triggersBalance.formatCurrency().formatAmount()}")
        builder.setSpan(colorSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        builder.append(" with Triggers")

        binding.savedWithTriggersText.text = SpannedString(builder)

        binding.fundDescription.text = data.purchasedFund.fund.description

        binding.learnMoreBtn.setOnClickListener {
            val intent = Intent(context, MutualFundDetailsActivity::class.java).putExtra("fundID", data.purchasedFund.fund.id).putExtra("hideInvestBtn", true)

            startActivity(intent)
        }

        // Each top-up starts a new session ID, shared by the navigation arguments and the
        // analytics event. The plan type is dollar or naira depending on the Eurobond flag.
        binding.investButton.setOnClickListener {
            val sessionID = UUID.randomUUID().toString()

            findNavController().navigateSafely(
                R.id.action_mutualFundsPlanDetailFragment_to_top_up_investment_nav_graph,
                bundleOf(
                    "planType" to if (data.purchasedFund.fund.isEurobond) InvestmentProduct.DOLLAR_MF else InvestmentProduct.NAIRA_MF,
                    "planID" to data.id,
                    "sessionID" to sessionID,
                    "entryPoint" to "plan_detail_screen"
                )
            )

            beldavikEvent.trackMutualFundTopupStarted(
                sessionID,
                "plan_detail_screen",
                data.imageUrl
            )
        }

        binding.savedWithTriggersText.setOnClickListener {
            findNavController().navigateSafely(
                R.id.action_mutualFundsPlanDetailFragment_to_userTriggerListingFragment,
                bundleOf(
                    "planID" to data.id,
                    "cardID" to data.code,
                    "isSavings" to false,
                    "planType" to data.assetType.key
                )
            )
        }

        // The icon reuses the click handler of the banner text, so both open the same trigger
        // listing.
        binding.icTriggers.setOnClickListener {
            binding.savedWithTriggersText.performClick()
        }


        binding.planBalance.text = AppHelper.formatKobo(data.purchasedFund.currentInvestmentValue)
        binding.planBalanceKobo.text = AppHelper.formatKoboDecimal(data.purchasedFund.currentInvestmentValue)

        binding.fundPriceGroup.visibility = if (!data.purchasedFund.fund.isLegacy) View.VISIBLE else View.GONE

        // The loader shows only for non-legacy funds whose buy price text is still empty, which
        // means updateFundPriceText has not yet run for this view.
        val hideFundPriceLoader = data.purchasedFund.fund.isLegacy || !binding.buyPrice.text.isNullOrBlank()

        binding.fundPriceLoaderGroup.visibility = if (hideFundPriceLoader) View.GONE else View.VISIBLE

        investmentViewModel.fundDetails.value?.data?.let {
            updateFundPriceText(it, data)
        }

        // Legacy funds replace the gain/loss summary with "<sign> <dividend>  •  Earned This
        // Quarter" and hide the returns labels and the triangle. The colour set on the hidden
        // returns label follows the sign of fundReturns.
        if (data.purchasedFund.fund.isLegacy) {
            binding.imageChange.visibility = View.GONE

            val styledString = SpannableStringBuilder()

            val earnedColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorGreen))
            val earnedColorStart = styledString.length
            val boldFont = StyleSpan(Typeface.BOLD)
            val end = styledString.length
            styledString.append("$currencySign ${data.purchasedFund.dividendAmount.formatCurrency()}")
            styledString.setSpan(boldFont, end, styledString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            styledString.setSpan(earnedColorSpan, earnedColorStart, styledString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            styledString.append("  •  Earned This Quarter")

            binding.returnsSummaryText.text = SpannedString(styledString)
            binding.mutualFundReturnsTxt.visibility = View.GONE

            binding.mutualFundReturns.visibility = View.GONE
            binding.mutualFundReturns.setTextColor(ContextCompat.getColor(requireContext(), if (data.purchasedFund.fundReturns.toDouble() * 100 < 0.0) R.color.colorRed else R.color.colorGreen))
        } else {
            // Non-legacy returns show the absolute value and a word for the sign. Example: "-3.4"
            // gives 3.4 passed to formatTwoDecimals, then "Loss" with a red triangle. "0" counts
            // as Gain. Text that does not parse leaves the summary empty and the triangle
            // unchanged.
            binding.returnsSummaryText.text = data.purchasedFund.timeWeightedReturns.toDoubleOrNull()?.let {
                val isProfit = it >= 0

                val styledString = SpannableStringBuilder()

                val returnsColorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
                val returnsColorStart = styledString.length
                val boldFont = StyleSpan(Typeface.BOLD)
                val end = styledString.length
                styledString.append("${abs(it).formatTwoDecimals()}% ")
                styledString.setSpan(boldFont, end, styledString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                styledString.setSpan(returnsColorSpan, returnsColorStart, styledString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                styledString.append("  •  ")

                if (isProfit) {
                    styledString.append("Gain")
                    binding.imageChange.setImageResource(R.drawable.ic_triangle_green)
                } else {
                    styledString.append("Loss")
                    binding.imageChange.setImageResource(R.drawable.ic_triangle_red)
                }

                binding.imageChange.visibility = View.VISIBLE

                SpannedString(styledString)
            } ?: ""
        }

        try {
            // Registered once per view. The lambda captures this first plan, so isLegacy and
            // isEurobond for every later chart come from it, not from later emissions.
            if (!automationObserverRegistered) {
                automationObserverRegistered = true

                investmentViewModel.projections.observe(viewLifecycleOwner) { resource ->
                    resource.data?.let { prices ->
                        renderChart(
                            prices,
                            data.purchasedFund.fund.isLegacy,
                            data.purchasedFund.fund.isEurobond
                        )
                    }
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }

        // Plan settings also need the trigger list. If the triggers arrive later, their observer
        // makes this call instead.
        investmentViewModel.triggers.value?.data?.let {
            updatePlanSettings(data, it.isNotEmpty())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the view can be released. The timer and animation callbacks check
        // _binding for this reason.
        _binding = null
    }

    override fun onPause() {
        super.onPause()

        // Stops the pending message swap so it does not fire while the screen is paused.
        hideTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()

        if (refreshOnResume) {
            refreshPlan()
            refreshOnResume = false
        }

        // start() runs the full three-second countdown again, so a swap cut short by a pause
        // happens three seconds after the screen comes back. A timer that had already finished
        // runs its fade again.
        hideTimer?.start()
    }

    /**
     * The order matters. The binding must exist before setupChart and the observers. The flags
     * must be reset before any plan emission reaches bindInvestment. The adapter must be set
     * before any observer can call updatePlanSettings, which reads the lateinit adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Running this before the binding is set works because the menu callbacks use only view
        // models and navigation.
        setupMenuProvider()

        _binding = FragmentMutualFundPlanDetailsBinding.bind(view)

        flagReserved = false
        automationObserverRegistered = false

        setupChart()

        binding.swipeRefresh.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        binding.swipeRefresh.setOnRefreshListener {
            refreshPlan()
        }

        // Passes this fragment as the listener, so taps on shortcuts arrive in onPlanSelected.
        planSettingsItemAdapter = PlanSettingsAdapter(this)

        binding.planSettingsItemRv.adapter = planSettingsItemAdapter

        // Only loading and loaded states that carry a trigger list are used; an error keeps the
        // previous settings. An empty list counts as having no pending trigger.
        investmentViewModel.triggers.observe(viewLifecycleOwner) { resource ->
            if (resource is LoadingState || resource is DataResource) {
                val triggers = resource.data ?: return@observe
                val investment = investmentViewModel.plan.value?.data ?: return@observe

                updatePlanSettings(investment, triggers.isNotEmpty())
            }
        }

        // Each plan state drives the refresh spinner. Loading states that carry cached data bind
        // it right away, and the loaded state also decides the one-time automation prompts.
        investmentViewModel.plan.observe(viewLifecycleOwner) { resource ->
            val isLoading = resource is LoadingState

            setRefreshing(isLoading)

            when (resource) {
                is LoadingState -> {
                    resource.data?.let {
                        bindInvestment(it)
                    }
                }

                is DataResource -> {
                    resource.data?.let {
                        bindInvestment(it)

                        val key = "hasSeenNewAutomation_${it.assetType}"

                        // A stored "1" under showAutomationNudge is used up here. The showcase
                        // then appears only for a plan that is not active, by the same rule as in
                        // updatePlanSettings.
                        if (customDataSource.getString("showAutomationNudge") == "1") {
                            customDataSource.remove("showAutomationNudge")

                            showAutomationShowcase(it.status.value != "Active" || it.nextChargeDate == null)
                        } else {
                            // Otherwise, an active plan without recurrence shows the automation
                            // info dialog once per asset type. The key is written before the
                            // dialog is shown, so later emissions skip it.
                            if (it.recurrence == null) {
                                if (it.status.value == "Active" && customDataSource.getString(
                                        key
                                    ) != "1") {
                                    customDataSource.putString(key, "1")

                                    InfoDialogFragment.show(
                                        childFragmentManager,
                                        R.drawable.ic_new_automation,
                                        getString(R.string.automation_info_title),
                                        getString(R.string.automation_info_subtext),
                                        getString(R.string.check_it_out),
                                        primaryListener = {
                                            findNavController().navigateSafely(
                                                R.id.action_mutualFundsPlanDetailFragment_to_mutualFundPreferenceFragment,
                                                bundleOf("settingsItemId" to R.drawable.ic_automation)
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
                }

                is ErrorState -> showErrorSnackbar(resource.message)

                is DialogState -> {
                    hideLoadingDialog(childFragmentManager)
                }

                else -> {}
            }
        }

        // The card and the plan can load in either order, and whichever arrives second runs the
        // expiry check.
        cardViewModel.card.observe(viewLifecycleOwner) { card ->
            card?.let { bankCard ->
                investmentViewModel.plan.value?.data?.let { plan ->
                    maybeShowCardExpiryNudge(plan, bankCard)
                }
            }
        }

        // Any pending transaction shows the badge. The click handler is replaced on each emission,
        // so the dialog always lists the latest data.
        investmentViewModel.planDetails.observe(viewLifecycleOwner) { resource ->
            val data = resource.data

            if (!data.isNullOrEmpty()) {
                binding.pendingBadge.visibility = View.VISIBLE

                binding.pendingBadge.setOnClickListener {
                    showPendingDialog(data)
                }
            } else {
                binding.pendingBadge.visibility = View.GONE
            }
        }

        // Prices need the plan for the currency and legacy rules. If the plan is not loaded yet,
        // bindInvestment paints the prices later.
        investmentViewModel.fundDetails.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                val data = resource.data ?: return@observe

                val plan = investmentViewModel.plan.value?.data ?: return@observe

                updateFundPriceText(data, plan)
            }
        }

        // Opens the security question introduction whenever a loaded account reports none, and
        // does so again on each such emission.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) { resource ->
            val response = resource.data

            response?.let {
                if (!it.hasSecurityQuestions) {
                    SecurityQuestionIntroDialogFragment.show(childFragmentManager)
                }
            }
        }

    }

    /**
     * The trigger shortcut opens the onboarding dialog with the plan code stripped of hyphens, and
     * asserts that the plan is loaded, which holds because the list is built from it. Every other
     * shortcut opens preferences with its icon as settingsItemId.
     */
    override fun onPlanSelected(item: PlanSettingsItem) {
        if (item.icon == R.drawable.ic_trigger) {
            TriggerOnboardingDialogFragment.show(
                childFragmentManager,
                investmentViewModel.plan.value?.data!!.code?.replace("-", ""),
                investmentViewModel.plan.value?.data!!.id,
                false,
                investmentViewModel.plan.value?.data!!.assetType.key,
                "naira_mutual_funds"
            )
        } else {
            findNavController().navigateSafely(
                R.id.action_mutualFundsPlanDetailFragment_to_mutualFundPreferenceFragment,
                bundleOf("settingsItemId" to item.icon)
            )
        }
    }

    /**
     * Sums up pending buys and sells in a dialog. Example: one sell of 10 units and one buy of
     * 5000 give "You have pending transactions." with "A pending sale of 10.0 units" and "A
     * pending purchase of" followed by 5000 formatted. Two sells read "2 pending sales".
     */
    private fun showPendingDialog(data: List<FundTransactionDetail>) {
        val dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle("Heads Up!")

        val builder = SpannableStringBuilder()
        val colorTextDark90 = ContextCompat.getColor(requireContext(), R.color.colorTextDark90)

        // Actions match without regard to case. Transactions with any other action get no bullet,
        // though they still make the badge visible.
        val sellDetails = data.filter { it.action.uppercase() == "SELL" }
        val totalPendingSellCount = sellDetails.sumOf { it.confirmedUnitToSell }
        val hasPendingSell = sellDetails.size > 1

        val buyDetails = data.filter { it.action.uppercase() == "BUY" }
        val totalPendingBuyAmount =
            buyDetails.sumOf { it.confirmedAmountToBuy }
        val hasPendingBuy = buyDetails.size > 1

        // "Several" means more than one transaction of one kind, or one sale plus one purchase,
        // caught by the totals check.
        val hasSeveralTransactions = hasPendingSell || hasPendingBuy ||
                (totalPendingSellCount > 0.0 && totalPendingBuyAmount > 0.0)

        val style = ForegroundColorSpan(colorTextDark90)
        val start = builder.length

        builder.append("You have ${if (hasSeveralTransactions) "" else "a "}pending transaction${if (hasSeveralTransactions) "s" else ""}.\n\n")


        // A kind whose total is 0 gets no bullet even if transactions of that kind exist. The
        // blank line between bullets is added only when both bullets appear.
        if (totalPendingSellCount > 0.0) {
            builder.appendBulleted(
                "→",
                requireContext().dpToPx(24f),
                colorTextDark90
            ) {
                append(if (hasPendingSell) "${sellDetails.size} pending sales" else "A pending sale")
                append(" of $totalPendingSellCount units")
            }

            if (totalPendingBuyAmount > 0.0) {
                builder.append("\n\n")
            }
        }

        if (totalPendingBuyAmount > 0.0) {
            builder.appendBulleted(
                "→",
                requireContext().dpToPx(24f),
                colorTextDark90
            ) {
                append(if (hasPendingBuy) "Pending purchases" else "A pending purchase")
                append(" of ${totalPendingBuyAmount.formatAmount()}")
            }
        }


        // start is 0, so the dark colour covers the whole message, bullets included.
        builder.setSpan(
            style,
            start,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        dialog.setMessage(SpannedString(builder))
            .setPositiveButton("Got It") { _, _ -> }
            .show()
    }

}
