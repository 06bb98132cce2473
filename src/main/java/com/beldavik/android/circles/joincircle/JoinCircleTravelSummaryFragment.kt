/*
 * Shows a summary screen for joining a circle or making a donation, and drives the payment steps
 * that follow. It reads state from two activity-scoped view models: the plan or experience, the
 * amount, the fee, the pay option, the selected card and the stash balance. Data flows from
 * view-model LiveData into bind methods, then into the fee fetch. The fee result turns the main
 * button into a confirm button. Confirming opens a dialog whose positive action first joins the
 * plan (when no plan id exists yet) and then calls submitPayment, which chooses a join or payment
 * call by circle type and pay option. Success from any of these paths, or from the bank-transfer
 * sheet, ends in navigateToSuccess.
 */
package com.beldavik.android.circles.joincircle

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.other.addmoney.ChoosePaymentOptionDialogFragment
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.hideDrawable
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.isProgressActive
import com.github.razir.progressbutton.showProgress
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.CardPayment
import app.util.CircleType
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.StashPayment
import common.PayOption
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.AppHelper.formatAmount as formatDouble
import app.util.AppHelper.formatKobo
import app.format.formatAmount as formatStashAmount
import app.util.navigateSafely
import app.util.showNoInternetSheet as showEmptyDialog
import app.util.showToast
import databinding.FragmentJoinCircleTravelSummaryBinding
import java.text.DecimalFormat
import com.beldavik.android.data.models.Card
import models.CircleExperience
import models.DonationPlan
import models.StashBalance
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import responses.ApiMessage
import responses.CircleAmount
import responses.FeeResponse
import responses.JoinResponse

/**
 * Implements two listener interfaces, so the payment-option dialog and the bank-transfer sheet
 * report back here. They must be registered with this fragment, which is done in
 * showPaymentOptions and showPayWithBank.
 */
class JoinCircleTravelSummaryFragment : Hilt_JoinCircleTravelSummaryFragment(R.layout.fragment_join_circle_travel_summary),
    PayWithBankBottomSheetFragment.BankTransferCallback,
    ChoosePaymentOptionDialogFragment.Companion.PayOptionListener {

    /**
     * Holds the view binding only between onViewCreated and onDestroyView. The binding getter
     * below throws if used outside that window.
     */
    private var _binding: FragmentJoinCircleTravelSummaryBinding? = null
    private val binding get() = _binding!!
    /**
     * Both view models are scoped to the activity, so values set here (plan id, fee, card, pay
     * option) are shared with any other fragment of the same activity.
     */
    private val joinViewModel: JoinCircleViewModel by activityViewModels()
    private val stashViewModel: StashViewModel by activityViewModels()
    /**
     * The circle type comes from the hosting activity's "groupType" intent extra, with 0 when the
     * extra is absent. It is read once and then fixed for this fragment's life.
     */
    private val circleType by lazy {
        CircleType.fromCode(
            requireActivity().intent.getIntExtra(
                "groupType",
                0
            )
        )
    }
    /**
     * Uses the same yyyy-MM-dd pattern that joinViewModel.startDate is compared against, so the
     * "Today" label and the "Looks Good" label only trigger on an exact string match.
     */
    val today by lazy { AppUtils.formatNow("yyyy-MM-dd") }
    /**
     * Reused by every setButtonLoading(false, …) call. It keeps its default until a fee arrives,
     * and onFeeFetched then replaces it.
     */
    var buttonLabel = "Looks Good"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentJoinCircleTravelSummaryBinding.bind(view)

        // The button starts disabled. It is enabled later by the fee flow (setUpFetchFee or
        // setUpConfirm) or by the travel agreement checkbox.
        binding.button.disable()

        stashViewModel.stashBalance.observe(viewLifecycleOwner, ::onStashBalanceChanged)

        // Donations hide all date and schedule views and take the amount straight from the view
        // model. Other types wait for the circle experience to arrive before binding.
        if (circleType == CircleType.DONATIONS) {
            joinViewModel.donationPlan.observe(viewLifecycleOwner, ::onDonationPlan)
            binding.button.text = "Donate now"
            binding.amountLabel.text = "Amount"
            binding.amountValue.text = getString(
                R.string.formatted_naira,
                formatKobo(joinViewModel.amount)
            )
            binding.reviewTitle.text = "Review Donation into"
            binding.dateRange.visibility = View.GONE
            binding.scheduleSection.visibility = View.GONE
            binding.recurringInfo.visibility = View.GONE
        } else {
            // The recurring-info section is only kept for recurring non-donation plans.
            if (!joinViewModel.isRecurring) binding.recurringInfo.visibility = View.GONE

            joinViewModel.circleExperience.observe(viewLifecycleOwner, ::onCircleExperience)
        }

        binding.agreementCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            onTravelCheckedChanged(buttonView, isChecked)
        }

        // Each change of pay option redraws the payment-method row. The initial value also drives
        // the first draw.
        joinViewModel.payOption.observe(
            viewLifecycleOwner,
            ::updatePaymentMethod
        )

        // Tapping the empty "choose" row simulates a tap on the change button, so both routes open
        // the same options dialog.
        binding.choosePaymentOption.setOnClickListener { onPaymentMethodRowClick() }
        binding.changePaymentOption.setOnClickListener { showPaymentOptions() }
    }

    private fun onStashBalanceChanged(balance: StashBalance?) {}

    private fun updatePaymentMethod(payOption: PayOption?) {
        // NONE shows only the chooser row. Any other value, null included, shows the method group.
        // A null option then returns from the when below, leaving the group's previous contents
        // untouched.
        binding.choosePaymentOption.visibility = if (payOption == PayOption.NONE) View.VISIBLE else View.GONE
        binding.paymentMethodGroup.visibility = if (payOption == PayOption.NONE) View.GONE else View.VISIBLE

        when (payOption) {
            PayOption.STASH -> {
                // Nothing is drawn for Stash until a balance has been loaded. The text is built as
                // "Stash", a separator, and the balance, each with its own colour.
                stashViewModel.stashBalance.value?.run {
                    binding.paymentMethodIcon.setImageResource(R.drawable.ic_stash_active)
                    binding.paymentMethodName.text = SpannedString(SpannableStringBuilder().apply {
                        append("Stash")
                        // Arguments are evaluated left to right, so length is read before the
                        // append. With "Stash" (5 chars) and "  •  " (5 chars), the dark span
                        // covers 5..10. The next span then starts at 10 and runs to the end of the
                        // balance text.
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorTextDark70
                                )
                            ), length, append("  •  ").length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorGreen
                                )
                            ), length, append(
                                getString(
                                    R.string.formatted_naira,
                                    this@run.amount.formatStashAmount()
                                )
                            ).length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    })
                }
            }
            PayOption.CARD -> {
                // Assumes selectedCard was set before the option became CARD. onPayOptionSelected
                // keeps that order.
                joinViewModel.selectedCard!!.run {
                    binding.paymentMethodName.text = "$cardBrand $cardNumber"
                    binding.paymentMethodIcon.setImageResource(
                        when {
                            // Brand matching ignores case. Any brand other than Verve or Visa gets
                            // the Mastercard icon.
                            cardBrand.equals("verve", ignoreCase = true) -> R.drawable.ic_vervecard
                            cardBrand.equals("visa", ignoreCase = true) -> R.drawable.ic_visacard
                            else -> R.drawable.ic_mastercard
                        }
                    )
                }

            }
            PayOption.BANK -> {
                binding.paymentMethodName.text = "Bank Transfer"
                binding.paymentMethodIcon.setImageResource(R.drawable.ic_bank)
            }
            PayOption.NEW_CARD -> {
                binding.paymentMethodName.text = "New debit card"
                binding.paymentMethodIcon.setImageResource(R.drawable.ic_accounts_payment)
            }
            else -> return
        }
    }

    private fun onPaymentMethodRowClick() {
        binding.changePaymentOption.performClick()
    }

    private fun showPaymentOptions() {
        // Recurring non-donation plans only offer cards. Donations and one-off plans get every
        // option.
        ChoosePaymentOptionDialogFragment.show(
            childFragmentManager,
            this,
            onlyCards = circleType != CircleType.DONATIONS && joinViewModel.isRecurring
        )
    }

    private fun onDonationPlan(plan: DonationPlan?) {
        plan?.run {
            bindAmounts(amounts)
            binding.planName.text = name
            // Storing the plan id here means the confirm dialog later skips the join request and
            // goes straight to submitPayment.
            joinViewModel.setPlanId(id)
            observeFee()
        }
    }

    private fun onCircleExperience(experience: CircleExperience?) {
        // Bind each field with its corresponding value
        experience?.let { bindCircleExperience(it) }
    }

    private fun onTravelCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only travel circles let the checkbox toggle the button. The check on active progress
        // stops a tick from re-enabling the button during a request.
        if (circleType == CircleType.TRAVELS && !binding.button.isProgressActive()) {
            if (isChecked) binding.button.enable() else binding.button.disable()
        }
    }

    private fun setUpFetchFee() {
        // Turns the button into a retry control after a failed or empty fee result.
        binding.button.apply {
            hideDrawable("Fetch Fee")
            setOnClickListener { onFetchFeeClick() }
            enable()
        }

    }

    private fun onFetchFeeClick() {
        // A retry simply re-attaches to feeResult through observeFee.
        observeFee()
    }

    private fun setUpConfirm() {
        // Restores the label chosen from the fee, and applies the checkbox gating inside
        // setButtonLoading.
        setButtonLoading(false, buttonLabel)
        binding.button.setOnClickListener { onConfirmClick() }
    }

    private fun onConfirmClick() {
        // A null pay option ends the click with no feedback. NONE shows a toast instead.
        when (joinViewModel.payOption.value ?: return) {
            PayOption.STASH -> {
                // The amount and fee are in kobo, so both sides are divided by 100. For example,
                // an amount of 500000 plus a fee of 7500 gives 5075.0. A balance of 400000 gives
                // 4000.0, and the dialog asks for ₦1,075 more.
                val amount = (joinViewModel.amount.toDouble() + joinViewModel.fee) / 100
                val stashBalance = stashViewModel.stashBalance.value!!.amount.toDouble() / 100
                if (amount > stashBalance) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle("Insufficient balance")
                        .setMessage(
                            "You do not have enough money in your Stash. " +
                                    "Fund your Stash with ₦" +
                                    AppUtils.formatAmount(amount - stashBalance) +
                                    " and try again"
                        )
                        .setPositiveButton("OK") { _, _ -> }
                        .setOnDismissListener { }
                        .show()
                } else {
                    showConfirmDialog()
                }
            }
            PayOption.BANK -> showConfirmDialog()
            PayOption.CARD -> showConfirmDialog()
            // NEW_CARD never reaches confirmation. Choosing it navigates to the add-card screen
            // instead of being stored.
            PayOption.NEW_CARD -> {
            }
            PayOption.NONE -> showToast("Please select a payment option")
        }
    }

    private fun bindAmounts(list: List<CircleAmount>) {
        // Expects one entry of each type 1, 2 and 3. In a non-empty list that lacks any of them,
        // first throws NoSuchElementException. Each label has ")" stripped before it is used as
        // the image source.
        if (list.isNotEmpty()) {
            AppUtils.loadImage(
                context,
                list.first { it.type == 1 }.label.replace(")", ""),
                binding.firstAmountIcon
            )
            AppUtils.loadImage(
                context,
                list.first { it.type == 2 }.label.replace(")", ""),
                binding.secondAmountIcon
            )
            AppUtils.loadImage(
                context,
                list.first { it.type == 3 }.label.replace(")", ""),
                binding.thirdAmountIcon
            )
        }
    }

    // Fill in the UI with relevant data
    private fun bindCircleExperience(experience: CircleExperience) {
        bindAmounts(experience.amounts)
        binding.planName.text = experience.name
        // Only travel circles get dates and amounts bound here. Every type still goes on to fetch
        // the fee.
        if (circleType == CircleType.TRAVELS) {
            // A one-off travel plan is priced at the experience amount. Recurring plans keep the
            // contribution already held by the view model.
            if (!joinViewModel.isRecurring) joinViewModel.setAmount(experience.amount)
            // The end is pushed 1 ms past the parsed end date. This stops DateUtils from treating
            // an end at midnight as exclusive and showing the range ending a day early. Both dates
            // must parse, or the !! throws.
            binding.dateRange.text = DateUtils.formatDateRange(
                context,
                AppUtils.parseCalendar(experience.startDate)!!.timeInMillis,
                AppUtils.parseCalendar(experience.endDate)!!.timeInMillis + 1,
                DateUtils.FORMAT_ABBREV_ALL
                        or DateUtils.FORMAT_SHOW_YEAR
            )
            binding.startDate.text =
                if (joinViewModel.startDate == today) "Today" else AppUtils.formatDate(joinViewModel.startDate)
            binding.nextPaymentDate.text = AppUtils.formatDate(experience.nextPaymentDate)
            // amountValue shows the experience price and contributionAmount shows the per-payment
            // amount. For one-off plans these match, because of the setAmount call above.
            binding.amountValue.text = getString(
                R.string.formatted_naira,
                formatKobo(experience.amount)
            )
            binding.contributionAmount.text = getString(
                R.string.formatted_naira,
                formatKobo(joinViewModel.amount)
            )
        }

        observeFee()
    }

    private fun observeFee() {
        // Each call adds a new observer on feeResult, tied to the view lifecycle.
        joinViewModel.feeResult.observe(
            viewLifecycleOwner
        ) { result ->
            onFeeFetched(result)
        }
    }

    private fun onFeeFetched(result: Resource<FeeResponse>) {
        when (result) {
            is ResourceSuccess -> {
                result.data!!.run {
                    // The fee is stored in kobo so that onConfirmClick and showPayWithBank can add
                    // it to the amount.
                    joinViewModel.setFee(this.amount.toDouble())
                    val naira = this.amount.toDouble() / 100
                    // At most two decimals are shown. A fee of 7550 kobo shows as 75.5, and a rate
                    // of 0.015 shows as "1.5%".
                    val df = DecimalFormat().apply {
                        maximumFractionDigits = 2
                    }
                    binding.feeAmount.text = getString(R.string.formatted_naira, df.format(naira))
                    binding.feeLabel.text = "${if (joinViewModel.isRecurring) "${joinViewModel.getFrequency()} " else ""}Processing Fee (${df.format(this.rate.toDouble() * 100)}%)"
                    // A recurring plan starting on a later day charges nothing now, so the label
                    // stays "Looks Good". Otherwise the label shows the total. For example, 500000
                    // kobo with a 7500 fee becomes "Pay" with 5075.
                    buttonLabel = if (joinViewModel.isRecurring && joinViewModel.startDate != today) "Looks Good"
                    else "Pay ${getString(
                            R.string.formatted_naira,
                            formatDouble(joinViewModel.amount.toDouble() / 100 + naira)
                    )}"
                    setUpConfirm()
                }
            }
            is LoadingState -> {
                binding.button.showProgress {
                    buttonText = "Fetching fee..."
                    progressColor =
                        ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }
                // The button stays disabled until the result switches to success, error or empty.
                binding.button.disable()
            }
            is ErrorState -> {
                result.message?.run { showToast(this) }
                setUpFetchFee()
            }
            is ResourceEmpty -> {
                setUpFetchFee()
                showEmptyDialog(childFragmentManager)
            }
        }
    }

    private fun setButtonLoading(isLoading: Boolean, text: String) {
        binding.button.run {
            if (isLoading) {
                disable()
                showProgress {
                    buttonText = text
                    progressColor =
                        ContextCompat.getColor(context, R.color.colorWhite)
                }
            } else {
                hideProgress(text)
                // After loading, non-donation buttons stay disabled until the agreement box is
                // ticked. This applies to every non-donation type, although only travel circles
                // re-enable on a tick.
                if (!binding.agreementCheckbox.isChecked && circleType != CircleType.DONATIONS) disable() else enable()
            }
        }
    }

    /**
     * One observer instance is shared by every LiveData returned from the join and payment calls
     * in submitPayment.
     */
    private val paymentObserver = Observer<Resource<ApiMessage>> {
        handlePaymentResult(it)
    }

    private fun observeJoinResult() {
        joinViewModel.joinResult.observe(viewLifecycleOwner) {
            handleJoinResult(it)
        }
    }

    private fun handleJoinResult(result: Resource<JoinResponse>) {
        when (result) {
            is ResourceSuccess -> {
                // Only status "1" counts as a successful join. The returned plan id is stored
                // first, because submitPayment and navigateToSuccess both read it.
                if (result.data!!.status == "1") {
                    joinViewModel.setPlanId(result.data!!.planId)
                    submitPayment()
                } else {
                    setButtonLoading(false, buttonLabel)
                    result.data!!.message?.run {
                        showToast(this)
                    }
                }
            }
            is LoadingState -> {
                setButtonLoading(true, "Joining...")
            }
            is ErrorState -> {
                setButtonLoading(false, buttonLabel)
                showToast(result.message)
            }
            is ResourceEmpty -> {
                setButtonLoading(false, buttonLabel)
                showEmptyDialog(childFragmentManager)
            }
        }
    }

    private fun handlePaymentResult(result: Resource<ApiMessage>) {
        when (result) {
            is LoadingState -> setButtonLoading(
                true, if (circleType == CircleType.DONATIONS) "Donating..." else "Joining..."
            )
            is ResourceSuccess -> {
                setButtonLoading(false, buttonLabel)
                // Leaves the summary for the success screen and finishes this activity.
                navigateToSuccess()
            }
            is ErrorState -> {
                setButtonLoading(false, buttonLabel)
                result.message?.run { showToast(this) }
            }
            is ResourceEmpty -> {
                setButtonLoading(false, buttonLabel)
                showEmptyDialog(childFragmentManager)
            }
        }
    }

    private fun submitPayment() {
        when (circleType) {
            // Collections and challenges always use joinFree, whatever pay option is selected.
            CircleType.COLLECTIONS, CircleType.CHALLENGES -> {
                joinViewModel.joinFree().observe(viewLifecycleOwner, paymentObserver)
            }
            CircleType.TRAVELS -> {
                // Recurring travel plans also use joinFree. Only one-off plans are charged through
                // the chosen option.
                if (joinViewModel.isRecurring) joinViewModel.joinFree()
                    .observe(viewLifecycleOwner, paymentObserver)
                else when (joinViewModel.payOption.value ?: return) {
                    PayOption.CARD -> joinViewModel.joinWithCard()
                        .observe(viewLifecycleOwner, paymentObserver)
                    PayOption.STASH -> joinViewModel.joinWithStash(stashViewModel.stashId.value!!)
                        .observe(viewLifecycleOwner, paymentObserver)
                    PayOption.BANK -> {
                        // Bank transfer has no request of its own here. The button is reset, and
                        // completion arrives through the sheet's callbacks.
                        setButtonLoading(false, buttonLabel)
                        showPayWithBank(false)
                    }
                    else -> {}
                }
            }
            CircleType.DONATIONS -> {
                // A null pay option returns without a request. NEW_CARD and NONE fall through to
                // the empty branch.
                when (joinViewModel.payOption.value ?: return) {
                    PayOption.CARD -> joinViewModel.donateWithCard()
                        .observe(viewLifecycleOwner, paymentObserver)
                    PayOption.STASH -> joinViewModel.joinWithStash(stashViewModel.stashId.value!!)
                        .observe(viewLifecycleOwner, paymentObserver)
                    PayOption.BANK -> showPayWithBank(true)
                    else -> {}
                }
            }
        }
    }

    private fun showPayWithBank(isDonation: Boolean) {
        // An existing sheet is found by its tag and reused, so repeated taps do not stack sheets.
        val payWithBankFragment =
            childFragmentManager.findFragmentByTag("Pay with Bank") as? PayWithBankBottomSheetFragment
                ?: PayWithBankBottomSheetFragment().apply {
                    // Donation arguments are only set when the sheet is first created, using the
                    // bare amount.
                    if (isDonation) arguments = bundleOf(
                        "koboAmount" to joinViewModel.amount,
                        "planID" to joinViewModel.getPlanId()
                    )
                }
        // Non-donation payments refresh the arguments even on an existing sheet
        if (!isDonation) payWithBankFragment.arguments = bundleOf(
            "koboAmount" to (joinViewModel.amount.toDouble() + joinViewModel.fee).toString(),
            "planID" to joinViewModel.getPlanId()
        )

        // The listener is set on every call, so even a reused sheet reports back to this fragment
        // instance.
        payWithBankFragment.setListener(this)
        if (!payWithBankFragment.isAdded) payWithBankFragment.show(
            childFragmentManager,
            "Pay with Bank"
        )
    }

    private fun showConfirmDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.join_circle_confirmation_header)
            .setMessage(
                if (circleType == CircleType.DONATIONS)
                    "You are about to donate ₦${formatKobo(joinViewModel.amount)} to ${joinViewModel.donationPlan.value!!.name}, cool?"
                else
                    getString(R.string.join_circle_confirmation_body)
            )
            .setPositiveButton(if (circleType == CircleType.DONATIONS) "Go ahead" else "I agree") { _, _ ->
                if (joinViewModel.getPlanId() == null) observeJoinResult() else submitPayment()
            }
            .setNegativeButton(if (circleType == CircleType.DONATIONS) "Cancel Donation" else "No, I don't agree") { _, _ -> }
            .show().getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccentGrey
                )
            )
    }

    private fun navigateToSuccess() {
        val intent = Intent(context, JoinCircleSuccessActivity::class.java)
        // Donations keep the current task and pass only the plan name and amount. Other types
        // clear the task, then add the plan, the group (both from circleExperience) and the circle
        // type code.
        if (circleType == CircleType.DONATIONS) {
            analytics.onDonationCompleted()
            intent.putExtra(
                "planName",
                joinViewModel.donationPlan.value!!.name
            ).putExtra(
                "amount", joinViewModel.amount
            )
        } else intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(
                "planName",
                joinViewModel.circleExperience.value!!.name
            )
            .putExtra(
                "planID",
                joinViewModel.getPlanId()!!.replace("-", "")
            )
            .putExtra(
                "planGroupID",
                joinViewModel.circleExperience.value!!.groupId
            )
            .putExtra("circleType", circleType.code)
        startActivity(intent)
        activity?.finish()
    }

    override fun onPayOptionSelected(fundingSource: FundingSource) {
        // A card is only passed along for saved-card payments, so other options clear the stored
        // card. Any funding source not matched below is treated as bank transfer.
        val card = (fundingSource as? CardPayment)?.card
        val payOption = when (fundingSource) {
            is StashPayment -> PayOption.STASH
            is CardPayment -> PayOption.CARD
            is NewCardPayment -> PayOption.NEW_CARD
            else -> PayOption.BANK
        }
        // A new card is not stored as the pay option. The user is sent to add a card, and the
        // current option stays as it was.
        if (payOption == PayOption.NEW_CARD) {
            findNavController().navigateSafely(
                R.id.action_joinCircleTravelSummaryFragment_to_addCardActivity
            )
        } else {
            // The card is set before the option, because the payOption observer reads selectedCard
            // as soon as CARD is posted.
            joinViewModel.setCard(card)
            joinViewModel.setPayOption(payOption)
        }
    }

    override fun onPaymentSuccessful(message: String?) {
        // Called by the bank-transfer sheet when it reports a successful payment.
        navigateToSuccess()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep a destroyed view.
        _binding = null
    }

    override fun onDismissed(message: String?) {
        // Closing the bank sheet counts as finished for non-donation circles. A donation's
        // dismissal leaves the user on this screen.
        if (circleType != CircleType.DONATIONS) navigateToSuccess()
    }

}
