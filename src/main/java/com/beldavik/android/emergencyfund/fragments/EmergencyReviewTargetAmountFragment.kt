/*
 * Lets the user change an emergency fund plan's target amount and recurring savings, then submit
 * the change. On view creation it reads a minimum amount from Firebase Remote Config and prefills
 * both inputs from the arguments. It hides recurring-savings chips below that minimum, then
 * attaches formatting and validation watchers that show per-field errors and keep the update
 * button hidden until both amounts reach the minimum. Once the shared fund LiveData holds data,
 * the button sends both amounts, scaled by 100, with account and fund details to createPlan. It
 * then reacts to the loading, data, error and dialog states that call returns.
 */
package com.beldavik.android.emergencyfund.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.data.models.User
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.UpdateTargetBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatCurrency
import app.format.formatMoney
import app.format.removeTrailingZeros
import kotlin.text.toDoubleOrNull
import com.google.gson.Gson as JsonParser
import logging.Logger
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.PlanFrequency as Frequency
import app.util.SavingsPlanType
import app.util.findViewByIdInView
import app.util.getCharSequenceAsCents
import app.util.getTrimmedText
import app.util.hideView
import app.util.navigateBack
import app.util.navigateSafely
import app.util.setViewAlpha as setButtonAlpha
import app.util.showNoInternetSheet as showDialogFragment
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog

@AndroidEntryPoint
class EmergencyReviewTargetAmountFragment : Fragment(R.layout.fragment_emergency_review_target_amount) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed.
     */
    private var binding: UpdateTargetBinding? = null
    /**
     * Throws if read before the bind in onViewCreated or after onDestroyView, so only use it while
     * the view exists.
     */
    private val requireBinding: UpdateTargetBinding get() = binding!!

    /**
     * Both view models are scoped to the host activity, so any fragment of that activity using
     * activityViewModels sees the same instances and their LiveData values.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val emergencyFundViewModel: EmergencyFundViewModel by activityViewModels()

    /**
     * Stays 0.0 until onViewCreated reads remote config; with 0.0 every non-negative amount passes
     * validation.
     */
    private var minimumAmount = 0.0

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = UpdateTargetBinding.bind(view)

        // The button stays hidden until the inputs are prefilled or both watchers find valid
        // amounts.
        requireBinding.updateTargetBtn.hideView()

        requireBinding.recommendedCard.setOnClickListener {
            navigateToRecommendedBehaviour(it)
        }

        // The observer does nothing with the state; it only keeps accountLookup observed for the
        // view's lifetime, and updatePlan later reads its current value.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) {
            ignoreState(it)
        }

        // Min amount
        var minAmount = 0.0
        try {
            // The config string is parsed as a JSON object of plan keys to numbers, and only the
            // CIRCLE entry is used. If parsing or the cast fails, the error is logged and
            // minAmount stays 0.0; a missing key also leaves 0.0.
            val minAmountRemoteConfig =
                FirebaseRemoteConfig.getInstance().getString("minimum_amount")
            val minimumAmounts =
                JsonParser().fromJson(minAmountRemoteConfig, Map::class.java) as Map<String, Double>
            minimumAmounts[SavingsPlanType.CIRCLE.key]?.let { minAmount = it }
        } catch (ex: Exception) {
            Logger.error(ex)
        }
        // Must be assigned before the chip loop and the watchers below, which all compare against
        // it.
        minimumAmount = minAmount

        // Prefills the inputs when both current amounts are passed as arguments.
        if (arguments?.getString("currentTargetAmount") != null &&
            arguments?.getString("currentRecurringSavings") != null
        ) {
            // The validation watchers are not attached yet, so these setText calls run no
            // validation; that is why the button is restored directly below.
            requireBinding.amountInput0.setText(
                arguments?.getString("currentTargetAmount")
            )
            requireBinding.amountInput1.setText(
                arguments?.getString("currentRecurringSavings")
            )

            val btn = requireBinding.updateTargetBtn
            btn.setButtonAlpha()
        }

        // The click listener is set again on each emission with non-null data, so a click always
        // uses the latest fund. Until the first such emission the button has no listener.
        emergencyFundViewModel.fund.observe(viewLifecycleOwner) { data ->
            if (data.data != null) {
                // Each amount is scaled by 100 before sending. For example, trimmed text "5000"
                // becomes 500000.0 and is sent as "500000.0".
                requireBinding.updateTargetBtn.setOnClickListener {

                    // Updates the plan
                    updatePlan(
                        targetAmount = ((requireBinding.amountInput0.text?.getTrimmedText())!!
                            .toDouble() * 100.0).toString(),
                        recurringSavings = ((requireBinding.amountInput1.text?.getTrimmedText())!!
                            .toDouble() * 100.0).toString(),
                        fund = data.data!!
                    )
                }
            }
        }

        // Sets listeners for the amount chip groups
        requireBinding.amountChips0.setOnCheckedStateChangeListener { group, _ ->
            val chip = findViewByIdInView(group.checkedChipId, view) as? Chip
            // Selecting a chip writes its value into the input, which fires the watchers; a valid
            // value then calls clearCheck. That fires this listener again with no checked id, so
            // chip is null and nothing happens.
            chip?.let {
                requireBinding.amountInput0.setText(
                    "\u20A6 ${it.text.toString().toDoubleOrNull()
                        ?.formatMoney()?.removeTrailingZeros()}"
                )
            }
        }
        requireBinding.amountChips1.setOnCheckedStateChangeListener { group, _ ->
            val chip = findViewByIdInView(group.checkedChipId, view) as? Chip
            chip?.let {
                // Unlike the target group, the recurring chip's text is written trimmed, without
                // the currency sign or money formatting.
                requireBinding.amountInput1.setText(it.text.toString().getTrimmedText())
            }
        }

        // Hides the recurring savings chips whose amount is below the minimum amount.
        val recurringSavingsChips = requireBinding.amountChips1.children
        for (i in recurringSavingsChips) {
            if (i is Chip) {
                // Chips are set to GONE rather than INVISIBLE, so hidden ones take no space in the
                // group.
                i.visibility = if (i.text.toString().getCharSequenceAsCents().toDouble()
                    < minimumAmount) View.GONE else View.VISIBLE
            }
        }

        // Watchers run in the order they are added, so the formatter sees each edit before the
        // validator below reads the text.
        requireBinding.amountInput0.addTextChangedListener(
            CurrencyFormatWatcher(requireBinding.amountInput0)
        )
        requireBinding.amountInput0.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { }

            // Example with a minimum of 1000: input0 at 1500 clears its error, but the button
            // stays hidden while input1 is at 500, because input1's own watcher shows its error
            // and hides the button.
            override fun afterTextChanged(s: Editable?) {

                // Checks if the amount typed is at least the
                // min. amount.
                if (AppHelper.isAmountAtLeast(requireBinding.amountInput0, minimumAmount)) {
                    // Clears the chip selection of the target amount group
                    requireBinding.amountChips0.clearCheck()
                    // Clears error from input field
                    requireBinding.amountInputLayout0.error = null
                    // Both amounts meet the minimum amount
                    if (AppHelper.isAmountAtLeast(requireBinding.amountInput1, minimumAmount)) {
                        requireBinding.updateTargetBtn.setButtonAlpha()
                    }
                } else {
                    // Displays the error when the amount entered is below
                    // the min. amount
                    requireBinding.amountInputLayout0.error = getString(
                        R.string.error_minimum_amount,
                        "\u20A6${minimumAmount.formatCurrency().removeTrailingZeros()}"
                    )
                    // And, hide the "Update" button
                    requireBinding.updateTargetBtn.hideView()
                }
            }
        })
        requireBinding.amountInput1.addTextChangedListener(
            CurrencyFormatWatcher(requireBinding.amountInput1)
        )
        // Mirrors the target-amount validator with the two inputs swapped, so whichever field was
        // edited last decides whether the button is shown.
        requireBinding.amountInput1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) { }

            override fun afterTextChanged(s: Editable?) {

                // Checks if the amount typed is at least the min
                // amount.
                if (AppHelper.isAmountAtLeast(requireBinding.amountInput1, minimumAmount)) {
                    // Clears the chip selection of the recurring savings group
                    requireBinding.amountChips1.clearCheck()
                    // Clears error from input field
                    requireBinding.amountInputLayout1.error = null
                    // Both amounts meet the minimum amount
                    if (AppHelper.isAmountAtLeast(requireBinding.amountInput0, minimumAmount)) {
                        requireBinding.updateTargetBtn.setButtonAlpha()
                    }
                } else {
                    // Displays the error when the amount entered is below
                    // the minimum required amount
                    requireBinding.amountInputLayout1.error = getString(
                        R.string.error_minimum_amount,
                        "\u20A6${minimumAmount.formatCurrency().removeTrailingZeros()}"
                    )
                    // And, hide the "Update" button
                    requireBinding.updateTargetBtn.hideView()
                }
            }
        })
    }

    private fun navigateToRecommendedBehaviour(view: View) {
        // The action is routed through navigateSafely rather than calling navigate directly.
        findNavController().navigateSafely(R.id.action_emergencyReviewTargetAmountFragment_to_emergencyFundRecommendedBehaviourFragment)
    }

    /**
     * Intentionally empty; the accountLookup observer exists only to keep that LiveData observed.
     */
    private fun ignoreState(state: Resource<User>) {

    }

    private fun showProgress(state: Boolean) {
        val btn = requireBinding.updateTargetBtn
        if (state) {
            // The progress text and color are set before the button is hidden, so both are in
            // place if the button is shown again before hideProgress.
            btn.showProgress {
                buttonText = "Updating..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            btn.hideView()
        } else {
            btn.setButtonAlpha()
            // The button is restored first, then its label is reset to "UPDATE TARGET".
            btn.hideProgress("UPDATE TARGET")
        }
    }

    private fun updatePlan(
        targetAmount: String,
        recurringSavings: String,
        fund: EmergencyFund
    ) {
        // If accountLookup has no data yet, the click does nothing. If either monthly value in its
        // emergency details is null, the non-null assertions throw.
        accountViewModel.accountLookup.value?.data?.let {
            // isAutomated is true only when the fund status value is exactly "Active". When
            // resultInput is empty, the frequency defaults to MONTHLY and byDay is null. Each
            // click creates and observes a new LiveData.
            emergencyFundViewModel.createPlan(
                monthlyExpense = it.emergency.monthlyExpense!!,
                monthlySalary = it.emergency.monthlySalary!!,
                periodicAmount = recurringSavings,
                targetAmount = targetAmount,
                cardToCharge = fund.subtitle,
                isAutomated = fund.status.value == "Active",
                frequency = emergencyFundViewModel.resultInput.value?.first?.toString() ?: Frequency.MONTHLY.toString(),
                byDay = emergencyFundViewModel.resultInput.value?.second
            ).observe(viewLifecycleOwner) { data ->
                when (data) {
                    is LoadingState -> {
                        // Loading hides the button behind the progress state until a final state
                        // arrives.
                        showProgress(true)
                    }
                    is DataResource -> {
                        showProgress(false)
                        // Going back happens in the dismiss listener only, so any way of closing
                        // the dialog marks the details screen for refresh and goes back once.
                        AlertDialogBuilder(requireContext())
                            .setTitle("Great job")
                            .setMessage("Your plan has successfully been updated")
                            .setPositiveButton("OKAY") { _, _ -> }
                            .setOnDismissListener {
                                // Runs on dismissal whether the dialog was closed with OKAY,
                                // CANCEL or outside the buttons.
                                EmergencyFundPlanDetailsFragment.setRefreshNeeded(true)
                                findNavController().navigateBack()
                            }
                            .setNegativeButton("CANCEL") { _, _ -> }
                            .show()
                    }
                    is ErrorState -> {
                        showProgress(false)
                        // The error state shows its message and the update button comes back, so
                        // the user can retry.
                        showErrorDialog(data.message)
                    }
                    is DialogState -> {
                        showProgress(false)
                        // The dialog state shows the sheet through childFragmentManager, so the
                        // sheet is tied to this fragment.
                        showDialogFragment(childFragmentManager)
                    }
                }
            }
        }
    }

}
