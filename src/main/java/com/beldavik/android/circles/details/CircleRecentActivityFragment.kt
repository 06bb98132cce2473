/*
 * Lists donation transactions for the plan whose id the host activity passed in its "planID"
 * intent extra. When the view is created, the fragment writes that id into a
 * DiscoverCirclesViewModel scoped to this fragment and then observes that view model's
 * transactions. Each update switches between the loading indicator, the filled list and the empty
 * state. Both the list and the empty state are sized to three quarters of the screen height.
 */
package com.beldavik.android.circles.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.beldavik.android.R
import com.beldavik.android.circles.discovercircle.DiscoverCirclesViewModel
import com.beldavik.android.circles.discovercircle.RecentActivityAdapter
import com.beldavik.android.user.other.base.BaseFragment
import app.util.getScreenHeight as screenHeight
import dagger.hilt.android.AndroidEntryPoint
import u5.CircleRecentActivityBinding

@AndroidEntryPoint
class CircleRecentActivityFragment :
    BaseFragment(R.layout.fragment_circle_recent_activity) {
    private val discoverCirclesViewModel: DiscoverCirclesViewModel by viewModels()

    private val planID: String by lazy {
        // Read lazily on first use; throws if the activity was started without a planID extra.
        requireActivity().intent.getStringExtra("planID")!!
    }
    private var _binding: CircleRecentActivityBinding? = null
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = CircleRecentActivityBinding.bind(view)
        val adapter = RecentActivityAdapter()
        this.binding.circleRecentActivityRv.adapter = adapter
        val layoutParams = binding.circleRecentActivityRv.layoutParams
        layoutParams.height = (requireActivity().screenHeight() * .75).toInt()
        binding.circleRecentActivityRv.layoutParams = layoutParams
        // Passes the plan id to the view model as its group id input before the transactions
        // observer is registered.
        discoverCirclesViewModel.groupIdInput.value = planID
        discoverCirclesViewModel.donationTransactions.observe(viewLifecycleOwner) {
            val list = it.data
            // Null data leaves the loading indicator showing; only a non-null list, empty or not,
            // hides it.
            if (list != null) {
                if (list.isEmpty()) {
                    binding.emptyStateCircleRecentActivity.visibility = View.VISIBLE
                    // The empty state gets the same 75% height as the list, for example 1500 px on
                    // a 2000 px screen.
                    this.binding.emptyStateCircleRecentActivity.height = (requireActivity().screenHeight() * .75).toInt()
                    this.binding.loadingIndicator.visibility = View.GONE
                } else {
                    // A non-empty list replaces the adapter contents, and the list is shown while
                    // the loader and empty state are hidden.
                    adapter.submitList(list)
                    this.binding.circleRecentActivityRv.visibility = View.VISIBLE
                    this.binding.loadingIndicator.visibility = View.GONE
                    this.binding.emptyStateCircleRecentActivity.visibility = View.GONE
                }
            }
        }
    }
}
