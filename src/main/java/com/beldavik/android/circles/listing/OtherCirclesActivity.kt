/*
 * Shows a swipe-refreshable, paged list of circles in the "others" category that the user is
 * neither enrolled in nor already has a plan for. Paging data from the view model's summary flow
 * is filtered against the user's subscribed plans and then handed to the adapter. The adapter's
 * load states decide whether the list, the loading layout, the refresh spinner or an error dialog
 * is shown. Tapping a circle opens its detail dialog, and the floating button starts circle
 * creation.
 */
package com.beldavik.android.circles.listing

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.filter
import com.beldavik.android.circles.createcircle.CircleCreationDetailActivity
import com.beldavik.android.circles.details.CircleDetailDialogFragment
import com.beldavik.android.data.models.PlanGroup
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.UUID
import res.ColorIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.beldavik.android.circles.viewmodel.CircleListingViewModel as OtherCirclesViewModel
import app.circle.ui.PlanGroupAdapter as CirclesAdapter
import app.util.InterestCategory
import ug.ActivityOtherCirclesBinding
import common.ViewUtils
import app.util.applyEdgeToEdge as makeEdgeToEdge

@AndroidEntryPoint
class OtherCirclesActivity : Hilt_OtherCirclesActivity(), CirclesAdapter.OnPlanGroupClickListener {
    lateinit var binding: ActivityOtherCirclesBinding
    private val viewModel by viewModels<OtherCirclesViewModel>()
    /**
     * Built when the activity is constructed, so it already exists when onCreate attaches it to
     * the list and registers the listener.
     */
    private val adapter = CirclesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtherCirclesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The non-null assertion holds because the toolbar was installed on the line above; the up
        // arrow it enables is handled in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.rvOtherCircles.adapter = adapter
        // Routes item taps back to onPlanGroupClick.
        adapter.setListener(this)

        binding.swipeRefresh.setColorSchemeResources(
            ColorIds.refreshColorPrimary,
            ColorIds.refreshColorSecondary,
            ColorIds.refreshColorTertiary
        )

        lifecycleScope.launch {
            // Runs until the activity is destroyed. The subscribed plans are read again for every
            // emission, so a swipe refresh filters against the current plans.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                withContext(Dispatchers.Main) {
                    // collectLatest cancels the previous block when new paging data arrives, so a
                    // slow subscription lookup for outdated data never reaches submitData.
                    viewModel.summaryFlow.collectLatest {
                        // A null result is treated as no subscriptions, leaving only the category
                        // and enrollment checks.
                        val subscribedCircleIds =
                            viewModel.loadCircles().orEmpty()
                        // Only "others" circles the user is not enrolled in and has no plan for yet
                        adapter.submitData(it.filter { circle ->
                            val isOpenOtherCircle =
                                circle.category == InterestCategory.OTHERS.key && !circle.isEnrolled
                            // For example, an unenrolled "others" circle with id 7 is dropped if
                            // any subscribed plan's group id is 7; with no subscriptions, none is
                            // true and the circle stays.
                            isOpenOtherCircle &&
                                subscribedCircleIds.none { it.planGroup.id == circle.id }
                        })
                    }
                }
            }
        }

        adapter.loadStateFlow.asLiveData().observe(this) { loadStates ->
            val isEmpty = adapter.itemCount == 0
            binding.rvOtherCircles.visibility = if (isEmpty) View.GONE else View.VISIBLE
            binding.circleLoadingLayout.visibility =
                if (isEmpty && loadStates.refresh is LoadState.Loading) View.VISIBLE else View.GONE
            binding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading

            // Checked in append, prepend, refresh order, so an append error is the one reported
            // when several states fail at once.
            val error = listOfNotNull(
                loadStates.append as? LoadState.Error,
                loadStates.prepend as? LoadState.Error,
                loadStates.refresh as? LoadState.Error
            ).firstOrNull()
            error?.let {
                it.error?.let {
                    // I/O failures get the no-connection dialog. Any other error is shown only if
                    // it has a message; errors without one show nothing.
                    if (it is IOException) {
                        ViewUtils.showNoConnectionDialog(
                            supportFragmentManager
                        )
                    } else {
                        it.message?.let {
                            ViewUtils.showErrorMessage(this, it)
                        }
                    }
                }
            }
        }

        binding.swipeRefresh.setOnRefreshListener { adapter.refresh() }

        binding.fab.setOnClickListener {
            // A fresh id is generated on each tap and passed to the creation screen under the
            // "sessionID" key.
            val sessionID = UUID.randomUUID().toString()
            analyticsTracker.trackCreateCircleClicked(
                backendPlanId = viewModel.planId,
            )
            val intent = Intent(this, CircleCreationDetailActivity::class.java)
            intent.putExtra("sessionID", sessionID)
            startActivity(intent)
        }

        binding.fab.makeEdgeToEdge()
        binding.rvOtherCircles.makeEdgeToEdge()
    }

    override fun onPlanGroupClick(planGroup: PlanGroup) {
        // The dialog is keyed by the circle's link code and reuses the view model's session id,
        // not a newly generated one.
        CircleDetailDialogFragment.Launcher.show(
            supportFragmentManager,
            planGroup.linkCode, viewModel.sessionId
        )
        analyticsTracker.trackCircleViewed(
            backendPlanId = viewModel.planId,
            category = viewModel.category,
            from = planGroup.name
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sending up through the dispatcher runs any registered back callbacks, just as the
            // system back action would.
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
