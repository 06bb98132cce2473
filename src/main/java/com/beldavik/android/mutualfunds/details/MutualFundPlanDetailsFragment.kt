/*
 * Shows one purchased mutual fund plan: its balance, amount invested, current value, buy and sell
 * prices, daily price change, payout notice and automation schedule, plus a paged list of
 * recommended funds. Data comes as Resource values from LiveData on two activity-scoped view
 * models. handleInvestmentState passes each Investment to refreshFund, which binds the header and
 * then observes the fund price and price change streams. bindPriceInfo and bindDailyPriceChange
 * render those results. All methods share the view binding, which is only valid between
 * onViewCreated and onDestroyView, and the zero-balance flag, which drives the options menu.
 * Deleting a plan goes from a confirmation dialog to an observed delete result, and the activity
 * finishes on success.
 */
package com.beldavik.android.mutualfunds.details

import adapters.RecommendedFundsAdapter
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import api.ApiMessage
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.details.viewmodels.InvestmentViewModel
import com.beldavik.android.mutualfunds.details.viewmodels.MutualFundViewModel
import com.beldavik.android.mutualfunds.sellfund.MutualFundSellFlowActivity
import app.util.AppHelper as AppUtils
import com.google.gson.JsonObject
import app.util.UserSessionHelper as CustomDataSource
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.format.formatAmount
import app.format.formatCurrency
import app.util.navigateTo
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showErrorSnackbar as showErrorMessage
import dagger.hilt.android.AndroidEntryPoint
import databinding.MutualFundPlanDetailsBinding
import logging.Logger as ErrorLogger
import me.toptas.fancyshowcase.FancyShowCaseView
import com.beldavik.android.data.models.FundPrice
import com.beldavik.android.data.models.Investment
import com.beldavik.android.data.models.MutualFund
import com.beldavik.android.data.models.PurchasedFund
import state.ErrorState
import state.LoadingState
import state.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import state.ResourceEmpty
import state.ResourceSuccess
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import androidx.core.content.ContextCompat

@AndroidEntryPoint
class MutualFundPlanDetailsFragment : Hilt_MutualFundPlanDetailsFragment(R.layout.fragment_mutual_fund_plan_details) {
  /**
   * Nullable so onDestroyView can drop the views; every other access goes through getBinding.
   */
  private var binding: MutualFundPlanDetailsBinding? = null
  /**
   * Scoped to the hosting activity, so this view model and its LiveData outlive a recreated
   * fragment view and are shared with other fragments of that activity.
   */
  private val mutualFundViewModel by activityViewModels<MutualFundViewModel>()
  private val investmentViewModel by activityViewModels<InvestmentViewModel>()
  /**
   * Only refreshFund writes this, and only ever to true, when the balance is 0.0; it is never
   * reset for this fragment instance.
   */
  private var hasZeroBalance = false

  /**
   * Used as a string key-value store: bindPriceInfo writes the two prices, and
   * handleInvestmentState reads and removes the automation nudge flag.
   */
  @Inject lateinit var customDataSource: CustomDataSource

  /**
   * Throws if used before onViewCreated or after onDestroyView; observers are tied to
   * viewLifecycleOwner so they stop delivering once the view is gone.
   */
  private val getBinding get() = binding!!

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // Clearing first keeps items from being added twice when invalidateOptionsMenu rebuilds the
    // menu.
    menu.clear()
    inflater.inflate(R.menu.mutual_fund_plan_menu, menu)
    // Index 1 depends on the item order in mutual_fund_plan_menu; the value is rechecked each time
    // refreshFund invalidates the menu.
    menu.getItem(1).isVisible = hasZeroBalance
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Consumed with no action, so the framework does nothing further for this item.
      R.id.download_statement -> true
      R.id.fund_activity -> {
        openPurchaseHistory()
        true
      }
      R.id.rollover_delete -> {
        showDeleteConfirmation()
        true
      }
      R.id.settings -> {
        // Reuses the automation row's click listener, which refreshFund sets only when the
        // investment has a plan; without one the click has no handler.
        getBinding.automationLayout.performClick()
        true
      }
      else -> super.onOptionsItemSelected(item)

    }
  }


  /**
   * Each resume shows the spinner and reloads the investment. onViewCreated has already run by
   * then, and the observer registered there clears the spinner when the result arrives.
   */
  override fun onResume() {
    super.onResume()
    getBinding.swipeRefresh.isRefreshing = true
    investmentViewModel.refreshInvestment()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = MutualFundPlanDetailsBinding.bind(view).also {
      it.swipeRefresh.isRefreshing = true
      // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
      setHasOptionsMenu(true)
      it.swipeRefresh.setColorSchemeResources(
        R.color.refresh_progress_1,
        R.color.refresh_progress_2,
        R.color.refresh_progress_3
      )
      // Both actions stay disabled until bindPriceInfo receives a price, which is also where their
      // click listeners are attached.
      it.buyMoreCTA.disable()
      it.sellCTA.disable()
      it.swipeRefresh.setOnRefreshListener {
          onRefresh()
      }
    }

    // Handles every investment emission for this view's lifetime; handleDeleteResult removes this
    // observer once a delete succeeds.
    investmentViewModel.getInvestment().observe(viewLifecycleOwner) {
        handleInvestmentState(it)
    }
    val adapter = RecommendedFundsAdapter(mutualFundViewModel, lifecycleScope)
    getBinding.recommendedFunds.adapter = adapter
    adapter.setOnFundClickListener(object : RecommendedFundsAdapter.OnFundClickListener {
        override fun onFundClick(mutualFund: MutualFund) {
            // The tapped fund's id is passed as the "fundID" extra, the same key openFundDetails
            // uses.
            val intent = Intent(context, MutualFundDetailsActivity::class.java)
            intent.putExtra("fundID", mutualFund.id)
            startActivity(intent)
        }
    })

    // Makes each fling of the recommended list settle on a single item.
    PagerSnapHelper().attachToRecyclerView(getBinding.recommendedFunds)

    mutualFundViewModel.getRecommendedFunds().observe(viewLifecycleOwner) {
        handleRecommendedFunds(adapter, it)
    }
  }

  private fun showDeleteConfirmation() {
    // The positive button starts the delete; the negative button calls a handler that does
    // nothing.
    val alertDialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
      .setTitle(R.string.plan_delete_header)
      .setMessage(R.string.plan_delete_body)
      .setPositiveButton("OK Cool") { _, _ ->
          onDeleteConfirmed()
      }
      .setNegativeButton(R.string.confirm_negative_text, { _, _ ->
          onDeleteCancelled()
      }).show()

    alertDialog.e(DialogInterface.BUTTON_POSITIVE)
      .setTextColor(ContextCompat.getColor(requireContext(), R.color.google_red))
  }

  private fun onDeleteCancelled() {

  }

  private fun onDeleteConfirmed() {
    // Each confirmation calls deleteInvestment() and adds another observer, so confirming twice on
    // the same view observes two results.
    investmentViewModel.deleteInvestment().observe(viewLifecycleOwner) {
        handleDeleteResult(it)
    }
  }

  private fun handleDeleteResult(it: Resource<*>?) {
    // A null value matches no branch and is ignored.
    when(it) {
      is LoadingState -> {
        AppUtils.showLoading(requireView())
        setRefreshing(true)
      }
      is ResourceSuccess -> {
        analytics.logPlanDeleted()
        // Stops investment updates, including refreshes from onResume, from rebinding a plan that
        // was just deleted.
        investmentViewModel.getInvestment().removeObservers(viewLifecycleOwner)
        AppUtils.hideLoading(requireView())
        setRefreshing(false)
        (it.data as? ApiMessage)?.let {
          Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
          activity?.finish()
        }
      }
      is ErrorState -> {
        ErrorLogger.log("Got here ans emmited")
        AppUtils.hideLoading(requireView())
        setRefreshing(false)
        // Fallback order: the ErrorState message, then the message of an ApiMessage carried in
        // data, then a fixed sentence. For example, a null message with ApiMessage data "Failed"
        // shows "Failed".
        var errorMessage = it.message
        if(errorMessage == null) {
          val message = (it.data as? ApiMessage)
          errorMessage = if (message == null) "Error occured while deleting investment. Contact support for help" else (it.data as ApiMessage).message
        }
        showErrorMessage(errorMessage!!)
      }
      is ResourceEmpty -> {
        AppUtils.hideLoading(requireView())
        setRefreshing(false)
        // An empty result gets the same dialog as an empty investment result in
        // handleInvestmentState.
        childFragmentManager.showErrorDialog()
      }
    }
  }

  private fun bindPriceInfo(fundPrice: FundPrice, mutualFund: MutualFund, purchasedFund: PurchasedFund) {
    val decimalFormat = DecimalFormat()
    decimalFormat.maximumFractionDigits = 2
    decimalFormat.minimumFractionDigits = 2

    // Dollar funds show "$"; all others use the naira_sign string resource.
    var currencySign = resources.getString(R.string.naira_sign)
    if(mutualFund.isDollar) currencySign = "$"

    // fundPrice.price is stored under "fundPriceKobo" and shown in buyPrice; sellPrice is stored
    // under "fundSellPriceKobo" and shown in sellPrice. Both are written as strings.
    val sell = fundPrice.price
    customDataSource.put("fundPriceKobo", sell.toString())

    val purchase = fundPrice.sellPrice
    customDataSource.put("fundSellPriceKobo", purchase.toString())

    // Swaps the loaders for the price texts once a price is available.
    getBinding.buyPrice.visibility = View.VISIBLE
    getBinding.sellPrice.visibility = View.VISIBLE
    getBinding.buyPriceLoader.visibility = View.GONE
    getBinding.sellPriceLoader.visibility = View.GONE

    getBinding.buyPrice.text = "$currencySign${ AppUtils.formatMoney(sell.toString()) }"
    getBinding.sellPrice.text = "$currencySign${ AppUtils.formatMoney(purchase.toString()) }"

    // Listeners are set again on each price emission, so they always capture the latest mutualFund
    // and purchasedFund.
    getBinding.buyMoreCTA.enable()
    getBinding.sellCTA.enable()
    getBinding.buyMoreCTA.setOnClickListener {
        onBuyMoreClicked(mutualFund, purchasedFund, it)
    }
    getBinding.sellCTA.setOnClickListener {
        onSellClicked(mutualFund, purchasedFund, it)
    }
  }

  private fun onBuyMoreClicked(mutualFund: MutualFund, purchasedFund: PurchasedFund, it: View) {
    analytics.logBuyMoreClicked()
    val navController = findNavController()
    // The top-up graph receives the currency flag and the purchased fund id.
    val bundle = Bundle().apply {
      putBoolean("isDollar", mutualFund.isDollar)
      putString("purchasedFundID", purchasedFund.id)
    }

    navController.navigateTo(R.id.action_mutualFundsPlanDetailFragment_to_top_up_investment_nav_graph, bundle)
  }


  private fun onSellClicked(mutualFund: MutualFund, purchasedFund: PurchasedFund, it: View) {
    // Sell analytics are logged only for non-dollar funds; the sell flow itself opens for both.
    if(!mutualFund.isDollar) {
        analytics.logSellClicked()
    }
    val intent = Intent(context, MutualFundSellFlowActivity::class.java)
    intent.putExtra("purchasedFundID", purchasedFund.id)
    intent.putExtra("fundID", mutualFund.id)
    intent.putExtra("planID", purchasedFund.planId)
    intent.putExtra("fundPlanName", purchasedFund.planName)

    startActivity(intent)
  }

  private fun bindDailyPriceChange(fundComposition: JsonObject, mutualFund: MutualFund) {
    val decimalFormat = DecimalFormat()
    decimalFormat.maximumFractionDigits = 2
    decimalFormat.minimumFractionDigits = 2
    // Both keys must be present with values readable as strings, and price_change must parse as a
    // double; otherwise this throws.
    val priceChange = fundComposition.get("price_change").asString.toDouble()
    val isPositive = fundComposition.get("is_positive").asString

    getBinding.priceChangeLabel.text = "Daily Price Change"
    // Fixed-price funds only get the label changed here, because refreshFund fills their
    // priceChange view with the current value.
    if(!mutualFund.isFixedPrice) {
      getBinding.priceChangeIcon.visibility = View.VISIBLE
      getBinding.priceChangeLoader.visibility = View.GONE
      // Always shows two decimals: a price_change of "1.5" displays as "1.50%".
      getBinding.priceChange.text = "${decimalFormat.format(priceChange)}%"
      // Only the exact string "0" counts as a fall (red). Any other value, such as "1", is shown
      // as a rise in green.
      if (isPositive == "0") {
        getBinding.priceChange.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPriceDown))
        getBinding.priceChangeIcon.setImageResource(R.drawable.ic_triangle_red)
      } else {
        getBinding.priceChange.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorGreen))
        getBinding.priceChangeIcon.setImageResource(R.drawable.ic_triangle_green)
      }
    }
  }

  /**
   * SwipeRefreshLayout shows its own spinner; the investment observer clears it when new data
   * arrives.
   */
  private fun onRefresh() {
      mutualFundViewModel.refresh()
      investmentViewModel.refreshInvestment()
  }

  private fun handleInvestmentState(it: Resource<*>?) {
    if(it is ResourceSuccess) {
      // Success renders the investment and stops the spinner, then checks the one-time automation
      // nudge.
      refreshFund(it.data as Investment)
      setRefreshing(false)
      ErrorLogger.log("successful stuff")
      if(customDataSource.get("showAutomationNudge") == "1") {
        // The flag is removed before the showcase runs, so the nudge appears at most once per time
        // the flag is set to "1".
        customDataSource.remove("showAutomationNudge")
        val emergencyPlan = (it.data as Investment).plan
        if(emergencyPlan != null) {
          // The nudge is wanted unless the plan is both Active and has a nextDate, the same test
          // refreshFund uses for the schedule text.
          val shouldShowAutomationNudge = !(emergencyPlan.status.name == "Active" && emergencyPlan.nextDate != null)
          showAutomationShowcase(shouldShowAutomationNudge)
        }
      }
    } else if (it is LoadingState) {
      setRefreshing(true)
      (it.data as? Investment)?.let {
        refreshFund(it)
      }
    } else if (it is ErrorState) {
      setRefreshing(false)
      (it.data as? Investment)?.let {
        refreshFund(it)
      }
      showErrorMessage(it.message)
    } else if (it is ResourceEmpty) {
      setRefreshing(false)
      childFragmentManager.showErrorDialog()
    }
  }

  private fun handleRecommendedFunds(adapter: RecommendedFundsAdapter, it: Resource<*>) {
    // The cast is unchecked; any value that is not a List leaves the loader showing.
    val funds = it.data as? List<MutualFund>
    if(funds != null) {
      adapter.submitList(funds)
      getBinding.recommendedFunds.visibility = View.VISIBLE
      getBinding.recommendedFundsLoader.visibility = View.GONE
    }
  }

  private fun openPurchaseHistory() {
    analytics.logFundActivityViewed()
    val navController = findNavController()
    navController.navigateTo(R.id.action_mutualFundsPlanDetailFragment_to_mutualFundPurchaseHistoryFragment)
  }

  private fun refreshFund(it: Investment) {
    // Rebuilds the menu so item visibility matches hasZeroBalance.
    activity?.invalidateOptionsMenu()
    val decimalFormat = DecimalFormat()
    decimalFormat.maximumFractionDigits = 2
    decimalFormat.minimumFractionDigits = 2
    val currencySign = if(it.purchasedFund.isDollar) "$" else this@MutualFundPlanDetailsFragment.getString(R.string.naira_sign)

    //Top header
    getBinding.currencySign.text = currencySign
    getBinding.fundName.text = it.purchasedFund.fundName
    getBinding.fundName.setOnClickListener {view ->
      openFundDetails(it, view)
    }

    getBinding.balance.text = if (it.purchasedFund.isDollar) AppUtils.formatDollar(it.purchasedFund.balance.toDouble()) else  AppUtils.formatNaira(it.purchasedFund.balance.toDouble())

    //Middle header
    getBinding.amountInvested.text = "$currencySign ${AppUtils.formatMoney(it.purchasedFund.amountInvested)}"
    // These start out showing amountInvested; the non-fixed-price branch below replaces them with
    // currentValue.
    getBinding.valueWhole.text = AppUtils.getWholePart(it.purchasedFund.amountInvested)
    getBinding.valueDecimal.text = AppUtils.getDecimalPart(it.purchasedFund.amountInvested)

    getBinding.pendingBadge.visibility = if (!it.purchasedFund.hasPendingTransaction) View.GONE else View.VISIBLE
    getBinding.pendingBadge.setOnClickListener { view ->
      showPendingInfo(view)
    }

    // Only an exact 0.0 balance shows the zero-balance menu item; a later non-zero balance does
    // not hide it again.
    if(it.purchasedFund.balance.toDouble() == 0.0) {
        hasZeroBalance = true
        activity?.invalidateOptionsMenu()
    }

    //Performance
    val fund = it.mutualFund
    // Price views are bound only when the investment includes a fund. Each refreshFund call adds
    // new observers to the price and price change LiveData.
    fund?.let {mutualFund ->
      mutualFundViewModel.getFundPrice().observe(viewLifecycleOwner) { resource ->
          handlePriceUpdate(mutualFund, it, resource)
      }

      // Only non-fixed-price funds show the loader and get daily change updates;
      // bindDailyPriceChange hides the loader.
      if(!mutualFund.isFixedPrice) {
          getBinding.priceChangeLoader.visibility = View.VISIBLE
          mutualFundViewModel.getPriceChange().observe(viewLifecycleOwner) {
              handleDailyChangeUpdate(mutualFund, it)
          }
      }



      // With a payout date, the default text reports returns earned. Non-fixed-price funds replace
      // it with a "next payout" title and message.
      if (mutualFund.payoutDate != null) {
        val payoutDate = AppUtils.formatDate(mutualFund.payoutDate)
        getBinding.payoutLayout.visibility = View.VISIBLE
        getBinding.payoutTitle.text = "₦${formatCurrency(it.purchasedFund.returnsEarned)} earned in returns"
        getBinding.payoutMessage.text = "Your returns on this investment will be paid on $payoutDate into your Stash."

        if(!mutualFund.isFixedPrice) {
          getBinding.payoutTitle.text = "Next returns payout"
          getBinding.payoutMessage.text = "The returns on this investment would be paid on $payoutDate into your Stash"
        }
      } else {
        getBinding.payoutLayout.visibility = View.GONE
      }

      // For fixed-price funds, the price-change slot shows the current value, the performance row
      // opens earnings, and the label opens a current value explanation.
      if (mutualFund.isFixedPrice) {
        getBinding.priceChange.text = "${currencySign}${AppUtils.formatMoney(it.purchasedFund.currentValue)}"
        getBinding.priceChangeIcon.visibility = View.GONE
        getBinding.performanceLabel.text = "Earnings"
        getBinding.performanceLayout.setOnClickListener {
            openEarnings(it)
        }

        getBinding.priceChangeLabel.setCompoundDrawablesWithIntrinsicBounds(
          null,
          null,
          ContextCompat.f(requireContext(), R.drawable.ic_question_white)?.apply {
            // 255 * 0.6 truncates to an alpha of 153 out of 255.
            alpha = (255 * 0.6).toInt()
          },
          null
        )

        getBinding.priceChangeLabel.setOnClickListener {
            showCurrentValueInfo(it)
        }
      } else {
        // For non-fixed-price funds, the value figures show currentValue, and the performance row
        // opens price history.
        getBinding.currentValueLabel.text = "Current Value"
        getBinding.currentValueLabel.setCompoundDrawablesWithIntrinsicBounds(
          null,
          null,
          ContextCompat.f(requireContext(), R.drawable.ic_question_white)?.apply {
            alpha = (255 * 0.6).toInt()
          },
          null
        )

        getBinding.currentValueLabel.setOnClickListener {
            showCurrentValueHelp(it)
        }

        getBinding.valueWhole.text = AppUtils.getWholePart(it.purchasedFund.currentValue)
        getBinding.valueDecimal.text = AppUtils.getDecimalPart(it.purchasedFund.currentValue)
        getBinding.priceChangeLabel.text = "Daily Price Change"
        getBinding.performanceLayout.setOnClickListener { v ->
          openPriceHistory(it, v)
        }
      }
    }

    // Automation
    it.plan?.let { emergencyPlan ->
      getBinding.automationLayout.setOnClickListener {
        openPreferences(it)
      }

      getBinding.automationText.let { text ->
          if(emergencyPlan.status.name == "Active" && emergencyPlan.nextDate != null) {
              val automationInfoSpan = SpannableStringBuilder()
              // The frequency name is lowercased with Locale.ROOT so the result does not depend on
              // the device language.
              automationInfoSpan.append("Your next ${emergencyPlan.frequency.name?.lowercase(Locale.ROOT)} investment of ")

              val spanStart = automationInfoSpan.length
              automationInfoSpan.append(if(it.purchasedFund.isDollar) "$ ${formatAmount(emergencyPlan.amount)}" else "${this@MutualFundPlanDetailsFragment.resources.getString(R.string.formatted_naira, formatAmount(emergencyPlan.amount))}")

              // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended after this point from also becoming
              // bold.
              automationInfoSpan.setSpan(StyleSpan(Typeface.BOLD), spanStart, automationInfoSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

              // Subtracts today's date, formatted as yyyy-MM-dd and parsed again, from nextDate
              // and converts the result to whole days, truncating toward zero. A date 3 days ahead
              // gives 3 and shows "is in 3 days".
              val dayDifference = TimeUnit.MILLISECONDS.toDays(AppUtils.parseCalendar(emergencyPlan.nextDate)!!.timeInMillis - AppUtils.parseCalendar(AppUtils.formatNow("yyyy-MM-dd"))!!.timeInMillis)
              if(dayDifference > 1) {
                  automationInfoSpan.append(" is in ")
                  val start = automationInfoSpan.length
                  automationInfoSpan.append("$dayDifference days")
                  automationInfoSpan.setSpan(StyleSpan(Typeface.BOLD), start, automationInfoSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
              } else if (dayDifference == 1L){
                  automationInfoSpan.append(" is ")
                  val start = automationInfoSpan.length
                  automationInfoSpan.append("tomorrow")
                  automationInfoSpan.setSpan(StyleSpan(Typeface.BOLD), start, automationInfoSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
              } else if (dayDifference != 0L) {
                  automationInfoSpan.append(" is on ")
                  val start = automationInfoSpan.length
                  automationInfoSpan.append(AppUtils.formatDate(emergencyPlan.nextDate).toString())
                  automationInfoSpan.setSpan(StyleSpan(Typeface.BOLD), start, automationInfoSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
              } else {
                  automationInfoSpan.append(" is ")
                  val start = automationInfoSpan.length
                  automationInfoSpan.append("today")
                  automationInfoSpan.setSpan(StyleSpan(Typeface.BOLD), start, automationInfoSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
              }

              // Stores an immutable copy, so later changes to the builder cannot affect the
              // displayed text.
              text.text = SpannedString(automationInfoSpan)
          } else {
              text.text = "You have automation disabled on this investment, review now "
          }
      }

    }
  }

  private fun handlePriceUpdate(mutualFund: MutualFund, it: Investment, it1: Resource<*>?) {
    // Loading, error and empty price results are ignored, so the price loaders stay visible until
    // a FundPrice arrives.
    if(it1 is ResourceSuccess) {
      val data = it1.data as? FundPrice
      if(data != null) {
        bindPriceInfo(data, mutualFund, it.purchasedFund)
      }
    }
  }

  /**
   * Only a successful result holding a JsonObject is bound; anything else leaves the loader
   * visible.
   */
  private fun handleDailyChangeUpdate(mutualFund: MutualFund, it: Resource<*>?) {
    if(it is ResourceSuccess) {
      val data = it.data as? JsonObject
      if(data != null) {
        bindDailyPriceChange(data, mutualFund)
      }
    }
  }

  private fun openEarnings(it: View) {
    analytics.logEarningsViewed()
    val navController = findNavController()
    navController.navigateTo(R.id.action_mutualFundsPlanDetailFragment_to_earningsFragment)
  }

  /**
   * Attached to priceChangeLabel for fixed-price funds; the dismiss handler does nothing.
   */
  private fun showCurrentValueInfo(it: View) {
    com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
      .setTitle("Current Value")
      .setMessage("This sums up the amount you have invested and the returns so far.")
      .setPositiveButton("GOT IT") { _, _ ->
          onCurrentValueInfoDismissed()
      }
      .show()
  }

  private fun onCurrentValueInfoDismissed() {

  }

  /**
   * Shows the same text as showCurrentValueInfo but is attached to currentValueLabel for
   * non-fixed-price funds.
   */
  private fun showCurrentValueHelp(it: View) {
    com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
      .setTitle("Current Value")
      .setMessage("This sums up the amount you have invested and the returns so far.")
      .setPositiveButton("GOT IT") { _, _ ->
          onCurrentValueHelpDismissed()
      }
      .show()
  }

  private fun onCurrentValueHelpDismissed() {

  }

  /**
   * Only reached from the non-fixed-price branch, where the investment's mutualFund was non-null
   * when the listener was set.
   */
  private fun openPriceHistory(it: Investment, v: View) {
    analytics.logPriceHistoryViewed()
    val bundle = Bundle().apply {
      putBoolean("isDollarFund", it.mutualFund.isDollar)
    }
    val navController = findNavController()
    navController.navigateTo(R.id.action_mutualFundsPlanDetailFragment_to_mutualFundPriceHistoryFragment, bundle)
  }

  private fun openPreferences(it: View) {
    val navController = findNavController()
    navController.navigateTo(R.id.action_mutualFundsPlanDetailFragment_to_mutualFundPreferenceFragment)
  }

  private fun openFundDetails(it: Investment, v: View) {
    val intent = Intent(context, MutualFundDetailsActivity::class.java)
    // Uses the purchased fund's fundId, under the same "fundID" extra as the recommended fund
    // click.
    intent.putExtra("fundID", it.purchasedFund.fundId)
    startActivity(intent)
  }

  private fun showPendingInfo(it: View) {
    // Explains the pending badge; the dismiss handler does nothing.
    com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
      .setMessage(getString(R.string.pending_transaction))
      .setPositiveButton("OK") { _, _ ->
          onPendingInfoDismissed()
      }
      .show()
  }

  private fun onPendingInfoDismissed() {

  }

  private fun showAutomationShowcase(shouldShowAutomationNudge: Boolean) {
    // Scrolls the automation row into view before the showcase highlights it; a touch anywhere
    // closes the overlay.
    if(shouldShowAutomationNudge) {
      getBinding.scrollView.scrollTo(0, getBinding.automationLayout.bottom)
      val showCaseView = FancyShowCaseView.Builder(requireActivity())
        .focusOn(getBinding.automationLayout)
        .titleStyle(R.style.MyTitleStyle, Gravity.CENTER)
        .closeOnTouch(true)
        .title("Great Job! Don't forget you can set your plan on autopilot!")
        .titleGravity(Gravity.CENTER)
        .enableAutoTextPosition()
        .build()

      me.toptas.fancyshowcase.FancyShowCaseQueue()
        .add(
          showCaseView
        ).show()
    }
  }

  /**
   * The single place that toggles the pull-to-refresh spinner for every result handler.
   */
  private fun setRefreshing(b: Boolean) {
    getBinding.swipeRefresh.isRefreshing = b
  }
}
