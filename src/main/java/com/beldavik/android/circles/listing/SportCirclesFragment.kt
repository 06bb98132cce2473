/*
 * Shows the sports circles screen: categories the user already has a plan in, categories they can
 * still join, and a sports balance that can be hidden. It watches circles from
 * CircleListingViewModel and balance summary and hidden flag from BalanceSummaryViewModel, both
 * shared with the host activity. Each observer reads the other model's cached value, so whichever
 * result arrives last still redraws both lists. All balance toggles route through balanceTxt's
 * click handler. The binding only exists between onViewCreated and onDestroyView.
 */
package com.beldavik.android.circles.listing

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.circle.ui.CategoryTagAdapter
import app.circle.ui.CategoryTagListAdapter
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.circles.details.ComingSoonCircleFragment
import com.beldavik.android.circles.viewmodel.CircleListingViewModel
import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.data.network.models.CircleCategoryTags
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentSportCirclesBinding
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.showNoInternetSheet as dismissDialog
import app.util.setAllOnClickListener
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog

@AndroidEntryPoint
class SportCirclesFragment: BaseFragment(R.layout.fragment_sport_circles),
    CategoryTagListAdapter.CategoryTagClickListener {
    private var _binding: FragmentSportCirclesBinding? = null
    /**
     * Throws if used before onViewCreated or after onDestroyView, so view access must stay inside
     * that window.
     */
    private val binding get() = _binding!!

    private val listingViewModel: CircleListingViewModel by activityViewModels()
    private val balanceViewModel: BalanceSummaryViewModel by activityViewModels()

    private val listingAdapter = CategoryTagListAdapter()
    private val balanceAdapter = CategoryTagAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentSportCirclesBinding.bind(view)
        binding.rvMySportCircles.adapter = listingAdapter
        binding.actionCardsRecycler.adapter = balanceAdapter
        // Both lists send taps to onTagSelected, so the planned and joinable rows share one
        // navigation path.
        listingAdapter.setListener(this)
        balanceAdapter.setListener(this)
        binding.refreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        binding.refreshLayout.setOnRefreshListener {
            listingViewModel.refresh()
        }

        // If circles have not loaded yet, both lists get null, which clears them while leaving the
        // planned list visible.
        balanceViewModel.balanceSummaryResults.observe(viewLifecycleOwner) { balanceResource ->
            balanceResource.data?.let {
                val result = listingViewModel.circles.value
                showSportCircles(result?.data?.sports?.tags, it)
            }
        }

        listingViewModel.circles.observe(viewLifecycleOwner) { resource ->
            binding.refreshLayout.isRefreshing = resource is LoadingState

            // LoadingState can still carry earlier data, so content stays drawn while the refresh
            // spinner shows.
            if (resource is LoadingState || resource is DataResource) {
                resource.data?.let { data ->
                    updateBalanceViews(data.sports.planExists, balanceViewModel.getPortfolioBalance().value == true)
                    // Balance text is only written when a plan exists; otherwise
                    // updateBalanceViews hides it.
                    if(data.sports.planExists) {
                        binding.balanceNaira.text = AppHelper.formatKoboWhole(data.sports.balance.toString())
                        binding.balanceKobo.text = AppHelper.formatKoboDecimal(data.sports.balance.toString())
                    }
                    showSportCircles(data.sports.tags, balanceViewModel.balanceSummaryResults.value?.data)
                }
            } else if (resource is ErrorState) {
                showErrorDialog(resource.message)
            } else if (resource is DialogState) {
                dismissDialog(childFragmentManager)
            }
        }

        // Sends the opposite of the current flag, treating an unset flag as shown, so the first
        // tap hides the balance.
        binding.balanceTxt.setOnClickListener {
            balanceViewModel.updateBalanceVisibility(
                balanceViewModel.getPortfolioBalance().value != true
            )
        }
        // These views forward to balanceTxt so the toggle logic lives in one handler.
        binding.balanceVisibility.setOnClickListener { binding.balanceTxt.performClick() }
        binding.hideImg.setOnClickListener { binding.balanceTxt.performClick() }
        binding.balanceGroup.setAllOnClickListener { binding.balanceTxt.performClick() }

        // Redraws only the balance views; nothing happens until circles data with sports is
        // cached.
        balanceViewModel.getPortfolioBalance().observe(viewLifecycleOwner) { hideBalance ->
            val result = listingViewModel.circles.value
            result?.data?.sports?.let {
                updateBalanceViews(it.planExists, hideBalance == true)
            }
        }
    }

    override fun onTagSelected(circleCategoryTags: CircleCategoryTags) {
        val meta = circleCategoryTags.meta
        // Only an explicitly active category opens the overview; inactive or missing meta shows
        // the coming soon sheet instead.
        if(meta?.active == true) {
            beldavikEvent.trackSportsCircleCardClicked(listingViewModel.sessionId, meta.name)
            startActivity(Intent(requireContext(), SportCategoryOverviewActivity::class.java).apply {
                putExtra("tag", meta.name)
                putExtra("name", meta.fullName)
                // Passes on the host activity's onboarding flag so the overview knows the same
                // context.
                putExtra("onboarding", activity?.intent?.getBooleanExtra("onboarding", false))
            })
        } else {
            ComingSoonCircleFragment.show(
                childFragmentManager,
                circleCategoryTags.meta?.fullName,
                circleCategoryTags.meta?.description,
                circleCategoryTags.meta?.imageUrl,
                circleCategoryTags.meta?.name,
                listingViewModel.sessionId
            )
        }
    }

    private fun showSportCircles(myCircles: List<CircleCategoryTags>?, balanceResult: BalanceSummary?) {
        // Hidden only when a list exists and no tag has planExists true; a null list leaves it
        // visible.
        binding.rvMySportCircles.isGone = myCircles?.none { it.planExists == true } == true
        // Tags whose planExists is null fall into neither list, since both filters compare against
        // true or false.
        listingAdapter.submitList(myCircles?.filter { it.planExists == true })

        // Without any active savings plan only active categories are offered
        val categories: List<CircleCategoryTags>?
        if(balanceResult?.savings?.hasAnyActivePlan() != false) {
            categories = myCircles?.filter { it.planExists == false }
        } else {
            categories = myCircles?.filter { it.planExists == false && it.meta?.active == true }
        }
        balanceAdapter.submitList(categories)
    }

    private fun updateBalanceViews(planExists: Boolean, balanceHidden: Boolean) {
        // The hide image is left in its previous state here.
        if(!planExists) {
            binding.balanceGroup.isGone = true
            binding.balanceTxt.isGone = true
            binding.balanceVisibility.isGone = true
        } else {
            binding.balanceTxt.isVisible = true
            binding.balanceVisibility.isVisible = true
            // Hidden balance means the amount is gone, the hide image shows, the toggle is checked
            // and row balances are masked too.
            binding.balanceGroup.isGone = balanceHidden
            binding.hideImg.isVisible = balanceHidden
            binding.balanceVisibility.isChecked = balanceHidden
            listingAdapter.setHideBalance(balanceHidden)
        }

        binding.otherSportCirclesHeader.text =
            if (planExists) "Join other sports Circles" else "Join a sports Circle"
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }
}
