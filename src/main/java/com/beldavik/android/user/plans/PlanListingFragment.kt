/*
 * Shows the user's regular savings plans as a paged list, with pull-to-refresh, error reporting
 * and a button to start a new plan. Paging data flows from the activity-scoped view model into the
 * adapter. The adapter's combined load states then drive the loading layout, the refresh spinner,
 * analytics and error messages. Taps on a plan come back through the listener callback and open
 * its details, while the button opens plan creation with a fresh session id.
 */
package com.beldavik.android.user.plans

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import app.adapters.PlanActionListener
import app.adapters.PlanAdapter
import app.binding.PlanListingBinding
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNetworkErrorDialog
import com.beldavik.android.R
import com.beldavik.android.data.models.Plan
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.UUID

@AndroidEntryPoint
class PlanListingFragment : Hilt_PlanListingFragment(R.layout.fragment_plan_listing),
    PlanActionListener {

    /**
     * Non-null only between onViewCreated and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: PlanListingBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the view model and its paging state are shared with that
     * activity rather than tied to this fragment's view.
     */
    private val viewModel by activityViewModels<PlansViewModel>()
    private lateinit var regularPlansAdapter: PlanAdapter

    override fun onPlanClicked(plan: Plan) {
        analytics.trackSelectExistingPlan()
        val intent = Intent(activity, PlanDetailsActivity::class.java)
        intent.putExtra("planID", plan.id)
        startActivity(intent)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = PlanListingBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { onBackClick() }

        regularPlansAdapter = PlanAdapter(false, this)
        binding.plansRecycler.adapter = regularPlansAdapter

        // Expanded Title
        binding.collapsingToolbar.title = "Regular Plans"

        // Collapsed Title
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.circular_semibold)
        binding.collapsingToolbar.setCollapsedTitleTypeface(typeface)

        binding.swipeContainer.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )

        binding.swipeContainer.setOnRefreshListener { refreshPlans() }

        // collectLatest cancels a still-running submitData when newer PagingData arrives, and
        // repeatOnLifecycle stops collecting when the view lifecycle drops below CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.plans.collectLatest { data ->
                    regularPlansAdapter.submitData(data)
                }
            }
        }

        regularPlansAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { combinedLoadState ->
            val isListEmpty = regularPlansAdapter.itemCount == 0
            binding.plansRecycler.isVisible = !isListEmpty
            // During a refresh the full loading layout appears only for an empty list; when items
            // are already shown, as on pull-to-refresh, only the swipe spinner shows.
            if (combinedLoadState.refresh is LoadState.Loading) {
                binding.loadingLayout.isVisible = isListEmpty
                binding.swipeContainer.isRefreshing = true
            } else {
                binding.loadingLayout.visibility = View.GONE
                binding.swipeContainer.isRefreshing = false
                // The analytics property is set from the loaded items only when mediator states
                // exist and the source has finished refreshing.
                if (combinedLoadState.mediator != null && combinedLoadState.source.refresh !is LoadState.Loading) {
                    analytics.setHasLifeGoalsProperty(regularPlansAdapter.snapshot().items)
                }

            }

            // Getting the error
            val error = when {
                combinedLoadState.prepend is LoadState.Error -> combinedLoadState.prepend as LoadState.Error
                combinedLoadState.append is LoadState.Error -> combinedLoadState.append as LoadState.Error
                combinedLoadState.refresh is LoadState.Error -> combinedLoadState.refresh as LoadState.Error
                else -> null
            }
            val e = error?.error
            e?.let {
                // An IOException opens the network sheet; other errors show their message, and an
                // error with a null message shows nothing.
                if (it is IOException) {
                    showNetworkErrorDialog(childFragmentManager)
                } else {
                    it.message?.let { message -> showErrorMessage(this, message) }
                }
            }
        }

        binding.fab.setOnClickListener {
            // The same random id goes to analytics and to the new activity as sessionID, so both
            // carry one session value.
            val id = UUID.randomUUID().toString()
            analytics.trackRegularSavingsSelected(
                id,
                "regular_saving_list_screen",
                customDataSource.isNewUser(),
                customDataSource.isHalalAccount()
            )
            startActivity(
                Intent(requireContext(), CreatePlanActivity::class.java)
                    .putExtra("sessionID", id)
                    .putExtra("entryPoint", "regular_saving_list_screen")
            )
        }
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val diffY = scrollY - oldScrollY
            // Scrolling down shrinks the button and any other change extends it; for example,
            // scrollY 300 from 250 gives diffY 50 and shrinks, while a diff of 0 extends.
            if (diffY > 0) binding.fab.shrink() else binding.fab.extend()
        })
    }

    private fun onBackClick() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun refreshPlans() {
        // Reloads the list; the resulting Loading refresh state is what turns the swipe spinner on
        // in the load-state observer.
        regularPlansAdapter.refresh()
    }
}
