/*
 * Lists the user's standalone periodic plans from the activity-scoped PlansViewModel's
 * periodicPlans() LiveData, using the same state handling as the circles screen: progress bar,
 * pull-to-refresh, empty layout and a shrinking fab. showPlans keeps only plans without a plan
 * group id, so grouped plans are left to the circles list. Besides pull-to-refresh, onResume asks
 * the view model to reload every time the fragment resumes. Row taps come back through
 * onPlanClicked, which picks the detail screen from the plan's flags.
 */
package com.beldavik.android.user.plans

import common.ViewUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.circles.details.DonationPlanActivity
import com.beldavik.android.emergencyfund.EmergencyFundPlanDetailsActivity
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import models.EmergencyPlan
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import adapters.PeriodicPlanClickListener
import adapters.PeriodicPlansAdapter
import databinding.FragmentPeriodicPlansBinding

class AllPlansFragment :
    Hilt_AllPlansFragment(R.layout.fragment_periodic_plans),
    PeriodicPlanClickListener {

    /**
     * Scoped to the host activity, so refresh() calls from here and from pull-to-refresh go to the
     * same instance.
     */
    private val viewModel: PlansViewModel by activityViewModels()
    private lateinit var periodicPlansAdapter: PeriodicPlansAdapter

    private var binding: FragmentPeriodicPlansBinding? = null
    /**
     * Throws once onDestroyView has cleared the binding, so it is only used in callbacks bound to
     * the view's lifetime.
     */
    private fun requireBinding(): FragmentPeriodicPlansBinding = binding!!

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first showing as well as on every return, so the observer normally sees a
        // Loading state followed by a result each time.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPeriodicPlansBinding.bind(view)

        requireBinding().fab.setOnClickListener {

            // The analytics event is logged before the selection screen starts.
            plansAnalytics.trackPlanSelectionOpened()
            startActivity(Intent(view.context, PlanSelectionActivity::class.java))
        }

        periodicPlansAdapter = PeriodicPlansAdapter().apply {
            setListener(this@AllPlansFragment)
        }

        requireBinding().recyclerView.adapter = periodicPlansAdapter

        // Shrink the button while scrolling down, extend it again when scrolling up
        requireBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // This tests isExtended, so shrink and extend only run when the fab's state
                // actually changes.
                if (dy > 0 && requireBinding().fab.isExtended) {
                    requireBinding().fab.shrink()
                } else if (dy < 0 && !requireBinding().fab.isExtended) {
                    requireBinding().fab.extend()
                }
            }
        })

        requireBinding().swipeRefreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        requireBinding().swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed.
        viewModel.periodicPlans().observe(viewLifecycleOwner) {
            when (it) {
                is ResourceSuccess -> {
                    requireBinding().swipeRefreshLayout.isRefreshing = false
                    // Success is expected to carry non-null data; null here throws.
                    showPlans(it.data!!)
                }
                is ResourceEmpty -> {
                    requireBinding().swipeRefreshLayout.isRefreshing = false
                    requireBinding().progressBar.visibility = View.GONE
                    // The list and empty layout keep their last state; only a dialog is added.
                    ViewUtils.showEmptyDialog(childFragmentManager)
                }
                is ErrorState -> {
                    requireBinding().progressBar.visibility = View.GONE
                    requireBinding().swipeRefreshLayout.isRefreshing = false
                }
                is LoadingState -> {
                    // With nothing cached, the progress bar replaces the empty layout; with cached
                    // data, that data is shown immediately while the pull spinner runs.
                    if (it.data == null || it.data.isEmpty()) {
                        requireBinding().swipeRefreshLayout.isRefreshing = false
                        requireBinding().emptyLayout.root.visibility = View.GONE
                        requireBinding().progressBar.visibility = View.VISIBLE
                    } else {
                        requireBinding().swipeRefreshLayout.isRefreshing = true
                        showPlans(it.data)
                    }
                }
            }
        }

        requireBinding().emptyLayout.emptyImage.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_periodic
            )
        )
        // The empty state's button goes straight to CreatePlanActivity flagged as a new user,
        // unlike the fab, which opens PlanSelectionActivity.
        requireBinding().emptyLayout.actionButton.setOnClickListener {
            Intent(requireContext(), CreatePlanActivity::class.java).apply {
                putExtra("isNewUser", true)
                startActivity(this)
            }
        }
    }

    private fun showPlans(plans: List<EmergencyPlan>) {
        val periodicPlans = arrayListOf<EmergencyPlan>()
        for (plan in plans) {
            // Keeps plans whose group id is null or empty. Example: X (null), Y ("") and Z ("g1")
            // gives a list of X and Y.
            if (plan.planGroupId.isNullOrEmpty()) {
                periodicPlans.add(plan)
            }
        }

        // Unlike the circles screen, analytics receives the filtered list rather than every plan.
        plansAnalytics.setPeriodicPlans(periodicPlans)

        if (periodicPlans.isNotEmpty()) {
            periodicPlansAdapter.submitList(periodicPlans)
            requireBinding().recyclerView.visibility = View.VISIBLE
            requireBinding().emptyLayout.root.visibility = View.GONE
            requireBinding().fab.visibility = View.VISIBLE
            requireBinding().root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorInnerBackground
                )
            )
        } else {
            requireBinding().recyclerView.visibility = View.GONE
            requireBinding().emptyLayout.root.visibility = View.VISIBLE
            // The fab is hidden while the list is empty and shown again once plans are listed.
            requireBinding().fab.visibility = View.GONE
            requireBinding().root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorWhite
                )
            )
        }

        // Hidden in both branches, since any call here means data has arrived.
        requireBinding().progressBar.visibility = View.GONE
    }

    override fun onPlanClicked(plan: EmergencyPlan) {

        // Flags are checked in order, so a plan marked both donation and emergency fund opens
        // DonationPlanActivity; only the plain detail path logs an analytics event.
        val intent = if (plan.isDonation) {
            Intent(attachedContext, DonationPlanActivity::class.java)
        } else if (plan.isEmergencyFund) {
            Intent(attachedContext, EmergencyFundPlanDetailsActivity::class.java)
        } else {
            plansAnalytics.trackPlanDetailsOpened()
            Intent(attachedContext, PlanDetailsActivity::class.java)
        }

        // Every destination receives just the plan id.
        intent.putExtra("planID", plan.id)
        startActivity(intent)
    }
}
