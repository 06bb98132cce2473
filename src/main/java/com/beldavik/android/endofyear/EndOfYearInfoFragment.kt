/*
 * Binds the fragment's layout to RoundUpInfoBinding and fills it from the activity-scoped review
 * view model's round-up message. A touch listener on the root turns short taps into forward or
 * back navigation. The binding exists from onViewCreated until onDestroyView clears it.
 */
package com.beldavik.android.endofyear

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.RoundUpInfoBinding
import app.format.loadImage
import app.util.navigateBack
import app.util.navigateTo
import com.beldavik.android.R
import com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The round-up message (remote config `roundup_message`) between the triggers and badge screens,
 * shown only when the message is flagged to show.
 */
@AndroidEntryPoint
class EndOfYearInfoFragment : Hilt_EndOfYearInfoFragment(R.layout.fragment_end_of_year_info) {

    private val viewModel by activityViewModels<EndOfYearReviewViewModel>()

    private var _binding: RoundUpInfoBinding? = null
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = RoundUpInfoBinding.bind(view)

        // With no message, the views keep whatever the layout defines.
        viewModel.roundUpMessage?.let { message ->
            binding.header.text = message.title
            binding.subText.text = message.subText
            binding.imageView.loadImage(message.imageUrl, android.R.color.transparent, false)
        }

        // A short tap on the right half moves forward to the badge, on the left half goes back
        binding.root.setOnTouchListener { _, event ->
            when (event.action) {
                // Claiming the down event is what makes the view deliver the matching up event.
                MotionEvent.ACTION_DOWN -> true
                MotionEvent.ACTION_UP -> {
                    // A press shorter than the system long-press timeout counts as a tap. A longer
                    // press navigates nowhere but is still consumed.
                    if (event.eventTime - event.downTime < ViewConfiguration.getLongPressTimeout()) {
                        // Compares the touch x with half the display width: on a 1080-pixel-wide
                        // screen, an x of 600 goes forward and an x of 400 goes back.
                        if (event.x > resources.displayMetrics.widthPixels / 2) {
                            findNavController().navigateTo(EndOfYearInfoDirections.toEndOfYearBadgeFragment())
                        } else {
                            findNavController().navigateBack()
                        }
                    }
                    true
                }
                else -> false
            }
        }
    }
}
