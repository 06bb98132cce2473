/*
 * Shows a dialog where the user picks the next withdrawal date for a savings plan, then confirms
 * and submits the withdrawal. The plan comes from a view model shared across the withdrawal
 * navigation graph. Once the plan arrives, the term chips are wired up. A chip or the date picker
 * stores a yyyy-MM-dd string in viewModel.withdrawalDate. For plans that earn interest, that date
 * also triggers a rate lookup. The withdraw button either moves on to the automation screen, for
 * plans whose status is "Active", or posts the withdrawal itself and reports each Resource state
 * through a shared observer.
 */
package com.beldavik.android.savings.withdrawal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.beldavik.android.R
import com.beldavik.android.data.models.Plan
import com.beldavik.android.savings.withdrawal.viewmodels.WithdrawalViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

import app.binding.WithdrawalDateBinding
import app.format.formatPercent
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.setViewAlpha as enableView
import app.util.hideView
import app.util.navigateSafely as safeNavigate
import app.util.showErrorSnackbarForFragment
import app.util.showNoInternetSheet as showStateDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

import java.util.Calendar

class WithdrawalDateFragment : Hilt_WithdrawalDateFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView.
     */
    private var _binding: WithdrawalDateBinding? = null
    /**
     * Throws if read before the view is created or after it is destroyed, so callbacks that
     * outlive the view must not touch it.
     */
    private val binding get () = _binding!!

    /**
     * Scoped to R.id.nav_graph_withdrawal, so the plan, amount, date and automation flag are
     * shared with the other screens of that graph.
     */
    private val viewModel by hiltNavGraphViewModels<WithdrawalViewModel>(R.id.nav_graph_withdrawal)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WithdrawalDateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.run {
            state = 3
            isHideable = true
        }

        // Reacts only to the first emission that carries data. Removing the observers then stops
        // later plan updates from reattaching chip listeners or relabelling the button.
        viewModel.plan.observe(viewLifecycleOwner) {
            it.data?.run {
                viewModel.plan.removeObservers(viewLifecycleOwner)
                setupChips(this)

                // The automation flag is true only when the status enum's name is exactly
                // "Active". It decides both the button text and the confirm action.
                val automation = this.status.name == "Active"
                viewModel.automation.value = automation
                binding.withdrawFormButton.text =
                    if (automation) "CONTINUE" else "MAKE WITHDRAWAL"
            }
        }

        binding.maturityDateInfo.setOnClickListener {
            AlertDialogBuilder(requireContext())
                .setTitle("New maturity date")
                .setMessage("Continue to build wealth that lasts by setting a new maturity date.\n\nPlease note that you can still transfer out of Stash to your bank account")
                .setPositiveButton("OK") { _, _ -> }
                .show()
        }

        val withdrawalDate = viewModel.withdrawalDate
        // On a recreated view the date may already be in the view model, so the button shows again
        // without a new pick.
        if (withdrawalDate.isNullOrEmpty()) {
            binding.withdrawFormButton.hideView()
        } else {
            binding.withdrawFormButton.enableView()
        }

        binding.withdrawFormButton.setOnClickListener {
            val newWithdrawalDate = viewModel.withdrawalDate
            // Guards against tapping before any date is stored. The button can still be visible
            // from an earlier state.
            if (newWithdrawalDate.isNullOrEmpty()) {
                showErrorSnackbarForFragment("Please set the next withdrawal date for this plan")
                return@setOnClickListener
            }

            // The title and message are built when the dialog opens, so they reflect the amount
            // and date held at that moment.
            AlertDialogBuilder(requireContext())
                .setTitle("Withdraw ${getString(R.string.formatted_naira, AppHelper.formatKobo(viewModel.koboAmount).removeTrailingZeros())} now?")
                .setMessage("After this withdrawal, your plan will be locked until ${AppHelper.formatLongDate(viewModel.withdrawalDate)}. Please ensure you confirm this.")
                .setNegativeButton("Cancel") { _, _ -> }
                .setPositiveButton("OK") { _, _ ->
                    if (viewModel.automation.value == true) {
                        // Automated plans go on to the next step instead of posting here.
                        findNavController().safeNavigate(R.id.action_withdrawalDateFragment_to_withdrawalAutomationFragment)
                    } else {
                        submitWithdrawalRequest()
                    }
                }
                .show()
        }
    }

    /**
     * Opens a date picker limited to 90 to 730 days from today. If a date is already stored, that
     * date is preselected.
     */
    private fun showDatePicker(plan: Plan) {
        val currentTerm = viewModel.withdrawalDate

        val now = Calendar.getInstance()

        val dueDate = Calendar.getInstance()
        dueDate.add(Calendar.DAY_OF_YEAR, 90)

        val twoYearsFromNow = Calendar.getInstance()
        twoYearsFromNow.add(Calendar.DAY_OF_YEAR, 730)

        // The stored date is split by AppHelper, and each part must parse as an integer or
        // parseInt throws. The month is treated as 1-based, so it is reduced by one for Calendar.
        if (currentTerm != null) {
            val year = Integer.parseInt(AppHelper.getYear(currentTerm)!!)
            val month = Integer.parseInt(AppHelper.getMonth(currentTerm)!!)
            val day = Integer.parseInt(AppHelper.getDayOfMonth(currentTerm)!!)
            now[Calendar.YEAR] = year
            now[Calendar.MONTH] = month - 1
            now[Calendar.DAY_OF_MONTH] = day
        }

        // The picker reports a 0-based month, which is why one is added before padding. For
        // example, month index 2 and day 5 become "-03-05" after padZero. The result follows the
        // same yyyy-MM-dd format that the chips produce.
        val datePicker = DatePickerDialog.newInstance(
            { _: DatePickerDialog?, year: Int, month: Int, dayOfMonth: Int ->
                val date = "" + year + "-" + AppHelper.padZero((month + 1).toString()) + "-" + AppHelper.padZero(dayOfMonth.toString())
                binding.apply {
                    dateSelectionGroup.isVisible = true
                    this.tvDate.text = AppHelper.formatLongDate(date)
                }
                // Storing the date here is what lets the withdraw button's null check pass later.
                viewModel.withdrawalDate = date

                // Interest-free plans skip the network rate lookup and enable the button at once.
                // Other plans wait for observeInterestRate to finish.
                if (plan.isInterestFree) {
                    binding.interestRate.text = getString(R.string.interest_free)
                    binding.interestRate.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
                    binding.interestRateGroup.isVisible = true
                    binding.withdrawFormButton.enableView()
                } else {
                    observeInterestRate(
                        AppHelper.formatNow("yyyy-MM-dd"),
                        date
                    )
                }

            },
            now
        )
        datePicker.setVersion(DatePickerDialog.Version.VERSION_2)
        datePicker.setMinDate(dueDate)
        datePicker.setMaxDate(twoYearsFromNow)
        // Closes the picker when the host pauses, so it does not have to be restored across
        // recreation.
        datePicker.dismissOnPause(true)
        datePicker.setAccentColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
        datePicker.show(childFragmentManager, "planWithdrawalDateDialog")
    }

    private fun submitWithdrawalRequest() {
        // Skips the request if the view is gone, because the binding and viewLifecycleOwner would
        // not be available.
        if (view == null) return

        // The stash id is sent with every dash removed.
        viewModel.createWithdrawal(
            customDataSource.getStashId().replace("-", "")
        ).observe(viewLifecycleOwner, eventObserver)
    }

    /**
     * Kept as one instance, so each submission attaches the same observer to the LiveData returned
     * by createWithdrawal.
     */
    private val eventObserver = Observer<Resource<*>> {
        when (it) {
            is LoadingState -> {
                setLoading(true)
            }

            is DataResource -> {
                beldavikEvent.trackWithdrawalComplete()

                // The host activity is told about the change only if it implements
                // OnSuccessListener; any other activity is skipped.
                setLoading(false)

                (activity as? AddMoneySuccessFragment.OnSuccessListener)
                    ?.onDismissFlagChanged(false)

                // Cleanup waits for the success alert to be dismissed. Only then is the temporary
                // state reset and this dialog closed, whether the user taps OK or dismisses the
                // alert another way.
                AlertDialogBuilder(requireContext())
                    .setTitle("Withdrawal Successful")
                    .setMessage("Your stash will be credited in a few minutes!")
                    .setPositiveButton("OK") { _, _ -> }
                    .setOnDismissListener {
                        customDataSource.resetTempState()
                        dismiss()
                    }
                    .show()
            }

            is ErrorState -> {
                setLoading(false)
                showErrorSnackbarForFragment(it.message)
            }

            is DialogState -> {
                setLoading(false)
                // A DialogState is handled by showing a bottom sheet on the child fragment manager
                // instead of a snackbar.
                showStateDialog(childFragmentManager)
            }
        }
    }

    /**
     * Switches the withdraw button between a dimmed progress state and its enabled state. Ending
     * the loading always restores the "MAKE WITHDRAWAL" label.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.withdrawFormButton.showProgress {
                buttonText = "Processing your withdrawal"
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            AppHelper.disableViewDimmed(binding.withdrawFormButton)
        } else {
            AppHelper.enableView(binding.withdrawFormButton)
            binding.withdrawFormButton.hideProgress("MAKE WITHDRAWAL")
        }
    }

    /**
     * Sets a click listener on each term chip that picks the next withdrawal date
     */
    private fun setupChips(plan: Plan) {
        // Every child of chipGroup must be a Chip, otherwise the cast throws when the plan first
        // loads.
        for (view in binding.chipGroup.children) {
            val chip = view as Chip
            chip.setOnClickListener {
                val planTerm = chip.text.toString()
                    .lowercase()
                    .trim()

                // Matching is case-insensitive and ignores surrounding spaces. This chip opens the
                // picker instead of computing a fixed term.
                if (planTerm == "let me choose") {
                    showDatePicker(plan)
                    return@setOnClickListener
                }

                // Terms are counted in days, not calendar months. For example, "6 months" means
                // today plus 180 days, and any chip text that is not listed gets 360 days.
                val newWithdrawalDate = Calendar.getInstance()
                // Calculate the new withdrawal date by adding the days to today's date
                when (chip.text.toString().trim().lowercase()) {
                    "3 months" -> newWithdrawalDate.add(Calendar.DAY_OF_YEAR, 90)
                    "6 months" -> newWithdrawalDate.add(Calendar.DAY_OF_YEAR, 180)
                    "9 months" -> newWithdrawalDate.add(Calendar.DAY_OF_YEAR, 270)
                    else -> newWithdrawalDate.add(Calendar.DAY_OF_YEAR, 360)
                }

                // Builds the same padded yyyy-MM-dd form that the date picker produces.
                val newWithdrawalDateString = "${newWithdrawalDate.get(Calendar.YEAR)}-" +
                    AppHelper.padZero((newWithdrawalDate.get(Calendar.MONTH) + 1).toString()) + "-" +
                    AppHelper.padZero(newWithdrawalDate.get(Calendar.DAY_OF_MONTH).toString())

                if (plan.isInterestFree) {
                    binding.interestRate.text = getString(R.string.interest_free)
                    binding.interestRate.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
                    binding.interestRateGroup.isVisible = true
                    binding.withdrawFormButton.enableView()
                } else {
                    observeInterestRate(AppHelper.formatNow("yyyy-MM-dd"), newWithdrawalDateString)
                }

                // The date label and the stored value are updated even while a rate lookup is
                // still running.
                binding.dateSelectionGroup.isVisible = true
                binding.tvDate.text = AppHelper.formatLongDate(newWithdrawalDateString)
                viewModel.withdrawalDate = newWithdrawalDateString
            }
        }
    }

    /**
     * Requests the withdrawal summary for the span from planStartDate to dateString and shows the
     * returned rate. Each call observes a new LiveData under the view's lifecycle.
     */
    private fun observeInterestRate(
        planStartDate: String,
        dateString: String
    ) {
        viewModel.getWithdrawalSummary(planStartDate, dateString).observe(viewLifecycleOwner) {
            when(it) {
                is LoadingState -> {
                    // While rates load, the button is hidden and a progress indicator is set on
                    // it. setLoading(false) on any end state shows it again.
                    binding.withdrawFormButton.hideView()
                    binding.withdrawFormButton.showProgress {
                        buttonText = "Fetching rates..."
                        progressColor = ContextCompat.getColor(requireContext(), R.color.colorTextWhite)
                    }
                }

                is DataResource -> {
                    setLoading(false)
                    it.data?.run {
                        // The rate is converted to a Double and formatted as a percent, with "%
                        // p.a." added after the number.
                        binding.interestRate.text = "${interestRate.toDouble().formatPercent()}% p.a."
                        binding.interestRateGroup.isVisible = true
                    }
                }

                is ErrorState -> {
                    setLoading(false)
                    showErrorSnackbarForFragment(it.message)
                }

                is DialogState -> {
                    setLoading(false)
                    showStateDialog(childFragmentManager)
                }
            }
        }
    }
}
