/*
 * Shows the user's circle plans in a list fed by the activity-scoped PlansViewModel's
 * circlePlans() LiveData, with pull-to-refresh, a progress bar, an empty layout and an extended
 * floating action button that opens DiscoverCirclesActivity. The observer set up in onViewCreated
 * turns each resource state into view visibility changes and passes data to showPlans. showPlans
 * keeps only entries that carry a plan group id, submits them to the adapter and switches between
 * the list and the empty layout. Tapping a row comes back through onPlanWithGroupClicked, which
 * opens CirclePlanDetailActivity with plan and circle extras.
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
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import com.beldavik.android.circles.discovercircle.DiscoverCirclesActivity
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import models.CircleExperience
import models.PlanWithPlanGroup
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import adapters.PlanWithGroupAdapter
import adapters.PlanWithGroupClickListener
import databinding.FragmentAllCirclesBinding

class AllCirclesFragment : BaseFragment(R.layout.fragment_all_circles), PlanWithGroupClickListener {

    /**
     * Scoped to the host activity, so the instance outlives this fragment's view and is shared
     * with any other fragment of that activity that obtains it the same way.
     */
    private val viewModel: PlansViewModel by activityViewModels()

    /**
     * Created in onViewCreated; showPlans must not run before that or the lateinit access throws.
     */
    private lateinit var planWithPlanGroupAdapter: PlanWithGroupAdapter

    /**
     * Nullable so onDestroyView can drop the view references; requireBinding's !! throws if any
     * callback runs after that.
     */
    private var binding: FragmentAllCirclesBinding? = null
    private fun requireBinding(): FragmentAllCirclesBinding = binding!!

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentAllCirclesBinding.bind(view)

        requireBinding().fab.setOnClickListener {
            startActivity(Intent(context, DiscoverCirclesActivity::class.java))
        }

        // A fresh adapter is built each time the view is recreated, so the next submitList from
        // the observer refills it.
        planWithPlanGroupAdapter = PlanWithGroupAdapter().apply {
            setListener(this@AllCirclesFragment)
        }

        requireBinding().recyclerView.adapter = planWithPlanGroupAdapter

        // Shrink the button while scrolling down, extend it again when scrolling up
        requireBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // A positive dy means the content is scrolling down. Only visibility is checked,
                // not the extended state, so a fab hidden by an empty list is left alone, but
                // shrink or extend may be called again while already in that state.
                if (dy > 0 && requireBinding().fab.visibility == View.VISIBLE) {
                    requireBinding().fab.shrink()
                } else if (dy < 0 && requireBinding().fab.visibility == View.VISIBLE) {
                    requireBinding().fab.extend()
                }
            }
        })

        requireBinding().swipeRefreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        // The spinner started by a pull is cleared once a Success, Empty or Error state reaches
        // the observer below.
        requireBinding().swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }

        // Bound to viewLifecycleOwner, so the observer is removed with the view and requireBinding
        // stays valid inside it.
        viewModel.circlePlans().observe(viewLifecycleOwner) {
            when (it) {
                is ResourceSuccess -> {
                    requireBinding().swipeRefreshLayout.isRefreshing = false
                    // A Success state is expected to carry non-null data; null here throws.
                    showPlans(it.data!!)
                }
                is ResourceEmpty -> {
                    requireBinding().swipeRefreshLayout.isRefreshing = false
                    requireBinding().progressBar.visibility = View.GONE
                    // showPlans is not called, so whatever list or empty layout was shown before
                    // stays; a dialog is shown on top instead.
                    ViewUtils.showEmptyDialog(childFragmentManager)
                }
                is ErrorState -> {
                    // Errors only stop the progress indicators and keep the previous list on
                    // screen.
                    requireBinding().progressBar.visibility = View.GONE
                    requireBinding().swipeRefreshLayout.isRefreshing = false
                }
                is LoadingState -> {
                    // With nothing cached, the full-screen progress bar replaces the empty layout;
                    // with cached data, that data is shown at once and the pull spinner signals
                    // the reload.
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

        requireBinding().emptyLayout.titleText.text = "Join a Circle!"
        requireBinding().emptyLayout.emptyImage.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_join_challenge
            )
        )
        requireBinding().emptyLayout.descriptionText.text = "Challenge yourself to save more with people like you."
        requireBinding().emptyLayout.actionButton.text = "Discover your Circle"
        requireBinding().emptyLayout.actionButton.setOnClickListener {
            startActivity(Intent(requireContext(), DiscoverCirclesActivity::class.java))
        }
    }

    private fun showPlans(plans: List<PlanWithPlanGroup>) {

        // Circles are collected from every plan, including plans without a group id that the list
        // below drops. Example: A (circle, group "g1"), B (circle, no group), C (no circle, group
        // "g2") gives setCircles A's and B's circles, while the list shows A and C.
        val circles = arrayListOf<CircleExperience>()
        for (plan in plans) {
            if (plan.circle != null)
                circles.add(plan.circle)
        }

        plansAnalytics.setCircles(circles)

        val planWithPlanGroups = arrayListOf<PlanWithPlanGroup>().apply {
            for (plan in plans) {
                // Both null and empty group ids are excluded.
                if (!plan.plan.planGroupId.isNullOrEmpty()) add(plan)
            }
        }

        if (planWithPlanGroups.isNotEmpty()) {
            planWithPlanGroupAdapter.submitList(planWithPlanGroups)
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
            // With the fab gone, the empty layout's action button is what opens
            // DiscoverCirclesActivity. The non-empty branch makes the fab visible again.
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

    override fun onPlanWithGroupClicked(planWithPlanGroup: PlanWithPlanGroup) {
        plansAnalytics.trackCirclePlanSelected()
        // Circle extras are added only when the plan has a circle; without one the intent carries
        // just the plan id, name and group id.
        Intent(attachedContext, CirclePlanDetailActivity::class.java).apply {
            putExtra("planID", planWithPlanGroup.plan.id)
            putExtra("planName", planWithPlanGroup.plan.name)
            putExtra("planGroupID", planWithPlanGroup.plan.planGroupId)

            planWithPlanGroup.circle?.let {
                // circleType is converted with toInt() before being put in the intent.
                putExtra("circleType", it.circleType.toInt())
                putExtra("isApproved", it.isApproved)
                putExtra("isDuo", it.isDuo)
            }

            startActivity(this)
        }
    }
}
