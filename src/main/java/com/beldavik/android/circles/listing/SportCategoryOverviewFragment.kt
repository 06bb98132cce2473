/*
 * Shows the sport circles for one tag in three parts: the user's own plans in a paged list, other
 * circle groups they can join in a second paged list, and a carousel of growth cards. Paging flows
 * from the view model are filtered by viewModel.tag, ignoring case, and submitted to the adapters.
 * The adapters' load states then decide which sections, headers, refresh spinner and errors
 * appear. The carousel is fed from listingLive only once the user's own list has items. Clicks
 * come back through the adapter listener interfaces and lead to top-up navigation, sharing, a
 * detail dialog or a detail activity.
 */
package com.beldavik.android.circles.listing

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.filter
import androidx.viewpager2.widget.ViewPager2
import app.binding.CirclesFragmentBinding
import app.circle.ui.GrowthCircleAdapter
import app.circle.ui.PlanGroupAdapter
import app.circle.ui.PlanSelectAdapter
import app.util.ActionSource
import app.util.CircleType
import app.util.SavingsPlanType
import app.util.navigateSafely as navigateTo
import app.util.shareText
import app.util.showErrorSnackbar
import app.util.showNoInternetSheet as showNetworkErrorDialog
import com.beldavik.android.R
import com.beldavik.android.circles.details.CircleDetailDialogFragment
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import com.beldavik.android.circles.viewmodel.SportCircleListingViewModel
import com.beldavik.android.data.models.CirclePlan
import com.beldavik.android.data.models.GrowthCircle
import com.beldavik.android.data.models.PlanGroup
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SportCategoryOverviewFragment :
    Hilt_SportCategoryOverviewFragment(R.layout.fragment_sport_category_overview),
    PlanSelectAdapter.PlanSelectListener,
    PlanGroupAdapter.OnPlanGroupClickListener,
    GrowthCircleAdapter.OnCircleClickListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the binding getter below throws if it
     * is read outside that window.
     */
    private var _binding: CirclesFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so tag, name, sessionId and entryPoint come from a view model
     * instance shared with the hosting activity's other fragments.
     */
    private val viewModel: SportCircleListingViewModel by activityViewModels()
    private val myCirclesAdapter = PlanSelectAdapter()
    private val otherCirclesAdapter = PlanGroupAdapter()
    /**
     * Replaced with a new adapter each time showGrowthCircles runs.
     */
    private var growthCircleAdapter: GrowthCircleAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupViews and observeData, because both read binding.
        _binding = CirclesFragmentBinding.bind(view)

        setupViews()
        observeData()

    }

    private fun setupViews() {
        binding.rvMyCircles.adapter = myCirclesAdapter
        binding.rvOtherCircles.adapter = otherCirclesAdapter

        myCirclesAdapter.setListener(this)
        otherCirclesAdapter.setListener(this)

        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )

        // Keeps the dot indicator on the same index as the visible growth card.
        binding.vpGrowthCard.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.pageIndicatorView.setSelection(position)
            }
        })
    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts once the view lifecycle reaches CREATED and is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Tags are matched as substrings, so tag "run" matches circleTags
                // "Running,Fitness". collectLatest drops work on an older PagingData once a newer
                // one arrives.
                viewModel.circlesFlow.collectLatest {
                    myCirclesAdapter.submitData(it.filter { mData ->
                        mData.planGroup.circleTags.lowercase().contains(viewModel.tag.lowercase())
                    })
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                withContext(Dispatchers.IO) {
                    // Membership is fetched again for every summary emission. A null result becomes
                    // an empty list, so no circle is excluded as already joined.
                    // Switch back to Main because collecting and submitting to the adapter drive
                    // the UI.
                    withContext(Dispatchers.Main) {
                        viewModel.summaryFlow.collectLatest {
                            // Because collectLatest is used, a new summary emission cancels a
                            // membership fetch that is still running for the previous one.
                            val memberOfData = withContext(Dispatchers.IO) { viewModel.fetchSummary() } ?: listOf()
                            // Only matching, unmatured circles the user has not joined yet
                            otherCirclesAdapter.submitData(it.filter { mData ->
                                mData.circleTags.lowercase().contains(viewModel.tag.lowercase())
                                        && !mData.isMatured and !memberOfData.any { data ->
                                    data.planGroup.id == mData.id
                                }
                            })
                        }
                    }
                }
            }
        }

        // A single observer instance, so repeated registration is a no-op
        val listingObserver = Observer<Resource<*>> { onListingResource(it) }

        // When the user has no own plans, this hides their group and shows the onboarding header
        // with a trophy icon and the bare name. Otherwise the header reads "Discover other <name>"
        // with no icon.
        myCirclesAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) {
            val isEmpty = myCirclesAdapter.itemCount == 0

            binding.myCirclesGroup.isVisible = !isEmpty
            if (!isEmpty) {
                // The carousel is hooked up only after the own list first has items. Once
                // registered, it stays attached even if the list later becomes empty.
                viewModel.listingLive.observe(viewLifecycleOwner, listingObserver)
            }

            binding.otherCirclesOnboardingHeader.isVisible = isEmpty
            binding.otherCirclesHeader.text =
                if (!isEmpty) "Discover other ${viewModel.name}" else viewModel.name
            binding.otherCirclesHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (isEmpty) ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.ic_trophy_blue
                ) else null,
                null,
                null,
                null
            )

            // Both adapters' observers set isRefreshing, so whichever load state changed last
            // decides whether the spinner shows.
            binding.swipeRefreshLayout.isRefreshing = it.refresh is LoadState.Loading

            // Records the user's circles only when neither the combined nor the source refresh is
            // loading and a remote mediator is present. It uses just the items loaded so far.
            if ((it.refresh !is LoadState.Loading) && it.mediator != null && (it.source.refresh !is LoadState.Loading)) {
                eventTracker.setHasACircleProperty(myCirclesAdapter.snapshot().items)
            }
            showLoadError(it)
        }

        otherCirclesAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) {
            val isEmpty = otherCirclesAdapter.itemCount == 0

            binding.rvOtherCircles.isVisible = !isEmpty
            binding.otherCirclesHeader.isVisible = !isEmpty
            // The full loading layout shows only on a first load with nothing to display, not
            // during a refresh over items already shown.
            binding.circleLoadingLayout.isVisible = isEmpty and (it.refresh is LoadState.Loading)
            binding.swipeRefreshLayout.isRefreshing = (it.refresh is LoadState.Loading)

            showLoadError(it)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshContent()
        }
    }

    /**
     * Loading and data states render the same way, so data carried during a reload keeps the
     * carousel filled.
     */
    private fun onListingResource(res: Resource<*>) {
        when (res) {
            is LoadingState, is DataResource -> {
                showCircleCarousel(res.data)
            }

            is ErrorState -> {
                showErrorSnackbar(this, res.message)
            }

            is DialogState -> {
                showNetworkErrorDialog(childFragmentManager)
            }
        }
    }

    private fun showCircleCarousel(data: Any?) {
        // Null data leaves the current carousel untouched.
        if (data != null) showGrowthCircles(data as List<GrowthCircle>)
    }

    /**
     * Reloads both paged lists and the view model's own data together, for swipe-to-refresh.
     */
    private fun refreshContent() {
        myCirclesAdapter.refresh()
        otherCirclesAdapter.refresh()
        viewModel.refresh()
    }

    private fun showGrowthCircles(data: List<GrowthCircle>) {
        // This match is stricter than the list filters above. With tag "Running", groupTags
        // "running" is kept but "running,fitness" is dropped.
        val filteredData = data.filter {
            // Exact case-insensitive match of the circle's group tags to tag. Cards without a mobile
            // image are dropped.
            it.circle.groupTags.lowercase() == (viewModel.tag.lowercase()) && !it.imageUrlMobile.isNullOrEmpty()
        }

        // With one card the pager shows but the indicator is hidden, since it needs at least two
        // cards. With no cards the pager is hidden as well.
        binding.pageIndicatorView.setCount(filteredData.count())
        binding.vpGrowthCard.isVisible = filteredData.isNotEmpty()
        binding.pageIndicatorView.isVisible = filteredData.count() >= 2

        growthCircleAdapter = GrowthCircleAdapter(filteredData)
            .apply {
                setListener(this@SportCategoryOverviewFragment)
            }

        binding.vpGrowthCard.adapter = growthCircleAdapter
    }

    /**
     * data is the plan the user picked in the chooser dialog. Action values other than top-up and
     * invite do nothing.
     */
    private fun handleGrowthCircleAction(circle: GrowthCircle, data: CirclePlan) {
        when (circle.action) {
            ActionSource.TOP_UP.key -> {
                navigateTo(
                    findNavController(),
                    R.id.action_sportCategoryOverviewFragment_to_nav_graph_top_up_savings,
                    bundleOf(
                        "planID" to data.id,
                        "planType" to SavingsPlanType.CIRCLE,
                        "entryPoint" to "circle_growth_card",
                        "sessionID" to viewModel.sessionId
                    )
                )

            }

            ActionSource.INVITE.key -> {
                // A fresh id for each share, passed to the tracker with the source
                // "circle_growth_card".
                val messageId = UUID.randomUUID().toString()
                eventTracker.trackCircleLinkShared(messageId, "circle_growth_card")
                eventTracker.trackInviteButtonClicked()
                shareText(
                    requireContext(),
                    "Join my Savings Circle on Examplesave ${data.planGroup.link}",
                    "Share Circle link"
                )
            }
        }
    }

    /**
     * Opens the group's detail dialog by its linkCode and logs the selection with the session,
     * entry point and tags.
     */
    override fun onPlanGroupClick(planGroup: PlanGroup) {
        CircleDetailDialogFragment.Launcher.show(
            childFragmentManager,
            planGroup.linkCode,
            viewModel.sessionId
        )
        eventTracker.trackJoinSavingsCircleSelected(
            viewModel.sessionId,
            viewModel.entryPoint,
            planGroup.circleTags
        )
    }

    /**
     * groupType has to be a numeric string, because toInt throws otherwise. isCollection is true
     * when groupType equals the COLLECTIONS code written as a string.
     */
    override fun onPlanSelected(circle: CirclePlan) {
        val intent = Intent(requireContext(), CirclePlanDetailActivity::class.java)
        intent.putExtra("planID", circle.id)
        intent.putExtra("planGroupID", circle.planGroup.id)
        intent.putExtra("planName", circle.name)
        intent.putExtra("circleType", circle.planGroup.groupType.toInt())
        intent.putExtra("isCollection", circle.planGroup.groupType == CircleType.COLLECTIONS.code.toString())
        startActivity(intent)
    }

    override fun onCircleClick(data: GrowthCircle) {
        // Cards with a null or empty action ignore clicks, so the chooser dialog never opens for
        // them.
        if (!data.action.isNullOrEmpty()) {
            ChooseSportCircleDialogFragment.show(childFragmentManager) {
                handleGrowthCircleAction(data, it)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so the destroyed view tree is not kept alive by the fragment.
        _binding = null
        super.onDestroyView()
    }

    private fun showLoadError(loadState: CombinedLoadStates) {
        // Only one error is shown, checked in the order prepend, append, then refresh. An
        // IOException opens the network dialog. Any other error shows a snackbar, but only if it
        // has a message.
        val errorState = when {
            loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
            loadState.append is LoadState.Error -> loadState.append as LoadState.Error
            loadState.refresh is LoadState.Error -> loadState.refresh as LoadState.Error
            else -> null
        }

        errorState?.let { error ->
            when(error.error) {
                is IOException -> showNetworkErrorDialog(childFragmentManager)
                else -> error.error.message?.let { message ->
                    showErrorSnackbar(this, message)
                }
            }
        }
    }
}
