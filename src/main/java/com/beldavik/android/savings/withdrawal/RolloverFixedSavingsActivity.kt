/*
 * Lets the user roll a fixed savings plan over to a new maturity date. PlanViewModel's plan feed
 * fills the amount, interest and maturity fields, and it wires the date and rollover controls.
 * Picking a date either shows the interest-free label or fetches a rate quote through
 * calculateReturns, and only then is the rollover button enabled. Pressing the button after a date
 * is picked asks for confirmation and sends the new date to updateMaturityDate; on success the
 * activity shows a toast and finishes. dateSelected and the maturity text view carry the chosen
 * date between these steps.
 */
package com.beldavik.android.savings.withdrawal

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RolloverFixedSavingsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showToast
import com.beldavik.android.data.models.Plan as EmergencyPlan
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import com.beldavik.android.data.network.models.FVResponse as BankOptionFragmentComponent
import java.text.DecimalFormat
import java.util.Calendar
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class RolloverFixedSavingsActivity : BaseActivity() {
  lateinit var binding: RolloverFixedSavingsBinding

  // Interest rate (in percent) of the last fetched rate
  lateinit var interestRate: String
  private val viewModel: PlanViewModel by viewModels()
  /**
   * Built once in onCreate, then shown or dismissed by setProgressVisible while the rollover
   * request runs.
   */
  private var progressDialog: Dialog? = null
  /**
   * Only the date picker's callback sets this; the rollover button will not proceed while it is
   * false.
   */
  private var dateSelected: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = RolloverFixedSavingsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setDisplayShowTitleEnabled(false)

    progressDialog = AppUtils.showAlert(this, message = "Please wait...")
    binding.toolbar.navigationIcon!!.setTint(ContextCompat.getColor(this, R.color.colorWhite))

    // The button starts disabled. It is enabled once a picked date gets a rate quote, or straight
    // after the pick for interest-free plans.
    binding.rolloverButton.disable()
    // bindProgressButton and attachTextChangeAnimator must run before rateObserver calls
    // showProgress or hideProgress on the button.
    bindProgressButton(binding.rolloverButton)
    binding.rolloverButton.attachTextChangeAnimator()
    // Only success results that carry data are bound; loading and error results for the plan are
    // ignored here.
    viewModel.planLiveData.observe(this) {
      if (it is ResourceSuccess) {
        it.data?.let { singlePlan -> bindPlan(singlePlan) }
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        finish()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  private fun bindPlan(singlePlan: EmergencyPlan?) {
    // The plan must not be null; its amount goes through formatKobo and the naira sign is put in
    // front.
    binding.amountText.text = getString(R.string.naira_sign) + " " + AppUtils.formatKobo(singlePlan!!.amount)
    val numberFormat = DecimalFormat().apply {
      maximumFractionDigits = 2
    }
    // interestRate is a fraction, so 0.1 shows as "10%", keeping at most two decimals.
    binding.interestText.text = numberFormat.format(singlePlan.interestRate * 100) + "%"
    val date = AppUtils.formatDate(singlePlan.withdrawalDate)
    // When formatDate gives null, the maturity text reads Matured instead.
    if (date != null) binding.maturityDateText.text = date else binding.maturityDateText.text = "Matured"

    if (singlePlan.isInterestFree) { // Hide the interest for interest free
      binding.interestLayout.isVisible = false
    }

    binding.rolloverButton.setOnClickListener {
      // Without a picked date the user only sees a toast; otherwise a confirmation dialog must be
      // accepted before the request is sent.
      if (!dateSelected) showToast(getString(R.string.rollover_cta_error)) else {
        AlertDialogBuilder(this).apply {
          setTitle(R.string.plan_rollover_header)
          setMessage(R.string.plan_rollover_body)
          // OK converts the displayed maturity date back with convertDateFormat and sends it to
          // updateMaturityDate. rolloverResultObserver then drives the progress dialog and the
          // outcome.
          setPositiveButton("OK cool") { _, _ ->
            viewModel.updateMaturityDate(AppUtils.convertDateFormat(binding.maturityDateText.text.toString()))
              .observe(this@RolloverFixedSavingsActivity, rolloverResultObserver)
          }
          // Cancelling only dismisses the progress dialog; dateSelected stays true, so the user
          // can press rollover again.
          setNegativeButton(R.string.confirm_negative_text) { _, _ ->
            setProgressVisible(false)
          }
        }.show()
      }
    }

    // The picker needs the plan to compare against its original withdrawal date and to check
    // isInterestFree.
    binding.dateLayout.setOnClickListener {
      showDatePicker(singlePlan)
    }
  }

  private fun setProgressVisible(visible: Boolean) {
    // Both branches do nothing when progressDialog is null.
    if (visible) progressDialog?.show() else progressDialog?.dismiss()
  }

  private val rolloverResultObserver = Observer<Resource<EmergencyPlan>> { rolloverResult ->
    when (rolloverResult) {
      is ResourceSuccess -> {
        sessionManager.saveEmail(sessionManager.authToken)
        setProgressVisible(false)
        // The toast and finish happen only when the result carries data, and the toast text is the
        // result's message.
        rolloverResult.data?.let { data ->
          showRolloverResult(rolloverResult)
        }
      }
      is LoadingState -> {
        setProgressVisible(true)
      }
      is ResourceEmpty -> {
        setProgressVisible(false)
        supportFragmentManager.showErrorDialog()
      }
      is ErrorState -> {
        setProgressVisible(false)
        rolloverResult.message?.let { showToast(it) }
      }
    }
  }

  private fun showDatePicker(singlePlan: EmergencyPlan) {
    val startDateString = binding.maturityDateText.text.toString()

    // By default the earliest date the user can pick is 90 days from today, and the latest is 730
    // days from today.
    val minCalendar = Calendar.getInstance()
    minCalendar.add(Calendar.DAY_OF_YEAR, 90)
    val maxCalendar = Calendar.getInstance().apply {
      add(Calendar.DAY_OF_YEAR, 730)
    }

    // Once a date has been picked, the shown text differs from the plan's formatted withdrawal
    // date. It is then parsed and, if parsing succeeds, it replaces the 90-day minimum.
    if (startDateString != AppUtils.formatDate(singlePlan.withdrawalDate)) {
      val startDate = AppUtils.convertDateFormat(startDateString)
      if (startDate != null) {
        minCalendar.set(
          Calendar.YEAR,
          AppUtils.getYear(startDate)!!.toInt()
        )
        // Calendar months count from zero, so a parsed month of 3 is stored as 2.
        minCalendar.set(
          Calendar.MONTH,
          AppUtils.getMonth(startDate)!!.toInt() - 1
        )
        minCalendar.set(
          Calendar.DAY_OF_MONTH,
          AppUtils.getDayOfMonth(startDate)!!.toInt()
        )
      }
    }

    // minCalendar serves as the picker's first selection and, below, as its lower bound.
    val dpd = DatePickerDialog.newInstance(
      { _, year, monthOfYear, dayOfMonth ->
        val formattedMonth = (monthOfYear + 1).toString()
        val date = "${year}-" + AppUtils.padZero(formattedMonth) + "-" + AppUtils.padZero(
          dayOfMonth.toString()
        )
        // The flag and the displayed date are set before any rate request, because the rollover
        // dialog later reads the date from maturityDateText.
        dateSelected = true
        binding.maturityDateText.text = AppUtils.formatDate(date)
        // Interest-free plans need no quote, so the label is replaced and the button is enabled at
        // once.
        if (singlePlan.isInterestFree) {
          binding.interestText.text = getString(R.string.interest_interestfree_plan)
          binding.interestText.setTextColor(
            ContextCompat.getColor(
              this,
              R.color.colorTextDark
            )
          )
          binding.interestLayout.isVisible = true
          binding.rolloverButton.enable()
        } else {
          // Other plans fetch a quote from today to the picked date, and rateObserver enables the
          // button only if that quote succeeds.
          val startDate = AppUtils.formatNow("yyyy-MM-dd")
          viewModel.calculateReturns(
            startDate,
            date,
            true,
            "monthly",
            "20000"
          )
            .observe(this, rateObserver)
        }
      },
      minCalendar
    )
    dpd.apply {
      vibrate(true)
      // These bounds stop the user picking a date earlier than minCalendar or more than 730 days
      // out.
      minDate = minCalendar
      maxDate = maxCalendar
      setAccentColor(ContextCompat.getColor(this@RolloverFixedSavingsActivity, R.color.colorPrimaryDark))
    }
    dpd.show(supportFragmentManager, "withdrawalDateDialog")
  }

  /**
   * Loading swaps the button text for a spinner. Every other result restores the text, and only
   * success enables the button and shows the rate.
   */
  private val rateObserver = Observer<Resource<BankOptionFragmentComponent>> { rateResult ->
    when (rateResult) {
      is ResourceSuccess -> {
        binding.rolloverButton.hideProgress("Rollover plan");
        binding.rolloverButton.enable()
        rateResult.data?.let {
          showRate(it)
        }
      }
      is LoadingState -> {
        binding.rolloverButton.showProgress {
          buttonText = "Fetching rates..."
          progressColor = ContextCompat.getColor(this@RolloverFixedSavingsActivity, R.color.colorTextWhite)
        }
      }
      is ResourceEmpty -> {
        binding.rolloverButton.hideProgress("Rollover plan")
        supportFragmentManager.showErrorDialog()
      }
      is ErrorState -> {
        binding.rolloverButton.hideProgress("Rollover plan")
        rateResult.message?.let { showToast(it) }
      }
    }
  }

  private fun showRate(rateQuote: BankOptionFragmentComponent) {
    setProgressVisible(false)
    // The quoted rate is a fraction turned into a percent, so "0.125" becomes 12.5. It is stored
    // in the session under interest_rate and in interestRate, and shown as "12.5% ".
    val interestRate = rateQuote.interestRate.toDouble() * 100
    sessionManager.putString("interest_rate", interestRate.toString())
    val numberFormat = DecimalFormat().apply {
      maximumFractionDigits = 2
    }
    this.interestRate = interestRate.toString()
    binding.interestText.text = numberFormat.format(interestRate) + "% "
    binding.interestLayout.isVisible = true

    binding.rolloverButton.hideProgress("Rollover plan");
    binding.rolloverButton.enable()
  }

  private fun showRolloverResult(result: Resource<EmergencyPlan>) {
    // Shows the result's message in a toast before the activity closes.
    Toast.makeText(applicationContext, result.message, Toast.LENGTH_LONG).show()
    finish()
  }
}
