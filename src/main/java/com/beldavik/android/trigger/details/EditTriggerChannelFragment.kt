/*
 * Shows a bottom-sheet dialog with one checkable chip per channel and passes the checked channels
 * to a listener. The companion `show` puts both channel lists into the arguments, sets the
 * listener and shows the dialog. `onViewCreated` reads the lists back and builds the chips. Each
 * chip toggle updates `selectedChannels` and shows or hides the Continue button. Continue hands
 * the list to the listener and dismisses the dialog.
 */
package com.beldavik.android.trigger.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.hideView
import app.util.setViewAlpha as showView
import com.beldavik.android.data.models.TriggerChannel
import com.beldavik.android.R
import com.google.android.material.chip.Chip
import app.binding.FragmentEditTriggerChannelBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class EditTriggerChannelFragment : Hilt_EditTriggerChannelFragment() {
    interface OnChannelsSelectedListener {
        fun onChannelsSelected(channels: List<TriggerChannel>)
    }

    /**
     * Kept only in this field and not in the arguments. When it is null, Continue just dismisses
     * the dialog.
     */
    private var listener: OnChannelsSelectedListener? = null
    
    fun setListener(listener: OnChannelsSelectedListener?) {
        this.listener = listener
    }

    private var _binding: FragmentEditTriggerChannelBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`. Reading it outside that window
     * throws, because `_binding` is null there.
     */
    private val binding get() = _binding!!

    /**
     * Chip toggles change this list directly. `contains` and `remove` on it rely on how
     * `TriggerChannel` defines equality.
     */
    private var selectedChannels: MutableList<TriggerChannel> = mutableListOf()
    private var allChannels: MutableList<TriggerChannel> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditTriggerChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)?.behavior?.apply {
            state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
            isDraggable = true
        }

        // Both lists are read again each time the view is created. A missing key gives an empty
        // list, which leaves no chips and hides Continue.
        selectedChannels = BundleCompat.getParcelableArrayList(requireArguments(), "selectedChannels", TriggerChannel::class.java) ?: mutableListOf()
        allChannels = BundleCompat.getParcelableArrayList(requireArguments(), "allChannels", TriggerChannel::class.java) ?: mutableListOf()

        // Initialize channel chips
        binding.channelChips.removeAllViews()
        allChannels.forEach { channel ->
            val chip = layoutInflater.inflate(
                R.layout.channel_item_chip,
                binding.channelChips,
                false
            ) as Chip

            chip.apply {
                isChipIconVisible = false
                isClickable = true
                isCheckable = true
                text = channel.name
                text = channel.name
                tag = channel.name
                // Set before the change listener is attached, so the starting check state does not
                // call `onChannelChecked` and add a channel twice.
                isChecked = selectedChannels.contains(channel)
                setOnCheckedChangeListener { button, isChecked ->
                    onChannelChecked(
                        channel,
                        button,
                        isChecked
                    )
                }
            }
            binding.channelChips.addView(chip)
        }

        binding.continueButton.setOnClickListener { onContinueClicked(it) }
        // Matches the starting visibility to the preselection. An empty selection starts with
        // Continue hidden, and a single preselected channel shows it.
        if (selectedChannels.isNotEmpty()) {
            showView(binding.continueButton)
        } else {
            hideView(binding.continueButton)
        }
    }

    private fun onChannelChecked(
        channel: TriggerChannel,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // A chip reports only real changes, so a channel is removed only after it was added. For
        // example, checking A, checking B, then unchecking A leaves [B] and keeps Continue
        // visible.
        if (isChecked) {
            selectedChannels.add(channel)
        } else {
            selectedChannels.remove(channel)
        }
        // Continue is only available while at least one channel is selected
        if (selectedChannels.isNotEmpty()) {
            showView(binding.continueButton)
        } else {
            hideView(binding.continueButton)
        }
    }

    private fun onContinueClicked(view: View) {
        // Passes the fragment's own mutable list, not a copy.
        listener?.onChannelsSelected(selectedChannels)
        dismiss()
    }

    companion object {
        /**
         * If a fragment already exists under the tag, it is reused with new arguments and a new
         * listener. If it is already added, `show` is not called again.
         */
        fun show(fragmentManager: FragmentManager, selectedChannels: List<TriggerChannel>, allChannels: List<TriggerChannel>, listener: OnChannelsSelectedListener) {
            // Reuse an instance already registered under the tag, if any
            val editTriggerChannelFragment = fragmentManager.findFragmentByTag("EditTriggerChannelFragment") as? EditTriggerChannelFragment
                ?: EditTriggerChannelFragment()
            val args = Bundle()
            // Both lists are copied into `ArrayList` because `putParcelableArrayList` accepts only
            // that type.
            args.putParcelableArrayList("selectedChannels", ArrayList(selectedChannels))
            args.putParcelableArrayList("allChannels", ArrayList(allChannels))
            editTriggerChannelFragment.arguments = args
            editTriggerChannelFragment.setListener(listener)

            if (!editTriggerChannelFragment.isAdded) {
                editTriggerChannelFragment.show(fragmentManager, "EditTriggerChannelFragment")
            }
        }
    }
}
