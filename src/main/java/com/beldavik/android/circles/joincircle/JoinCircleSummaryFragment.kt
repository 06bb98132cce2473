/*
 * Shows the summary of a savings circle the user is about to join and then takes them through
 * payment, joining and on to the circle's screens. Each time `planGroups` emits, `showPlanGroup`
 * fills the views and wires the buttons, and the pay button opens
 * `CreatePlanPaymentDialogFragment`. A saved payment method goes to `proceedAfterPayment`, while a
 * new card goes through `AddCardDialogFragment` to `onCardAdded`. Both paths either submit the
 * join or, once a plan id exists, skip it or charge the card. The plan id kept in the shared view
 * model decides which path runs. Success ends in `showJoinSuccessDialog`, which launches the
 * circle screens.
 */
package com.beldavik.android.circles.joincircle

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.GoalDetailsBinding
import app.format.formatCurrency
import app.format.formatPercent
import app.format.loadStorageImage
import app.util.CircleType
import app.util.PlanFrequency
import app.util.NewCardPayment
import app.util.FundingSource as PaymentMethod
import app.util.SavingsPlanType
import app.util.navigateSafely
import app.util.showNoInternetSheet as showNoInternetDialog
import com.beldavik.android.R
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import com.beldavik.android.data.models.PlanGroup
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.automation.ChooseAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import listener.FrequencyListener
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

@AndroidEntryPoint
class JoinCircleSummaryFragment : Hilt_JoinCircleSummaryFragment(R.layout.fragment_join_circle_summary),
    CreatePlanPaymentDialogFragment.PaymentListener, AddCardDialogFragment.AddCardListener,
    FrequencyListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private var binding: GoalDetailsBinding? = null
    /**
     * Scoped to the activity, so the amount and frequency chosen on the other join-circle screens,
     * such as the amount screen opened from here, are the values read in this fragment.
     */
    private val viewModel by activityViewModels<JoinCircleViewModel>()

    /**
     * Throws IllegalStateException if called before onViewCreated or after onDestroyView, for
     * example from a late callback.
     */
    private fun requireBinding() = checkNotNull(binding)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy while it
        // sits on the back stack.
        binding = null
    }

    /**
     * Used only for locked plan groups, whose rate comes from `planOptions` rather than from the
     * group itself. Emissions with null data are ignored, so the previous text stays.
     */
    private fun observeInterestRate() {
        viewModel.planOptions.observe(viewLifecycleOwner) {
            val plan = it.data ?: return@observe
            requireBinding().interestRate.text = if (customDataSource.isHalalAccount()) getString(R.string.interest_free)
            else "${plan.circleInterestRate.toDouble().formatPercent()}% p.a."
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GoalDetailsBinding.bind(view)

        // Tracks the view event on first creation only, so rotation or process restore does not
        // count it again.
        if (savedInstanceState == null) {
            beldavikEvent.trackJoinSavingsCircleSummaryViewed(viewModel.sessionId, viewModel.entryPoint)
        } else {
            // Dialogs restored by the child fragment manager after recreation no longer point at
            // this new fragment instance, so each open dialog gets its listener set again.
            // Otherwise its callbacks would be lost.
            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setPaymentListener(this)
            AddCardDialogFragment.findFragment(childFragmentManager)?.addCardListener = this
            ChooseMonthlyAutomationDialogFragment.find(childFragmentManager)?.setFrequencyListener(this)
            ChooseWeeklyAutomationDialogFragment.findFragment(childFragmentManager)?.frequencyListener = this
            ChooseAutomationDialogFragment.find(childFragmentManager)?.setFrequencyListener(this)
        }

        // A null group is skipped, so the views keep whatever was last bound.
        viewModel.planGroups.observe(viewLifecycleOwner) {
            showPlanGroup(it ?: return@observe)
        }
        viewModel.koboAmount.observe(viewLifecycleOwner) {
            requireBinding().amount.text = "${resources.getString(R.string.naira_sign)} ${it?.formatCurrency()}"
        }

        requireBinding().interestRateText.setOnClickListener {
            showInterestInfo(it)
        }
    }

    /**
     * Runs when a new card was added before the plan exists. It submits the join and mirrors each
     * state onto the card dialog's button. On success it stores the returned id, so later card
     * events go to `observePayment` instead of joining again.
     */
    private fun proceedWithCard() {
        val data = viewModel.submitJoinCircle()
        data.observe(viewLifecycleOwner) { data ->
            when (data) {
                is LoadingState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(true, "Joining...")
                }
                is DataResource -> {
                    // If the response carries no id, the plan id stays null, and
                    // `launchCircleScreens` would later fail on its `!!`.
                    viewModel.setPlanId(data.data?.id)
                    beldavikEvent.trackJoinSavingsCircleCreationSuccessful(viewModel.sessionId, viewModel.entryPoint)
                    AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
                    showJoinSuccessDialog()
                }
                is ErrorState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let {
                        it.updateSubmitButton(false)
                        it.showSnackbarMessage(data.message)
                    }

                    beldavikEvent.trackJoinSavingsCircleCreationFailed(viewModel.sessionId, data.message, viewModel.entryPoint)
                }
                is DialogState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let {
                        it.updateSubmitButton(false)
                        // The no-internet sheet is shown on the card dialog's own child manager so
                        // it appears above that dialog.
                        it.childFragmentManager.showNoInternetDialog()
                    }
                    beldavikEvent.trackJoinSavingsCircleCreationFailed(viewModel.sessionId, "No Internet", viewModel.entryPoint)
                }
            }
        }
    }

    /**
     * Runs for a saved payment method. The join is submitted only while no plan id is stored. If
     * an earlier attempt already created the plan, it goes straight to the success dialog instead
     * of creating a duplicate.
     */
    private fun proceedAfterPayment() {
        if (viewModel.getPlanId() == null)
            viewModel.submitJoinCircle().observe(viewLifecycleOwner) { data ->
                when (data) {
                    is LoadingState -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.setButtonState(true, "Joining...")
                    }
                    is DataResource -> {
                        viewModel.setPlanId(data.data?.id)
                        beldavikEvent.trackJoinSavingsCircleCreationSuccessful(viewModel.sessionId, viewModel.entryPoint)
                        showJoinSuccessDialog()
                    }
                    is ErrorState -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let {
                            it.setButtonState(false)
                            it.showError(data.message)
                        }

                        beldavikEvent.trackJoinSavingsCircleCreationFailed(viewModel.sessionId, data.message, viewModel.entryPoint)
                    }
                    is DialogState -> {
                        CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.let {
                            it.setButtonState(false)
                            it.childFragmentManager.showNoInternetDialog()
                        }
                        beldavikEvent.trackJoinSavingsCircleCreationFailed(viewModel.sessionId, "No Internet", viewModel.entryPoint)
                    }
                }
            }
        else showJoinSuccessDialog()
    }

    /**
     * Starts `HomeActivity` as the root of a fresh task and stacks the circle detail screen on
     * top. It then finishes this activity, so Back from the details returns to Home. It requires a
     * non-null plan id.
     */
    private fun launchCircleScreens(planGroup: PlanGroup) {
        startActivity(
            Intent(requireContext(), HomeActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK wipes the existing back stack, so none of the
                // join screens can be returned to.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("savings", true)
            }
        )
        val intent = Intent(requireContext(), CirclePlanDetailActivity::class.java)
        intent.putExtra("planName", planGroup.name)
        // Hyphens are stripped from the id, for example "ab-12-cd" becomes "ab12cd".
        intent.putExtra("planID", viewModel.getPlanId()!!.replace("-", ""))
        intent.putExtra("planGroupID", planGroup.id)
        intent.putExtra("circleType", planGroup.groupType.toInt())
        intent.putExtra("isApproved", planGroup.isApproved)
        startActivity(intent)
        activity?.finish()
    }

    private fun showJoinSuccessDialog() {
        // Appends the plan id to the stored "allOpenCircles" string. With " x," stored and plan id
        // "y", the result is " x, y,". With nothing stored, it is " y,".
        customDataSource.markNotNewUser()
        customDataSource.putString(
            "allOpenCircles",
            "${customDataSource.getString("allOpenCircles") ?: ""} ${viewModel.getPlanId()},"
        )
        // If no plan group has loaded, nothing is shown and the user stays on this screen.
        viewModel.planGroups.value?.let { group ->

            when (CircleType.fromCode(group.groupType.toInt())) {
                CircleType.CHALLENGES -> beldavikEvent.trackChallengeCircleJoined()
                CircleType.COLLECTIONS -> beldavikEvent.trackCollectionsCircleJoined()
                else -> {}
            }
            // Dismissing the dialog and pressing its button both call `launchCircleScreens`, so
            // every way out of the dialog leads to the circle screens. The header is picked at
            // random from a string array.
            InfoDialogFragment.show(
                childFragmentManager,
                R.drawable.ic_check_mark,
                resources.getStringArray(R.array.success_header).random(),
                "You are now part of the ${group.name}",
                "SEE CIRCLE",
                onDismiss = {
                    launchCircleScreens(group)
                },
                primaryListener = {
                    launchCircleScreens(group)
                }
            )
        }
    }

    /**
     * A fixed explanation dialog. Its OK button only closes it.
     */
    private fun showInterestInfo(it: View) {
        AlertDialogBuilder(requireContext())
            .setTitle("Dynamic Interest Rate")
            .setMessage("The interest rate on your plan changes daily. It is based on the average performance of Conservative Mutual Funds on Brightpurse.")
            .setPositiveButton("OK") { dialog, which ->
            }.show()
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod, totalPrice: String) {

        // Stored before branching so that the later join or payment request uses this method.
        viewModel.setPaymentMethod(paymentMethod)
        if (paymentMethod is NewCardPayment) {
            // The plan id may still be null here. In that case `onCardAdded` later joins first
            // instead of charging.
            AddCardDialogFragment.show(
                childFragmentManager,
                totalPrice,
                viewModel.getReference(),
                "join_circle",
                planId = viewModel.getPlanId(),
                addCardListener = this
            )
        } else proceedAfterPayment()
    }

    /**
     * Returns early when the fragment has no view, because reading `viewLifecycleOwner` without a
     * view throws. Unlike the join paths, this charge on an existing plan records no analytics
     * events.
     */
    private fun observePayment(amount: String, reference: String) {
        if (view == null) return

        viewModel.startPayment(amount, reference).observe(viewLifecycleOwner) { data ->
            when (data) {
                is LoadingState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(true)
                }
                is DataResource -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.updateSubmitButton(false)
                    showJoinSuccessDialog()
                }
                is ErrorState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let {
                        it.updateSubmitButton(false)
                        it.showSnackbarMessage(data.message)
                    }
                }
                is DialogState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.let {
                        it.updateSubmitButton(false)
                        it.childFragmentManager.showNoInternetDialog()
                    }
                }
            }
        }
    }

    private fun showPlanGroup(planGroup: PlanGroup) {

        // Listeners are set again on every emission, which replaces the previous ones rather than
        // adding to them.
        requireBinding().amountSelector.setOnClickListener {
            findNavController().navigateSafely(R.id.action_joinCircleSummaryFragment_to_joinCircleAmountFragment)
        }

        // Prefer the image at position 3, else fall back to the one at position 1
        planGroup.circleImages.find { it.imagePosition == 3 }?.let {
            requireBinding().goalImage.loadStorageImage(it.imageUrl)
        } ?: planGroup.circleImages.find { it.imagePosition == 1 }?.let {
            requireBinding().goalImage.loadStorageImage(it.imageUrl)
        }

        requireBinding().circleName.text = planGroup.name

        // Three cases: a halal account shows interest-free text with the icon removed, an unlocked
        // group shows its own rate, and a locked group waits for the rate from `planOptions`.
        if (customDataSource.isHalalAccount()) {
            requireBinding().interestRate.setText(getString(R.string.interest_free))
            requireBinding().interestRate.setCompoundDrawables(null, null, null, null)
        } else if (!planGroup.isLocked) {
            requireBinding().interestRate.setText("${planGroup.interestRate.toDouble().formatPercent()}% p.a.")
        } else {
            observeInterestRate()
        }


        // Only challenge circles take the frequency from the group. It comes from the recurrence
        // code when present, otherwise from `groupFrequency` in upper case. For example, "weekly"
        // becomes `PlanFrequency.valueOf("WEEKLY")`, which throws IllegalArgumentException if no
        // constant has that name.
        if (CircleType.fromCode(planGroup.groupType.toInt()) == CircleType.CHALLENGES) {
            if (planGroup.periodicAmount.toDouble() == 0.0) {
                requireBinding().amount.setText("NOT SET")
            }

            viewModel.setFrequency(planGroup.recurrence?.frequency?.let { PlanFrequency.fromCode(it) } ?:
                planGroup.groupFrequency.uppercase()
                    .let { PlanFrequency.valueOf(it) })
            viewModel.setByDay(planGroup.recurrence?.byDay)
        }

        // When an action is set, the label reads "Per <action>" in dark text and the frequency
        // selector is hidden. Otherwise the label shows the frequency description in blue and the
        // user can change it.
        requireBinding().frequency.text = if (viewModel.action.isNullOrEmpty())
            viewModel.getFrequency().describe(viewModel.getByDay())
        else "Per ${viewModel.action}"

        requireBinding().frequency.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (viewModel.action.isNullOrEmpty()) R.color.colorTextBlue else R.color.colorTextDark
            )
        )

        requireBinding().frequencySelector.isVisible = viewModel.action.isNullOrEmpty()

        requireBinding().frequencySelector.setOnClickListener {

            // The dialog is chosen by matching the description text without regard to case.
            // "weekly" opens the weekly picker, "monthly" the monthly one, and any other text the
            // general picker.
            if (viewModel.getFrequency().describe(viewModel.getByDay()).lowercase() == "weekly") {
                ChooseWeeklyAutomationDialogFragment.show(childFragmentManager, frequencyListener = this@JoinCircleSummaryFragment)
            } else if (viewModel.getFrequency().describe(viewModel.getByDay()).lowercase() == "monthly") {
                ChooseMonthlyAutomationDialogFragment.show(
                    childFragmentManager,
                    frequencyListener = this@JoinCircleSummaryFragment
                )
            } else {
                ChooseAutomationDialogFragment.show(
                    childFragmentManager,
                    frequencyListener = this@JoinCircleSummaryFragment
                )
            }
        }

        // The amount is read with `!!`, so tapping before `koboAmount` has a value throws.
        requireBinding().button.setOnClickListener {
            CreatePlanPaymentDialogFragment.show(
                childFragmentManager,
                viewModel.koboAmount.value!!,
                planGroup.name,
                planType = SavingsPlanType.CIRCLE,
                listener = this@JoinCircleSummaryFragment
            )
            beldavikEvent.trackJoinSavingsCirclePaymentViewed(viewModel.sessionId)
        }
    }

    /**
     * Every frequency dialog calls back here. The label is updated directly because this choice
     * does not pass through the `planGroups` observer.
     */
    override fun onFrequencySelected(frequency: PlanFrequency, day: Int) {
        viewModel.setFrequency(frequency)
        viewModel.setByDay(day)
        requireBinding().frequency.text = frequency.describe(day)
    }

    /**
     * Cancelling needs no action; the previously chosen frequency stays in the view model.
     */
    override fun onCancelled() {

    }

    /**
     * The reference and default-card flag are stored first so the join or payment request can read
     * them. With no plan id yet, the user joins. Otherwise the card is charged for the existing
     * plan.
     */
    override fun onCardAdded(amount: String, paymentRef: String, setDefault: Boolean) {

        viewModel.setReference(paymentRef)
        viewModel.setDefaultCard(setDefault)
        if (viewModel.getPlanId() == null) proceedWithCard()
        else observePayment(amount, paymentRef)
    }
}
