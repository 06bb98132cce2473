/*
 * Runs a dialog that lets the user roll an existing investment over to a new maturity. Chip taps
 * write a maturity date into the activity-scoped RolloverViewModel, and its rate LiveData drives
 * handleRateState. Once both a rate and a date are present, the dialog shows the returns and arms
 * the button; only a tap on that button starts observing rateTrigger through rolloverObserver. A
 * failed rate load turns the button into a Fetch Rate retry. A completed rollover opens an info
 * dialog whose action or dismissal calls onRolloverDone and closes this dialog, while
 * setRolloverButton keeps the button's text and progress in step with each state.
 */
package com.beldavik.android.fixeddollarinvestment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.beldavik.android.data.models.FixedDollarInvestment
import com.beldavik.android.data.network.models.FVResponse
import com.beldavik.android.user.other.InfoDialogFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import databinding.RolloverFragmentBinding
import app.util.AppHelper as AmountValidator
import app.util.setViewAlpha as fade
import app.util.hideView as show
import app.util.showErrorSnackbar as showError
import app.util.showNoInternetSheet as showNetworkError
import plandetails.RolloverViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import res.ArrayIds
import res.ColorIds
import res.DrawableIds
import res.EarningStyles
import res.StringIds
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import app.util.AppHelper as CurrencyFormatter
import app.util.AppHelper as DecimalRounder

@AndroidEntryPoint
class FixedDollarInvestmentRolloverFragment : Hilt_FixedDollarInvestmentRolloverFragment() {

    private val viewModel: RolloverViewModel by activityViewModels()

    private var binding: RolloverFragmentBinding? = null
    private val getBinding: RolloverFragmentBinding
        get() = binding!!

    /**
     * A single Calendar is reused for every chip tap. onMaturityChipClick resets it to the current
     * time before adding days, so repeated taps do not accumulate.
     */
    private val calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is created, which is why the rollover theme is
        // applied in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, EarningStyles.rolloverDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RolloverFragmentBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState == null) {
            // The view is tracked only on first creation, so a restored dialog is not counted
            // twice.
            analytics().trackRolloverViewed(viewModel.investmentId, viewModel.ownerId)
        }

        // Observer for the rollover state
        val rolloverObserver =
            Observer<Resource<*>> { resource ->
                when (resource) {
                    is LoadingResource -> {
                        setRolloverButton(true, "Please wait...")
                    }

                    is SuccessResource -> {
                        setRolloverButton(false, "Rollover Investment")

                        // The success dialog that follows picks a random title from the
                        // rolloverSuccessTitles array. Both its primary button and its dismissal
                        // lead to onRolloverDone and close this dialog.
                        analytics().trackRolloverCompleted(viewModel.investmentId, viewModel.ownerId)

                        // Show dialog
                        InfoDialogFragment.show(
                            childFragmentManager,
                            DrawableIds.rolloverSuccess,
                            resources.getStringArray(ArrayIds.rolloverSuccessTitles).random(),
                            "You successfully rolled over your investment.",
                            "View my investment",
                            primaryListener = InfoDialogFragment.ButtonListener { onInfoAction() },
                            onDismiss = ::onInfoDismissed
                        )
                    }

                    is ErrorResource -> {
                        setRolloverButton(false, "Rollover Investment")
                        // ErrorResource shows the message carried by the resource, whereas
                        // EmptyResource instead opens the no-internet sheet.
                        showError(resource.message)
                    }

                    is EmptyResource -> {
                        setRolloverButton(false, "Rollover Investment")
                        childFragmentManager.showNetworkError()
                    }
                }
            }

        // Chip click listeners
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Every child of maturityDateChips is cast to Chip, so any other view type placed in that
        // group throws ClassCastException here.
        getBinding.maturityDateChips.children.forEach { chip ->
            chip as Chip
            chip.setOnClickListener { onMaturityChipClick(chip, dateFormat, it) }
        }

        // Initial state
        getBinding.btnRollover.show()
        // The returns section stays hidden until a rate arrives after a maturity date has been
        // chosen.
        getBinding.returnsGroup.visibility = View.GONE

        // Observer for the investment amount
        viewModel.investment.observe(viewLifecycleOwner) { resource ->
            bindInvestmentAmount(resource)
        }

        // Observer for the rate state
        viewModel.rate.observe(viewLifecycleOwner) { resource ->
            handleRateState(rolloverObserver, resource)
        }
    }

    private fun onMaturityChipClick(chip: Chip, dateFormat: SimpleDateFormat, view: View) {
        chip.isChecked = true

        // Chips map to fixed day counts, so "6 months" adds 180 days rather than six calendar
        // months. The text match is exact, and any other label yields null.
        val daysToAdd = when (chip.text.toString()) {
            "6 months" -> 180
            "9 months" -> 270
            "1 year" -> 365
            else -> null
        }

        // For null the chip still shows as checked, but the view model's maturity date is left as
        // it was.
        if (daysToAdd != null) {
            calendar.time = Date()
            // Adding to DAY_OF_YEAR carries over into the next year; for example, 365 days from a
            // late-year date lands in the following year. Formatting with yyyy-MM-dd and Locale.US
            // keeps the digits ASCII whatever the device locale.
            calendar.add(Calendar.DAY_OF_YEAR, daysToAdd)
            val selectedDate = dateFormat.format(calendar.time)
            viewModel.setMaturityDate(selectedDate)
        }
    }

    private fun handleRateState(rolloverObserver: Observer<Resource<*>>, resource: Resource<*>) {
        when (resource) {
            is LoadingResource -> setRolloverButton(true, "Fetching Rate...")

            is SuccessResource -> {
                setRolloverButton(false, "Rollover Investment")

                val data = resource.data as FVResponse?
                if (data != null) {
                    // A rate without a chosen maturity only resets the returns view, and the
                    // button keeps whatever listener it already had.
                    if (viewModel.maturityDate.value == null) {
                        getBinding.btnRollover.show()
                        getBinding.returnsGroup.visibility = View.GONE
                    } else {
                        getBinding.returnsGroup.visibility = View.VISIBLE
                        getBinding.annualReturn.text =
                            "${DecimalRounder.formatOneDecimal(data.interestRate.toDouble())}% p.a."
                        getBinding.returnsAmount.text =
                            "${requireActivity().resources.getString(StringIds.returnsLabel)} ${CurrencyFormatter.formatCurrency(data.futureValue.toDouble())}"
                        // The cast assumes maturityDate holds the yyyy-MM-dd string written by
                        // onMaturityChipClick.
                        getBinding.maturityValue.text =
                            AmountValidator.formatDate(viewModel.maturityDate.value as String)

                        // Observing here rather than in onViewCreated keeps rolloverObserver from
                        // reacting to rateTrigger until the user commits. Binding it to
                        // viewLifecycleOwner stops it when the view is destroyed.
                        getBinding.btnRollover.setOnClickListener {
                            // Start monitoring rollover only on button click
                            viewModel.rateTrigger.observe(viewLifecycleOwner, rolloverObserver)
                        }
                    }
                }
            }

            is ErrorResource -> {
                showError(resource.message)
                // After a failure the button becomes a retry that calls fetchRate. A later
                // successful rate replaces this listener only if a maturity date is set by then.
                fetchRateOnStart()
            }

            is EmptyResource -> {
                childFragmentManager.showNetworkError()
                fetchRateOnStart()
            }
        }
    }

    private fun fetchRateOnStart() {
        setRolloverButton(false, "Fetch Rate")

        getBinding.btnRollover.setOnClickListener(::onFetchRateClick)
    }

    private fun onFetchRateClick(view: View) {
        viewModel.fetchRate()
    }

    private fun onInfoAction() {
        // The action path and the dismissal path run the same two steps, so the view model learns
        // that the rollover is done however the info dialog closes.
        viewModel.onRolloverDone()
        dismiss()
    }

    private fun onInfoDismissed() {
        viewModel.onRolloverDone()
        dismiss()
    }

    private fun bindInvestmentAmount(resource: Resource<*>) {
        // Null data leaves the previous amount text in place; otherwise the balance is shown as a
        // dollar sign followed by the formatted amount.
        val data = resource.data as FixedDollarInvestment?
        if (data != null) {
            getBinding.investmentAmount.text = "$" + CurrencyFormatter.formatCurrency(data.balance)
        }
    }

    private fun setRolloverButton(isLoading: Boolean, text: String) {
        val button = getBinding.btnRollover
        // While loading, the button shows the given text beside a progress indicator in the
        // progressIndicator colour. hideProgress restores the button and sets the new text.
        if (isLoading) {
            button.showProgress {
                buttonText = text
                progressColor = ContextCompat.getColor(requireContext(), ColorIds.progressIndicator)
            }
            button.show()
        } else {
            button.hideProgress(text)
            button.fade()
        }
    }
}
