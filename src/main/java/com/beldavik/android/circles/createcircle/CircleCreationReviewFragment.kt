/*
 * Shows a summary of the savings circle being built and turns the user's confirmation into a
 * created circle, paying first where the type needs it. Tapping create either creates at once
 * (types whose code is at least TRAVELS) or opens the payment dialog. A chosen method then creates
 * the circle, or opens the add-card dialog, whose callback creates the circle or pays for an
 * existing plan. All steps share the activity-scoped CircleCreationViewModel, where the plan id,
 * group id, link and reference are stored. Whether a plan id is already stored decides the
 * add-card path, and the ids must be stored before the success dialog reads them.
 */
package com.beldavik.android.circles.createcircle

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.beldavik.android.workers.CircleImageUploadWorker
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.circles.createcircle.viewmodels.CircleCreationViewModel
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import app.binding.CirclePlanItemBinding as FragmentCircleCreationReviewBinding
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.addmoney.CreatePlanPaymentDialogFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatAmount
import app.format.formatPercent
import app.format.loadImage
import app.format.removeTrailingZeros
import javax.inject.Inject
import app.preferences.UserPreferences
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.CircleType
import com.beldavik.android.data.models.CirclePlan
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.SavingsPlanType
import app.util.showNoInternetSheet as clearBackStack

/**
 * Acts as the listener for both child dialogs, so their results come back through
 * onPaymentMethodSelected and onCardAdded.
 */
@AndroidEntryPoint
class CircleCreationReviewFragment : Hilt_CircleCreationReviewFragment(R.layout.fragment_circle_creation_review),
    CreatePlanPaymentDialogFragment.PaymentListener,
    AddCardDialogFragment.AddCardListener {

    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Activity-scoped, so the name, amount, type and images set on earlier screens are read here,
     * and the ids stored here outlive this fragment's view.
     */
    private val circleViewModel: CircleCreationViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by viewModels()
    private var _binding: FragmentCircleCreationReviewBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentCircleCreationReviewBinding
        get() = _binding!!

    /**
     * One of these is picked at random on every bindPlanDetails, so a recreated view may show a
     * different cover.
     */
    private val imageUrls: List<String> = listOf(
        "gs://circle-assets.example/circles/cl-blue.png",
        "gs://circle-assets.example/circles/cl-gold.png",
        "gs://circle-assets.example/circles/cl-green.png",
        "gs://circle-assets.example/circles/cl-yellow.png"
    )

    /**
     * Drives the payment dialog from the creation result; it is reached from a non-card payment
     * method or straight from the create button.
     */
    private fun observePlanCreation() {
        circleViewModel.createCircle().observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadingState -> {
                    // The ?. call does nothing when no payment dialog is shown, as when a
                    // travel-or-higher circle is created without payment.
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        ?.setButtonState(true, "Creating...")
                }
                is DataResource -> {
                    analytics.trackCreateSavingsCircleCreationSuccessful(circleViewModel.getSessionId())
                    val plan = state.data!!
                    // These three ids must be stored before showSuccessDialog and
                    // navigateAfterSuccess, which read them back from the view model.
                    circleViewModel.setPlanId(plan.id)
                    circleViewModel.setPlanGroupId(plan.planGroup.id)
                    circleViewModel.setGroupLink(plan.planGroup.link)
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                        ?.setButtonState(false)
                    // For example, a type whose code is at least TRAVELS opens the created-circle
                    // screen, while a lower code shows the success dialog.
                    if (circleViewModel.circleType >= CircleType.TRAVELS.code) openCreatedCircle(plan) else showSuccessDialog()
                }
                is ErrorState -> {
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
                        setButtonState(false)
                        showError(state.message)
                    }
                    // The failure event carries the error message from the result.
                    analytics.trackCreateSavingsCircleCreationFailed(circleViewModel.getSessionId(), state.message)
                }
                is DialogState -> { // No internet connection
                    CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)?.apply {
                        setButtonState(false)
                        // With no connection, loading is stopped and the no-connection sheet is
                        // shown.
                        childFragmentManager.clearBackStack()
                    }
                    analytics.trackCreateSavingsCircleCreationFailed(circleViewModel.getSessionId(), "No Internet")
                }
            }
        }
    }

    /**
     * Mirrors observePlanCreation for the add-card dialog, but always ends in the success dialog;
     * onCardAdded uses it when no plan exists yet.
     */
    private fun observeCardPaymentState() {
        circleViewModel.createCircle().observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadingState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)
                        ?.updateSubmitButton(true, "Creating...")
                }
                is DataResource -> {
                    analytics.trackCreateSavingsCircleCreationSuccessful(circleViewModel.getSessionId())
                    val plan = state.data!!
                    circleViewModel.setPlanId(plan.id)
                    circleViewModel.setPlanGroupId(plan.planGroup.id)
                    circleViewModel.setGroupLink(plan.planGroup.link)
                    showSuccessDialog()
                }
                is ErrorState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.apply {
                        updateSubmitButton(false)
                        showSnackbarMessage(state.message)
                    }
                    analytics.trackCreateSavingsCircleCreationFailed(circleViewModel.getSessionId(), state.message)
                }
                is DialogState -> { // No internet connection
                    AddCardDialogFragment.findFragment(childFragmentManager)?.apply {
                        updateSubmitButton(false)
                        childFragmentManager.clearBackStack()
                    }
                    analytics.trackCreateSavingsCircleCreationFailed(circleViewModel.getSessionId(), "No Internet")
                }
            }
        }
    }

    /**
     * Fills the summary from the view model; getKoboAmount().value must already be set, or the !!
     * throws.
     */
    private fun bindPlanDetails() {
        binding.amount.text = requireActivity().resources.getString(R.string.naira_sign) +
            removeTrailingZeros(circleViewModel.getKoboAmount().value!!.formatAmount())

        binding.frequency.text = circleViewModel.getFrequency().describe(circleViewModel.getByDay())

        binding.circlePlanTitle.text = circleViewModel.getName()
        binding.image.loadImage(imageUrls.random())

        // Halal accounts show the interest-free label and never load the plan summary.
        if (customDataSource.isHalalAccount()) {
            binding.interestRate.text = getString(R.string.interest_free)
        } else {
            circleViewModel.getPlanSummary().observe(viewLifecycleOwner) { state ->
                if (state is DataResource) {
                    state.data?.let {
                        // The rate is formatted with formatPercent and suffixed, e.g. a formatted
                        // "12.5" becomes "12.5% p.a.".
                        binding.interestRate.text = "${(it.emergencyInterestRate.toDouble().formatPercent())}% p.a."
                    }
                }
            }
        }
    }

    /**
     * Appends the plan id to a space-and-comma list; starting from nothing, ids 42 then 57 give "
     * 42, 57,".
     */
    private fun showSuccessDialog() {
        // Append the new plan id to the stored list of open circles
        customDataSource.putString(
            key = "allOpenCircles",
            value = (customDataSource.getString(key = "allOpenCircles") ?: "") + " ${circleViewModel.getPlanId()},"
        )
        // getGroupLink() must be non-null here; it is set only when a creation result arrives.
        CircleCreationSuccessDialogFragment.show(
            fragmentManager = childFragmentManager,
            groupLink = circleViewModel.getGroupLink()!!,
            sessionId = circleViewModel.getSessionId(),
            listener = ::navigateAfterSuccess
        )
    }

    /**
     * Pays for a plan that already exists, using the amount and reference returned by the add-card
     * dialog.
     */
    private fun observeCardPaymentResult(koboAmount: String, paymentRef: String) {
        // viewLifecycleOwner throws when there is no view, so the callback is dropped if the view
        // is already gone.
        if (view == null) return

        circleViewModel.initiatePayment(koboAmount, paymentRef).observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadingState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)
                        ?.updateSubmitButton(true)
                }
                is DataResource -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)
                        ?.updateSubmitButton(false)

                    // The circle was created earlier, so success here only needs the dialog.
                    showSuccessDialog()
                }
                is ErrorState -> {
                    AddCardDialogFragment.findFragment(childFragmentManager)?.apply {
                        updateSubmitButton(false)
                        showSnackbarMessage(state.message)
                    }
                }
                is DialogState -> { // No internet connection
                    AddCardDialogFragment.findFragment(childFragmentManager)?.apply {
                        updateSubmitButton(false)
                        childFragmentManager.clearBackStack()
                    }
                }
            }
        }
    }

    /**
     * Cancelling the payment dialog leaves the review screen as it is.
     */
    override fun onCancelled() {}

    override fun onPaymentMethodSelected(paymentMethod: FundingSource, totalPrice: String) {
        // Stored first so the later creation or payment call can read the chosen method.
        circleViewModel.setPaymentMethod(paymentMethod)
        // A new card must be added before anything is created; its result arrives in onCardAdded.
        if (paymentMethod is NewCardPayment) {
            AddCardDialogFragment.show(
                fragmentManager = childFragmentManager,
                unitAmount = totalPrice,
                reference = circleViewModel.getReference(),
                entryPoint = "create_circle",
                planId = circleViewModel.getPlanId(),
                addCardListener = this
            )
        } else {
            observePlanCreation()
        }
    }

    /**
     * The reference and default-card choice are stored before either path runs, so the view model
     * can use them.
     */
    override fun onCardAdded(koboAmount: String, paymentRef: String, isDefaultCard: Boolean) {
        circleViewModel.setReference(paymentRef)
        circleViewModel.setDefaultCard(isDefaultCard)
        // With no plan id, the circle itself still has to be created; otherwise only the payment
        // for the existing plan is made.
        if (circleViewModel.getPlanId() == null)
            observeCardPaymentState()
        else
            observeCardPaymentResult(koboAmount, paymentRef)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held past its lifetime.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCircleCreationReviewBinding.bind(view)
        // On first creation the summary view is tracked once; on recreation the restored dialogs
        // are pointed back at this new instance instead.
        if (savedInstanceState == null) {
            analytics.trackCreateSavingsCircleSummaryViewed(circleViewModel.getSessionId())
        } else {
            CreatePlanPaymentDialogFragment.findFragment(childFragmentManager)
                ?.setPaymentListener(this)
            AddCardDialogFragment.findFragment(childFragmentManager)
                ?.addCardListener = this
        }

        bindPlanDetails()

        // Only the lookup's full name is used, for the owner line.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) { state ->
            state.data?.let { user ->
                binding.owner.text = "by ${user.fullName}"
            }
        }

        // Only the avatar URL from the balances result is used, with a placeholder until it loads.
        accountViewModel.accountBalances.observe(viewLifecycleOwner) { state ->
            state.data?.let { user ->
                binding.avatar.loadImage(
                    url = user.avatarUrl,
                    placeHolder = R.drawable.ic_avatar2
                )
            }
        }

        // The interest rate label doubles as a button that explains the rate.
        binding.interestRate.setOnClickListener {
            AlertDialogBuilder(requireContext())
                .setTitle("Dynamic Interest Rate")
                .setMessage("The interest rate on your plan changes daily. It is based on the average performance of Conservative Mutual Funds on Northpeak.")
                .setPositiveButton("OK") { _, _ -> }
                .show()
        }

        binding.createCircleButton.setOnClickListener {
            // Travel and donation circles are made without a first saving: their members pay in.
            if (circleViewModel.circleType >= CircleType.TRAVELS.code) {
                observePlanCreation()
                return@setOnClickListener
            }
            // Non-travel types must pay a first saving, so the payment dialog is opened with the
            // stored amount.
            CreatePlanPaymentDialogFragment.show(
                fragmentManager = childFragmentManager,
                amount = circleViewModel.getKoboAmount().value!!,
                planName = circleViewModel.getName(),
                planType = SavingsPlanType.CIRCLE,
                listener = this
            )
            // Tracked when the payment dialog is opened, not when a method is picked.
            analytics.trackCreateSavingsCirclePaymentViewed(circleViewModel.getSessionId())
        }
    }

    /** A travel or donation circle is live (with its link to share) or, when public, reviewed first. */
    private fun openCreatedCircle(plan: CirclePlan) {
        // An approved group opens the success screen; otherwise the under-review screen opens,
        // with the same extras.
        val screen = if (plan.planGroup.isApproved) CircleCreationSuccessActivity::class.java else CircleUnderReviewActivity::class.java
        startActivity(
            Intent(context, screen)
                .putExtra("circleType", circleViewModel.circleType)
                .putExtra("circleName", plan.planGroup.name)
                .putExtra("circleLink", plan.planGroup.link)
                .putExtra("planGroupID", plan.planGroup.id)
                .putExtra("planID", plan.id)
                .putExtra("image1", circleViewModel.image1)
                .putExtra("image2", circleViewModel.image2)
                .putExtra("image3", circleViewModel.image3)
        )
        // The three photos picked for a travel or donation circle become its cover images in the background.
        if (circleViewModel.image1 != null) {
            // The worker receives the group id and all three image values under fixed keys; image2
            // and image3 may be null.
            WorkManager.getInstance(requireContext()).enqueue(
                OneTimeWorkRequest.Builder(CircleImageUploadWorker::class.java).setInputData(workDataOf(
                    "group_id" to plan.planGroup.id, "image1" to circleViewModel.image1,
                    "image2" to circleViewModel.image2, "image3" to circleViewModel.image3
                )).build()
            )
        }
        // Closes the creation flow once the next screen has been started.
        requireActivity().finish()
    }

    /**
     * Runs after the success dialog: home is rebuilt as a fresh task first, so closing the detail
     * screen returns there.
     */
    private fun navigateAfterSuccess() {
        startActivity(
            Intent(context, HomeActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK removes the creation screens from the back stack.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("savings", true)
            }
        )
        // Started second so it sits above the new home screen.
        startActivity(
            Intent(context, CirclePlanDetailActivity::class.java).apply {
                putExtra("planName", circleViewModel.getName())
                putExtra("planID", circleViewModel.getPlanId())
                putExtra("planGroupID", circleViewModel.getPlanGroupId())
                // The type sent is always CHALLENGES, whatever type was created; travel-or-higher
                // circles reach this only through the add-card path.
                putExtra("circleType", CircleType.CHALLENGES.code)
                putExtra("isCollection", false)
            }
        )
    }
}
