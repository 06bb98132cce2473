/*
 * Shows and edits the emergency fund plan's preferences: the target amount, whether saving is
 * automated, the periodic amount and the saving frequency, then saves them through the plan view
 * model. Plan data, the selected frequency and payment accounts come from activity-scoped view
 * models that onViewCreated observes. bindPlan fills the rows and seeds the shared frequency
 * value, which bindFrequency then renders. Edits from the amount dialogs, the automation switch
 * and the frequency dialogs set the changed flag, which gates saving and the discard prompt on
 * back. saveChanges validates the input, savePlan observes the update, and handleSaveResult drives
 * the save button and may prompt for a bank link before leaving.
 */
package com.beldavik.android.emergencyfund.details

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import automation.FrequencySelectionListener
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.input.input
import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.data.network.models.PaymentAccount
import com.beldavik.android.payment.PaymentListingActivity
import com.beldavik.android.user.automation.ChooseAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment
import com.beldavik.android.user.other.InfoDialogFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import databinding.EmergencyFundPreferenceBinding
import app.util.AppHelper as CurrencyFormatter
import app.util.AppHelper as DecimalRounder
import app.util.EdgeToEdgeUtils
import payments.NestPlanPreferenceViewModel
import plans.PlanViewModel
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import com.beldavik.android.R
import users.AutomationViewModel
import app.util.AmountTextWatcher
import com.beldavik.android.data.models.Frequency
import utils.PlanType
import common.ViewUtils
import app.util.getTrimmedText as clean
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.navigateBack as navigateUp
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showSnackbar
import app.util.getTrimmedText as trimmed

/**
 * Implements FrequencySelectionListener so the weekly, monthly and general frequency dialogs can
 * hand their choice back through onFrequencySelectedFromDialog.
 */
@AndroidEntryPoint
class EmergencyFundPreferenceFragment :
    Hilt_EmergencyFundPreferenceFragment(R.layout.emergency_fund_preference), FrequencySelectionListener {

    /**
     * Set only between onViewCreated and onDestroyView. Reading binding outside that window
     * throws, so the dialog OK handlers read _binding and skip the update when it is null.
     */
    private var _binding: EmergencyFundPreferenceBinding? = null
    private val binding get() = _binding!!

    /**
     * Read lazily from the arguments. It is null when there are no arguments and -1 when the key
     * is absent. It is compared with resource ids to hide the personalize section and to decide
     * whether bindPlan toggles the automation rows.
     */
    private val settingsItemId by lazy { arguments?.getInt(EXTRA_SETTINGS_ITEM_ID, -1) }

    /**
     * All three view models are scoped to the activity, so their LiveData values outlive this view
     * and can already hold data when the view is recreated.
     */
    private val planViewModel: PlanViewModel by activityViewModels()
    private val paymentViewModel: NestPlanPreferenceViewModel by activityViewModels()
    private val automationViewModel: AutomationViewModel by activityViewModels()

    /**
     * Set by a switch tap, by a dialog amount that differs from the label, or by a frequency
     * choice. saveChanges refuses to save while it is false, and the back handler asks before
     * discarding when it is true. Nothing here resets it.
     */
    private var changed = false
    /**
     * Both minimums come from remote config and are compared against an entered amount multiplied
     * by 100. They stay 0.0 when the config cannot be read, and then any numeric input passes.
     */
    private var planTargetMinimum = 0.0
    private var periodicAmountMinimum = 0.0
    /**
     * Makes the link-account prompt in handlePaymentAccounts run at most once per fragment
     * instance, even though both the fund observer and the accounts observer call it.
     */
    private var paymentPromptShown = false

    override fun onDestroyView() {
        // Drops the binding before the view is destroyed, so the fragment holds no views between
        // onDestroyView and the next onViewCreated.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = EmergencyFundPreferenceBinding.bind(view)
        // After recreation, frequency dialogs restored by the child fragment manager are found and
        // given this fragment as their listener again. A choice made in them then still reaches
        // onFrequencySelectedFromDialog.
        if (savedInstanceState != null) {
            ChooseAutomationDialogFragment.find(childFragmentManager)?.setListener(this)
            ChooseMonthlyAutomationDialogFragment.find(childFragmentManager)?.setListener(this)
            ChooseWeeklyAutomationDialogFragment.find(childFragmentManager)?.setListener(this)
        }
        try {
            // Gson reads a JSON object into a map whose numbers are Doubles, which is why the cast
            // works. The periodic minimum is read under the plan key, and the target minimum under
            // the same key with a _target suffix. A missing key gives 0.0. Any parse or cast
            // failure is logged, and both minimums keep their current values.
            val minimumPlanTargetMap = Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                Map::class.java
            ) as Map<String, Double>
            periodicAmountMinimum = minimumPlanTargetMap[PlanType.EMERGENCY.key] ?: 0.0
            planTargetMinimum = minimumPlanTargetMap[PlanType.EMERGENCY.key + "_target"] ?: 0.0
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }

        // Emissions without data return early. Each emission with data rebinds the rows and reruns
        // the account check against the latest accounts, because that check needs the fund and may
        // have been skipped when the accounts arrived first. The amount rows become clickable only
        // after fund data arrives.
        planViewModel.fund.observe(viewLifecycleOwner) {
            bindPlan(it.data ?: return@observe)
            paymentViewModel.accounts.value?.let { accounts -> handlePaymentAccounts(accounts) }
            binding.optionPlanTarget.setOnClickListener { showPlanTargetDialog() }
            binding.optionPeriodicAmount.setOnClickListener { showPeriodicAmountDialog() }
        }

        // Accounts and frequency are observed on their own. The frequency observer renders values
        // pushed by bindPlan and by the frequency dialogs.
        observePaymentAccounts()

        observePlanFrequency()

        // Keeps the user resource observed so its value is available when saving.
        automationViewModel.userResource.observe(viewLifecycleOwner) { }

        // The tap itself counts as a change, and the automation rows follow the new switch state
        // at once. The nudge appears only when automation is being turned on, the planPreferences
        // check for the emergency key passes, and the remote config flag is true.
        binding.automateSwitch.setOnClickListener { view1: View? ->
            changed = true
            setAutomationOptionsVisible(binding.automateSwitch.isChecked)
            if (binding.automateSwitch.isChecked && planPreferences.hasActiveBank(PlanType.EMERGENCY.key) &&
                FirebaseRemoteConfig.getInstance().getBoolean("enable_automation_nudge_for_open_plans")
            ) {
                showNudge()
            }
        }
        binding.saveButton.setOnClickListener { view1: View? -> saveChanges() }
        val activity = activity
        if (activity != null) {
            val dispatcher = activity.onBackPressedDispatcher
            // The callback is tied to the view lifecycle, so it is removed along with the view.
            // While it is registered, it takes every back press for this screen.
            dispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Ignores a back press that arrives while the fragment is detached, when
                        // requireContext and findNavController would fail.
                        if (context == null || !isAdded) {
                            return
                        }
                        // With unsaved edits, the user leaves only by choosing Discard, and Keep
                        // editing just closes the dialog. The isAdded check covers the fragment
                        // being detached while the dialog was open.
                        if (changed) {
                            MaterialAlertDialogBuilder(requireContext())
                                .setMessage("Are you sure you want to discard your unsaved changes?")
                                .setPositiveButton("Keep editing") { dialog: DialogInterface?, which: Int -> }
                                .setNegativeButton("Discard") { dialog: DialogInterface?, which: Int ->
                                    if (isAdded) {
                                        navigateUp(findNavController())
                                    }
                                }
                                .show()
                        } else {
                            navigateUp(findNavController())
                        }
                    }
                }
            )
        }

        // When the screen is opened for the emergency settings item, the personalize section is
        // hidden.
        if (settingsItemId != null && settingsItemId == R.drawable.itemPlanEmergencySettings) {
            binding.personalizeLayout.isVisible = false
        }

        EdgeToEdgeUtils.apply(binding.root)
    }

    /**
     * Opens an input dialog prefilled with the periodic amount label and copies the accepted text
     * back into that label. Because waitForPositiveButton is false, the callback runs on every
     * edit, so OK stays enabled only while the cleaned input is numeric and, multiplied by 100,
     * reaches the minimum. Example: with periodicAmountMinimum 100000, typing 999 gives 99900 and
     * disables OK, while 1000 gives 100000 and enables it.
     */
    private fun showPeriodicAmountDialog() {
        val activity = activity ?: return
        val title = "Periodic Amount"

        val content = binding.periodicAmountValue.text

        val function = { dialog: MaterialDialog, input: CharSequence ->
            val edtText = dialog.getInputLayout()
            val s = input.clean()

            val isValid = ViewUtils.isNumeric(s) &&
                (s.toDouble() * 100) >= periodicAmountMinimum

            if (!isValid) {
                // The error shows the minimum rounded and formatted, prefixed with the naira sign.
                // Clearing the error on valid input removes an earlier message.
                val minimum = CurrencyFormatter.format(DecimalRounder.round(periodicAmountMinimum))
                edtText.error = context?.getString(
                    R.string.input_minimum_amount,
                    "₦$minimum"
                )
            } else {
                edtText.error = null
            }

            dialog.setActionButtonEnabled(WhichButton.POSITIVE, isValid)

            Unit
        }
        // show builds and displays the dialog in one call and returns it, so the input field can
        // still be adjusted below once the dialog is on screen.
        val dialog = MaterialDialog(activity).show {
            title(text = title)
            input(
                prefill = content,
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 15,
                waitForPositiveButton = false,
                callback = function
            )
            val hint = "Amount"
            val inputLayout = getInputLayout()
            inputLayout.hint = hint
            inputLayout.errorIconDrawable = null
            inputLayout.isErrorEnabled = true
            inputLayout.typeface = ResourcesCompat.getFont(activity, R.font.font_regular)
            if (hint == "Username") {
                inputLayout.prefixText = "@"
                val prefixTextView = inputLayout.prefixTextView
                prefixTextView.setPadding(
                    0,
                    prefixTextView.paddingTop,
                    prefixTextView.paddingRight,
                    prefixTextView.paddingBottom
                )
                inputLayout.setPrefixTextAppearance(R.style.PrefixTextAppearance)
            }
            // Marks the form changed only when the accepted text differs from the current label.
            // The label is then overwritten with the raw input text.
            positiveButton(text = "Ok") { dialog ->
                val newValue = dialog.getInputField().text.toString()

                _binding?.let {
                    if (it.periodicAmountValue.text != newValue) {
                        changed = true
                    }
                    it.periodicAmountValue.setText(newValue)
                }
            }

            negativeButton(
                text = "Cancel",
                click = null
            )
            getActionButton(WhichButton.NEGATIVE)
                .updateTextColor(ContextCompat.getColor(activity, R.color.gray10))
        }

        // The field is adjusted after show. Its existing filters are kept, a 15-character length
        // filter is added, its background is made transparent and its left padding is removed.
        val text1 = dialog.getInputField()

        text1.inputType = InputType.TYPE_CLASS_NUMBER
        text1.isSingleLine = true
        text1.typeface = ResourcesCompat.getFont(activity, R.font.font_regular)

        val filterList = ArrayList<InputFilter>()

        for (filter in text1.filters) {
            filterList.add(filter)
        }

        filterList.add(InputFilter.LengthFilter(15))

        text1.filters = filterList.toTypedArray()
        text1.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
        text1.setPadding(0, text1.paddingTop, text1.paddingRight, text1.paddingBottom)

        // Input filters run before text changes are reported, so the watcher only sees text that
        // has already passed the length limit.
        val watcher = AmountTextWatcher(text1)
        text1.addTextChangedListener(watcher)
    }

    /**
     * Follows the same flow as showPeriodicAmountDialog, but uses the target label and
     * planTargetMinimum. Example: with planTargetMinimum 500000, typing 4999 gives 499900 and
     * keeps OK disabled, while 5000 gives 500000 and enables it.
     */
    private fun showPlanTargetDialog() {
        val activity = activity ?: return
        val title = "Plan Target"

        val content = binding.planTargetValue.text

        val function = { dialog: MaterialDialog, input: CharSequence ->
            val edtText = dialog.getInputLayout()
            val s = input.clean()

            val isValid = ViewUtils.isNumeric(s) &&
                (s.toDouble() * 100) >= planTargetMinimum
            if (!isValid) {
                val minimum = CurrencyFormatter.format(DecimalRounder.round(planTargetMinimum))
                edtText.error = context?.getString(
                    R.string.input_minimum_amount,
                    "₦$minimum"
                )
            } else {
                edtText.error = null
            }

            dialog.setActionButtonEnabled(WhichButton.POSITIVE, isValid)

            Unit
        }
        val dialog = MaterialDialog(activity).show {
            title(text = title)
            input(
                prefill = content,
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 15,
                waitForPositiveButton = false,
                callback = function
            )
            val hint = "Amount"
            val inputLayout = getInputLayout()
            inputLayout.hint = hint
            inputLayout.errorIconDrawable = null
            inputLayout.isErrorEnabled = true
            inputLayout.typeface = ResourcesCompat.getFont(activity, R.font.font_regular)
            if (hint == "Username") {
                inputLayout.prefixText = "@"
                val prefixTextView = inputLayout.prefixTextView
                prefixTextView.setPadding(
                    0,
                    prefixTextView.paddingTop,
                    prefixTextView.paddingRight,
                    prefixTextView.paddingBottom
                )
                inputLayout.setPrefixTextAppearance(R.style.PrefixTextAppearance)
            }
            // Writes the accepted text into the target label and marks the form changed only when
            // it differs. When the view is already gone, _binding is null and nothing happens.
            positiveButton(text = "Ok") { dialog ->
                val newValue = dialog.getInputField().text.toString()
                _binding?.let {
                    if (it.planTargetValue.text != newValue) {
                        changed = true
                    }
                    it.planTargetValue.setText(newValue)
                }
            }

            negativeButton(
                text = "Cancel",
                click = null
            )
            getActionButton(WhichButton.NEGATIVE)
                .updateTextColor(ContextCompat.getColor(activity, R.color.gray10))
        }

        // Sets up the field as the periodic dialog does: existing filters plus a 15-character
        // limit, a transparent background and no left padding.
        val text1 = dialog.getInputField()

        text1.inputType = InputType.TYPE_CLASS_NUMBER
        text1.isSingleLine = true
        text1.typeface = ResourcesCompat.getFont(activity, R.font.font_regular)

        val filterList = ArrayList<InputFilter>()

        for (filter in text1.filters) {
            filterList.add(filter)
        }

        filterList.add(InputFilter.LengthFilter(15))

        text1.filters = filterList.toTypedArray()
        text1.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
        text1.setPadding(0, text1.paddingTop, text1.paddingRight, text1.paddingBottom)

        val watcher = AmountTextWatcher(text1)
        text1.addTextChangedListener(watcher)
    }

    /**
     * Shows or hides every row that only applies to automated saving, the payment section
     * included. Both bindPlan and the switch call it.
     */
    private fun setAutomationOptionsVisible(visible: Boolean) {
        binding.optionFrequency.isVisible = visible
        binding.frequencyDiv.isVisible = visible
        binding.optionPeriodicAmount.isVisible = visible
        binding.optionPeriodicAmountDiv.isVisible = visible
        binding.paymentLayout.isVisible = visible
    }

    /**
     * Shows a link-account prompt whose wording depends on whether a Naira card is already linked;
     * the button labels are the same in both cases. Link account runs onPrimaryAction and then
     * opens the payment listing, and the other button runs onSecondaryAction.
     * handlePaymentAccounts passes no actions, so only the listing opens.
     */
    private fun showLinkAccountDialog(
        hasNairaCardPaymentAccount: Boolean,
        onPrimaryAction: (() -> Unit)? = null,
        onSecondaryAction: (() -> Unit)? = null,
    ) {
        if (hasNairaCardPaymentAccount) {
            InfoDialogFragment.show(
                childFragmentManager,
                R.drawable.ic_payment,
                "Never miss a deposit",
                "To ensure your plan is always funded, link your bank account in addition to your card",
                "Link account",
                "I'll do this later",
                false,
                listener = { onSecondaryAction?.invoke() },
                confirmListener = { openPaymentListing(onPrimaryAction) }
            )
        } else {
            InfoDialogFragment.show(
                childFragmentManager,
                R.drawable.ic_payment,
                "Complete your automation setup",
                "Ensure your savings and investments are funded seamlessly by linking your bank.",
                "Link account",
                "I'll do this later",
                false,
                listener = { onSecondaryAction?.invoke() },
                confirmListener = { openPaymentListing(onPrimaryAction) }
            )
        }
    }

    /**
     * Runs the caller's action before starting the listing, so after a save the navigateBack
     * passed in happens first. The extras pass the entry point and a linkAccount flag to
     * PaymentListingActivity.
     */
    private fun openPaymentListing(onPrimaryAction: (() -> Unit)?) {
        onPrimaryAction?.invoke()
        val intent = Intent(requireContext(), PaymentListingActivity::class.java)
        intent.putExtra("entryPoint", "plan_preference_screen")
        intent.putExtra("linkAccount", true)
        startActivity(intent)
    }

    /**
     * Dismissing and confirming both call dismissAutomationNudge for the emergency plan key, so
     * either answer ends the same way here.
     */
    private fun showNudge() {
        InfoDialogFragment.show(
            childFragmentManager,
            R.drawable.ic_automation_nudge,
            getString(R.string.automation_nudge_title),
            getString(R.string.automation_nudge_message),
            getString(R.string.automation_nudge_action),
            dismissListener = {
                planPreferences.dismissAutomationNudge(PlanType.EMERGENCY.key)
            },
            confirmListener = {
                planPreferences.dismissAutomationNudge(PlanType.EMERGENCY.key)
            }
        )
    }

    /**
     * Formats the target and periodic amount into naira labels. It also pushes the plan's
     * recurrence into the shared frequency LiveData, which updates the row through bindFrequency;
     * a plan without recurrence sets null, shown as Not Set. Automation counts as on only when the
     * status text exactly equals the active-status string resource.
     */
    private fun bindPlan(plan: EmergencyFund) {
        binding.planTargetValue.text =
            getString(R.string.label_naira_amount, ViewUtils.format(plan.target))
        val recurrence = plan.recurrence
        planViewModel.frequency.value = recurrence?.let {
            Frequency.fromValue(it.frequency) to it.day
        }
        binding.periodicAmountValue.text =
            getString(R.string.label_naira_amount, ViewUtils.format(plan.periodicAmount))
        val isAuto = plan.status.status == getString(R.string.automation_plan_active_status)
        binding.automateSwitch.isChecked = isAuto
        // When the screen is opened from the liquidate settings item, row visibility is left as it
        // is; otherwise it follows the automation status.
        if (settingsItemId == null || settingsItemId != R.drawable.itemPlanLiquidate) {
            setAutomationOptionsVisible(isAuto)
        }
    }

    private fun observePaymentAccounts() {
        paymentViewModel.accounts.observe(viewLifecycleOwner) {
            handlePaymentAccounts(it)
        }
    }

    /**
     * Only a success resource is handled. When the fund has not loaded yet, it returns before
     * setting the flag, so the fund observer can run the check again later.
     */
    private fun handlePaymentAccounts(resource: Resource<List<PaymentAccount>>) {
        when (resource) {
            is SuccessResource -> {
                if (!paymentPromptShown) {
                    planViewModel.fund.value?.data ?: return
                    paymentPromptShown = true
                    // A bank counts as linked only when some account has a Naira bank with a
                    // mandate. A card counts when some account has at least one Naira card. The
                    // card check reads the LiveData's current value rather than the resource
                    // passed in.
                    val hasNairaBankPaymentAccount = resource.data
                        ?.firstOrNull { account ->
                            account.channels?.ngn?.banks?.any { bank -> bank.mandate != null } == true
                        } != null

                    val hasNairaCardPaymentAccount =
                        paymentViewModel.accounts.value?.data?.firstOrNull { account ->
                            account.channels?.ngn?.cards?.isNotEmpty() == true
                        } != null

                    if (!hasNairaBankPaymentAccount) {
                        // Case-insensitive match on the fund status. A null status gives false.
                        // In that case the prompt is skipped, and because the flag above is
                        // already set, it is not retried.
                        if (planViewModel
                                .fund.value?.data
                                ?.status
                                ?.status
                                .equals("active", true)
                        ) {
                            showLinkAccountDialog(hasNairaCardPaymentAccount)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    private fun observePlanFrequency() {
        planViewModel.frequency.observe(viewLifecycleOwner) { pair ->
            bindFrequency(pair)
        }
    }

    /**
     * Renders the frequency label, falling back to Not Set when the frequency or its description
     * is null. It also rebinds the row's click with the current pair, so the picker opens with the
     * selected day. Weekly and monthly open their own pickers in update mode. Anything else,
     * including no frequency, opens the general chooser with the frequency name.
     */
    private fun bindFrequency(pair: Pair<Frequency?, Int?>?) {
        val frequency = pair?.first
        val frequencyDay = pair?.second

        binding.frequencyValue.text =
            if (frequency == null) "Not Set" else frequency.describe(frequencyDay) ?: "Not Set"
        binding.optionFrequency.setOnClickListener { v: View ->
            when (frequency) {
                Frequency.WEEKLY -> ChooseWeeklyAutomationDialogFragment.show(
                    childFragmentManager,
                    frequencyDay,
                    true,
                    isUpdate = true,
                    listener = this
                )

                Frequency.MONTHLY -> ChooseMonthlyAutomationDialogFragment.show(
                    childFragmentManager,
                    frequencyDay,
                    true,
                    isUpdate = true,
                    listener = this
                )

                else -> ChooseAutomationDialogFragment.show(
                    childFragmentManager,
                    frequency?.toString(),
                    frequencyDay,
                    true,
                    listener = this
                )
            }
        }
    }

    /**
     * Checks run in a fixed order. Nothing is saved without a change, and only automated plans
     * need an active frequency, a periodic amount other than "0", and an amount that reaches the
     * minimum. Example: "750" gives 75000 and is rejected when periodicAmountMinimum is 100000.
     * When user or fund data is missing, the method returns without a message.
     */
    private fun saveChanges() {
        if (!changed) {
            showSnackbar(this, "You’ve not made any changes.", binding.snackbarAnchor)
            return
        }
        val planTarget = trimmed(binding.planTargetValue.text.toString())
        val isAutomated = binding.automateSwitch.isChecked
        val periodicAmount = trimmed(binding.periodicAmountValue.text.toString())
        if (isAutomated) {
            if (planViewModel.frequency.value == null || !planViewModel.frequency.value!!.first!!.isActive()
            ) {
                // Each early exit sets the save button back to its idle state before showing the
                // reason.
                setSaveButtonLoading(false)
                showSnackbar(this, "Please update your saving frequency", binding.snackbarAnchor)
                return
            }
            if (periodicAmount == "0") {
                setSaveButtonLoading(false)
                showSnackbar(this, "Please set a periodic amount", binding.snackbarAnchor)
                return
            }
            // Like the dialogs, this multiplies the amount by 100 before comparing it to
            // periodicAmountMinimum.
            if (periodicAmount.toDouble() * 100 < periodicAmountMinimum) {
                setSaveButtonLoading(false)
                val minimum = CurrencyFormatter.format(DecimalRounder.round(periodicAmountMinimum))
                showSnackbar(
                    this,
                    "Minimum periodic amount is ₦$minimum",
                    binding.snackbarAnchor
                )
                return
            }
        }
        // The user resource is kept active by the empty observer in onViewCreated, so its value
        // can be read here without waiting.
        val emergency = automationViewModel.userResource.value?.data?.emergency ?: return
        val fund = planViewModel.fund.value?.data ?: return
        savePlan(emergency.id!!, emergency.title!!, periodicAmount, planTarget, isAutomated, fund.isInterestFree)
    }

    /**
     * Sends the update and observes the LiveData it returns; each call adds a new observer tied to
     * the view lifecycle. With no frequency selected, the request uses MONTHLY with a null day.
     */
    private fun savePlan(
        emergencyId: String,
        funName: String,
        periodicAmount: String,
        planTarget: String,
        isAutomated: Boolean,
        isInterestFree: Boolean
    ) {
        planViewModel
            .updatePlan(
                emergencyId,
                funName,
                periodicAmount,
                planTarget,
                isAutomated,
                (planViewModel.frequency.value?.first ?: Frequency.MONTHLY).toString(),
                planViewModel.frequency.value?.second,
                isInterestFree
            )
            .observe(viewLifecycleOwner) { resource: Resource<*> ->
                handleSaveResult(isAutomated, resource)
            }
    }

    /**
     * Loading shows a spinner on the save button. Success shows the returned message, or a default
     * text, as a toast. For an automated plan without a mandated Naira bank it then shows the link
     * prompt, whose two buttons both navigate back; otherwise it navigates back directly.
     */
    private fun handleSaveResult(isAutomated: Boolean, resource: Resource<*>) {
        when (resource) {
            is LoadingResource -> setSaveButtonLoading(true)
            is SuccessResource -> {
                setSaveButtonLoading(false)
                Toast.makeText(
                    requireContext(),
                    resource.message ?: "Emergency Plan Preferences Saved",
                    Toast.LENGTH_LONG
                ).show()
                val hasNairaBankPaymentAccount =
                    paymentViewModel.accounts.value?.data?.firstOrNull { account ->
                        account.channels?.ngn?.banks?.any { bank -> bank.mandate != null } == true
                    } != null

                val hasNairaCardPaymentAccount =
                    paymentViewModel.accounts.value?.data?.firstOrNull { account ->
                        account.channels?.ngn?.cards?.isNotEmpty() == true
                    } != null

                if (!hasNairaBankPaymentAccount && isAutomated) {
                    showLinkAccountDialog(
                        hasNairaCardPaymentAccount,
                        { navigateBack() },
                        { navigateBack() }
                    )
                } else {
                    navigateBack()
                }
            }

            is ErrorResource<*> -> {
                setSaveButtonLoading(false)

                showSnackbar(this, resource.message, binding.snackbarAnchor)
            }

            is EmptyResource -> {
                setSaveButtonLoading(false)

                showErrorDialog(childFragmentManager)
            }
        }
    }

    /**
     * Loading replaces the label with a white spinner and the text Saving..., then passes the
     * button to disable. The idle state passes it to enable and puts back the SAVE CHANGES label.
     */
    private fun setSaveButtonLoading(isLoading: Boolean) {
        val button = binding.saveButton
        if (isLoading) {
            button.showProgress {
                buttonText = "Saving..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.white)
            }

            disable(button)
        } else {
            enable(button)
            button.hideProgress("SAVE CHANGES")
        }
    }

    /**
     * Any of the three frequency dialogs can call this. Writing the LiveData re-renders the row
     * through bindFrequency, and the choice counts as an unsaved change.
     */
    override fun onFrequencySelectedFromDialog(frequency: Frequency, day: Int) {
        planViewModel.frequency.value = Pair(frequency, day)
        changed = true
    }

    /**
     * Calls mainViewModel.refresh and then pops this screen. Every exit after a successful save
     * goes through here.
     */
    private fun navigateBack() {
        mainViewModel.refresh()
        navigateUp(findNavController())
    }

    companion object {
        /**
         * The argument key that settingsItemId reads.
         */
        private const val EXTRA_SETTINGS_ITEM_ID = "settingsItemId"
    }
}
