/*
 * Shows one dollar index investment plan: its balance and daily change, a stacked allocation bar,
 * a performance line chart with period buttons, the holdings list, a pending-transactions badge,
 * the automation card and a card-expiry nudge. Data comes only from the activity-scoped
 * JalroTiaViewModel and CardViewModel through LiveData observers registered in onViewCreated and
 * setupCharts. Several views need two streams at once, so each of those observers also reads the
 * other stream's current value, and the screen renders correctly whichever stream emits last. The
 * binding is valid only between onViewCreated and onDestroyView. Menu items, buttons and the two
 * adapter callbacks all lead to other destinations through the nav controller.
 */
package com.beldavik.android.jalrotia.details

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.MenuProvider
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.Holding
import com.beldavik.android.data.models.Index
import com.beldavik.android.data.models.IndexActivity
import com.beldavik.android.data.models.IndexInvestment
import com.beldavik.android.data.models.PlanSettingsItem
import com.beldavik.android.data.network.models.UsdIndexPerformance
import com.beldavik.android.jalrotia.details.viewmodels.JalroTiaViewModel
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.transactions.cards.CardExpiryNudgeDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.binding.InvestmentPortfolioBinding
import app.binding.UsdHoldingItemBinding
import app.format.formatAmount
import app.format.formatCurrency
import app.format.formatTwoDecimals as formatDecimal
import app.format.formatMoney
import app.format.capitalizeWords as toTitleCase
import portfolio.HoldingsAdapter
import app.adapter.PlanSettingsAdapter
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.ChartMarkerView
import utils.FormatUtils
import app.util.InvestmentProduct as InvestmentProductType
import app.util.appendBulleted as customBullet
import app.util.dpToPx
import app.util.navigateSafely as navigateWithArgs
import app.util.navigateWithExtras as navigateWithFragmentExtras
import app.util.showErrorSnackbar
import app.util.showErrorSnackbarForFragment
import app.util.showNoInternetSheet as showPinFragmentInChild
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * Hilt entry point that implements both adapter listener interfaces itself, so taps in the
 * settings list and the holdings list call straight back into this fragment for navigation.
 */
@AndroidEntryPoint
class UsdPlanDetailsFragment :
    Hilt_UsdPlanDetailsFragment(R.layout.fragment_usd_plan_details),
    PlanSettingsAdapter.PlanSettingsListener,
    HoldingsAdapter.HoldingClickListener {

    /**
     * Nullable so the view binding can be dropped in onDestroyView while the fragment instance
     * outlives its view.
     */
    private var binding: InvestmentPortfolioBinding? = null

    /**
     * Throws if read before onViewCreated assigns the binding or after onDestroyView clears it;
     * every observer here uses viewLifecycleOwner, so none of them fires outside that window.
     */
    private val requireBinding: InvestmentPortfolioBinding
        get() = binding!!

    /**
     * Created in onViewCreated before the investment observer is registered, and that observer is
     * the only path into bindInvestment, which submits to it.
     */
    private lateinit var planSettingsItemAdapter: PlanSettingsAdapter

    private val cardViewModel: CardViewModel by activityViewModels()
    /**
     * Per-instance guard that lets the expiry dialog show at most once for this fragment, even
     * though both the investment observer and the card observer call maybeShowCardNudge.
     */
    private var cardNudgeShown = false

    private val jalroTiaViewModel: JalroTiaViewModel by activityViewModels()

    /**
     * Tied to viewLifecycleOwner at RESUMED, so the items are added on resume and removed on pause
     * or view destruction without manual cleanup.
     */
    private fun setupMenu() {
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.usd_plan_details_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning true marks the item as handled; any other id returns false so it can
                // be handled elsewhere.
                return when (menuItem.itemId) {
                    R.id.action_withdraw -> {
                        findNavController().navigateWithArgs(R.id.action_usdPlanDetailsFragment_to_usdWithdrawalAmountFragment)
                        true
                    }

                    R.id.action_settings -> {
                        findNavController().navigateWithArgs(R.id.action_usdPlanDetailsFragment_to_usdPlanPreferenceFragment)
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMenu()
        // Must be assigned before any requireBinding access below.
        binding = InvestmentPortfolioBinding.bind(view)

        requireBinding.refreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        // Pull to refresh only asks the view model to reload; the spinner is switched off by the
        // investment observer once the resource leaves the loading state.
        requireBinding.refreshLayout.setOnRefreshListener {
            jalroTiaViewModel.refreshPlanId()
        }

        planSettingsItemAdapter = PlanSettingsAdapter(this)
        requireBinding.fundSettingsRecycler.adapter = planSettingsItemAdapter

        // The chart empty state is filled in once here; updatePerformanceChart only toggles its
        // visibility.
        requireBinding.noChartData.button.isVisible = false
        requireBinding.noChartData.image.setImageResource(R.drawable.ic_chart_empty_state)
        requireBinding.noChartData.header.text = "More data in a bit"
        requireBinding.noChartData.subText.text =
            "We’re painting your graph. You’ll be able to watch your money grow in a bit."

        // The spinner follows the loading state, while loading and data states both render
        // whatever data the resource carries, so cached values stay on screen during a reload.
        jalroTiaViewModel.investment.observe(viewLifecycleOwner) { resource ->
            requireBinding.refreshLayout.isRefreshing = resource is LoadingState<*>
            when (resource) {
                is LoadingState<*>, is DataResource<*> -> {
                    // A resource with no data or data of another type gives null, and nothing is
                    // rendered for that emission.
                    val investment = resource.data as? IndexInvestment
                    if (investment != null) {
                        // Fetch card for this investment if not already loaded
                        if (cardViewModel.cardId.value != investment.cardId) {
                            // Set only when the id changes, so repeated investment emissions don't
                            // restart the card load.
                            cardViewModel.setCardId(investment.cardId)
                        }
                        // If card is already available, check for nudge
                        val card = cardViewModel.card.value as? Card
                        if (card != null) {
                            // Covers the order where the card arrived first; the card observer
                            // covers the order where the investment arrives first.
                            maybeShowCardNudge(investment, card)
                        }
                        // Allocation also needs the index list; if indices have not arrived yet,
                        // the indices observer draws it later.
                        bindInvestment(investment)
                        (jalroTiaViewModel.indices.value as? Resource<*>)?.data
                            ?.let { it as? List<Index> }
                            ?.let { list ->
                                showAllocation(list, investment.usdIndex.indexId)
                            }
                    }
                }
                is ErrorState -> showErrorSnackbarForFragment(resource.message, requireBinding.investButton)
                is DialogState -> childFragmentManager.showPinFragmentInChild()
            }
        }

        // Together with the investment observer, whichever of card or investment arrives second
        // triggers the nudge check; a null card or a missing investment ends it here.
        cardViewModel.card.observe(viewLifecycleOwner) { card ->
            if (card == null) return@observe
            val investment = (jalroTiaViewModel.investment.value as? Resource<*>)?.data
                as? IndexInvestment ?: return@observe
            maybeShowCardNudge(investment, card)
        }

        jalroTiaViewModel.pendingActivities.observe(viewLifecycleOwner) { resource ->
            val activities = resource.data as? List<IndexActivity>
            // The badge shows only for a non-empty list; a null or empty list hides it.
            if (!activities.isNullOrEmpty()) {
                requireBinding.pendingBadge.isVisible = true
                requireBinding.pendingBadge.setOnClickListener {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle("Heads Up!")
                        .apply {
                            val bulletColor = ContextCompat.getColor(
                                requireContext(),
                                R.color.colorTextDark90
                            )
                            val text = buildSpannedString {
                                // Sums confirmedDollarAmount over SELL actions, matched
                                // case-insensitively. For example, two sells of 10.0 and 15.5 give
                                // 25.5 with hasMultipleSells true, so the bullet reads as a
                                // cumulative withdrawal.
                                val pendingSell = activities.filter {
                                    it.action.uppercase() == "SELL"
                                }.sumOf {
                                    it.confirmedDollarAmount
                                }
                                val hasMultipleSells = activities.filter {
                                    it.action.uppercase() == "SELL"
                                }.size > 1
                                val pendingBuy = activities.filter {
                                    it.action.uppercase() == "BUY"
                                }.sumOf {
                                    it.confirmedDollarAmount
                                }
                                val hasMultipleBuys = activities.filter {
                                    it.action.uppercase() == "BUY"
                                }.size > 1

                                // The whole message, bullets included, is tinted with the same
                                // dark text colour.
                                color(bulletColor) {
                                    append("You have pending transactions\n\n")

                                    // Each bullet appears only when its total is positive; if both
                                    // totals are zero the dialog holds just the heading line.
                                    if (pendingSell > 0.0) {
                                        customBullet(
                                            "→",
                                            requireContext().dpToPx(24f),
                                            bulletColor
                                        ) {
                                            append(
                                                "A ${if (hasMultipleSells) "cumulative " else ""}" +
                                                        "withdrawal of $${(pendingSell.formatMoney()).formatAmount()}" +
                                                        " to your Dollar Stash."
                                            )
                                        }
                                        // The blank-line separator is added only when the buy
                                        // bullet will follow.
                                        if (pendingBuy > 0.0) {
                                            append("\n\n")
                                        }
                                    }

                                    if (pendingBuy > 0.0) {
                                        customBullet(
                                            "→",
                                            requireContext().dpToPx(24f),
                                            bulletColor
                                        ) {
                                            append(
                                                "A ${if (hasMultipleBuys) "cumulative " else ""}" +
                                                        "deposit of $${(pendingBuy.formatMoney()).formatAmount()}" +
                                                        " to your Global portfolio."
                                            )
                                        }
                                    }
                                }
                            }

                            setMessage(text)
                        }
                        .setPositiveButton("Got It") { _, _ -> }
                        .show()
                }
            } else {
                requireBinding.pendingBadge.isVisible = false
            }

            (jalroTiaViewModel.investment.value as? Resource<*>)?.data
                ?.let { it as? IndexInvestment }
                ?.let { investment ->
                    if (activities != null) {
                        // The portfolio message needs both the investment balance and the activity
                        // list; bindInvestment does the same from the investment side.
                        applyPortfolioMessage(investment.balance, activities)
                    }
                }
        }

        // The index list alone is not enough, because the index id comes from the investment;
        // without it the observer returns and the investment observer draws the allocation later.
        jalroTiaViewModel.indices.observe(viewLifecycleOwner) { resource ->
            val list = resource?.data as? List<Index> ?: return@observe
            val investment = (jalroTiaViewModel.investment.value as? Resource<*>)?.data
                as? IndexInvestment
            val product = investment?.usdIndex ?: return@observe
            showAllocation(list, product.indexId)
        }

        requireBinding.expandedIcon.setOnClickListener { v ->
            navigateWithTransition(v)
        }

        // Created per view and captured by the holdings observer below.
        val holdingsAdapter = HoldingsAdapter(this)
        requireBinding.holdingRecyclerView.adapter = holdingsAdapter
        jalroTiaViewModel.holdings.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is ErrorState -> showErrorSnackbar(resource.message)
                is DialogState -> childFragmentManager.showPinFragmentInChild()
                is LoadingState<*>, is DataResource<*> -> {
                    // Non-list data is skipped, leaving the adapter's current list in place.
                    resource.data?.let { it as? List<Holding> }?.let { holdingsAdapter.submitList(it) }
                    requireBinding.holdingRecyclerView.isVisible =
                        !(resource.data as? List<*>).isNullOrEmpty()
                    // These three flags cover every case. A non-empty list shows only the
                    // recycler. An empty or missing list while loading shows the loading layout.
                    // An empty list in the data state shows noDataTextView, whose text comes from
                    // applyPortfolioMessage.
                    requireBinding.loadingLayout.isVisible =
                        (resource.data as? List<*>).isNullOrEmpty() &&
                                resource !is DataResource<*>
                    requireBinding.noDataTextView.isVisible =
                        (resource.data as? List<*>).isNullOrEmpty() &&
                                resource is DataResource<*>
                }
            }
        }

        requireBinding.investButton.setOnClickListener { onTopUpClick(it) }
        requireBinding.automationCard.setOnClickListener { onAutomationCardClick(it) }

        // Registers the period and performance observers, so it must run after the binding is set.
        setupCharts()
    }

    /**
     * Line chart: labels, axis lines and grid are hidden, the legend is off, zoom is disabled and
     * dragging stays on. Bar chart: axes hidden and highlights off. Then the range buttons and the
     * period and performance observers are wired.
     */
    private fun setupCharts() {
        val lineChart = requireBinding.historicalChart
        lineChart.setMaxHighlightDistance(300f)
        lineChart.setNoDataText("Loading performance data...")
        lineChart.setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
        lineChart.setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive))
        lineChart.setExtraOffsets(0f, 0f, 0f, 0f)
        lineChart.setDrawBorders(false)

        val xAxis = lineChart.xAxis
        xAxis.isEnabled = true
        xAxis.textSize = 12f
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.colorTextDarkInactive)
        xAxis.typeface = ResourcesCompat.getFont(requireContext(), R.font.circular_medium)
        xAxis.setDrawLabels(false)
        xAxis.setDrawLimitLinesBehindData(false)
        xAxis.setDrawAxisLine(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        val leftAxis: YAxis = lineChart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawLimitLinesBehindData(false)
        leftAxis.setDrawAxisLine(false)

        val rightAxis: YAxis = lineChart.axisRight
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawLimitLinesBehindData(false)
        rightAxis.setDrawAxisLine(false)

        val legend = lineChart.legend
        legend.textSize = 12f
        legend.isEnabled = false
        legend.textColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
        legend.typeface = ResourcesCompat.getFont(requireContext(), R.font.circular_medium)
        lineChart.isDoubleTapToZoomEnabled = false
        lineChart.setPinchZoom(false)
        lineChart.isDragEnabled = true
        lineChart.description.isEnabled = false
        lineChart.setTouchEnabled(true)
        // Redraws so the no-data text shows until performance data arrives.
        lineChart.invalidate()

        val barChart = requireBinding.holdingChart
        barChart.setPinchZoom(false)
        barChart.setFitBars(true)
        barChart.setDrawValueAboveBar(false)
        barChart.setHighlightPerTapEnabled(false)
        barChart.setHighlightPerDragEnabled(false)
        barChart.setHighlightFullBarEnabled(false)
        barChart.isDoubleTapToZoomEnabled = false
        barChart.xAxis.isEnabled = false
        barChart.axisLeft.isEnabled = false
        barChart.axisRight.isEnabled = false
        barChart.description.isEnabled = false

        barChart.setDrawBarShadow(false)
        barChart.setAutoScaleMinMaxEnabled(true)
        // Pins the value axes to 0 through 100, the scale of the percentage values that
        // showAllocation stacks into one bar.
        barChart.axisLeft.axisMinimum = 0f
        barChart.axisRight.axisMinimum = 0f
        // The maximum is written to the field directly, not through setAxisMaximum
        barChart.axisRight.mAxisMaximum = 100f
        barChart.axisLeft.mAxisMaximum = 100f
        barChart.setExtraBottomOffset(10f)
        barChart.setDrawBorders(false)
        barChart.setExtraOffsets(0f, 0f, 0f, 0f)
        barChart.setAutoScaleMinMaxEnabled(true)

        // This legend is the only place the allocation numbers appear, one square per stack label
        // set in showAllocation, wrapping below the bar.
        val l = barChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.typeface = ResourcesCompat.getFont(barChart.context, R.font.circular_medium)
        l.textSize = 12f
        l.xEntrySpace = 20f
        l.setDrawInside(false)
        l.textColor = ContextCompat.getColor(barChart.context, R.color.colorTextDark70)
        l.isWordWrapEnabled = true
        l.form = Legend.LegendForm.SQUARE

        // Only MaterialButton children get a click handler; their text, uppercased, is the period
        // string.
        requireBinding.toggleGroup.children.forEach { view ->
            if (view is MaterialButton) {
                view.setOnClickListener { onRangeButtonClick(it) }
            }
        }
        // Checks the button whose uppercased text equals the current period, which also restores
        // the selection after the view is recreated; when nothing matches, the checked state is
        // left as it was.
        jalroTiaViewModel.period.observe(viewLifecycleOwner) { period ->
            val button = requireBinding.toggleGroup.children.firstOrNull {
                it is MaterialButton && it.text.toString().uppercase() == period
            } as? MaterialButton
            button?.isChecked = true
        }

        jalroTiaViewModel.performance.observe(viewLifecycleOwner) { result ->
            when (result) {
                is LoadingState<*> -> {
                    lineChart.setNoDataText("Loading performance data...")
                    // Clearing the old data makes the loading text visible in place of a stale
                    // line.
                    lineChart.clear()
                }

                is ErrorState -> {
                    lineChart.setNoDataText("Error Occur...")
                    lineChart.invalidate()
                    showErrorSnackbarForFragment(
                        result.message, requireBinding.investButton
                    )
                }

                is DialogState -> {
                    lineChart.setNoDataText("Error Occur...")
                    lineChart.invalidate()
                    childFragmentManager.showPinFragmentInChild()
                }
                is DataResource<*> -> {
                    // Sorted by date ascending because updatePerformanceChart uses list position
                    // as the x value.
                    val performance = (result.data as? List<UsdIndexPerformance>)
                        ?.sortedBy(UsdIndexPerformance::date)
                    // Any period string containing the letter D adds the time of day to the
                    // marker's date.
                    val period = jalroTiaViewModel.period.value as? String
                    updatePerformanceChart(
                        performance,
                        period?.contains("D") == true,
                    )
                }
            }
        }
    }

    private fun onRangeButtonClick(btn: View) {
        val button = btn as MaterialButton
        // The uppercased label is what the view model stores, and the period observer compares
        // against the same form.
        val period = button.text.toString().uppercase()
        jalroTiaViewModel.setPeriod(period)
    }

    /**
     * Fills the header from the investment: balance split into a main and a sub part, a change
     * icon chosen by sign, either the automation card or the settings row, the portfolio message
     * and a one-time automation intro dialog.
     */
    private fun bindInvestment(investment: IndexInvestment) {
        requireBinding.balanceNaira.text = FormatUtils.formatMainValue(investment.usdIndex.price)
        requireBinding.balanceKobo.text = FormatUtils.formatSubValue(investment.usdIndex.price)
        // Positive change gives the green triangle, negative the red one, and zero a dot tinted
        // sky blue; mutate gives the dot its own drawable state so the tint doesn't spread to
        // other users of that resource.
        requireBinding.changeIcon.setImageDrawable(
            if (investment.usdIndex.percentageChange > 0) {
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_triangle_green)
            } else if (investment.usdIndex.percentageChange < 0) {
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_triangle_red)
            } else {
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_dot)?.let {
                    DrawableCompat.wrap(it).mutate().also { tinted ->
                        DrawableCompat.setTint(
                            tinted,
                            ContextCompat.getColor(requireContext(), R.color.colorSkyBlue)
                        )
                    }
                }
            }
        )
        // The absolute value is shown because the icon already gives the direction, so a change of
        // -1.5 displays as the formatted 1.5.
        requireBinding.percentageChange.text =
            "${Math.abs(investment.usdIndex.percentageChange).formatDecimal()}% • As At Yesterday"

        // Automation counts as set up only when status is "Active" and a next date exists; then
        // the automation card shows and the settings list is hidden, otherwise the reverse.
        val hasAutomation = investment.status.value == "Active" &&
                investment.nextInvestmentDate != null
        requireBinding.automationCard.isVisible = hasAutomation

        requireBinding.fundSettingsRecycler.isVisible = !hasAutomation
        requireBinding.automationText.text = if (hasAutomation) {
            buildSpannedString {
                append("Your next ${investment.frequency.name?.lowercase()} investment of ")
                color(ContextCompat.getColor(requireContext(), R.color.colorTextDark)) {
                    bold {
                        append("$ ${investment.recurringAmount.formatCurrency()}")
                    }
                }
                append(" is on ")
                color(ContextCompat.getColor(requireContext(), R.color.colorTextDark)) {
                    bold {
                        append("${FormatUtils.formatDate(investment.nextInvestmentDate)}")
                    }
                }
            }
        } else {
            null
        }

        // The list is either the single Automation item or empty.
        planSettingsItemAdapter.submitList(
            buildList {
                if (!hasAutomation) {
                    add(
                        PlanSettingsItem(
                            R.drawable.ic_automation,
                            "Automation"
                        )
                    )
                }
            }
        )

        ((jalroTiaViewModel.pendingActivities.value as? Resource<*>)?.data as? List<IndexActivity>)
            ?.let { activities ->
                applyPortfolioMessage(investment.balance, activities)
            }

        // One flag per product; storing "1" marks the intro as seen.
        val globalAutoPrefKey = "hasSeenNewAutomation_${InvestmentProductType.USD_INDEX}"
        // The intro shows only for an active investment with no automation, and only until the
        // flag has been stored.
        if (investment.automation == null &&
            investment.status.value == "Active" &&
            customDataSource.getString(globalAutoPrefKey) != "1"
        ) {
            // Mark as seen before showing so the dialog appears only once
            customDataSource.putString(globalAutoPrefKey, "1")
            InfoDialogFragment.show(
                childFragmentManager,
                R.drawable.ic_new_automation,
                getString(R.string.automation_info_title),
                getString(R.string.automation_info_subtext),
                getString(R.string.check_it_out)
            ) {
                openAutomationPreference()
            }
        }
    }

    private fun applyPortfolioMessage(currentValue: String, activities: List<IndexActivity>) {
        requireBinding.noDataTextView.text = if (currentValue.toDouble() > 0.0) {
            "Your portfolio is being curated. Check back soon to see what stocks and bonds " +
                    "made it in."
        } else if (activities.isNotEmpty() &&
            activities.any { it.action.uppercase() == "BUY" }
        ) {
            "Your portfolio is being curated. Check back soon to see what stocks and bonds " +
                    "made it in."
        } else {
            "It's all crickets here. Add money now to build your portfolio"
        }
    }

    /**
     * Opens the preference screen with the automation icon id as the settings item, the same
     * arguments as onAutomationCardClick.
     */
    private fun openAutomationPreference() {
        findNavController().navigateWithArgs(
            R.id.action_usdPlanDetailsFragment_to_usdPlanPreferenceFragment,
            bundleOf("settingsItemId" to R.drawable.ic_automation)
        )
    }

    /**
     * Shares balanceLayout, under its transitionName, with the expanded details screen for the
     * transition.
     */
    private fun navigateWithTransition(v: View) {
        val extras = FragmentNavigatorExtras(
            requireBinding.balanceLayout to requireBinding.balanceLayout.transitionName
        )
        findNavController().navigateWithFragmentExtras(
            UsdPlanDetailsFragmentDirections.toUsdExpandedPlanDetails(),
            extras
        )
    }

    /**
     * Requires planId to be set; a null value throws when the bundle is built.
     */
    private fun onTopUpClick(it: View) {
        val planId = jalroTiaViewModel.planId.value
        findNavController().navigateWithArgs(
            R.id.action_usdPlanDetailsFragment_to_nav_graph_top_up_investment,
            bundleOf(
                "planType" to InvestmentProductType.USD_INDEX,
                "planID" to planId!!
            )
        )
    }

    private fun onAutomationCardClick(it: View) {
        findNavController().navigateWithArgs(
            R.id.action_usdPlanDetailsFragment_to_usdPlanPreferenceFragment,
            bundleOf("settingsItemId" to R.drawable.ic_automation)
        )
    }

    /**
     * The item's icon resource id doubles as its identifier on the preference screen.
     */
    override fun onPlanSelected(item: PlanSettingsItem) {
        findNavController().navigateWithArgs(
            R.id.action_usdPlanDetailsFragment_to_usdPlanPreferenceFragment,
            bundleOf(
                "settingsItemId" to item.icon
            )
        )
    }

    /**
     * Finds the index whose id matches and returns, leaving the chart as it was, when none matches
     * or it has no allocation. Each value is trimmed and stripped of "%", so " 60% " becomes 60f,
     * and a non-numeric value throws. All values go into one BarEntry at x 0, giving a single bar
     * with one stacked segment per entry.
     */
    private fun showAllocation(assetList: List<Index>, index: Int) {
        val stats = assetList.firstOrNull { it.indexId == index }
            ?.allocation ?: return
        requireBinding.holdingChart.run {
            val barData = BarDataSet(
                listOf(
                    BarEntry(
                        0F,
                        stats.values.map {
                            it.trim().removeSuffix("%").trim().toFloat()
                        }.toFloatArray()
                    )
                ),
                ""
            )
                .apply {
                    // Stack segments take these three colours in order, with the palette repeating
                    // when there are more segments than colours.
                    setColors(
                        listOf(
                            ContextCompat.getColor(context, R.color.colorSkyBlue),
                            ContextCompat.getColor(context, R.color.colorSkyBlueT2),
                            ContextCompat.getColor(context, R.color.colorSkyBlueT3)
                        )
                    )

                    // Each label is the key, underscores replaced by spaces and passed through
                    // toTitleCase, then the value without its % sign through formatAmount,
                    // followed by %.
                    setStackLabels(
                        stats.entries.map {
                            "${it.key.replace("_", " ").toTitleCase()} ${it.value.removeSuffix("%").formatAmount()}%"
                        }.toTypedArray()
                    )

                    setValueTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                    valueTypeface = ResourcesCompat.getFont(
                        context,
                        R.font.circular_medium
                    )
                    // A text size of zero hides the numbers drawn on the segments; the legend
                    // labels carry them instead.
                    valueTextSize = 0f
                }

            val data = BarData(barData)
            // A width of 100 on the single entry, with fitBars on, lets the one bar fill the
            // chart's width.
            data.barWidth = 100f
            this.data = data

            invalidate()
            isVisible = true
        }
    }

    private fun updatePerformanceChart(
        records: List<UsdIndexPerformance>?,
        isIntraday: Boolean = false
    ) {
        // With fewer than two points no trend can be drawn, so the empty-state view replaces the
        // chart group; otherwise the chart group is shown and the empty state hidden.
        if (records.isNullOrEmpty() || records.size < 2) {
            requireBinding.historicalChart.run {
                setNoDataText("We don't have enough data to show this chart yet")
                invalidate()
            }
            requireBinding.noChartData.root.isVisible = true
            requireBinding.chartGroup.isVisible = false
            return
        } else {
            requireBinding.noChartData.root.isVisible = false
            requireBinding.chartGroup.isVisible = true
        }

        // The x value is the list index, not the date, so points are evenly spaced whatever the
        // time gaps; the marker maps x back to records to read the date.
        val entries = ArrayList<Entry>()
        records.forEachIndexed { index, element ->
            val value = element.balance.toFloat()
            entries.add(
                Entry(index.toFloat(), value)
            )
        }

        // Last minus first balance sets the colours. For example, 100 to 112 gives 12, so a green
        // line with a light green fill; a trend of exactly 0 gives sky blue for both.
        val trend = records.last().balance.toFloat() - records.first().balance.toFloat()
        requireBinding.toggleGroup.isVisible = true
        val lineDataSet = LineDataSet(entries, "")
        lineDataSet.color = ContextCompat.getColor(
            requireContext(),
            when {
                trend > 0F -> R.color.colorGreen
                trend < 0F -> R.color.colorRed
                else -> R.color.colorSkyBlue
            }
        )
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.cubicIntensity = 0.05f
        lineDataSet.setDrawValues(false)
        lineDataSet.highLightColor = ContextCompat.getColor(
            requireContext(),
            R.color.colorTextDark
        )
        lineDataSet.setDrawHighlightIndicators(true)

        lineDataSet.lineWidth = 1.8f
        lineDataSet.setDrawCircles(false)

        lineDataSet.setDrawFilled(true)
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setDrawVerticalHighlightIndicator(false)
        lineDataSet.circleRadius = 4f

        val fillColor = ContextCompat.getColor(
            requireContext(),
            when {
                trend > 0F -> R.color.colorAccentLightGreen
                trend < 0F -> R.color.light_red
                else -> R.color.colorSkyBlue
            }
        )
        lineDataSet.setCircleColor(fillColor)
        // Fades from the fill colour at the top to the same colour at zero alpha at the bottom.
        lineDataSet.fillDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                fillColor,
                ColorUtils.setAlphaComponent(fillColor, 0)
            )
        )

        requireBinding.historicalChart.run {
            data = LineData(lineDataSet)
            // entries holds at least two points at this point, so the max and min exist.
            var max = entries.maxByOrNull { it.y }!!.y
            var min = entries.minByOrNull { it.y }!!.y
            // padding is 1.6 times the spread, for example min 100 and max 110 give 16, and that
            // is passed as both the minimum and the maximum visible y range. A flat line has zero
            // spread, so the range is not set.
            val padding = (max - min) * 1.6F

            max -= min

            if (max != 0F) {
                setVisibleYRange(padding, padding, YAxis.AxisDependency.LEFT)
            }

            xAxis.setLabelCount(entries.size)

            // The marker shows the value and the record's date. If parseDate fails it falls back
            // to formatDate and then to the raw date string; the pattern gains the hour and AM/PM
            // only when isIntraday.
            val mv = ChartMarkerView(context) { entry, markerView ->
                markerView.findViewById<TextView>(R.id.date).text =
                    "Value: $ ${entry.y.toDouble().formatMoney()}"
                val date = records[entry.x.toInt()].date
                markerView.findViewById<TextView>(R.id.description).text =
                    FormatUtils.parseDate(date)?.let { parsed ->
                        SimpleDateFormat("MMM dd, yyyy${if (isIntraday) ", hh:mm aa" else ""}")
                            .format(parsed)
                    } ?: FormatUtils.formatDate(date) ?: date
            }

            marker = mv

            invalidate()
        }
    }

    /**
     * Shares the tapped row's root view with the holding details screen, passing the symbol in
     * place of the name when the name is null.
     */
    override fun onHoldingClick(holding: Holding, holdingItemBinding: UsdHoldingItemBinding) {
        val extras = FragmentNavigatorExtras(
            holdingItemBinding.root to holdingItemBinding.root.transitionName
        )

        findNavController().navigateWithFragmentExtras(
            UsdPlanDetailsFragmentDirections.toUsdHoldingDetails(
                holding.symbol,
                holding.investmentId,
                holding.name ?: holding.symbol
            ),
            extras
        )
    }

    /**
     * Nudges for each investment separately under a key built from its id. A card with zero days
     * left always nudges; one with 30 or fewer days nudges only if 7 days have passed since the
     * last nudge. For example, 20 days left with a nudge 3 days ago gives nothing, with 8 days ago
     * it gives the dialog. With no stored time the default is the cooldown length itself, a time
     * near the epoch, so the cooldown check passes.
     */
    private fun maybeShowCardNudge(investment: IndexInvestment, card: Card) {
        val cardNudgePrefKey = "last_plan_${investment.id}_nudge"
        val nudgeCooldownMs = TimeUnit.DAYS.toMillis(7)

        val lastNudgeMs = customDataSource.getLong(cardNudgePrefKey, nudgeCooldownMs)
        val nudgeExpired = System.currentTimeMillis() - lastNudgeMs >= nudgeCooldownMs
        val needsNudge = !cardNudgeShown &&
                (card.daysToExpire.toInt() == 0 || (card.daysToExpire.toInt() <= 30 && nudgeExpired))
        if (needsNudge) {
            // Flag and timestamp are stored before the dialog shows, so the cooldown starts even
            // if the dialog is dismissed without action.
            cardNudgeShown = true
            customDataSource.putLong(cardNudgePrefKey, System.currentTimeMillis())

            CardExpiryNudgeDialogFragment.show(
                childFragmentManager,
                investment.name
            ) {
                openCardPromptPreference()
            }
        }
    }

    /**
     * Opens the preference screen asking it to show the card prompt.
     */
    private fun openCardPromptPreference() {
        findNavController().navigateWithArgs(
            R.id.action_usdPlanDetailsFragment_to_usdPlanPreferenceFragment,
            bundleOf("showCardPrompt" to true)
        )
    }

    override fun onDestroyView() {
        // The binding is released before super so views are not held past the view's destruction.
        binding = null
        super.onDestroyView()
    }
}
