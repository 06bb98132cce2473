/*
 * Lets the user ask for a PDF plan statement or investment letter to be emailed. The mode depends
 * on whether viewModel.planId is null: null means letter mode, with addressee chips and a custom
 * address form, and any other value means statement mode, with the address section hidden. Preset
 * chips or a date range picker write startDate and endDate into the view model as yyyy-MM-dd
 * strings and refresh the range label. On continue, validateRequest checks the form and copies a
 * typed address into the view model. A LiveData from the view model is then observed, and
 * handleResult drives the progress button, success dialog, snackbar or pin dialog.
 */
package com.beldavik.android.savings.statement

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.data.models.RecipientAddress
import com.beldavik.android.savings.statement.viewmodels.StatementViewModel
import com.beldavik.android.user.other.InfoDialogFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.chip.Chip
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.DateValidatorPointBackward
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AccountStatementBinding
import app.binding.CircleTagItemBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.hideView
import app.util.setViewAlpha
import app.util.showErrorSnackbar
import app.util.showNoInternetSheet as showPinDialog
import com.beldavik.android.user.other.base.BaseActivity

/**
 * Hilt must see this annotation for the viewModels() delegate to get a Hilt-built
 * StatementViewModel.
 */
@AndroidEntryPoint
class AccountStatementActivity : BaseActivity() {

    /**
     * Assigned first thing in onCreate; every listener and observer reads it, so touching it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AccountStatementBinding
    /**
     * The chosen dates and address live here, not in views, so they outlive a configuration change
     * of the activity.
     */
    private val viewModel by viewModels<StatementViewModel>()
    /**
     * This single formatter is used only from UI callbacks, in the default time zone.
     * It produces a four-digit year, then a two-digit month and day, separated by hyphens.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Turns a range picker selection into view model dates. Each end's milliseconds pass through
     * the shared calendar, are formatted, then stored, and the label is refreshed last.
     */
    private class DateRangeCallback(
        private val calendar: Calendar,
        private val model: StatementViewModel,
        private val activity: AccountStatementActivity
    ) : (Pair<Long, Long>) -> Unit {
        // The picker returns midnight in UTC for each selected day, so it is formatted in UTC.
        private val utcFormat = SimpleDateFormat("yyyy-MM-dd").apply {
            // A day's UTC midnight, formatted in a zone west of UTC, would fall on the previous
            // day.
            timeZone = TimeZone.getTimeZone("UTC")
        }

        // The !! assertions throw if either end of the selection is null.
        override fun invoke(selection: Pair<Long, Long>) {
            // Get start date
            calendar.timeInMillis = selection.first!!
            // Only the instant is taken from the calendar; the day comes from utcFormat's zone,
            // not the calendar's.
            model.startDate = utcFormat.format(calendar.time)

            // Get end date
            calendar.timeInMillis = selection.second!!
            model.endDate = utcFormat.format(calendar.time)

            // The label is built from the stored values, so it shows exactly what will be sent.
            activity.updateRangeLabel(model.startDate, model.endDate)
        }
    }

    // Creates the observer that handles the result of a request
    private val observerFactory = { isLetter: Boolean, label: String? ->
        Observer<Resource<*>> {
            // Each call builds a fresh observer that captures isLetter and label for handleResult.
            handleResult(label, isLetter, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountStatementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setSupportActionBar must run before supportActionBar is read; otherwise the !! on the
        // next lines throws.
        setSupportActionBar(binding.accountStatementToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Decided once here; the click listeners below capture this value rather than reading
        // planId again.
        val isLetter = viewModel.planId == null
        if (isLetter) {
            // Set up addressee options
            val addResetButton = CircleTagItemBinding.inflate(layoutInflater).apply {
                chip.apply {
                    id = View.generateViewId()
                    text = "Add yours"
                    setOnClickListener(::onAddRecipientClicked)
                }
            }
            // Every emission with non-null data rebuilds the chip group from scratch, so the
            // current choice is saved by its text and restored.
            viewModel.user.observe(this) { resource ->
                resource.data?.let {
                    // With nothing checked, checkedChipId is View.NO_ID, findViewById returns
                    // null, and the nullable toString yields the text "null". No chip matches
                    // unless its title is exactly that.
                    val checkedButton = findViewById<Chip?>(binding.addresseeChips.checkedChipId)
                    val checkedTitle = checkedButton?.text.toString()

                    binding.addresseeChips.removeAllViews()
                    it.forEach { addressBook ->
                        CircleTagItemBinding.inflate(layoutInflater).apply {
                            chip.apply {
                                // Chips made at runtime have no id, and checkedChipId can only
                                // report a chip that has one.
                                id = View.generateViewId()
                                text = addressBook.title
                                // Clicking stores this address in the view model;
                                // validateRequest's chip branch relies on that, not on the chip's
                                // text.
                                setOnClickListener { view ->
                                    onRecipientClicked(addressBook, view)
                                }
                                // Selection is restored by title match, so a renamed entry comes
                                // back unchecked.
                                isChecked = checkedTitle == addressBook.title
                            }
                            binding.addresseeChips.addView(root)
                        }
                    }
                    addResetButton.chip.apply {
                        isChecked = checkedTitle == text.toString()
                    }

                    // Added after the address book entries, so it is always the last chip.
                    binding.addresseeChips.addView(addResetButton.root)
                }
            }

            // Set up clearing of errors on edit
            binding.nameEditText.addTextChangedListener(object : TextWatcher {
                // Runs after every change to the text, so an error set by validateRequest
                // disappears as soon as the user edits the field. The three watchers below do the
                // same for their own fields.
                override fun afterTextChanged(p0: Editable?) {
                    binding.nameLayout.error = null
                }

                override fun beforeTextChanged(
                    p0: CharSequence?, p1: Int, p2: Int, p3: Int
                ) {
                    // Ignored
                }

                override fun onTextChanged(
                    p0: CharSequence?, p1: Int, p2: Int, p3: Int
                ) {
                    // Ignored
                }
            })
            binding.addressEditText1.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    binding.addressLayout1.error = null
                }

                override fun beforeTextChanged(
                    p0: CharSequence?, p1: Int, p2: Int, p3: Int
                ) {
                    // Ignored
                }

                override fun onTextChanged(
                    p0: CharSequence?, p1: Int, p2: Int, p3: Int
                ) {
                    // Ignored
                }
            })
            binding.cityEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    binding.cityLayout.error = null
                }

                override fun beforeTextChanged(
                    p0: CharSequence?, p1: Int, p2: Int, p3: Int
                ) {
                    // Ignored
                }

                override fun onTextChanged(
                    p0: CharSequence?, p1: Int, p2: Int, p3: Int
                ) {
                    // Ignored
                }
            })
            binding.stateEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    binding.stateLayout.error = null
                }

                override fun beforeTextChanged(
                    p0: CharSequence?, p1: Int, p2: Int, p3: Int
                ) {
                    // Ignored
                }

                override fun onTextChanged(
                    p0: CharSequence?, p1: Int, p2: Int, p3: Int
                ) {
                    // Ignored
                }
            })
        } else {
            // In statement mode validateRequest never checks address fields, so the whole section
            // is hidden.
            binding.addressLayout.isVisible = false
        }

        // Set button labels
        binding.continueButton.text = if (isLetter) "Request Letter" else "Request Statement"
        binding.title.text = if (isLetter) "Request Letter" else "Generate Statement"
        binding.description.text = if (isLetter) {
            "A PDF of your investment letter will be sent to your email."
        } else {
            "A PDF of your plan statement will be sent to your email"
        }

        // View click listeners
        binding.lastWeek.setOnClickListener(::onLastWeekClicked)
        binding.lastMonth.setOnClickListener(::onLastMonthClicked)
        binding.lastQuarter.setOnClickListener(::onLastThreeMonthsClicked)
        // isLetter is passed on so the picker can set its earliest selectable day.
        binding.customDateRange.setOnClickListener { openDateRangePicker(isLetter, viewModel, it) }
        binding.continueButton.setOnClickListener { onRequestClicked(isLetter, it) }
    }

    // Validate the form for statement request
    private fun validateRequest(isRequestLetter: Boolean): Boolean {
        // The range handlers are the only place startDate is set here. A checked chip with no
        // stored start, for example after a picker is dismissed without a choice, is still
        // rejected.
        if (binding.dateRangeChips.checkedChipId == View.NO_ID || viewModel.startDate.isNullOrBlank()) {
            showErrorSnackbar(
                this,
                "Please select a date range",
                binding.continueButton
            )
            return false
        }

        // The custom form wins over the chips. It becomes visible only through
        // onAddRecipientClicked.
        if (isRequestLetter && binding.customAddressLayout.isVisible) {
            with(binding) {
                // Fields are checked in order. The first blank one gets the error and focus, and
                // later fields are not checked until it is filled.
                if (nameEditText.text.isNullOrBlank()) {
                    // Name must be provided
                    nameLayout.error = "Please enter the name"
                    nameEditText.requestFocus()
                    return false
                }
                if (addressEditText1.text.isNullOrBlank()) {
                    // Street address must be provided
                    addressLayout1.error = "Please enter the street address"
                    addressEditText1.requestFocus()
                    return false
                }
                if (cityEditText.text.isNullOrBlank()) {
                    // City must be provided
                    cityLayout.error = "Please enter the city"
                    cityEditText.requestFocus()
                    return false
                }
                if (stateEditText.text.isNullOrBlank()) {
                    // State must be provided
                    stateLayout.error = "Please enter the state"
                    stateEditText.requestFocus()
                    return false
                }

                // Grab the address entered
                viewModel.addresseeName = nameEditText.text.toString()
                viewModel.address1 = addressEditText1.text.toString()
                viewModel.address2 = addressEditText2.text.toString().ifBlank { null }
                viewModel.city = cityEditText.text.toString()
                viewModel.state = stateEditText.text.toString()
                viewModel.country = countryEditText.text.toString().ifBlank { null }
            }
        } else if (isRequestLetter && binding.addresseeChips.checkedChipId == View.NO_ID) {
            // Recipient is required but not selected
            showErrorSnackbar(
                this,
                "Please select a recipient",
                binding.continueButton
            )
            return false
        }

        // Statement mode needs only the date range.
        return true
    }

    // Open a calendar to select custom range
    private fun openDateRangePicker(
        isLetter: Boolean, model: StatementViewModel, view: View
    ) {
        // Handed to the callback to carry the selected milliseconds.
        val calendar = Calendar.getInstance()
        // DateValidatorPointBackward.now() disables days after today, and setEnd stops the
        // calendar from paging past the current month.
        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTheme(R.style.MaterialCalendarTheme)
            .setCalendarConstraints(
                CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now())
                    .setEnd(Calendar.getInstance().timeInMillis).apply {
                        if (isLetter) {
                            // For a letter, the range is bounded at 1 January 2023
                            val bound2023 = Calendar.getInstance()
                            // Only year, month and day are set, so the bound keeps the current
                            // time of day.
                            bound2023.set(2023, 0, 1)
                            setStart(bound2023.timeInMillis)
                        }
                    }.build()
            ).build()

        // Listen for results.
        dateRangePicker.addOnPositiveButtonClickListener { DateRangeCallback(calendar, model, this).invoke(it) }

        // Show picker
        dateRangePicker.show(supportFragmentManager, null)
    }

    private fun onRequestClicked(isLetter: Boolean, view: View) {
        // Validation also copies a custom address into the view model, so it must run before
        // generateStatement.
        if (validateRequest(isLetter)) {
            if (isLetter) {
                // Requesting a letter
                val requestType = if (binding.addresseeChips.isVisible) {
                    "preset_addressee_option"
                } else "custom_addressee_option"
                // Each press starts a new observation tied to this activity's lifecycle, with its
                // own captured label.
                viewModel.generateStatement().observe(this, observerFactory(true, requestType))
            } else {
                // At this point we're just requesting for a statement
                viewModel.loadPlanStatement().observe(this, observerFactory(false, null))
            }
        }
    }

    /**
     * Dates are in the device's default zone. If today is the 15th, the end is the 15th and the
     * start is the 8th.
     */
    private fun onLastWeekClicked(view: View) {
        val calendar = Calendar.getInstance()
        viewModel.endDate = dateFormat.format(calendar.time)
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        viewModel.startDate = dateFormat.format(calendar.time)

        updateRangeLabel(viewModel.startDate, viewModel.endDate)
    }

    private fun onLastMonthClicked(view: View) {
        val calendar = Calendar.getInstance()
        viewModel.endDate = dateFormat.format(calendar.time)
        // Calendar.add clamps the day of month, so from the 31st into a 30-day month the start
        // becomes the 30th.
        calendar.add(Calendar.MONTH, -1)
        viewModel.startDate = dateFormat.format(calendar.time)

        updateRangeLabel(viewModel.startDate, viewModel.endDate)
    }

    private fun onLastThreeMonthsClicked(view: View) {
        val calendar = Calendar.getInstance()
        viewModel.endDate = dateFormat.format(calendar.time)
        // Same clamping applies: three months back from the 31st lands on the last valid day of
        // that month.
        calendar.add(Calendar.MONTH, -3)
        viewModel.startDate = dateFormat.format(calendar.time)

        updateRangeLabel(viewModel.startDate, viewModel.endDate)
    }

    private fun onAddRecipientClicked(view: View) {
        // Hiding the chips also switches validateRequest to the form branch and onRequestClicked
        // to the custom label.
        binding.addresseeChips.isVisible = false
        binding.customAddressLayout.isVisible = true
    }

    /**
     * Keeps all address fields in step with the tapped chip, including null optional lines.
     */
    private fun onRecipientClicked(address: RecipientAddress, view: View) {
        viewModel.addresseeName = address.addressee
        viewModel.address1 = address.addressLine1
        viewModel.address2 = address.addressLine2
        viewModel.city = address.city
        viewModel.state = address.state
        viewModel.country = address.country
    }

    private fun updateRangeLabel(start: String?, end: String?) {
        // Both values are yyyy-MM-dd strings, or null if no range has been chosen yet.
        binding.dateRange.text =
            "${AppHelper.formatMediumDate(start)} to ${AppHelper.formatMediumDate(end)}"
    }

    /**
     * On hide, the button label is rebuilt from planId and matches the text set in onCreate.
     */
    private fun setProgressVisible(isVisible: Boolean) {
        val view = binding.continueButton
        if (isVisible) {
            view.showProgress {
                buttonText = "Requesting..."
                progressColor = ContextCompat.getColor(view.context, R.color.colorTextWhite)
            }
            hideView(view)
        } else {
            setViewAlpha(view)
            view.hideProgress(
                if (viewModel.planId == null) "Request Letter" else "Request Statement"
            )
        }
    }

    /**
     * LoadingState shows progress; every other handled state hides it first. Any other Resource
     * subtype is ignored.
     */
    private fun handleResult(label: String?, isLetter: Boolean, result: Resource<*>) {
        if (result is LoadingState) {
            // Show loading
            setProgressVisible(true)
            return
        }

        if (result is DataResource) {
            // Fired only on success. The label is null for statements.
            eventTracker.trackStatementRequestSubmitted(viewModel.sessionId, viewModel.entryPoint, label)
            setProgressVisible(false)
            // Dismissing the dialog and pressing its button both close the activity.
            InfoDialogFragment.show(
                supportFragmentManager,
                imageResId = R.drawable.ic_cartoon_confetti,
                title = "It’s on the way!",
                subText = "Your ${if (isLetter) "investment letter" else "statement"} is being processed to your registered email and should arrive in a few minutes",
                onDismiss = ::finish,
                primaryCtaLabel = "Got it",
                primaryListener = ::finish
            )
            return
        }

        if (result is ErrorState) {
            setProgressVisible(false)
            showErrorSnackbar(this, result.message, binding.continueButton)
            return
        }
        if (result is DialogState) {
            setProgressVisible(false)
            // Reached for DialogState; progress is reset first so the button is usable again.
            showPinDialog(supportFragmentManager)
            return
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through the back dispatcher, so registered back callbacks
        // run as for a system back.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
