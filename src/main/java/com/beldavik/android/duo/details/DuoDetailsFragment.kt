/*
 * Shows a Duo savings plan shared by two people: its total balance, a rotating earnings line, each
 * partner's contribution with a percentage split, and a list of pods. The activity-scoped view
 * model drives it, and each plan emission that carries data goes through bindPlan and then
 * bindBalance, which fill the view binding. The plan and planMembers streams both feed the same
 * pod adapter. The binding exists only between onViewCreated and onDestroyView, so callbacks that
 * can fire later, such as the earnings timer and its animations, read it through a null check. A
 * first visit shows an onboarding sheet and later binds show two showcase overlays in sequence,
 * while top-ups, pod creation and pod details are reached through navigation or a new activity.
 */
package com.beldavik.android.duo.details

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.binding.CardPromptBinding
import app.binding.PodDetailsBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.DuoPlan
import com.beldavik.android.data.models.PodPlan
import com.beldavik.android.duo.onboarding.DuoUpdateOnboardingFragment
import com.beldavik.android.duo.pod.details.PodDetailActivity
import com.beldavik.android.duo.pod.details.PodPlanListingFragment
import com.beldavik.android.duo.pod.details.PodPlanListingFragment.Companion.SelectionListener
import com.beldavik.android.duo.viewmodels.DuoDetailsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.format.formatMoney
import app.format.formatWithCurrency
import app.format.loadImage as loadAvatarImage
import app.format.removeTrailingZeros
import me.toptas.fancyshowcase.FancyShowCaseView
import app.pod.ui.PodPlanAdapter
import app.pod.ui.PodPlanClickListener
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AppHelper
import app.util.SavingsPlanType
import app.util.navigateSafely as safeNavigate
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showErrorForFragment
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Acts as click listener for the pod adapter, dismiss listener for the onboarding sheet and
 * selection listener for the pod listing sheet, so those child components call back into this
 * fragment.
 */
@AndroidEntryPoint
class DuoDetailsFragment :
    Hilt_DuoDetailsFragment(R.layout.fragment_duo_details),
    PodPlanClickListener,
    DuoUpdateOnboardingFragment.DismissListener,
    SelectionListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever the fragment has
     * no view.
     */
    private var binding: PodDetailsBinding? = null
    /**
     * Scoped to the host activity, so it outlives this fragment's view and is shared with any
     * other fragment that obtains it the same way.
     */
    private val viewModel: DuoDetailsViewModel by activityViewModels()
    /**
     * Created once per fragment instance and attached to the recycler again in each onViewCreated.
     */
    private val planAdapter = PodPlanAdapter()

    /**
     * Throws if read outside the view's lifetime, so delayed callbacks use binding directly
     * instead.
     */
    private val requireBinding: PodDetailsBinding
        get() = binding!!

    /**
     * Held so that a new rotation, onPause and onResume can cancel or restart the one running
     * timer.
     */
    private var summaryTimer: CountDownTimer? = null

    /**
     * No-op consumer for planSummary: observing it keeps that LiveData active while the view is
     * alive, though its values are not used here.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun ignoreResult(e: Resource<*>) {
    }

    private fun setupMenu() {
        // Registered with viewLifecycleOwner and RESUMED, so the items appear only while the view
        // is resumed and the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.duo_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return when (menuItem.itemId) {
                        R.id.summary -> {
                            findNavController().safeNavigate(R.id.action_duoDetailsFragment_to_duoSummaryFragment)
                            true
                        }
                        R.id.viewTransactions -> {
                            // Transactions open only once the plan has data, but the item is
                            // reported as handled either way, so the tap is consumed even when
                            // nothing happens.
                            val plan = viewModel.plan.value
                            if (plan?.data != null) {
                                findNavController().safeNavigate(R.id.action_duoDetailsFragment_to_duoTransactionFragment)
                            }
                            true
                        }
                        else -> false
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }

    /**
     * Runs on every plan emission that carries data, so the onboarding check, the earnings
     * rotation and the click listeners are all redone each time.
     */
    private fun bindPlan(plan: DuoPlan) {
        // Until this flag holds "1" the onboarding sheet is shown; once onDismiss stores it, later
        // binds run the showcases instead.
        val onboardingSeen = customDataSource.getString("app_duo_onboarding_seen")
        if (onboardingSeen != "1") {
            DuoUpdateOnboardingFragment.show(childFragmentManager, this)
        } else {
            showOnboardingFocus()
        }

        // Builds the month, quarter and year earnings lines, each with the naira sign and
        // AppHelper.formatKobo formatting, for the rotating summary.
        val input = SpannableStringBuilder()
        input.append("₦ ".plus(AppHelper.formatKobo(plan.earnings.month.toString())).plus(" · Earned this month"))
        val spanned = SpannedString(input)

        val input2 = SpannableStringBuilder()
        input2.append("₦ ".plus(AppHelper.formatKobo(plan.earnings.quarter.toString())).plus(" · Earned this quarter"))
        val spanned2 = SpannedString(input2)

        val input3 = SpannableStringBuilder()
        input3.append("₦ ".plus(AppHelper.formatKobo(plan.earnings.year.toString())).plus(" · Earned this year"))
        val spanned3 = SpannedString(input3)

        // Restarting here cancels any timer left from an earlier emission.
        startSummaryRotation(spanned, spanned2, spanned3)

        // The total balance is split across two views, a whole part and a decimal part, both
        // formatted from the same value.
        requireBinding.balanceNaira.text = AppHelper.formatKoboWhole(plan.duoBalance.totalBalance.toString())
        requireBinding.balanceKobo.text = AppHelper.formatKoboDecimal(plan.duoBalance.totalBalance.toString())

        requireBinding.userAvatar1.loadAvatarImage(plan.avatars?.user, R.drawable.ic_avatar2)
        requireBinding.userAvatar2.loadAvatarImage(plan.avatars?.partner, R.drawable.ic_avatar2)

        // Listeners are set again on each bind, so openPodCreation always captures the latest
        // emitted plan.
        requireBinding.topUpButton.setOnClickListener {
            openPodListing(it)
        }

        requireBinding.newPod.setOnClickListener {
            openPodCreation(plan, it)
        }

        bindBalance(plan)

        activity?.invalidateOptionsMenu()
    }

    private fun openPodListing(view: View) {
        // A fresh id for each listing; the same id goes to the sheet and to the tracking event so
        // the two can be matched.
        val queryId = UUID.randomUUID().toString()
        PodPlanListingFragment.show(childFragmentManager, queryId, "plan_detail_screen", this)

        eventTracker.trackPlanTopupStarted(
            queryId,
            SavingsPlanType.DUO,
            false,
            "plan_detail_screen",
        )
    }

    private fun openPodCreation(plan: DuoPlan, view: View) {
        // Preset ids of the current pods, passed to the creation flow; this is null when pods is
        // null and holds null for a pod without a preset.
        val existingPlans = plan.pods?.map { it.preset?.id }
        findNavController().safeNavigate(
            R.id.action_duoDetailsFragment_to_nav_graph_pod_creation,
            bundleOf(
                "existingPodList" to existingPlans,
                "duoId" to viewModel.getPlanIdLiveData().value,
            ),
        )
    }

    /**
     * Fills the contribution sentence, names, avatars, amounts and the percentage split for the
     * two partners.
     */
    private fun bindBalance(plan: DuoPlan) {
        val organizationName = requireBinding.personalContribution
        val countdownText = SpannableStringBuilder()
        countdownText.append("You have contributed ")
        val bss = StyleSpan(Typeface.BOLD)
        // Both spans start after "You have contributed " and end after the amount, so only "₦
        // amount " is bold and dark; SPAN_INCLUSIVE_EXCLUSIVE keeps the later "to this Duo."
        // outside them.
        val boldStart = countdownText.length
        val usernameColor = ContextCompat.getColor(requireContext(), R.color.colorTextDark)
        val colorSpan = ForegroundColorSpan(usernameColor)
        val colorStart = countdownText.length
        // Read from the view model's current plan rather than the parameter; the value is divided
        // by 100 before formatting, so 1250000.0 goes on as 12500.0, and a missing balance yields
        // an empty string.
        val balance =
            viewModel.plan.value?.data
                ?.duoBalance
                ?.userBalance
                ?.let { (it / 100).formatMoney() }
                ?.removeTrailingZeros() ?: ""
        countdownText.append("₦ $balance ")
        countdownText.setSpan(colorSpan, colorStart, countdownText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        countdownText.setSpan(bss, boldStart, countdownText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        countdownText.append("to this Duo.")
        organizationName.text = SpannedString(countdownText)

        requireBinding.name1.text = plan.userFirstName
        requireBinding.name2.text = plan.partnerFirstName

        requireBinding.avatar1.loadAvatarImage(plan.avatars?.user, R.drawable.ic_avatar2)
        requireBinding.avatar2.loadAvatarImage(plan.avatars?.partner, R.drawable.ic_avatar2)

        // A missing balance leaves the amount blank rather than showing zero.
        requireBinding.amount1.text = plan.duoBalance.userBalance?.let { "₦ ${(it / 100).formatWithCurrency()}" } ?: ""
        requireBinding.amount2.text = plan.duoBalance.partnerBalance?.let { "₦ ${(it / 100).formatWithCurrency()}" } ?: ""

        // Skipped when the user's balance is null, leaving the percentages and bar as they were; a
        // null partner balance counts as 0, which gives the user 100%.
        plan.duoBalance.userBalance?.apply {
            val total = this + (plan.duoBalance.partnerBalance ?: 0.0)

            // An empty Duo is shown as an even split
            val percentage1 = if (total == 0.0) 50 else ((this * 100) / total).roundToInt()
            // Taking the partner's share as the remainder keeps the pair summing to 100: with
            // 3000.0 and 1000.0 the total is 4000.0, so the user gets 75 and the partner 25.
            val value2 = 100 - percentage1

            requireBinding.percentage1.text = "$percentage1%"
            requireBinding.percentage2.text = "$value2%"

            requireBinding.contributionsBar.progress = percentage1
        }

        activity?.invalidateOptionsMenu()
    }

    /**
     * Returns early when detached, because requireActivity would throw.
     */
    private fun showOnboardingFocus() {
        if (activity == null) return

        // Declared before being built so each custom view's button can refer to its own showcase
        // and the balance dismiss listener can reach the pods showcase.
        var podListView: FancyShowCaseView? = null
        var duoBalanceView: FancyShowCaseView? = null

        // Built now but shown only from the balance showcase's onDismiss, so the pods prompt
        // always comes after the balance one.
        podListView =
            FancyShowCaseView.Builder(requireActivity())
                .focusOn(requireBinding.podsFocusView)
                .focusShape(me.toptas.fancyshowcase.FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(40)
                .customView(
                    R.layout.focus_area_duo_balance_item,
                    object : me.toptas.fancyshowcase.listener.OnViewInflateListener {
                        override fun onViewInflated(view: View) {
                            val binding = CardPromptBinding.bind(view)
                            val set = ConstraintSet()
                            set.clone(binding.root)
                            // A bias of 0.3 puts the card in the upper part of the layout, where
                            // its down arrow is shown.
                            set.setVerticalBias(binding.card.id, 0.3f)
                            set.applyTo(binding.root)

                            binding.title.text = "Introducing pods"
                            binding.subText.text = "Create specific longterm milestones with your partner & work towards them on your way to building lifetime wealth."
                            binding.ivDownArrow.visibility = View.VISIBLE
                            binding.uvUpArrow.visibility = View.GONE

                            binding.gotItButton.setOnClickListener { dismissPodsFocus(podListView, it) }
                        }
                    },
                )
                .closeOnTouch(false)
                .disableFocusAnimation()
                .showOnce("podListView")
                .build()

        // With closeOnTouch(false), gotItButton calling hide is the only dismissal offered;
        // showOnce keys let the library skip a showcase already seen.
        duoBalanceView =
            FancyShowCaseView.Builder(requireActivity())
                .focusOn(requireBinding.balanceFocusView)
                .focusShape(me.toptas.fancyshowcase.FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(60)
                .disableFocusAnimation()
                .dismissListener(
                    // The pods showcase follows once the balance showcase is dismissed
                    object : me.toptas.fancyshowcase.listener.DismissListener {
                        override fun onSkipped(id: String) {}

                        // Fires when the balance showcase closes and chains the pods showcase.
                        override fun onDismiss(id: String) {
                            podListView?.show()
                        }
                    },
                )
                .customView(
                    R.layout.focus_area_duo_balance_item,
                    object : me.toptas.fancyshowcase.listener.OnViewInflateListener {
                        override fun onViewInflated(view: View) {
                            val binding = CardPromptBinding.bind(view)
                            val set = ConstraintSet()
                            set.clone(binding.root)
                            // A bias of 0.6 puts the card lower, where its up arrow is shown
                            // instead.
                            set.setVerticalBias(binding.card.id, 0.6f)
                            set.applyTo(binding.root)

                            binding.title.text = "Total Duo Balance"
                            binding.subText.text = "This is the total balance for you and your partner using this Duo."
                            binding.ivDownArrow.visibility = View.GONE
                            binding.uvUpArrow.visibility = View.VISIBLE

                            binding.gotItButton.setOnClickListener { dismissBalanceFocus(duoBalanceView, it) }
                        }
                    },
                )
                .closeOnTouch(false)
                .showOnce("duoBalanceView")
                .build()

        // Only the balance showcase is started directly.
        duoBalanceView?.show()
    }

    private fun dismissPodsFocus(podListView: FancyShowCaseView?, view: View) {
        podListView?.hide()
    }

    private fun dismissBalanceFocus(duoBalanceView: FancyShowCaseView?, view: View) {
        duoBalanceView?.hide()
    }

    /**
     * Pull-to-refresh and a pending refresh both reload by asking the view model for the plan id
     * again; results come back through the plan observer.
     */
    private fun refreshData() {
        viewModel.refreshPlanId()
    }

    private fun setRefreshingState(refreshing: Boolean) {
        requireBinding.swipeContainer.isRefreshing = refreshing
    }

    /**
     * Called when the onboarding sheet is dismissed: marks onboarding as seen, so a later bind
     * takes the showcase branch, and reloads the plan.
     */
    override fun onDismiss() {
        customDataSource.putString("app_duo_onboarding_seen", "1")
        viewModel.refreshPlanId()
    }

    // Cycles the earnings line through month, quarter and year with a fade
    private fun startSummaryRotation(
        spanned: SpannedString,
        spanned2: SpannedString,
        spanned3: SpannedString,
    ) {
        // Cancelling first means only one timer ever drives the text.
        summaryTimer?.cancel()
        // The month line shows at once; the timer only swaps it later.
        requireBinding.subText.text = spanned
        summaryTimer =
            object : CountDownTimer(3_000, 6_000) {
                override fun onFinish() {
                    // Uses the nullable binding because this can fire after the view is gone.
                    binding
                        ?.subText
                        ?.animate()
                        ?.alpha(0f)
                        ?.setDuration(700)
                        ?.translationY(-8f)
                        ?.setListener(
                            object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    val textView =
                                        binding?.subText
                                            ?: return
                                    // Advances month to quarter and quarter to year; anything
                                    // else, year included, goes back to month.
                                    textView.text =
                                        when {
                                            textView.text == spanned -> spanned2
                                            textView.text == spanned2 -> spanned3
                                            else -> spanned
                                        }
                                    textView.animate()?.alpha(1f)?.translationY(0f)?.setDuration(700)
                                        ?.setListener(
                                            object : AnimatorListenerAdapter() {
                                                override fun onAnimationEnd(animation: Animator) {
                                                    super.onAnimationEnd(animation)
                                                    // Restarting only after the fade-in ends keeps a
                                                    // single transition running at a time.
                                                    summaryTimer?.start()
                                                }
                                            },
                                        )
                                }
                            },
                        )
                }

                override fun onTick(millisUntilFinished: Long) {
                }
            }
        summaryTimer?.start()
    }

    /**
     * Stops the rotation while paused; onResume calls start, which begins a full 3 s countdown
     * again.
     */
    override fun onPause() {
        super.onPause()
        summaryTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        summaryTimer?.start()
        // The flag is cleared before refreshing, so one request made through setPendingRefresh
        // causes a single reload.
        if (pendingRefresh) {
            pendingRefresh = false
            refreshData()
        }
    }

    /**
     * Called by the pod listing sheet when a pod is picked; opens the top-up flow for the pod's
     * owner plan with the session id and source screen the sheet reports.
     */
    override fun onPlanChosen(
        pod: PodPlan,
        sessionId: String,
        v3SourceScreen: String?,
    ) {
        findNavController().safeNavigate(
            R.id.action_duoDetailsFragment_to_nav_graph_top_up_savings,
            bundleOf(
                "planID" to pod.ownerPlan.id,
                "planType" to SavingsPlanType.DUO,
                "sessionID" to sessionId,
                "entryPoint" to v3SourceScreen,
            ),
        )
    }

    /**
     * Requires the plan id LiveData to hold a value, because the !! throws otherwise.
     */
    override fun onPlanClick(pod: PodPlan) {
        startActivity(
            Intent(requireContext(), PodDetailActivity::class.java).apply {
                putExtra("planID", pod.podId)
                putExtra("duoId", viewModel.getPlanIdLiveData().value!!)
            },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Registering here, with viewLifecycleOwner, ties the menu to this view instance.
        setupMenu()

        binding = PodDetailsBinding.bind(view)

        // After recreation, a listing sheet restored by the child fragment manager is pointed back
        // at this fragment so its selections still reach onPlanChosen.
        if (savedInstanceState != null) {
            val existing = PodPlanListingFragment.findFragment(childFragmentManager)
            existing?.selectionListener = this
        }

        planAdapter.clickListener = this
        requireBinding.podsRecycler.adapter = planAdapter

        viewModel.planSummary.observe(viewLifecycleOwner) { result ->
            ignoreResult(result)
        }
        // Pods are shown oldest first by createdOn and scrolled to the top; this observer and the
        // plan observer both submit to the same adapter, so whichever submits last is what shows.
        viewModel.planMembers.observe(viewLifecycleOwner) { result ->
            result?.let {
                planAdapter.submitList(it.sortedBy { pod -> pod.createdOn })
                requireBinding.podsRecycler.scrollToPosition(0)
            }
        }
        // Any state carrying data is bound first, loading included; the spinner then follows the
        // state, and a state not matched below leaves it as it is.
        viewModel.plan.observe(viewLifecycleOwner) { result ->
            result.data?.let { bindPlan(it) }
            if (result is LoadingState) {
                setRefreshingState(true)
            } else {
                when (result) {
                    is DataResource -> {
                        setRefreshingState(false)
                        result.data?.pods?.let {
                            planAdapter.submitList(it)
                            requireBinding.podsRecycler.scrollToPosition(0)
                        }
                    }
                    is DialogState -> {
                        setRefreshingState(false)
                        childFragmentManager.showDialog()
                    }
                    is ErrorState -> {
                        setRefreshingState(false)
                        showErrorForFragment(result.message)
                    }
                }
            }
        }

        requireBinding.swipeContainer.isSoundEffectsEnabled = true
        requireBinding.swipeContainer.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3,
        )
        requireBinding.swipeContainer.setOnRefreshListener {
            refreshData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = super.onCreateView(inflater, container, savedInstanceState)

    /**
     * The binding is cleared before super, so later callbacks find null instead of the old view.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        // Set from elsewhere so the plan is reloaded on the next resume
        private var pendingRefresh = false

        /**
         * Stored on the companion, so it is shared by all instances and applies to whichever one
         * resumes next.
         */
        fun setPendingRefresh(pendingRefresh: Boolean) {
            DuoDetailsFragment.pendingRefresh = pendingRefresh
        }
    }
}
