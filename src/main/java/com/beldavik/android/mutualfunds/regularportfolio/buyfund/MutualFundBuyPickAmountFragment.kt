/*
 * Shows a bottom sheet where the user picks or types an amount to invest in a mutual fund, then
 * opens the review screen with that amount and the fund's current offer price. onViewCreated reads
 * the arguments packed by show, loads a minimum amount from remote config, fills the preset chips
 * and attaches listeners. The chips and the text field both write the shared amountKobo and
 * amountValid fields, which the continue button reads later. A matured-plan payment source
 * replaces the presets with fractions of its balance and caps input at that balance. The price
 * request drives the continue button: loading shows a spinner, success arms it for review, and
 * failure turns it into a retry.
 */
package com.beldavik.android.mutualfunds.regularportfolio.buyfund

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.binding.PickAmountBinding
import app.format.formatAmount
import app.format.formatCurrency
import app.format.formatPercent
import app.format.loadImage
import app.format.removeTrailingZeros
import app.format.roundDownToPrecision
import app.format.roundToPrecision
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.FundingSource
import app.util.InvestmentProduct
import app.util.MaturedPlanPayment
import app.util.getCharSequenceAsCents
import app.util.findViewByIdInView
import app.util.hideView
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showDialogState
import app.util.showErrorSnackbar
import app.util.showErrorSnackbarForFragment
import com.beldavik.android.R
import com.beldavik.android.data.models.CurrentFundPrice
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundDetailsActivity
import com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels.MutualFundViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.isProgressActive
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.DataResource as SuccessState
import logging.Logger
import com.google.gson.Gson as JsonParser
import java.util.Locale

@AndroidEntryPoint
class MutualFundBuyPickAmountFragment : Hilt_MutualFundBuyPickAmountFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws outside that window.
     */
    private var _binding: PickAmountBinding? = null

    /**
     * Scoped to the host activity, so the fund id written here and the fund data observed below
     * are shared with the activity and its other fragments.
     */
    private val viewModel by activityViewModels<MutualFundViewModel>()
    
    val isEuroBond: Boolean by lazy {
        requireArguments().getBoolean("isEuroBond", false)
    }

    val sessionId: String by lazy {
        requireArguments().getString("sessionID") ?: ""
    }

    val entryPoint: String by lazy {
        requireArguments().getString("entryPoint") ?: ""
    }
    
    /**
     * Set from the arguments in onViewCreated; a MaturedPlanPayment value switches the chips,
     * validation and currency symbol onto its balance.
     */
    private var paymentMethod: FundingSource? = null
    
    /**
     * Amount chosen by chip or typed, kept as a string of cents and sent to the review screen; it
     * stays empty until a valid amount is entered or a chip is picked.
     */
    private var amountKobo: String = ""

    /**
     * Written by the chip and text listeners; read when the progress state ends, to decide whether
     * the continue button becomes active.
     */
    private var amountValid = false

    /**
     * Zero unless remote config supplies a value, in which case no preset chip is hidden by the
     * minimum.
     */
    private var minimumAmount = 0.0

    private val binding get() = _binding!!
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is not created until after onCreate, so the style set here applies to it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PickAmountBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog.let {
            if (it is BottomSheetDialog) {
                it.behavior.apply {
                    // Opens the sheet fully expanded, and skipCollapsed makes a downward drag
                    // dismiss it instead of stopping at the half height.
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
            }
        }
        
        var configuredMinimum = 0.0
        try {
            // The config value is expected to be a JSON object from product key to minimum, such
            // as {"key": 1000.0}; a parse failure or a missing key leaves the minimum at 0.0.
            val configMinimumAmount: String = FirebaseRemoteConfig.getInstance().getString("minimum_amount")
            @Suppress("UNCHECKED_CAST")
            val minimumAmountMap =
                JsonParser().fromJson(configMinimumAmount, Map::class.java) as Map<String, Double>
            // Dollar funds look up the dollar product key, everything else the naira key.
            val key = if (isEuroBond) InvestmentProduct.DOLLAR_MF else InvestmentProduct.NAIRA_MF
            minimumAmountMap[key.key]?.let { configuredMinimum = it }
        } catch(e: Exception) {
            Logger.error(e)
        }
        minimumAmount = configuredMinimum
        
        val moreButton = binding.moreButton
        if (arguments?.getBoolean("hideLearnMore") == true) {
            moreButton.visibility = View.GONE
        } else moreButton.visibility = View.VISIBLE

        // The parcelable may be absent, which leaves paymentMethod null and takes the non-matured
        // branches throughout.
        paymentMethod = arguments?.let { BundleCompat.getParcelable(it,"paymentMethod", FundingSource::class.java) }

        when (val method = paymentMethod) {
            is MaturedPlanPayment -> {
                val balance = method.balance
                // Only chips 0 to 2 are kept: chip2 offers the whole balance, while chips 0 and 1
                // are filled below with half and three quarters of it.
                binding.chip3.visibility = View.GONE
                binding.chip4.visibility = View.GONE
                binding.chip2.text = "₦ ${balance.formatCurrency()}"

                // The balance is checked against cent amounts elsewhere, so dividing by 100 gives
                // whole naira; a balance of 150000 gives 1500, which takes the first branch.
                val nairaSavings = balance / 100

                // Larger balances pass rounding precisions one step coarser, so the fractional
                // chips come out as round figures of a similar size.
                when {
                    nairaSavings <= 2000 -> {
                        setChipAmounts(nairaSavings, "twodp", "onedp")
                    }
                    nairaSavings in 2000.0..20000.0 -> {
                        setChipAmounts(nairaSavings, "threedp","twodp")
                    }
                    nairaSavings in 20000.0..200000.0 -> {
                        setChipAmounts(nairaSavings, "fourdp", "threedp")
                    }
                    nairaSavings in 200000.0..2000000.0 -> {
                        setChipAmounts(nairaSavings, "fivedp", "fourdp")
                    }
                    nairaSavings >= 2000000.00 -> {
                        setChipAmounts(nairaSavings, "sixdp", "fivedp")
                    }
                    else -> {
                        setChipAmounts(nairaSavings, "onedp", "nodp")
                    }
                }
            }
            else -> {
                // Naira funds keep the chip labels from the layout; dollar funds get dollar
                // presets.
                if (isEuroBond) {
                    binding.chip0.text = "$ 10"
                    binding.chip1.text = "$ 50"
                    binding.chip2.text = "$ 100"
                    binding.chip3.text = "$ 500"
                    binding.chip4.text = "$ 1,000"
                }
            }
        }

        // A matured plan pays out in naira, so its input uses the naira symbol even for a dollar
        // fund.
        val currency = if (isEuroBond && paymentMethod !is MaturedPlanPayment) "$" else "₦"
        binding.amountInput.addTextChangedListener(
            CurrencyFormatWatcher(binding.amountInput, currency)
        )

        // Preset chips below the configured minimum are hidden; the "different amount" chip is
        // always kept because it opens free entry. Matured-plan chips skip this check because
        // their amounts come from the balance.
        if (paymentMethod !is MaturedPlanPayment) {
            for (child in binding.amountChips.children) {
                if (child is Chip) {
                    val text = child.text.toString().lowercase(Locale.ROOT)
                    if (text != "different amount") {
                        val amount = child.text.toString().getCharSequenceAsCents().toDouble()
                        child.visibility = if (amount < minimumAmount) View.GONE else View.VISIBLE
                    }
                }
            }
        }

        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Empty or null text counts as 0.0, which the matured-plan branch treats as
                // invalid.
                val amount = editable?.toString()?.let { it.getCharSequenceAsCents() }?.toDouble() ?: 0.0

                when (val method = paymentMethod) {
                    is MaturedPlanPayment -> {
                        // check for balance
                        val balance = method.balance
                        // With a balance of 500000, an entry of 500000 is accepted and an entry of
                        // 500001 shows the balance error.
                        if (amount != 0.0) {
                            if (amount <= balance) {
                                binding.amountInputLayout.error = null
                                amountValid = true
                                if (!binding.continueButton.isProgressActive()) {
                                    binding.continueButton.setViewAlpha()
                                }
                                // Only whole cents are stored; the fractional part is dropped by
                                // toLong.
                                amountKobo = amount.toLong().toString()
                                // Valid input returns here so it skips the hideView call at the
                                // end of the method.
                                return
                            } else {
                                binding.amountInputLayout.error = "This is more than your plan balance of ₦ ${balance.formatCurrency().removeTrailingZeros()}"
                                amountValid = false
                            }
                        } else {
                            amountValid = false
                        }
                    }
                    else -> {
                        // The minimum check reads the field directly rather than the parsed
                        // amount.
                        if (AppHelper.isAmountAtLeast(binding.amountInput, minimumAmount)) {
                            binding.amountInputLayout.error = null
                            amountValid = true
                            if (!binding.continueButton.isProgressActive()) {
                                binding.continueButton.setViewAlpha()
                            }
                            amountKobo = amount.toLong().toString()
                            return
                        } else {
                            val currencySymbol = if(isEuroBond) "$" else "₦"
                            val minimumAmountFormatted = minimumAmount.formatCurrency().removeTrailingZeros()
                            binding.amountInputLayout.error = getString(
                                R.string.error_minimum_amount,
                                "$currencySymbol$minimumAmountFormatted"
                            )
                            amountValid = false
                            // Keeps the cursor in the field so the user can correct the amount
                            // straight away.
                            binding.amountInput.requestFocus()
                        }
                    }
                }

                // Reached by every rejected amount, including an empty field for a matured plan.
                binding.continueButton.hideView()
            }
        })

        // With no chip selected the checked id finds no view, so the amount is marked invalid and
        // the continue button is hidden.
        binding.amountChips.setOnCheckedStateChangeListener { group, _ ->
            val chip = findViewByIdInView(group.checkedChipId, view)
            if (chip != null) {
                amountValid = true
                val amountText = (chip as Chip).text.toString()
                // This chip holds no amount; it hides the chip row and shows the text field, and
                // the amount stays invalid until the text listener accepts an entry.
                if (amountText.lowercase(Locale.ROOT) == "different amount") {
                    binding.amountChips.visibility = View.GONE
                    binding.amountInputLayout.visibility = View.VISIBLE
                    binding.amountInput.requestFocus()
                    amountValid = false
                    binding.continueButton.hideView()
                } else {
                    // A running progress spinner keeps control of the button, so it is only
                    // activated when no price load is in progress.
                    if (!binding.continueButton.isProgressActive()) {
                        binding.continueButton.setViewAlpha()
                    }
                    // Chip labels are turned into cents the same way as typed text, so both paths
                    // fill amountKobo in the same unit.
                    this.amountKobo = amountText.getCharSequenceAsCents()
                }
            } else {
                amountValid = false
                binding.continueButton.hideView()
            }
        }

        val args = requireArguments()
        // Setting the fund id on the shared view model is what loads the fund shown by the
        // observer below.
        viewModel.fundId.value = args.getString("fundID")
        // Forwards the same fund and session values, so the details screen can open from this
        // sheet.
        binding.moreButton.setOnClickListener {
            startActivity(
                Intent(requireContext(), MutualFundDetailsActivity::class.java).apply {
                putExtra("fundID", args.getString("fundID"))
                putExtra("sessionID", sessionId)
                putExtra("entryPoint", entryPoint)
            })
        }

        viewModel.fund.observe(viewLifecycleOwner) { resource ->
            resource.data?.let { item ->
                binding.fundImage.loadImage(item.logo)
                binding.fundName.text = item.name
                binding.fundManager.text = "by ${item.fundManager}"
                // Money market funds show annual returns, while other funds show year-to-date
                // returns.
                binding.fundReturns.text = if (item.isMoneyMarket) "Annual returns" else "YTD returns"
                binding.fundYtd.text = "${item.returns.toDouble().formatPercent()}%"
                binding.fundYtd.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (item.returns.toDouble() * 100 <= 0) R.color.colorRed else R.color.colorGreen
                    )
                )
            }
        }

        observePrice()
    }

    /**
     * Each call asks the view model for a fresh price load and observes it for as long as the view
     * lives; the retry button calls this again after a failure.
     */
    private fun observePrice() {
        with (viewModel.loadFund()) {
            observe(viewLifecycleOwner) {
                when(it) {
                    is SuccessState -> {
                        showProgress(false, "INVEST NOW")
                        // A success result is assumed to carry data; null data would throw here.
                        setupWithPrice(it.data!!)
                    }
                    is LoadingState -> {
                        showProgress(true, "Fetching price...")
                    }
                    is ErrorState -> {
                        showErrorSnackbarForFragment(it.message)
                        setupFetchPrice()
                    }
                    is DialogState -> {
                        // The dialog-state result opens a sheet on the child fragment manager, and
                        // like an error it leaves the button in retry mode.
                        childFragmentManager.showDialogState()
                        setupFetchPrice()
                    }
                }
            }
        }
    }

    /**
     * Arms the continue button with the fetched price; a valid amount chosen before the price
     * arrived activates the button at once.
     */
    private fun setupWithPrice(price: CurrentFundPrice) {
        if (amountValid)
            binding.continueButton.setViewAlpha()
        binding.continueButton.setOnClickListener {
            if (isEuroBond)
                eventTracker.trackInvestNowDollarMutualFund()
            else eventTracker.trackInvestNowNairaMutualFund()

            val method = paymentMethod
            if (method is MaturedPlanPayment) {
                val amount = amountKobo.toDouble()
                // The balance is checked again on click, because a chip amount skips the balance
                // check done for typed input.
                if (amount > method.balance) {
                    showErrorSnackbar("Insufficient funds", binding.continueButton)
                    return@setOnClickListener
                }
            }

            startActivity(Intent(requireContext(), MutualFundBuyReviewActivity::class.java).apply {
                putExtra("fundID", requireArguments().getString("fundID"))
                paymentMethod?.let{ payment ->
                    putExtra("paymentMethod", payment)
                }
                putExtra("isEuroBond", isEuroBond)
                putExtra("koboAmount", amountKobo)
                // The offer price captured when the price was loaded is passed along, so the
                // review screen uses the price shown at this point.
                putExtra("fundPriceKobo", price.offerPrice)
                putExtra("sessionID", sessionId)
                putExtra("entryPoint", entryPoint)
            })
        }
    }

    /**
     * Turns the continue button into a retry that runs the price request again.
     */
    private fun setupFetchPrice() {
        showProgress(false, "Fetch Price")
        binding.continueButton.setOnClickListener { observePrice() }
    }

    /**
     * Fills chip0 and chip1 with half and three quarters of the balance, each rounded to the
     * precision named by lessAmount.
     */
    private fun setChipAmounts(savings: Double, lessAmount: String, lesserAmount: String) {
        var halfAmount = (0.5 * savings).roundToPrecision(lessAmount)
        val threeQuartersAmount = (0.75 * savings).roundToPrecision(lessAmount)

        // Avoid two chips showing the same rounded amount
        if (halfAmount == threeQuartersAmount)
            // When both rounded values are equal, the half is rounded down using the precision
            // named by lesserAmount instead.
            halfAmount = (0.5 * savings).roundDownToPrecision(lesserAmount)

        binding.chip0.text = "₦ ${(halfAmount.toString()).formatAmount()}"
        binding.chip1.text = "₦ ${(threeQuartersAmount.toString()).formatAmount()}"
    }

    /**
     * The spinner path and the invalid-amount path both end in hideView; only a stopped spinner
     * with a valid amount activates the button and returns early.
     */
    private fun showProgress(show: Boolean, text: String) {
        val btn = binding.continueButton
        if (show) {
            btn.showProgress {
                buttonText = text
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
        } else {
            btn.hideProgress(text)
            if (amountValid) {
                btn.setViewAlpha()
                return
            }
        }
        btn.hideView()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            fundId: String,
            isEuroBond: Boolean,
            sessionId: String,
            entryPoint: String,
            hideLearnMore: Boolean = false,
            paymentMethod: FundingSource? = null
        ) {
            // Reuses a fragment already registered under the tag, so repeated calls update its
            // arguments instead of stacking sheets.
            val page = fragmentManager.findFragmentByTag("Mutual funds Buy") as? MutualFundBuyPickAmountFragment ?: MutualFundBuyPickAmountFragment()
            page.arguments = bundleOf(
                "fundID" to fundId,
                "isEuroBond" to isEuroBond,
                "hideLearnMore" to hideLearnMore,
                "paymentMethod" to paymentMethod,
                "sessionID" to sessionId,
                "entryPoint" to entryPoint
            )
            // Shows the sheet only when it is not already added; otherwise the new arguments
            // replace the old ones without reshowing.
            if (!page.isAdded) {
                page.show(fragmentManager, "Mutual funds Buy")
            }
        }
    }
}
