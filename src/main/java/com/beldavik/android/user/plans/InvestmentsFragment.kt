/*
 * Shows the user's mutual fund investments as a list that can be refreshed by swiping, with an
 * intro screen when there are none. Investment state comes from the activity-scoped
 * InvestmentsViewModel; handleFundsState picks among a full-screen progress bar, the refresh
 * spinner, the list, an error snackbar or the showEmptyState sheet. The adapter is given the
 * activity-scoped MutualFundsViewModel and this fragment's lifecycleScope, and it reports taps
 * back through onPurchasedFundClick, which opens the plan details screen. The binding exists only
 * between onViewCreated and onDestroyView.
 */
package com.beldavik.android.user.plans

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsActivity
import com.beldavik.android.mutualfunds.listing.MutualFundTypeSelectionActivity
import com.beldavik.android.mutualfunds.regularportfolio.listing.viewmodels.MutualFundsViewModel
import com.beldavik.android.user.plans.viewmodels.InvestmentsViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.beldavik.android.data.models.Investment
import resource.DialogState as ResourceEmpty
import resource.ErrorState as ResourceError
import resource.LoadingState
import resource.Resource
import resource.DataResource as ResourceSuccess
import adapters.InvestmentsAdapter
import databinding.FragmentInvestmentsBinding
import app.util.showNoInternetSheet as showEmptyState
import app.util.showErrorSnackbar as showError

@AndroidEntryPoint
class InvestmentsFragment : Hilt_InvestmentsFragment(R.layout.fragment_investments),
    InvestmentsAdapter.OnPurchasedFundClickListener {

    /**
     * Nullable so the view hierarchy is not held after the view is destroyed; set in onViewCreated
     * and cleared in onDestroyView.
     */
    private var binding: FragmentInvestmentsBinding? = null
    lateinit var investmentsAdapter: InvestmentsAdapter

    /**
     * Scoped to the host activity, so other screens in the same activity share this instance and
     * its cached state.
     */
    private val investmentsViewModel: InvestmentsViewModel by activityViewModels()

    private val mutualFundsViewModel by activityViewModels<MutualFundsViewModel>()

    /**
     * Throws IllegalStateException if read while the view does not exist, so it is used only in
     * code running during the view's lifetime.
     */
    private val requireBinding
        get() = checkNotNull(binding)

    override fun onDestroyView() {
        // Cleared before super so later callbacks see no stale view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentInvestmentsBinding.bind(view)

        // observeForever is not tied to a lifecycle, so this keeps the funds LiveData active
        // whether or not this view exists.
        mutualFundsViewModel.getFundsLiveData().observeForever { nairaState ->
            // No-op observer that keeps nairaFunds active
        }

        investmentsAdapter = InvestmentsAdapter(mutualFundsViewModel, lifecycleScope)
        investmentsAdapter.setOnPurchasedFundClickListener(this)

        requireBinding.recyclerInvestments.adapter = investmentsAdapter
        requireBinding.investActionButton.setOnClickListener { onAddFundClick(it) }
        // Hides the action button while the list scrolls toward later items (dy > 0) and shows it
        // again when scrolling back (dy < 0). Horizontal-only scrolls (dy == 0) change nothing.
        // Safe calls are used because the listener can fire when binding is null.
        requireBinding.recyclerInvestments.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val visibility = binding?.investActionButton?.visibility
                 if (dy > 0) {

                    if (visibility != null && visibility == View.VISIBLE)
                        binding?.investActionButton?.hide()

                } else if (dy < 0) {
                    if (visibility == null || visibility != View.VISIBLE)
                        binding?.investActionButton?.show()
                }

            }
        })
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed and never
        // reach a null binding.
        investmentsViewModel.fundsState.observe(viewLifecycleOwner) { fundsState ->
            handleFundsState(fundsState)
        }

        requireBinding.swipeRefresher.apply {
            setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3
            )

            // A swipe refreshes both view models. The spinner is turned off later by
            // handleFundsState on success, error or empty, or on loading with no cached data.
            setOnRefreshListener {
                refreshFunds()
            }
        }

        requireBinding.introLayout.apply {
            title.text = "Time to Invest!"
            card.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_landing_mutual_funds))
            description.text = "Get started with a mutual fund."
            landingButton.text = "Start Investing Now"
            landingButton.setOnClickListener { onStartInvestingClick(it) }
        }

    }

    private fun onAddFundClick(view: View) {
        mainActivity.trackInvestClick()
        context?.also {
            startActivity(Intent(context, MutualFundTypeSelectionActivity::class.java))
        }
    }

    private fun handleFundsState(fundsState: Resource<*>) {
        when (fundsState) {
            is ResourceSuccess<*> -> {
                showFunds(fundsState.data as List<Investment>)
                requireBinding.swipeRefresher.isRefreshing = false
            }
            is LoadingState<*> -> {

                // A loading state may carry cached data. With none, for example on the first load,
                // the full-screen progress bar is shown and the intro is hidden. With cached data,
                // for example 3 items, those 3 stay on screen and the swipe spinner shows instead.
                if ((fundsState.data as Collection<*>?).isNullOrEmpty()) {
                    requireBinding.swipeRefresher.isRefreshing = false
                    requireBinding.progressBar.visibility = View.VISIBLE
                    requireBinding.introLayout.root.visibility = View.GONE
                } else {
                    requireBinding.swipeRefresher.isRefreshing = true
                    showFunds(fundsState.data as List<Investment>)
                }

            }
            is ResourceError<*> -> {
                requireBinding.swipeRefresher.isRefreshing = false
                requireBinding.progressBar.visibility = View.GONE

                // Only the spinners are stopped here, so any list or intro already shown stays
                // visible under the error.
                showError(this, fundsState.message)
            }
            is ResourceEmpty<*> -> {
                requireBinding.swipeRefresher.isRefreshing = false
                requireBinding.progressBar.visibility = View.GONE

                showEmptyState(childFragmentManager)
            }
            else -> {
            }
        }
    }

    private fun refreshFunds() {
        investmentsViewModel.refresh()
        mutualFundsViewModel.refresh()
    }



    private fun onStartInvestingClick(view: View) {
        val startActivityIntent = Intent(requireContext(), MutualFundTypeSelectionActivity::class.java)
        startActivity(startActivityIntent)
    }

    /**
     * With at least one fund, the list and the action button are shown on the inner background
     * colour. With an empty list, the intro is shown on white and the button is hidden. The
     * progress bar is hidden in both cases.
     */
    private fun showFunds(funds: List<Investment>) {

        if (funds.isNotEmpty()) {
            investmentsAdapter.submitList(funds)
            requireBinding.recyclerInvestments.visibility = View.VISIBLE
            requireBinding.introLayout.root.visibility = View.GONE
            requireBinding.investActionButton.visibility = View.VISIBLE

            requireBinding.root
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorInnerBackground))

        } else {

            requireBinding.recyclerInvestments.visibility = View.GONE
            requireBinding.introLayout.root.visibility = View.VISIBLE
            requireBinding.investActionButton.visibility = View.GONE

            requireBinding.root
                .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        }

        requireBinding.progressBar.visibility = View.GONE
    }

    override fun onPurchasedFundClick(purchasedFund: Investment) {
        mainActivity.trackPurchasedFundClick()

        val intent = Intent(context, MutualFundPlanDetailsActivity::class.java)
        // The three ids come from different levels of the Investment: the purchased fund, the plan
        // itself and the underlying fund.
        intent.putExtra("purchasedFundID", purchasedFund.purchasedFund.id)
        intent.putExtra("planID", purchasedFund.id)
        intent.putExtra("fundID", purchasedFund.purchasedFund.fund.id)
        startActivity(intent)
    }

}
