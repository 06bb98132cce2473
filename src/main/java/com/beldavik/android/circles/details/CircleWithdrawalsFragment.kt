/*
 * Shows a list of withdrawals, taken from the activity-scoped group view model when the host
 * activity's intent carries a "planGroupID" extra, and from the plan view model otherwise. The
 * view binding is created in onViewCreated and cleared in onDestroyView, so binding may only be
 * read while the view exists. Every non-empty list goes to a single adapter. An empty list shows
 * the empty-state text instead, and in both cases the loading view is hidden.
 */
package com.beldavik.android.circles.details

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import common.ViewUtils
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.circles.details.viewmodels.GroupViewModel
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
import dagger.hilt.android.AndroidEntryPoint
import adapters.WithdrawalsAdapter
import databinding.FragmentCircleWithdrawalsBinding

@AndroidEntryPoint
class CircleWithdrawalsFragment constructor() : Hilt_CircleWithdrawalsFragment(R.layout.fragment_circle_withdrawals) {
    /**
     * Null outside the view's lifetime, and the binding getter below throws if it is read then.
     */
    private var _binding: FragmentCircleWithdrawalsBinding? = null

    private val binding: FragmentCircleWithdrawalsBinding get() = _binding!!

    /**
     * Scoped to the host activity, so this fragment shares the instance with the activity and any
     * sibling fragments.
     */
    private val groupViewModel: GroupViewModel by activityViewModels()

    private val planViewModel: PlanViewModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentCircleWithdrawalsBinding.bind(view)

        val activityFeedAdapter = WithdrawalsAdapter()

        binding.recyclerView.adapter = activityFeedAdapter

        // Any non-null value, including an empty string, takes the group branch below.
        val groupID: String? = requireActivity().intent.getStringExtra("planGroupID")

        // A group ID shows the group's withdrawals, otherwise the plan's
        if (groupID != null) {
            // Observed with viewLifecycleOwner, so the callback stops when the view is destroyed
            // and never touches a cleared binding. A resource with null data leaves the loading
            // view as it is.
            groupViewModel.getWithdrawals().observe(viewLifecycleOwner) { resource ->
                resource.data?.let {
                    if (it.isEmpty()) {
                        // The empty text is sized to 75% of screen height, so a 2000px screen
                        // gives 1500px.
                        binding.emptyText.height =
                            (ViewUtils.getScreenHeight(requireActivity()) * 0.75).toInt()
                        binding.emptyText.visibility = View.VISIBLE
                        binding.loadingView.visibility = View.GONE
                    } else {
                        activityFeedAdapter.submitList(it)
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.loadingView.visibility = View.GONE
                        binding.emptyText.visibility = View.GONE
                    }
                }
            }
        }

        if (groupID == null) {
            planViewModel.getPlanWithdrawals().observe(viewLifecycleOwner) { resource ->
                resource.data?.let {
                    if (it.isEmpty()) {
                        binding.emptyText.height =
                            (ViewUtils.getScreenHeight(requireActivity()) * 0.75).toInt()
                        binding.emptyText.visibility = View.VISIBLE
                        binding.loadingView.visibility = View.GONE
                    } else {
                        activityFeedAdapter.submitList(it)
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.loadingView.visibility = View.GONE
                        binding.emptyText.visibility = View.GONE
                    }
                }
            }
        }

        // The list's height is fixed to the same 75% of screen height, whichever source is
        // observed.
        val lp: ViewGroup.LayoutParams = binding.recyclerView.layoutParams
        lp.height = (ViewUtils.getScreenHeight(requireActivity()) * 0.75).toInt()
        binding.recyclerView.layoutParams = lp
    }
}
