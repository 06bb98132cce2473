/*
 * A fragment that draws one savings plan from an activity-scoped PlanViewModel. onViewCreated
 * binds the view and observes planLiveData. Every emission that carries a plan goes to renderPlan,
 * which fills the balance, goal progress and maturity groups and rewires the action cards to
 * navigation targets. Loading, error and dialog states drive the swipe-refresh spinner. The
 * binding exists only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.savings.details

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.PlanDetailsBinding
import app.util.AppHelper
import app.util.SavingsPlanType
import app.util.navigateSafely
import app.util.showErrorSnackbar as showError
import app.util.showNoInternetSheet as dismissDialog
import com.beldavik.android.R
import com.beldavik.android.data.models.Plan
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import java.util.UUID

/** The Details tab of a savings plan: balance, earnings, goal progress, and the plan's actions. */
@AndroidEntryPoint
class PlanDetailsFragment : Hilt_PlanDetailsFragment(R.layout.fragment_plan_details) {

    /**
     * Non-null only between onViewCreated and onDestroyView; the !! in bindingProp throws if it is
     * used outside that window.
     */
    private var binding: PlanDetailsBinding? = null
    private val bindingProp get() = binding!!
    /**
     * The view model is scoped to the host activity, so other fragments in that activity share the
     * same instance and its data outlives this view.
     */
    private val planViewModel: PlanViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PlanDetailsBinding.bind(view)
        bindingProp.balanceText.text = "Your Balance"

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, which
        // matches the point where the binding is cleared.
        planViewModel.planLiveData.observe(viewLifecycleOwner) { resource ->
            resource.data?.let { renderPlan(it) }
            // The plan renders before the state is checked, so a loading or error state that still
            // carries data updates the screen too.
            when (resource) {
                is LoadingState -> bindingProp.swipeRefreshLayout.isRefreshing = true
                is DataResource -> bindingProp.swipeRefreshLayout.isRefreshing = false
                is ErrorState -> {
                    bindingProp.swipeRefreshLayout.isRefreshing = false
                    showError(resource.message)
                }
                is DialogState -> {
                    bindingProp.swipeRefreshLayout.isRefreshing = false
                    childFragmentManager.dismissDialog()
                }
                else -> {}
            }
        }

        bindingProp.swipeRefreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        // Pull-to-refresh asks the view model to reload, and the spinner stops when a state other
        // than loading arrives.
        bindingProp.swipeRefreshLayout.setOnRefreshListener { planViewModel.refresh() }
    }

    private fun renderPlan(plan: Plan) {
        // This runs on every render, so each emission with data logs the event again.
        beldavikEvent.logPlanDetailsViewed(false, plan.balance)

        // The balance is split into a whole part and a decimal part by AppHelper.
        bindingProp.balanceNaira.text = AppHelper.formatKoboWhole(plan.balance)
        bindingProp.balanceKobo.text = AppHelper.formatKoboDecimal(plan.balance)
        bindingProp.earningsGroup.isGone = customDataSource.isBalanceHidden()

        // goal progress, for goal plans only
        bindingProp.goalGroup.isVisible = plan.isAGoal
        // Progress is balance × 100 / goal, truncated to Int. For example, 2,500 of 10,000 gives
        // 25 and the label "25%". A goal of zero or less gives 0 and avoids dividing by zero.
        // 15,000 of 10,000 gives 150: the label reads "150%", while ProgressBar clamps the bar to
        // its maximum.
        val progress = if (plan.goalAmount.toDouble() > 0) {
            (plan.balance.toDouble() * 100 / plan.goalAmount.toDouble()).toInt()
        } else 0
        bindingProp.goalProgressBar.progress = progress
        bindingProp.percentAchieved.text = "$progress%"

        // a matured plan shows its own group in place of the active one
        val matured = plan.daysToMaturity <= 0
        // Zero days left counts as matured and shows the inactive group.
        bindingProp.activePlan.isVisible = !matured
        bindingProp.inactivePlanGroup.isVisible = matured

        // The listeners are set again on each render, so they capture the current plan's id.
        bindingProp.ctaEarnings.setOnClickListener {
            findNavController().navigateSafely(
                R.id.action_planDetailsLandingFragment_to_earningsFragment,
                bundleOf("planID" to plan.id)
            )
        }

        bindingProp.addCash.setOnClickListener {
            // A fresh id is made for each tap and passed both to the navigation arguments and to
            // the tracking event below, so the two share it.
            val sessionID = UUID.randomUUID().toString()
            findNavController().navigateSafely(
                R.id.action_planDetailsLandingFragment_to_nav_graph_top_up_savings,
                bundleOf(
                    "planID" to plan.id,
                    "planType" to SavingsPlanType.REGULAR,
                    "sessionID" to sessionID,
                    "entryPoint" to "plan_detail_screen"
                )
            )
            beldavikEvent.trackPlanTopupStarted(sessionID, SavingsPlanType.REGULAR, plan.isAGoal, "plan_detail_screen")
        }

        bindingProp.withdrawToStashCard.setOnClickListener {
            findNavController().navigateSafely(
                R.id.action_planDetailsLandingFragment_to_nav_graph_withdrawal,
                bundleOf("planID" to plan.id)
            )
        }

        bindingProp.keepMoneyGrowingCard.setOnClickListener {
            findNavController().navigateSafely(
                R.id.action_planDetailsLandingFragment_to_keepMoneyGrowingFragment,
                bundleOf("planID" to plan.id)
            )
        }
        // Unlike the other actions, this one passes no arguments.
        bindingProp.automationCard.setOnClickListener {
            findNavController().navigateSafely(R.id.action_planDetailsLandingFragment_to_planPreferenceFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views while the fragment itself may live on, for
        // example on the back stack.
        binding = null
    }
}
