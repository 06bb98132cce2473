/*
 * Shows a bottom sheet where the user picks an amount for a note, sees which interest rate tier
 * that amount reaches, and then moves on to payment. Minimum amounts come from a remote-config
 * JSON map. The note from the shared view model's note state decides which minimum applies. The
 * rates state switches the action button between loading, retry and continue modes. Amounts are
 * kept in kobo, while the amount dialog answers in naira through onAmountSelected, which redraws
 * the field and rate before submitAmount validates and navigates with a fresh session key.
 */
package com.beldavik.android.bloomnote.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.data.models.BloomNote
import com.beldavik.android.data.models.BloomNoteRates
import com.beldavik.android.savings.details.EarningProjectionAmountDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import databinding.BloomNoteInterestCalculatorBinding
import app.format.formatPercent
import app.util.AppHelper as CurrencyFormatter
import app.util.AppHelper as DecimalRounder
import logging.Logger
import com.github.razir.progressbutton.hideProgress as resetButton
import com.github.razir.progressbutton.showProgress
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.DataResource as SuccessResource
import resources.ColorIds
import resources.EarningStrings
import resources.EarningStyles
import resources.NavDestinations
import app.util.AppHelper as AmountValidator
import app.util.InvestmentProduct as InvestmentType
import app.util.getTextValue as amountText
import app.util.hideView as dim
import app.util.showNoInternetSheet as dismissLoading
import app.util.setViewAlpha as enable
import app.util.getTextAsCentsString as koboAmountText
import app.util.showErrorSnackbar as notifyError
import app.util.navigateSafely as safeNavigate
import app.util.showErrorSnackbar as showMessage
import com.beldavik.android.bloomnote.details.viewmodels.BloomNoteViewModel
import java.util.NavigableMap
import java.util.UUID

class BloomNoteInterestCalculatorBottomSheetFragment :
    Hilt_BloomNoteInterestCalculatorBottomSheetFragment(),
    EarningProjectionAmountDialogFragment.AmountListener {

    private var _binding: BloomNoteInterestCalculatorBinding? = null
    private val viewModel: BloomNoteViewModel by activityViewModels()
    /**
     * The !! makes any access before onCreateView fail with a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Remote-config minimums keyed by product key, with a create_ prefix for new plans; stays
     * empty if the JSON cannot be read.
     */
    private var minimumAmountMap: Map<String, Double> = emptyMap()
    /**
     * Minimum in kobo for the current note; it stays 0.0 until the note state arrives or when its
     * key is missing, so any amount then passes.
     */
    private var minimumAmount: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, EarningStyles.BOTTOM_SHEET)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BloomNoteInterestCalculatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Any fetch, parse or cast failure here is only logged, leaving the map empty and
            // every minimum check at 0.0.
            val remoteConfig = FirebaseRemoteConfig.getInstance().getString("minimum_amount")
            minimumAmountMap = Gson().fromJson(remoteConfig, MutableMap::class.java)
                    as Map<String, Double>
        } catch (e: Exception) {
            Logger.error(e)
        }
        // A dialog restored by childFragmentManager is given this new fragment instance as its
        // listener, so its answer still reaches onAmountSelected.
        if (savedInstanceState != null) {
            EarningProjectionAmountDialogFragment.find(childFragmentManager)?.setAmountListener(
                this
            )
        }
        arguments?.let {
            // Bundle.getDouble returns 0.0 when the key is absent, so the field then shows a zero
            // amount.
            val amount = it.getDouble("amount")
            binding.amountInput.text = getString(EarningStrings.AMOUNT_LABEL) + " " +
                CurrencyFormatter.formatKobo(amount.toString())
        }
        // For a top-up the lookup key is the product key itself; for a new plan it is create_
        // followed by that key.
        viewModel.noteState().observe(viewLifecycleOwner) { state ->
            (state.data as BloomNote?)?.let { note ->
                minimumAmount = minimumAmountMap[
                    "${if (note.isTopUp) "" else "create_"}${InvestmentType.BLOOM_NOTE.key}"
                ] ?: 0.0
                binding.amountLabel.text =
                    "Amount to ${(if (note.isTopUp) "top up" else "invest")}"
            }
        }
        viewModel.ratesState().observe(viewLifecycleOwner) { result ->
            when (result) {
                is LoadingResource -> setButtonLoading(true, "Fetching Rate...")
                is SuccessResource -> {
                    // Edit and continue listeners are set only once rates load, and the rate is
                    // drawn only if the field already meets the minimum.
                    setButtonLoading(false, "Choose payment method")
                    (result.data as BloomNoteRates?)?.let { rate ->
                        if (AmountValidator.isAmountAtLeast(binding.amountInput, minimumAmount)) {
                            showRateFor(rate.rates, binding.amountInput.koboAmountText())
                        }
                    }
                    binding.editAmountButton.setOnClickListener {
                        // The dialog is bounded by the minimum and 1E11, and reports its choice
                        // through onAmountSelected.
                        EarningProjectionAmountDialogFragment.show(
                            childFragmentManager,
                            minimumAmount,
                            1E11,
                            this
                        )
                    }
                    binding.actionButton.setOnClickListener {
                        submitAmount()
                    }
                }

                is ErrorResource -> {
                    notifyError(result.message)
                    // Both failure branches turn the action button into a retry that refetches
                    // rates.
                    showFetchRateButton()
                }

                is EmptyResource -> {
                    childFragmentManager.dismissLoading()
                    showFetchRateButton()
                }
            }
        }
    }

    private fun submitAmount() {
        // One key per tap serves both as the analytics session and as the sessionID passed onward.
        val key = UUID.randomUUID().toString()
        analytics().trackHighYieldPlanTopUpStarted(key, "plan_detail_screen")
        // The start event is tracked before this check, so it is logged even for amounts below the
        // minimum.
        if (AmountValidator.isAmountAtLeast(binding.amountInput, minimumAmount)) {
            val amount = binding.amountInput.amountText().toDouble()
            findNavController().safeNavigate(
                NavDestinations.BLOOM_NOTE_INVEST,
                bundleOf(
                    "planID" to (viewModel.noteState().value?.data as BloomNote?)?.id,
                    "amount" to amount.toString(),
                    "planType" to InvestmentType.BLOOM_NOTE,
                    "sessionID" to key,
                    "entryPoint" to "plan_detail_screen",
                    "dynamicAmountEntryPoint" to "high_yield_investment"
                )
            )
        } else {
            // minimumAmount is in kobo, so 500000 is shown as the naira amount 5000 after dividing
            // by 100.
            showMessage(
                getString(
                    EarningStrings.MIN_AMOUNT_MESSAGE,
                    "₦${DecimalRounder.formatAmount(minimumAmount / 100)}"
                ),
                binding.actionButton
            )
        }
    }

    override fun onAmountSelected(amount: String) {
        // The dialog returns naira; the field and rate lookup work in kobo.
        val amountNumber = amount.toDouble() * 100
        binding.amountInput.text = getString(EarningStrings.AMOUNT_LABEL) + " " +
            CurrencyFormatter.formatKobo(amountNumber.toString())
        // A failed or empty rates state triggers a refetch; if rates are already loaded, the tier
        // is redrawn at once, for example with 5000.0 for a dialog answer of "50".
        viewModel.ratesState().value?.let { state ->
            if (state is ErrorResource || state is EmptyResource) {
                viewModel.fetchRates()
            }
            (state.data as BloomNoteRates?)?.let {
                showRateFor(it.rates, amountNumber.toString())
            }
            // This replaces a Fetch Rate listener, so continue submits the chosen amount even
            // while a refetch is running.
            binding.actionButton.setOnClickListener {
                submitAmount()
            }
        }
    }

    // The rate tier is chosen by the entered amount plus the note's current balance.
    private fun showRateFor(rateMap: NavigableMap<Double, Double>, koboAmount: String) {
        val amount = koboAmount.toDouble()
        val total = amount + ((viewModel.noteState().value?.data as BloomNote?)?.balance?.toDouble() ?: 0.0)
        // ceilingEntry picks the smallest key at or above the total. With keys 100000 and 1000000,
        // an entry of 50000 plus a balance of 100000 gives 150000, which maps to the 1000000 tier.
        val entry = rateMap.ceilingEntry(total)
        // The entry is null when the total exceeds the highest key, and the previously shown rate
        // then stays.
        if (entry != null) {
            binding.rateValue.text = "${entry.value.formatPercent()}%"
        }
    }

    private fun showFetchRateButton() {
        setButtonLoading(false, "Fetch Rate")
        binding.actionButton.setOnClickListener {
            viewModel.fetchRates()
        }
    }

    /**
     * With show set to true the button shows a spinner with the text; with false it is restored
     * with the given text.
     */
    private fun setButtonLoading(show: Boolean, text: String) {
        val button = binding.actionButton
        if (show) {
            button.showProgress {
                buttonText = text
                progressColor = ContextCompat.getColor(requireContext(), ColorIds.PRIMARY)
            }
            button.dim()
        } else {
            button.resetButton(text)
            button.enable()
        }
    }
}
