/*
 * Shows a bottom sheet where the user picks an amount to invest in a fund, either by tapping a
 * preset chip or by typing a value, and then opens the buy flow. The fund and its current price
 * come from the activity-scoped MutualFundViewModel. onViewCreated stores the fund ID there,
 * observes the fund to fill the header, and observes the price, whose loading, success, error and
 * empty states drive the continue button. The chipSelected flag is shared by the chip handlers,
 * the input watcher and setContinueButtonState, and decides whether that button may be enabled,
 * while amount holds the cleaned value passed on. Euro bonds swap in the dollar chip group, a
 * different input formatter and a minimum taken from the arguments.
 */
package com.beldavik.android.mutualfunds.buyfund

import app.util.CurrencyFormatWatcher as AmountFormatWatcher
import app.util.UserSessionHelper as CustomDataSource
import common.EuroAmountTextWatcher
import common.ViewUtils

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.beldavik.android.R
import com.beldavik.android.mutualfunds.details.MutualFundDetailsActivity
import com.beldavik.android.mutualfunds.details.viewmodels.MutualFundViewModel
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.isProgressActive
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import dagger.hilt.android.AndroidEntryPoint

import com.beldavik.android.data.models.FundPrice
import com.beldavik.android.data.models.MutualFund

import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

import databinding.BuyPickAmountBinding

import java.text.DecimalFormat
import java.util.Locale

import javax.inject.Inject

@AndroidEntryPoint
internal class MutualFundBuyPickAmountFragment : Hilt_MutualFundBuyPickAmountFragment() {
    companion object {
        /**
         * Compared against the entered amount times 100, so non-euro input must be at least 100 in
         * whole units.
         */
        private const val MINIMUM_BUY_AMOUNT = 10000.0 // in kobo
    }

    @Inject
    lateinit var customDataSource: CustomDataSource

    private var binding: BuyPickAmountBinding? = null
    /**
     * True while a usable amount is chosen, from a preset chip or a valid typed value;
     * setContinueButtonState and updateFundPrice enable the button only while it is true.
     */
    private var chipSelected = false
    private val viewModel: MutualFundViewModel by activityViewModels()

    /**
     * Cleaned amount from the last chosen chip or valid input, sent in the buy flow extras; stays
     * empty until one is chosen.
     */
    private var amount: String = ""

    /**
     * Read lazily from the arguments, so first use needs the arguments set; false when the key is
     * absent.
     */
    val isEuroBond: Boolean by lazy { requireArguments().getBoolean("isEuroBond", false) }
    /**
     * Compared after dividing by 100, so the default 10000.0 means a typed value of at least 100.
     */
    val minimumAmount: Double by lazy {
        requireArguments().getDouble(
            "minimumAmount",
            10000.0
        )
    }

    /**
     * Each call adds another observer on what fetchCurrentPrice returns, tied to the view
     * lifecycle so it stops when the view is destroyed.
     */
    private fun observeFundPrice() {
        viewModel.fetchCurrentPrice().observe(viewLifecycleOwner) {
            onPriceStateChanged(it)
        }
    }

    /**
     * Success re-enables the button only if an amount is already chosen and then shows the price;
     * error and empty states turn the button into a retry that re-runs observeFundPrice. Other
     * Resource subtypes are ignored.
     */
    private fun onPriceStateChanged(resource: Resource<FundPrice>) {
        when (resource) {
            is ResourceSuccess -> {
                setContinueButtonState(false, text = "INVEST NOW")
                // The !! makes a success state with null data throw.
                updateFundPrice(resource.data!!)
            }
            is LoadingState -> {
                setContinueButtonState(isLoading = true, text = "Fetching price...")
            }
            is ErrorState -> {
                ViewUtils.showErrorMessage(this, resource.message)
                showFetchPriceButton()
            }
            is ResourceEmpty -> {
                ViewUtils.showNoDataDialog(childFragmentManager)
                showFetchPriceButton()
            }
            else -> {}
        }
    }

    private val requireBinding
        get() = binding!!

    /**
     * Euro bonds: the cleaned text must parse as a number not below minimumAmount/100, so with the
     * default 10000.0, "50" fails and "100" passes. Otherwise the text needs at least three
     * characters, must be numeric, and times 100 must reach MINIMUM_BUY_AMOUNT: "99" fails on
     * length, while "150" gives 15000 and passes.
     */
    private fun isValidAmount(amountTextView: TextView): Boolean {
        val enteredAmount = AppUtils.getCleanAmount(amountTextView)
        if (isEuroBond) {
            return (enteredAmount.toDoubleOrNull() ?: return false) >= (minimumAmount / 100)
        }
        return when {
            enteredAmount.length >= 3 && AppUtils.isNumeric(enteredAmount) -> {
                enteredAmount.toDouble() * 100 >= MINIMUM_BUY_AMOUNT
            }
            else -> false
        }
    }

    /**
     * Stores the raw price string in customDataSource under fundPriceKobo, then shows the buy
     * price for funds with annual returns and the sell price otherwise.
     */
    private fun updateFundPrice(fundPrice: FundPrice) {
        val price = fundPrice.price
        customDataSource.saveValue("fundPriceKobo", price.toString())

        val fundPriceValue = viewModel.getFund.value?.data?.let {
            when {
                it.hasAnnualReturns -> {
                    fundPrice.buyPrice
                }
                else -> {
                    fundPrice.sellPrice
                }
            }
        }

        // Null when the fund has not loaded yet; then no rate is shown, but the continue listener
        // is still set below.
        if (fundPriceValue != null) {
            val df = DecimalFormat().apply {
                maximumFractionDigits = 2
                minimumFractionDigits = 2
            }

            // Shown times 100 with exactly two decimals, so 0.1234 becomes 12.34%; zero or
            // negative values turn red.
            binding?.let { binding ->
                binding.returnsValue.text = "${df.format(fundPriceValue * 100)}%"

                if (fundPriceValue <= 0) {
                    binding.returnsValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
                }

                if (chipSelected) {
                    ViewUtils.enableButton(binding.continueButton)
                }
            }
        }

        // Replaces any Fetch Price listener set by showFetchPriceButton, so after a successful
        // load a tap continues to the buy flow.
        requireBinding.continueButton.setOnClickListener { onContinueClicked(it) }
    }

    /**
     * Logs a euro bond or mutual fund buy event, then starts MutualFundBuyFlowActivity with the
     * fund ID, the chosen amount under both amount keys and the onboarding flag from the
     * arguments.
     */
    private fun onContinueClicked(view: View) {
        if (isEuroBond) {
            analytics.logEuroBondBuy()
        } else {
            analytics.logMutualFundBuy()
        }
        startActivity(Intent(requireContext(), MutualFundBuyFlowActivity::class.java).apply {
            putExtra("fundID", requireArguments().getString("fundID"))
            putExtra("amount", amount)
            putExtra("dollarAmount", amount)
            putExtra(
                "onboarding",
                requireArguments().getBoolean("onboarding")
            )
        })
    }

    /**
     * A chip labelled "different amount" (any case) swaps the chip group for the text input and
     * clears chipSelected until a valid value is typed. Any other chip stores its cleaned label as
     * amount and enables the button, unless the button is showing progress. Clearing the selection
     * only resets chipSelected.
     */
    private fun onAmountChipChecked(view: View, chipGroup: ChipGroup, id: Int) {
        val chip = ViewUtils.findCheckedChip(chipGroup.checkedChipId, view)
        if (chip != null) {
            chipSelected = true
            chip as Chip
            val selectedAmount = chip.text.toString()
            if (selectedAmount.lowercase(Locale.ROOT) == "different amount") {
                requireBinding.amountChipGroup.visibility = View.GONE
                requireBinding.amountInputLayout.visibility = View.VISIBLE
                requireBinding.amountInputLayout.requestFocus()
                chipSelected = false
                ViewUtils.disableButton(requireBinding.continueButton)
            } else {
                if (!requireBinding.continueButton.isProgressActive()) {
                    ViewUtils.enableButton(requireBinding.continueButton)
                }
                amount = AppUtils.cleanAmount(selectedAmount)
            }
        } else {
            chipSelected = false
        }
    }

    /**
     * Same rules as onAmountChipChecked, but for the dollar chip group that euro bonds show.
     */
    private fun onAlternateChipChecked(view: View, chipGroup: ChipGroup, id: Int) {
        val chip = ViewUtils.findCheckedChip(chipGroup.checkedChipId, view)
        if (chip != null) {
            chipSelected = true
            chip as Chip
            val selectedAmount = chip.text.toString()
            if (selectedAmount.lowercase(Locale.ROOT) == "different amount") {
                requireBinding.dollarAmountChipGroup.visibility = View.GONE
                requireBinding.amountInputLayout.visibility = View.VISIBLE
                requireBinding.amountInputLayout.requestFocus()
                chipSelected = false
                ViewUtils.disableButton(requireBinding.continueButton)
            } else {
                if (!requireBinding.continueButton.isProgressActive()) {
                    ViewUtils.enableButton(requireBinding.continueButton)
                }
                amount = AppUtils.cleanAmount(selectedAmount)
            }
        } else {
            chipSelected = false
        }
    }

    private fun onViewDetailsClicked(
        bundle: Bundle,
        view: View
    ) {
        startActivity(Intent(requireContext(), MutualFundDetailsActivity::class.java).apply {
            putExtra("fundID", bundle.getString("fundID"))
        })
    }

    /**
     * Does nothing when the resource has no data; the returns label follows the same
     * hasAnnualReturns choice that updateFundPrice uses to pick buy or sell price.
     */
    private fun bindFundDetails(resource: Resource<MutualFund>) {
        resource.data?.let {
            AppUtils.loadImage(
                requireContext(),
                it.imageUrl,
                requireBinding.fundLogo
            )
            requireBinding.fundName.text = it.name
            requireBinding.fundManager.text = "by ${it.manager}"

            val hasAnnualReturn = it.hasAnnualReturns
            requireBinding.returnsLabel.text = when {
                hasAnnualReturn -> "Annual returns"
                else -> "YTD returns"
            }
        }
    }

    /**
     * Turns the continue button into a retry: its next tap calls observeFundPrice again.
     */
    private fun showFetchPriceButton() {
        setContinueButtonState(isLoading = false, text = "Fetch Price")
        requireBinding.continueButton.setOnClickListener { onFetchPriceClicked(it) }
    }

    private fun onFetchPriceClicked(view: View) {
        observeFundPrice()
    }

    /**
     * Loading shows the overlay and progress and always disables the button. Otherwise the overlay
     * is hidden and the button is enabled only if chipSelected, so a finished load never enables
     * it without an amount.
     */
    private fun setContinueButtonState(isLoading: Boolean, text: String) {
        val continueButton = requireBinding.continueButton
        when {
            isLoading -> {
                requireBinding.loadingView.visibility = View.VISIBLE
                continueButton.showProgress {
                    buttonText = text
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }
                ViewUtils.disableButton(continueButton)
            }
            else -> {
                requireBinding.loadingView.visibility = View.GONE
                continueButton.hideProgress(text)
                when {
                    chipSelected -> ViewUtils.enableButton(continueButton)
                    else -> ViewUtils.disableButton(continueButton)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom sheet theme before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BuyPickAmountBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * With binding cleared, requireBinding throws if used after the view is gone.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the dialog is not a BottomSheetDialog, behaviour is null and the configuration below
        // is skipped.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val behaviour = bottomSheetDialog?.behavior

        // Configure the sheet's behaviour
        behaviour?.apply {
            y0(3)
            p0(true)
        }

        // Set up Euro Bond logic
        val amountTextWatcher = if (isEuroBond) {
            // Euro bonds show the dollar chips and format input with EuroAmountTextWatcher; others
            // use the currency formatter.
            requireBinding.apply {
                amountChipGroup.visibility = View.GONE
                dollarAmountChipGroup.visibility = View.VISIBLE
            }
            EuroAmountTextWatcher(requireBinding.amountInput)
        } else {
            AmountFormatWatcher(requireBinding.amountInput)
        }
        // Added before the validation watcher below, so formatting runs first on each change.
        requireBinding.amountInput.addTextChangedListener(amountTextWatcher)

        requireBinding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // A valid value sets chipSelected, stores the cleaned text and enables the button
            // unless progress is active. Anything else shows the minimum error, clears
            // chipSelected and disables the button.
            override fun afterTextChanged(p0: Editable?) {
                when {
                    isValidAmount(requireBinding.amountInput) -> {
                        requireBinding.amountInputLayout.error = null
                        chipSelected = true
                        if (!requireBinding.continueButton.isProgressActive()) {
                            ViewUtils.enableButton(requireBinding.continueButton)
                        }
                        amount = AppUtils.cleanAmount(p0.toString())
                    }
                    else -> {
                        requireBinding.amountInputLayout.error = when {
                            isEuroBond -> {
                                "A minimum of $ ${AppUtils.formatAmount(minimumAmount.toString())} is required "
                            }
                            else -> getString(R.string.error_minimum_saving_withdrawal_amount)
                        }
                        chipSelected = false
                        ViewUtils.disableButton(requireBinding.continueButton)
                    }
                }
            }
        })

        // Both chip groups write the same chipSelected and amount, whichever group is visible.
        requireBinding.amountChipGroup.setOnCheckedChangeListener { chipGroup, id ->
            onAmountChipChecked(view, chipGroup, id)
        }

        requireBinding.dollarAmountChipGroup.setOnCheckedChangeListener { chipGroup, id ->
            onAlternateChipChecked(view, chipGroup, id)
        }

        val bundle = requireArguments()
        // Publishes the fund ID to the activity-scoped view model, which other fragments of the
        // same activity share.
        viewModel.getFundIdLiveData.value = bundle.getString("fundID")

        requireBinding.viewDetails.setOnClickListener { onViewDetailsClicked(bundle, it) }

        viewModel.getFund.observe(viewLifecycleOwner) { bindFundDetails(it) }

        // First price load; on error or empty data the button offers a retry.
        observeFundPrice()
    }
}
