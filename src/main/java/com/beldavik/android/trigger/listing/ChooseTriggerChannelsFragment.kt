/*
 * Lets the user pick one or more channels for the selected trigger in a two-column grid, then
 * opens the amount bottom sheet. The selected trigger from the activity-scoped AddTriggerViewModel
 * supplies the title and the channels that start out picked. Continue refuses an empty selection;
 * otherwise it saves the channels to the shared view model before showing
 * ChooseTriggerAmountFragment.
 */
package com.beldavik.android.trigger.listing

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import cl.ChannelAdapter

import com.beldavik.android.data.models.Trigger
import com.beldavik.android.user.other.base.BaseFragment

import com.beldavik.android.R
import com.beldavik.android.trigger.viewmodel.AddTriggerViewModel as TriggerViewModel

import ug.ChooseTriggerChannelsBinding

import app.util.AppHelper as AmountValidator
import app.util.showErrorSnackbar as showMessage

import app.util.applyEdgeToEdge

class ChooseTriggerChannelsFragment : BaseFragment(R.layout.fragment_choose_trigger_channels) {
    private var _binding: ChooseTriggerChannelsBinding? = null
    /**
     * Throws if read before onViewCreated binds the view or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private val viewModel: TriggerViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ChooseTriggerChannelsBinding.bind(view)

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)

        // The adapter is built once from the view model's channel list; the observer below only
        // changes which of those channels are selected.
        val adapter = ChannelAdapter(viewModel.channels())
        binding.recyclerView.adapter = adapter

        viewModel.selectedTrigger().observe(viewLifecycleOwner) { trigger: Trigger? ->
            trigger?.let {
                binding.titleText.text = it.name
                // A trigger with null channels is passed in as an empty list.
                adapter.setSelectedChannels(it.channels.orEmpty())
            }
        }

        binding.continueButton.setOnClickListener {
            if (adapter.getSelectedChannels().isEmpty()) {
                AmountValidator.shakeView(binding.recyclerView)
                showMessage(this, "Please pick at least one channel")
            } else {
                // The channels are saved before the sheet is shown, so the amount step and the
                // summary read them from the same view model.
                viewModel.saveChannels(adapter.getSelectedChannels())
                ChooseTriggerAmountFragment.show(childFragmentManager)
            }
        }

        applyEdgeToEdge(binding.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
