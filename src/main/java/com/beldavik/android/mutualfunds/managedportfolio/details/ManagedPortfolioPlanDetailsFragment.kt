/*
 * Shows one managed-portfolio plan: its balance, returns, fund holdings, a balance-history chart,
 * an automation info card, a pending-transaction badge and several one-time prompts. Data comes
 * from three activity-scoped view models through LiveData observers registered in onViewCreated.
 * Each plan emission goes to onInvestmentLoaded, which fills the views, points the card view model
 * at the plan's code and starts the onboarding showcases. The range buttons pass a day count to
 * the plan view model, and its days LiveData feeds updateChart. Flags kept in customDataSource
 * under per-plan keys make the prompts appear only once or only weekly.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.ManagedPortfolioInvestment
import com.beldavik.android.data.models.ManagedPortfolioTransaction
import com.beldavik.android.data.models.PlanBalanceHistory
import com.beldavik.android.data.models.PlanSettingsItem
import com.beldavik.android.mutualfunds.managedportfolio.details.viewmodels.ManagedPortfolioInvestmentViewModel
import com.beldavik.android.trigger.listing.TriggerOnboardingDialogFragment
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.beldavik.android.user.transactions.cards.CardExpiryNudgeDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.button.MaterialButton
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.DismissListener
import me.toptas.fancyshowcase.listener.OnViewInflateListener
import app.adapter.PlanSettingsAdapter
import app.binding.CardPromptBinding
import app.binding.FundDetailsBinding
import app.badge.ItemSpacingDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatAmount
import app.format.formatCurrency
import app.util.AppHelper.formatKoboWhole
import app.format.formatTwoDecimals as roundToPrecision
import app.mutualfunds.adapter.CarouselStyle as FundListOrientation
import app.mutualfunds.adapter.PurchasedFundAdapter
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.ChartMarkerView
import app.util.AppHelper as FormatHelper
import app.util.InvestmentProduct as PlanType
import app.util.appendBulleted as customBullet
import app.util.dpToPx
import app.util.navigateSafely as navigateTo
import app.util.showErrorSnackbar as showAlert
import app.util.showNoInternetSheet as showLoadingDialog
import java.util.UUID

/**
 * Also handles taps on plan settings rows through PlanSettingsListener, so the adapter built in
 * onViewCreated calls back into onPlanSelected.
 */
class ManagedPortfolioPlanDetailsFragment : Hilt_ManagedPortfolioPlanDetailsFragment(R.layout.fragment_managed_portfolio_plan_details),
    PlanSettingsAdapter.PlanSettingsListener {

    /**
     * Scoped to the activity, so these view models outlive this fragment's view and keep their
     * LiveData values when the view is recreated.
     */
    private val planViewModel by activityViewModels<ManagedPortfolioInvestmentViewModel>()
    private val cardViewModel by activityViewModels<CardViewModel>()
    private val accountViewModel by activityViewModels<AccountViewModel>()
    /**
     * Non-null only between onViewCreated and onDestroyView; every binding!! access assumes that
     * window, and any access outside it throws.
     */
    private var binding: FundDetailsBinding? = null
    /**
     * Instance field that onDestroyView does not reset, so the card nudge shows at most once per
     * fragment instance, even if the view is rebuilt.
     */
    private var nudgeShown = false
    private lateinit var planSettingsItemAdapter: PlanSettingsAdapter
    private lateinit var purchasedFundAdapter: PurchasedFundAdapter

    /**
     * Drops the binding so the fragment holds no views after they are destroyed; the observers
     * stop with viewLifecycleOwner at the same point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider only reads the plan LiveData and does not touch the binding, so it can
        // be registered before the bind call below.
        setupMenu()
        binding = FundDetailsBinding.bind(view)
        setupChart()
        binding!!.swipeRefresh.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3)
        // Lets link spans in the description text respond to taps.
        binding!!.portfolioDescText.movementMethod = LinkMovementMethod.getInstance()
        // Pulling to refresh only asks the view model to reload; the spinner is driven by the
        // planLiveData observer below.
        binding!!.swipeRefresh.setOnRefreshListener { planViewModel.refreshPlan() }
        binding!!.planReportButton.setOnClickListener { openPlanReport() }
        binding!!.compositionButton.setOnClickListener { findNavController().navigateTo(R.id.action_managedPortfolioPlanDetailsFragment_to_managedPortfolioPlanCompositionFragment) }

        planSettingsItemAdapter = PlanSettingsAdapter(this)
        binding!!.planSettingsItemList.adapter = planSettingsItemAdapter

        // Horizontal carousel; tapping a fund simulates a tap on the composition button, so both
        // use the same navigation.
        purchasedFundAdapter = PurchasedFundAdapter(FundListOrientation.HORIZONTAL) {
            binding!!.compositionButton.performClick()
        }
        binding!!.holdingsRecyclerView.adapter = purchasedFundAdapter
        binding!!.holdingsRecyclerView.addItemDecoration(ItemSpacingDecoration())

        // Dispatches on the resource state. The spinner is on only for LoadingState, and a
        // LoadingState that carries cached data still renders it, so stale values stay visible
        // during a refresh.
        planViewModel.planLiveData.observe(viewLifecycleOwner, Observer {
            setRefreshing(it is LoadingState)
            when (it) {
                is LoadingState -> {
                    it.data?.let { investment -> onInvestmentLoaded(investment) }
                }
                is DataResource -> {
                    val investment = it.data
                    if (investment != null) {
                        onInvestmentLoaded(investment)
                        // The flag key includes the managed portfolio id, so the automation prompt
                        // is tracked separately for each portfolio.
                        val key = "hasSeenNewAutomation_${investment.holdings.managedPortfolio.id}"
                        // The automation info is only offered once the showcase has been seen
                        if (FancyShowCaseView.isShownBefore(requireContext(), "${PlanType.MANAGED_PORTFOLIO}_annual_returns")) {
                            // Every condition must hold: no showcase is on screen, the plan is
                            // "Active", it has no recurrence, and the flag for this portfolio is
                            // not yet "1".
                            if (!FancyShowCaseView.isVisible(requireActivity()) &&
                                investment.status.value == "Active" &&
                                investment.recurrence == null &&
                                customDataSource.getString(key) != "1"
                            ) {
                                // The flag is written before the dialog is shown, so the prompt is
                                // offered only once even if the user dismisses it without acting.
                                customDataSource.putString(key, "1")
                                InfoDialogFragment.show(childFragmentManager,
                                    R.drawable.ic_new_automation,
                                    getString(R.string.automation_info_title),
                                    getString(R.string.automation_info_subtext),
                                    getString(R.string.check_it_out)) {
                                    // The drawable id doubles as the settings identifier passed to
                                    // the preference screen, as in onPlanSelected.
                                    findNavController().navigateTo(R.id.action_managedPortfolioPlanDetailsFragment_to_managedPortfolioPreferenceFragment,
                                        bundleOf("settingsItemId" to R.drawable.ic_automation))
                                }
                            }
                        }
                    }
                }
                is ErrorState -> showAlert(it.message)
                is DialogState -> {
                    childFragmentManager.showLoadingDialog()
                }
            }
        })
        // The card may arrive before or after the plan. This path handles a late card, and
        // onInvestmentLoaded handles a card that is already present; nudgeShown keeps both paths
        // from showing the dialog twice.
        cardViewModel.card.observe(viewLifecycleOwner, Observer {
            it?.let { card ->
                val investment = planViewModel.planLiveData.value?.data
                if (investment != null) {
                    maybeShowCardNudge(investment, card)
                }
            }
        })
        // A non-empty pending list shows the badge. The click listener captures the list from this
        // emission and is replaced on each new emission.
        planViewModel.investmentLiveData.observe(viewLifecycleOwner, Observer {
            val transactions = it.data
            if (!transactions.isNullOrEmpty()) {
                binding!!.pendingBadge.isVisible = true
                binding!!.pendingBadge.setOnClickListener {
                    showPendingDialog(transactions)
                }
            } else {
                binding!!.pendingBadge.isVisible = false
            }
        })
        // Runs on every emission, so the intro dialog can appear again whenever a user without
        // security questions is emitted.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) {
            val user = it.data
            if (user != null && !user.hasSecurityQuestions) {
                SecurityQuestionIntroDialogFragment.show(childFragmentManager)
            }
        }
    }

    /**
     * Splits transactions into credits and everything else, where "Credit" is matched
     * case-insensitively, and sums each group's amountString as a Double. A non-numeric amount
     * throws NumberFormatException. Example: debits of 500 and 1500 plus one credit of 2000 give
     * withdrawals 2000 with multipleWithdrawals true and a deposit of 2000 with multipleCredits
     * false. That makes multiple true, so the dialog reads "You have pending transactions." and
     * then shows a "cumulative withdrawal" bullet and a plain "deposit" bullet.
     */
    private fun showPendingDialog(transactions: List<ManagedPortfolioTransaction>) {
        val dialogBuilder = AlertDialogBuilder(requireContext()).setTitle("Heads Up!")
        val message = SpannableStringBuilder()
        val color = ContextCompat.getColor(requireContext(), R.color.colorTextDark90)
        val debits = transactions.filterNot { it.transactionType.equals("Credit", ignoreCase = true) }
        val withdrawals = debits.sumOf { it.amountString.toDouble() }
        val multipleWithdrawals = debits.size > 1
        val credits = transactions.filter { it.transactionType.equals("Credit", ignoreCase = true) }
        val cumulativeDeposit = credits.sumOf { it.amountString.toDouble() }
        val multipleCredits = credits.size > 1
        // The plural form is also used when there is exactly one withdrawal and one deposit,
        // because that is still two transactions.
        val multiple = multipleWithdrawals || multipleCredits || (withdrawals > 0.0 && cumulativeDeposit > 0.0)
        message.color(color) {
            append("You have ${if (!multiple) "a " else ""}pending transaction${if (multiple) "s" else ""}.\n\n")
            if (withdrawals > 0.0) {
                customBullet("→", requireContext().dpToPx(24f), color) {
                    append("A ${if (multipleWithdrawals) "cumulative " else ""}withdrawal of ₦${formatKoboWhole(withdrawals.formatCurrency())} to your Naira Stash.")
                }
                // The blank line is added only when a deposit bullet follows, so no trailing gap
                // is left.
                if (cumulativeDeposit > 0.0) append("\n\n")
            }
            if (cumulativeDeposit > 0.0) {
                customBullet("→", requireContext().dpToPx(24f), color) {
                    append("A ${if (multipleCredits) "cumulative " else ""}deposit of ₦${formatKoboWhole(cumulativeDeposit.formatCurrency())} to your Portfolio.")
                }
            }
        }
        // SpannedString copies the builder into an immutable text; the positive button only
        // dismisses.
        dialogBuilder.setMessage(SpannedString(message)).setPositiveButton("Got It") { _, _ -> }.show()
    }

    private fun setupMenu() {
        // Tied to viewLifecycleOwner at RESUMED, so the menu items exist only while this view is
        // resumed and are removed with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.managed_portfolio_plan_menu, menu)
                // Before the first plan load this value is null, and the item keeps the visibility
                // set in the menu resource. onInvestmentLoaded calls invalidateOptionsMenu, which
                // rebuilds the menu with loaded data.
                val portfolio = planViewModel.planLiveData.value?.data
                if (portfolio != null) {
                    // The item at position 2 is shown only when the current value is at least
                    // 100000.0. Example: 99999.99 hides it and 100000 shows it. The rule depends
                    // on the item order in the menu resource.
                    menu.getItem(2).isVisible = portfolio.holdings.currentValue.toDouble() >= 100000.0
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.preferences -> findNavController().navigateTo(R.id.action_managedPortfolioPlanDetailsFragment_to_managedPortfolioPreferenceFragment)
                    R.id.withdraw -> findNavController().navigateTo(R.id.action_managedPortfolioPlanDetailsFragment_to_managedPortfolioPlanWithdrawalFragment)
                    R.id.plan_report -> openPlanReport()
                    else -> return false
                }
                return true
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * The info card and the settings list are mutually exclusive. An active plan with a next
     * charge date gets the card and an empty settings list. Any other plan gets no card text and a
     * single "Automation" row.
     */
    private fun updateInfoCard(portfolio: ManagedPortfolioInvestment) {
        val showInfo =
            portfolio.status.value == "Active" && portfolio.nextChargeDate != null
        binding!!.infoCardView.isVisible = showInfo
        binding!!.planSettingsItemList.isGone = showInfo
        binding!!.infoText.text = if (showInfo) {
            buildSpannedString {
                // Builds text such as "Your next monthly investment of ₦5,000 is on …", with the
                // frequency name lowercased.
                append("Your next ${portfolio.frequency.name?.lowercase()} investment of ")
                color(ContextCompat.getColor(requireContext(), R.color.colorTextDark)) {
                    bold {
                        append(getString(R.string.formatted_naira, portfolio.amount.formatAmount()))
                    }
                    // Lies inside the outer dark-colour span but outside bold, so only the amount
                    // and the date are bold.
                    append(" is on ")
                    color(ContextCompat.getColor(requireContext(), R.color.colorTextDark)) {
                        bold {
                            append(FormatHelper.formatLongDate(portfolio.nextChargeDate).toString())
                        }
                    }
                }
            }
        } else {
            null
        }
        planSettingsItemAdapter.submitList(buildList {
            if (!showInfo) add(PlanSettingsItem(R.drawable.ic_automation, "Automation"))
        })
    }

    /**
     * Configures a bare chart with no labels, axis lines, grid, legend or description, and no
     * zooming. Dragging and touch stay on so the marker can follow the finger.
     */
    private fun setupChart() {
        binding!!.chart.apply {
            setMaxHighlightDistance(300f)
            setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
            setNoDataTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite60))
            // Starts with empty no-data text so nothing flashes before the history observer sets
            // "Loading chart..." or "More data in a bit...".
            setNoDataText("")

            setViewPortOffsets(0f, 0f, 0f, 0f)
            setDrawBorders(false)
            xAxis.apply {
                setEnabled(true)
                setTextSize(12f)
                setAvoidFirstLastClipping(true)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite60))
                setTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
                setDrawGridLinesBehindData(false)
                setDrawLabels(false)
                setDrawAxisLine(false)
                setPosition(XAxis.XAxisPosition.BOTTOM)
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
            setDoubleTapToZoomEnabled(false)
            setPinchZoom(false)
            setDragEnabled(true)
            description.setEnabled(false)
            setTouchEnabled(true)
            invalidate()

            // Each range button passes its day count to onRangeClicked. The all-time button passes
            // null.
            binding!!.oneMonthButton.setOnClickListener { onRangeClicked(binding!!.oneMonthButton, 30) }
            binding!!.threeMonthsButton.setOnClickListener { onRangeClicked(binding!!.threeMonthsButton, 90) }
            binding!!.sixMonthsButton.setOnClickListener { onRangeClicked(binding!!.sixMonthsButton, 180) }
            binding!!.oneYearButton.setOnClickListener { onRangeClicked(binding!!.oneYearButton, 365) }
            binding!!.allYearsButton.setOnClickListener { onRangeClicked(binding!!.allYearsButton, null) }

            // LoadingState shows the loading text, which appears only while the chart has no data,
            // and still plots cached history if any exists. DataResource with null data leaves the
            // chart as it is. Both paths sort by date first, because updateChart uses list
            // position as the x value.
            planViewModel.getDaysLiveData().observe(viewLifecycleOwner, Observer { history ->
                if (history is LoadingState) {
                    binding!!.chart.setNoDataText("Loading chart...")
                    if (!history.data.isNullOrEmpty()) {
                        updateChart(history.data!!.sortedBy { it.date })
                    }
                    binding!!.chart.invalidate()
                } else if (history is DataResource) {
                    history.data?.let { updateChart(it.sortedBy { snapshot -> snapshot.date }) }
                }
            })
            // Only when no range is checked yet does this simulate a tap on 1 month, which
            // requests 30 days. An already checked button keeps its range.
            if (binding!!.toggleGroup.checkedButtonId == -1) {
                binding!!.oneMonthButton.performClick()
            }
        }
    }

    /**
     * Plots only when there are at least two points and the highest balance is non-zero. Otherwise
     * it shows "More data in a bit..." and hides the range toggles.
     */
    private fun updateChart(history: List<PlanBalanceHistory>) {
        if (history.isNotEmpty() && history.size >= 2) {
            val maxBalance = history.maxOfOrNull { it.balance }?.toFloat() ?: 0f
            if (maxBalance != 0f) {
                binding!!.toggleGroup.isVisible = true
                val entries = ArrayList<Entry>()
                // x is the list index, not the date, so points are evenly spaced. The marker maps
                // an entry back to its date through history[entry.x.toInt()].
                history.forEachIndexed { index, item ->
                    entries.add(Entry(index.toFloat(), item.balance.toFloat()))
                }
                val lineColor = ContextCompat.getColor(requireContext(), R.color.colorSkyBlue)
                val dataSet = LineDataSet(entries, "")
                dataSet.setColor(lineColor)
                dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                dataSet.setCubicIntensity(0.05f)
                dataSet.setDrawValues(false)
                dataSet.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
                dataSet.setDrawHighlightIndicators(true)
                dataSet.setLineWidth(1.8f)
                dataSet.setDrawCircleHole(false)
                dataSet.setDrawFilled(true)
                dataSet.setDrawHorizontalHighlightIndicator(false)
                dataSet.setDrawVerticalHighlightIndicator(false)
                dataSet.setCircleRadius(4f)
                dataSet.setCircleColor(lineColor)
                // Fill fades from the line colour to transparent
                dataSet.setFillDrawable(GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(lineColor, ColorUtils.setAlphaComponent(lineColor, 0))))
                val chart = binding!!.chart
                chart.setData(LineData(dataSet))
                // The entries list is non-empty at this point, so the !! calls cannot fail.
                val maxY = entries.maxByOrNull { it.y }!!.y
                val minY = entries.minByOrNull { it.y }!!.y
                val range = maxY - minY
                // Example: balances 100, 150 and 130 give a range of 50, so the visible y span is
                // fixed at 80 units. When all balances are equal, the range is 0 and no fixed span
                // is set.
                if (range != 0f) {
                    val padding = range * 1.6f
                    chart.setVisibleYRange(padding, padding, YAxis.AxisDependency.LEFT)
                }
                chart.xAxis.setLabelCount(entries.size)
                // The marker shows the balance and the long-form date for the point under the
                // finger.
                chart.setMarker(ChartMarkerView(chart.context) { entry, markerView ->
                    markerView.findViewById<TextView>(R.id.date).text =
                        "Balance: " + getString(R.string.formatted_naira, entry.y.toDouble().formatCurrency())
                    markerView.findViewById<TextView>(R.id.description).text =
                        FormatHelper.formatLongDate(history[entry.x.toInt()].date)
                })
                chart.invalidate()
                // Returns early so the no-data branch below runs only when the checks above fail.
                return
            }
        }
        binding!!.chart.setNoDataText("More data in a bit...")
        binding!!.chart.invalidate()
        binding!!.toggleGroup.isVisible = false
    }

    /**
     * The flag is cleared after one refresh, so each setting of it triggers at most one reload.
     */
    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            planViewModel.refreshPlan()
            refreshOnResume = false
        }
    }

    /**
     * "Annual returns" wording is used for risk level 1 and "YTD returns" wording for every other
     * level, matching the label chosen in onInvestmentLoaded.
     */
    private fun showReturnsInfo(actual: Boolean) {
        AlertDialogBuilder(requireContext()).setTitle(if (actual) "Annual returns" else "YTD returns").setMessage(if (actual) "This shows your portfolio’s performance over time based on the average fund performance." else "This shows how your portfolio has done from the start of the year until now, based on the average fund performance.").setPositiveButton("Ok") { _, _ ->
        }.show()
    }

    /**
     * Runs for every plan emission, cached or fresh, so every step here must be safe to repeat.
     */
    private fun onInvestmentLoaded(portfolio: ManagedPortfolioInvestment) {
        activity?.invalidateOptionsMenu()
        // Sets the card id only when it differs from the plan's code, so repeated loads of the
        // same plan do not set it again.
        if (cardViewModel.cardId.value != portfolio.code) {
            cardViewModel.setCardId(portfolio.code)
        }
        cardViewModel.card.value?.let {
            maybeShowCardNudge(portfolio, it)
        }
        // The listener is replaced on each load, so navigation always carries the latest plan id.
        binding!!.topUpButton.setOnClickListener {
            findNavController().navigateTo(R.id.action_managedPortfolioPlanDetailsFragment_to_top_up_investment_nav_graph,
                bundleOf("planType" to PlanType.MANAGED_PORTFOLIO, "planID" to portfolio.id))
        }
        // The whole-naira part and the kobo part go into separate text views.
        binding!!.planBalanceText.text = FormatHelper.formatKobo(portfolio.holdings.currentValue)
        binding!!.planBalanceKoboText.text = FormatHelper.formatKoboPrecise(portfolio.holdings.currentValue)
        val actual = portfolio.holdings.managedPortfolio.riskLevel == 1
        binding!!.returnsTextView.text = if (actual) "Annual returns" else "YTD returns"
        binding!!.returnsTextView.setOnClickListener {
            showReturnsInfo(actual)
        }

        // The weighted return is rounded to two decimals and a " %" suffix is added.
        binding!!.returnsText.text = portfolio.holdings.weightedReturn
            .roundToPrecision() + " %"

        updateInfoCard(portfolio)
        // Keeps the first asset for each fund id, so a fund held through several assets appears
        // once.
        purchasedFundAdapter.submitList(portfolio.holdings.assets.distinctBy { it.fund.id })

        // Risk levels 1 to 3 each get a description; any other level leaves the text empty.
        binding!!.portfolioDescText.text =
            when (portfolio.holdings.managedPortfolio.riskLevel) {
                1 -> "Your portfolio contains a mix of high-performing, low-risk assets. "
                2 -> "Your portfolio is a well-balanced blend of high-performing stocks and low-risk assets."
                3 -> "Your portfolio consists mainly of high-performing stocks with some low-risk assets."
                else -> ""

            }

        // Called on every load. The showOnce keys below keep each showcase from repeating after it
        // has been seen.
        showShowcase(actual)
    }

    /**
     * Chains two showcases: the top-up button first, then the returns selector once the first is
     * dismissed. The returns showcase key is the one the plan observer checks, so the automation
     * prompt comes only after this sequence.
     */
    private fun showShowcase(actual: Boolean) {
        if (activity != null) {
            var topUpView: FancyShowCaseView? = null
            // Declared before it is assigned so its own "got it" handler can refer to it and hide
            // it.
            var annualView: FancyShowCaseView? = null
            annualView = FancyShowCaseView.Builder(requireActivity()).focusOn(binding!!.returnsSelector)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .customView(R.layout.focus_area_duo_balance_item, object : OnViewInflateListener {
                    override fun onViewInflated(view: View) {
                        val card = CardPromptBinding.bind(view)
                        ConstraintSet().also {
                            it.clone(card.root)
                            // Moves the prompt card slightly above centre. The down arrow below
                            // points at the returns selector.
                            it.setVerticalBias(card.card.id, 0.45F)
                            it.applyTo(card.root)
                        }
                        card.title.text = if (actual) "Annual returns" else "YTD returns"
                        card.subText.text = if (actual) "This shows your portfolio’s performance over time based on the average fund performance." else "This shows how your portfolio has done from the start of the year until now, based on the average fund performance."
                        card.ivDownArrow.isVisible = true
                        card.uvUpArrow.isVisible = false
                        card.gotItButton.setOnClickListener {
                            annualView?.hide()
                        }
                    }
                }).closeOnTouch(false).disableFocusAnimation().showOnce("${PlanType.MANAGED_PORTFOLIO}_annual_returns").build()
            topUpView =
                FancyShowCaseView.Builder(requireActivity()).focusOn(binding!!.topUpButton).focusShape(
                    FocusShape.ROUNDED_RECTANGLE).disableFocusAnimation()
                    .dismissListener(object : DismissListener {
                        // The returns showcase follows once the top-up one is dismissed
                        override fun onDismiss(id: String?) {
                            annualView!!.show()
                        }

                        override fun onSkipped(id: String?) {}
                    })
                    .customView(R.layout.focus_area_duo_balance_item, object : OnViewInflateListener {
                        override fun onViewInflated(view: View) {
                            val card = CardPromptBinding.bind(view)
                            ConstraintSet().also {
                                it.clone(card.root)
                                // Aligns the up arrow with the card's end edge so it points at the
                                // top-up button.
                                it.connect(card.uvUpArrow.id, ConstraintSet.END, card.card.id,
                                    ConstraintSet.END)
                                it.applyTo(card.root)
                            }
                            card.title.text = "Add money"
                            card.subText.text = "Add more money to your investment at anytime."
                            card.ivDownArrow.isVisible = false
                            card.uvUpArrow.isVisible = true
                            card.gotItButton.setOnClickListener {
                                topUpView?.hide()
                            }
                        }
                    }).closeOnTouch(false).showOnce("${PlanType.MANAGED_PORTFOLIO}_top_up").build()
            topUpView.show()
        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding!!.swipeRefresh.isRefreshing = refreshing
    }

    private fun openPlanReport() {
        // A fresh session id is made for each opening. The same id goes to analytics and to the
        // report screen, so the two can be linked.
        val sessionID = UUID.randomUUID().toString()
        analytics.trackReportPageViewed(sessionID, "managed_portfolio")
        findNavController().navigateTo(R.id.action_managedPortfolioPlanDetailsFragment_to_planReportFragment,
            bundleOf("sessionID" to sessionID, "entryPoint" to "managed_portfolio"))
    }

    /**
     * Clears the chart before requesting the new range, so old points do not stay while the days
     * LiveData reloads.
     */
    private fun onRangeClicked(button: MaterialButton, days: Int?) {
        button.isChecked = true
        binding!!.chart.clear()
        planViewModel.setDays(days)
    }

    /**
     * Shows the nudge when it has not yet shown in this instance and either the card expires today
     * or it expires within 30 days and the last nudge for this plan is at least a week old. When
     * nothing is stored, the default makes the elapsed time at least a week, so the first nudge is
     * allowed. Example: 12 days left with the last nudge 3 days ago is skipped; 8 days ago it
     * shows.
     */
    private fun maybeShowCardNudge(portfolio: ManagedPortfolioInvestment, card: Card) {
        val key = "last_plan_${portfolio.id}_nudge"
        // One week in milliseconds; an expiring card is nudged at most once a week
        val lastNudge = customDataSource.getLong(key, 604800000L)
        if (!nudgeShown && (card.daysToExpire.toInt() == 0 || (card.daysToExpire.toInt() <= 30 &&
                System.currentTimeMillis() - lastNudge >= 604800000L))
        ) {
            nudgeShown = true
            // The timestamp is stored before the dialog opens, so the weekly limit holds even if
            // the dialog is dismissed.
            customDataSource.putLong(key, System.currentTimeMillis())
            CardExpiryNudgeDialogFragment.show(childFragmentManager,
                portfolio.name,
                {
                    findNavController().navigateTo(R.id.action_managedPortfolioPlanDetailsFragment_to_managedPortfolioPreferenceFragment,
                        bundleOf("showCardPrompt" to true))
                })
        }
    }

    /**
     * Trigger rows open onboarding with the plan code stripped of hyphens, the plan id and the
     * portfolio id. This needs a loaded plan, because each !! throws otherwise. Any other row
     * opens preferences with its icon id as the settings identifier.
     */
    override fun onPlanSelected(setting: PlanSettingsItem) {
        if (setting.icon == R.drawable.ic_trigger) {
            TriggerOnboardingDialogFragment.show(childFragmentManager,
                planViewModel.planLiveData.value?.data!!.code?.replace("-", ""),
                planViewModel.planLiveData.value?.data!!.id,
                false,
                planViewModel.planLiveData.value?.data!!.holdings.managedPortfolio.id,
                "naira_mutual_funds")
        } else {
            findNavController().navigateTo(R.id.action_managedPortfolioPlanDetailsFragment_to_managedPortfolioPreferenceFragment, bundleOf("settingsItemId" to setting.icon))
        }
    }

    /**
     * Lives in the companion object, so refreshOnResume is shared by every instance of this
     * fragment rather than held per instance.
     */
    companion object {

        private var refreshOnResume = false
    }
}
