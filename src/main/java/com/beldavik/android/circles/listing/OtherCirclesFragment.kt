/*
 * Shows two lists on one screen: the user's own circle plans in the OTHERS category, and open
 * OTHERS groups the user has not joined yet, together with a total balance that the user can hide.
 * Two view models scoped to the activity supply the data: one gives the paged plans, the group
 * summaries and a circles resource with the balance, and the other holds the hide-balance flag.
 * LiveData observers and lifecycle-bound coroutine collectors push each emission into the two
 * paging adapters and the balance views. Load states from both adapters drive the empty-state
 * views, the refresh spinner and the error messages. Taps on list items, the button and
 * pull-to-refresh go to detail screens or start reloads.
 */
package com.beldavik.android.circles.listing

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.filter
import app.binding.CirclesBinding
import app.circle.ui.CirclePlanAdapter
import app.circle.ui.PlanGroupAdapter
import app.circle.ui.PlanSelectAdapter
import com.beldavik.android.R
import com.beldavik.android.circles.createcircle.CircleCreationDetailActivity
import com.beldavik.android.circles.details.CircleDetailDialogFragment
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import com.beldavik.android.circles.viewmodel.CircleListingViewModel
import com.beldavik.android.data.models.CirclePlan
import com.beldavik.android.data.models.PlanGroup
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.CircleType
import app.util.InterestCategory
import app.util.setAllOnClickListener
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNoInternetDialog
import java.io.IOException
import java.util.UUID

@AndroidEntryPoint
class OtherCirclesFragment : Hilt_OtherCirclesFragment(R.layout.fragment_other_circles),
    PlanSelectAdapter.PlanSelectListener,
    PlanGroupAdapter.OnPlanGroupClickListener {

    /**
     * Non-null only between onViewCreated and onDestroyView; reading b outside that window throws
     * a NullPointerException.
     */
    private var binding: CirclesBinding? = null
    /**
     * Both view models are scoped to the host activity, so other fragments of that activity see
     * the same circles state and hide-balance flag.
     */
    private val circleListingViewModel: CircleListingViewModel by activityViewModels()
    private val balanceSummaryViewModel: BalanceSummaryViewModel by activityViewModels()
    /**
     * The adapters are created once per fragment instance, so they outlive a destroyed view and
     * are attached again to the new RecyclerViews in onViewCreated.
     */
    private var myCirclesAdapter = CirclePlanAdapter()
    private var otherCirclesAdapter = PlanGroupAdapter()
    private val b get() = binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CirclesBinding.bind(view)

        b.rvMyCircles.adapter = myCirclesAdapter
        b.rvOtherCircles.adapter = otherCirclesAdapter

        myCirclesAdapter.setListener(this@OtherCirclesFragment)
        otherCirclesAdapter.setListener(this@OtherCirclesFragment)

        // A LoadingState that carries cached data is handled like a DataResource, so a known
        // balance stays on screen during a reload. A null hide flag counts as not hidden.
        circleListingViewModel.circles.observe(viewLifecycleOwner) { resource ->
            b.swipeContainer.isRefreshing = resource is LoadingState
            when {
                resource is LoadingState || resource is DataResource -> {
                    resource.data?.let { data ->
                        if (data.others.planExists) {
                            updateBalanceVisibility(true, balanceSummaryViewModel.getPortfolioBalance().value == true)
                            AppHelper.formatKoboWhole(data.others.balance.toString()).let { b.balanceNaira.text = it }
                            AppHelper.formatKoboDecimal(data.others.balance.toString()).let { b.balanceKobo.text = it }
                        } else {
                            updateBalanceVisibility(false, balanceSummaryViewModel.getPortfolioBalance().value == true)
                        }
                    }
                }

                resource is ErrorState -> {
                    showErrorMessage(resource.message)
                }

                resource is DialogState -> showNoInternetDialog(childFragmentManager)
            }

        }
        // The hide-balance flag is toggled only here; every other balance control calls
        // performClick on this view, so all taps take the same path. The observer at 107 then
        // redraws the views.
        b.balanceTxt.setOnClickListener {
            val state = balanceSummaryViewModel.getPortfolioBalance().value == true
            balanceSummaryViewModel.updateBalanceVisibility(!state)
        }
        b.balanceVisibility.setOnClickListener {
            b.balanceTxt.performClick()
        }

        b.hideImg.setOnClickListener {
            b.balanceTxt.performClick()
        }

        b.balanceGroup.setAllOnClickListener {
            b.balanceTxt.performClick()
        }



        // Reapplies visibility from the last circles value already held. If no data has arrived
        // yet, nothing changes, and the circles observer applies the flag when data comes.
        balanceSummaryViewModel.getPortfolioBalance().observe(viewLifecycleOwner) { hideBalance ->
            circleListingViewModel.circles.value?.data?.let { data ->
                data.others?.let { updateBalanceVisibility(it.planExists, hideBalance == true) }
            }
        }

        b.swipeContainer.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )

        // collectLatest cancels a pending submitData when a newer PagingData arrives. The filter
        // keeps only plans whose group category is the OTHERS key.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                circleListingViewModel.circlesFlow.collectLatest { pagingData ->
                    myCirclesAdapter.submitData(pagingData.filter { it.planGroup.category == InterestCategory.OTHERS.key })
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The user's plans are reloaded for every summary emission, so a plan joined since
                // the last emission removes its group from the list. Example: plans in groups 5
                // and 7 and OTHERS groups 5, 6 and 7 that have not matured leave only group 6. If
                // loadCircles returns null, the list is empty, all() is true for every group, and
                // nothing is excluded on that basis.
                var existingCircles = mutableListOf<CirclePlan>()
                // The existing plans load off the main thread for every emission; collection runs
                // on Main so adapter updates run on the UI thread.
                withContext(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        circleListingViewModel.summaryFlow.collectLatest {
                            existingCircles = withContext(Dispatchers.IO) { circleListingViewModel.loadCircles()?.toMutableList() } ?: mutableListOf()
                            // Only open groups the user has no plan in yet
                            otherCirclesAdapter.submitData(
                                it.filter { group ->
                                    group.category == InterestCategory.OTHERS.key
                                            && !group.isMatured &&
                                            existingCircles.all { plan ->
                                                plan.planGroup.id != group.id
                                            }
                                }
                            )
                        }
                    }
                }
            }
        }

        // Any planSource emission invalidates both paging lists at once.
        circleListingViewModel.planSource.observe(viewLifecycleOwner) {
            myCirclesAdapter.refresh()
            otherCirclesAdapter.refresh()
        }

        // The my-circles section is hidden while the adapter holds no items, which includes the
        // first load before any page arrives.
        myCirclesAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { states ->
            val isEmpty = myCirclesAdapter.itemCount == 0
            b.myCirclesGroup.visibility = if (isEmpty) View.GONE else View.VISIBLE
            // isRefreshing is written by this observer, by the other adapter's observer and by the
            // circles observer, so the spinner shows whatever the latest of the three wrote.
            b.swipeContainer.isRefreshing = states.refresh is LoadState.Loading

            // Report the loaded circles once both the combined and the source refresh are done
            if (states.refresh !is LoadState.Loading && states.mediator != null && states.source.refresh !is LoadState.Loading) {
                // The snapshot holds only the items loaded so far, not the whole paged set.
                eventTracker.setHasACircleProperty(myCirclesAdapter.snapshot().items)
            }

            // When several load states fail at once, prepend is reported first, then append, then
            // refresh, so only one message appears per emission.
            val errorState = when {
                states.prepend is LoadState.Error -> states.prepend as LoadState.Error
                states.append is LoadState.Error -> states.append as LoadState.Error
                states.refresh is LoadState.Error -> states.refresh as LoadState.Error
                else -> null
            }

            // An IOException opens the no-internet sheet. Any other error shows its message, and
            // an error with a null message shows nothing.
            errorState?.let {
                it.error?.let { error ->
                    if (error is IOException) {
                        showNoInternetDialog(childFragmentManager)
                    } else {
                        error.message?.let { msg ->
                            showErrorMessage(msg)
                        }
                    }
                }
            }
        }

        otherCirclesAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { states ->
            val isEmpty = otherCirclesAdapter.itemCount == 0
            b.rvOtherCircles.visibility = if (isEmpty) View.GONE else View.VISIBLE
            // The loading placeholder appears only for a refresh that has no items yet to show, so
            // a reload of a list that is already filled keeps the list visible.
            b.circleLoadingLayout.visibility =
                if (isEmpty && states.refresh is LoadState.Loading) View.VISIBLE else View.GONE

            b.swipeContainer.isRefreshing = states.refresh is LoadState.Loading

            val errorState = when {
                states.prepend is LoadState.Error -> states.prepend as LoadState.Error
                states.append is LoadState.Error -> states.append as LoadState.Error
                states.refresh is LoadState.Error -> states.refresh as LoadState.Error
                else -> null
            }

            errorState?.let {
                it.error?.let { error ->
                    if (error is IOException) {
                        showNoInternetDialog(childFragmentManager)
                    } else {
                        error.message?.let { msg ->
                            showErrorMessage(msg)
                        }
                    }
                }
            }
        }
        // Pull-to-refresh reloads both paged lists and also asks the view model to refresh, which
        // feeds the circles resource and the balance.
        b.swipeContainer.setOnRefreshListener {
            myCirclesAdapter.refresh()
            otherCirclesAdapter.refresh()
            circleListingViewModel.refresh()
        }
        // A new random UUID is sent to the creation screen under the "sessionID" extra, while the
        // tracking call uses the view model's sessionId.
        b.fab.setOnClickListener {
            val sessionID = UUID.randomUUID().toString()
            eventTracker.trackCreateSavingsCircleSelected(circleListingViewModel.sessionId)
            startActivity(
                Intent(
                    requireContext(),
                    CircleCreationDetailActivity::class.java
                ).apply {
                    putExtra("sessionID", sessionID)
                }
            )
        }
    }

    /**
     * exists says whether the user has an OTHERS plan, and state true means the balance is hidden.
     * With exists false, all five balance views are hidden and the adapter's hide flag is left
     * unchanged. With exists true and state true, the amount group is gone, hideImg shows, the
     * toggle is checked and the adapter is told to hide amounts.
     */
    private fun updateBalanceVisibility(exists: Boolean, state: Boolean) {
        if (!exists) {
            b.balanceGroup.visibility = View.GONE
            b.balanceTxt.visibility = View.GONE
            b.balanceVisibility.visibility = View.GONE
            b.hideImg.visibility = View.GONE
            b.otherCirclesHeader.visibility = View.GONE
        } else {
            b.balanceTxt.visibility = View.VISIBLE
            b.balanceVisibility.visibility = View.VISIBLE
            b.otherCirclesHeader.visibility = View.VISIBLE
            b.balanceGroup.visibility = if (state) View.GONE else View.VISIBLE
            b.hideImg.visibility = if (state) View.VISIBLE else View.GONE
            b.balanceVisibility.isChecked = state
            myCirclesAdapter.setHideBalance(state)
        }
    }

    /**
     * The binding is cleared before super so that no view references outlive the view. Observers
     * bound to viewLifecycleOwner stop at this point.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * groupType is a string parsed with toInt, so a value that is not numeric throws
     * NumberFormatException here. CHALLENGES groups open a dialog over this fragment and are
     * tracked, and every other type opens a full activity without tracking.
     */
    override fun onPlanGroupClick(planGroup: PlanGroup) {
        if (planGroup.groupType.toInt() == CircleType.CHALLENGES.code) {
            CircleDetailDialogFragment.Launcher.show(
                childFragmentManager, planGroup.linkCode, circleListingViewModel.sessionId
            )
            eventTracker.trackJoinSavingsCircleSelected(
                circleListingViewModel.sessionId,
                circleListingViewModel.entryPoint,
                planGroup.circleTags
            )
        } else {
            startActivity(
                Intent(requireContext(), CircleDetailsActivity::class.java).apply {
                    putExtra("linkCode", planGroup.linkCode)
                    putExtra("groupType", planGroup.groupType.toInt())
                    putExtra("entryPoint", circleListingViewModel.entryPoint)

                }
            )
        }
    }

    /**
     * circleType is sent as the parsed int, while isCollection compares the raw groupType string
     * with the COLLECTIONS code turned into a string.
     */
    override fun onPlanSelected(circle: CirclePlan) {
        startActivity(
            Intent(requireContext(), CirclePlanDetailActivity::class.java).apply {
                putExtra("planID", circle.id)
                putExtra("planGroupID", circle.planGroup.id)
                putExtra("planName", circle.name)
                putExtra("circleType", circle.planGroup.groupType.toInt())
                putExtra("isApproved", circle.planGroup.isApproved)
                putExtra(
                    "isCollection",
                    circle.planGroup.groupType == CircleType.COLLECTIONS.code.toString()
                )
            }
        )
    }
}
