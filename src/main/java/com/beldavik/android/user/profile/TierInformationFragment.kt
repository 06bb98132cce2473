/*
 * Shows the tier list held by the automation view model in a RecyclerView. The view binding exists
 * only between onCreateView and onDestroyView. onViewCreated attaches the adapter and passes it
 * each result that carries data.
 */
package com.beldavik.android.user.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import adapters.TierAdapter
import com.beldavik.android.R
import databinding.TierInformationBinding
import automation.AutomationViewModel
import app.util.applyEdgeToEdge as applySystemWindowInsets

class TierInformationFragment : Hilt_TierInformationFragment(R.layout.tier_information) {
    private var _binding: TierInformationBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: TierInformationBinding
        get() = _binding!!

    private val viewModel by viewModels<AutomationViewModel>()

    /**
     * The adapter is a fragment field rather than part of the view, so the same adapter and its
     * last list are attached again when the view is recreated.
     */
    private var adapter = TierAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TierInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tierRecyclerView.adapter = adapter
        binding.tierRecyclerView.applySystemWindowInsets()

        // Using viewLifecycleOwner stops updates once the view is destroyed and avoids stacking
        // observers when the view is recreated. A result with null data leaves the list as it was.
        viewModel.tiers.observe(viewLifecycleOwner) { resource ->
            val tier = resource.data
            if (tier != null) {
                adapter.submitList(tier.tiers)
            }
        }
    }
}
