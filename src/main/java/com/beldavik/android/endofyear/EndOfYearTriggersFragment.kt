/*
 * Renders the Triggers page of a year-end review from the triggers list held by the
 * activity-scoped review view model. It picks one of three layouts: no triggers, triggers whose
 * combined balance is under 100, or triggers with deposits. It fills a card with at most two
 * trigger rows and logs a breakdown-viewed event only on a fresh creation. It then wires a share
 * button and tap-to-navigate handlers, whose forward target depends on the view model's round-up
 * message.
 */
package com.beldavik.android.endofyear

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.DualAmountCardBinding
import com.beldavik.android.R
import com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.format.loadImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.AppHelper
import app.util.LinkTouchMovement
import app.util.navigateBack
import app.util.navigateTo
import app.util.openUrl
import app.util.shareViewAsImage

@AndroidEntryPoint
class EndOfYearTriggersFragment : Hilt_EndOfYearTriggersFragment(R.layout.fragment_end_of_year_triggers) {

    /**
     * Scoped to the activity, so this page reads the same review data and session id as the other
     * pages of the flow instead of loading its own.
     */
    private val viewModel: EndOfYearReviewViewModel by activityViewModels()

    private var _binding: DualAmountCardBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the non-null assertion.
     */
    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding
        // destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = DualAmountCardBinding.bind(view)

        // Stays null unless the deposit layout runs; the share listener reads it later, so it must
        // be set before the user can tap share.
        var shareText: String? = null

        val triggerList = viewModel.endOfYearReview?.triggers
        // A null review, a null list and an empty list all take this no-triggers layout.
        if (triggerList.isNullOrEmpty()) {
            // A non-null saved state means the view is being recreated, for example after
            // rotation, so the event is logged once per real visit rather than once per
            // recreation.
            if(savedInstanceState == null) {
                eventTracker.trackEoyTriggersBreakdownViewed(
                    viewModel.sessionId,
                    "no_active_triggers"
                )
            }
            binding.imageView.setImageResource(R.drawable.trigger_unplugged)

            binding.header.text = buildSpannedString {
                color(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorWhite60
                    )
                ) { append("Missing out on ") }
                append("Triggers?")
            }

            // There is no trigger data in this case, so both amount rows are hidden.
            binding.firstViewGroup.visibility = View.GONE
            binding.secondViewGroup.visibility = View.GONE

            binding.subText.text = buildSpannedString {
                color(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorWhite60
                    )
                ) { append("Imagine your money growing while you do things you love. Let’s make it happen with ") }
                color(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorWhite
                    )
                ) {
                    // The span only responds to taps because subText is given a movement method
                    // further down; without it the word would be styled but not clickable.
                    inSpans(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            context?.openUrl("https://savewell.example/blog/introducing-triggers/")
                        }
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                        }
                    }) { append("Triggers") }
                }
                color(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorWhite60
                    )
                ) { append("!") }
            }
            binding.subText.visibility = View.VISIBLE

            binding.share.visibility = View.GONE
        }
        else {
            // Balances are added across every trigger, not only the two shown. For example,
            // balances 40 and 50 sum to 90 and select this layout, while 60 and 50 sum to 110 and
            // select the deposit layout.
            val noDeposits = triggerList.sumOf { it.balance } < 100
            if (noDeposits) {
                if(savedInstanceState == null) {
                    eventTracker.trackEoyTriggersBreakdownViewed(
                        viewModel.sessionId,
                        "no_deposits_with_active_triggers"
                    )
                }

                binding.imageView.setImageResource(R.drawable.trigger_unplugged)

                binding.header.text = buildSpannedString {
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                        append("Uh-oh, ")
                    }
                    append("what happened?")
                }

                binding.subText.text = buildSpannedString {
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                        append("Hmmm ")
                    }
                    append("🧐")
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                        append(", you activated Triggers but didn’t save or invest with it. What’s up? ")
                    }
                    append("😐")
                }
                binding.subText.visibility = View.VISIBLE

                binding.share.visibility = View.GONE
            }
            else {
                if(savedInstanceState == null) {
                    // The analytics label depends only on the count: two or more triggers are
                    // reported as multiple, one as single.
                    eventTracker.trackEoyTriggersBreakdownViewed(
                        viewModel.sessionId,
                        if (triggerList.size > 1) "deposited_with_multiple_active_triggers" else "deposited_with_single_active_trigger"
                    )
                }

                binding.imageView.setImageResource(R.drawable.trigger_plugged)

                binding.header.text = buildSpannedString {
                    color(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorWhite60
                        )
                    ) { append("New money moves with ") }
                    color(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorWhite
                        )
                    ) { append("Triggers") }
                }

                binding.subText.text = buildSpannedString {
                    color(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorWhite60
                        )
                    ) { append("There’s more to explore! Activate ") }
                    append("other Triggers")
                    color(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorWhite60
                        )
                    ) { append(" to build more wealth in ${viewModel.yearNumber}.") }
                }
                // With two rows on screen the prompt to activate other Triggers is hidden; it
                // shows only when a single trigger is listed.
                binding.subText.visibility = if (triggerList.size > 1) View.GONE else View.VISIBLE

                shareText =
                    "Doing the things I love has never been more rewarding \uD83D\uDE0D. I’ve unlocked new money moves with Triggers on Savewell. Join in!\n" +
                            "#SavewellRoundup"

                binding.share.visibility = View.VISIBLE
            }

            // first() cannot throw here because the empty and null cases were handled by the outer
            // branch.
            val triggerData = triggerList.first()
            binding.firstImageView.loadImage(triggerData.logo)
            binding.firstTextView.text = triggerData.name
            binding.firstAmountTextView.text = buildSpannedString {
                // Amounts use navy in the no-deposits layout and white otherwise.
                color(ContextCompat.getColor(requireContext(), if (noDeposits) R.color.colorNavy else R.color.colorWhite)) {
                    // The balance is split into two parts: a whole-number part inserted into the
                    // naira format string, and a decimal part appended at 60 percent of the text
                    // size.
                    append(
                        getString(
                            R.string.formatted_naira,
                            AppHelper.formatKoboWhole(triggerData.balance.toString())
                        )
                    )
                    inSpans(RelativeSizeSpan(0.6f)) {
                        append(AppHelper.formatKoboDecimal(triggerData.balance.toString()))
                    }
                }
            }
            binding.firstViewGroup.visibility = View.VISIBLE

            // Only the first two triggers are rendered; any further entries still count toward the
            // balance sum and the event label, but get no row.
            if (triggerList.size > 1) {
                val triggerData2 = triggerList[1]
                binding.secondImageView.loadImage(triggerData2.logo)
                binding.secondTextView.text = triggerData2.name
                binding.secondAmountTextView.text = buildSpannedString {
                    color(
                        ContextCompat.getColor(
                            requireContext(), if (noDeposits) R.color.colorNavy else R.color.colorWhite
                        )
                    ) {
                        append(
                            getString(
                                R.string.formatted_naira,
                                AppHelper.formatKoboWhole(triggerData2.balance.toString())
                            )
                        )
                        inSpans(RelativeSizeSpan(0.6f)) {
                            append(AppHelper.formatKoboDecimal(triggerData2.balance.toString()))
                        }
                    }
                }
            }
            // Visibility is set outside the if above so the second row is also hidden when a
            // single trigger is shown.
            binding.secondViewGroup.visibility =
                if (triggerList.size <= 1) View.GONE else View.VISIBLE
        }

        // Registered in every layout, but the button is only visible in the deposit layout, so
        // shareText is non-null whenever the button can be tapped.
        binding.share.setOnClickListener {
            // The view lifecycle scope cancels this coroutine if the view is destroyed during the
            // delay, so binding is never read after onDestroyView.
            viewLifecycleOwner.lifecycleScope.launch {
                // The button is hidden so it does not appear in the captured image. The 300 ms
                // delay gives the window time to redraw without it before the capture.
                binding.share.visibility = View.INVISIBLE
                delay(300)

                // The whole window's root view is captured, not just the card, so everything on
                // screen goes into the shared image.
                activity?.window?.decorView?.rootView?.let { rootView ->
                    rootView.shareViewAsImage("SW Report - Triggers", shareText)
                }

                binding.share.visibility = View.VISIBLE
            }
        }

        // The lambda receives a tap x coordinate and applies the same half-screen rule as the root
        // touch listener below, so taps on the subtext still move the flow.
        binding.subText.movementMethod = LinkTouchMovement { x ->
            if (x > resources.displayMetrics.widthPixels/2) {
                // A null roundUpMessage, or one with show false, goes to the badge page; only show
                // == true goes to the info page.
                navigateTo(findNavController(), if (viewModel.roundUpMessage?.show == true) EndOfYearTriggersDirections.toEndOfYearInfoFragment() else EndOfYearTriggersDirections.toEndOfYearBadgeFragment())
            } else {
                navigateBack(findNavController())
            }
        }

        // A short tap on the right half moves forward, on the left half goes back
        binding.root.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true for the down event is what makes the view receive the matching up
                // event.
                MotionEvent.ACTION_DOWN -> true
                MotionEvent.ACTION_UP -> {
                    // The press length is measured from down to up. Presses at or beyond the
                    // long-press timeout are consumed but do not navigate.
                    if(event.eventTime - event.downTime < ViewConfiguration.getLongPressTimeout()) {
                        // The touch x is compared with half the display width. On a
                        // 1080-pixel-wide screen, x = 600 moves forward and x = 400 goes back.
                        if (event.x > resources.displayMetrics.widthPixels/2) {
                            navigateTo(findNavController(), if (viewModel.roundUpMessage?.show == true) EndOfYearTriggersDirections.toEndOfYearInfoFragment() else EndOfYearTriggersDirections.toEndOfYearBadgeFragment())
                        } else {
                            navigateBack(findNavController())
                        }
                    }
                    // The up event is consumed whether or not navigation happened.
                    true
                }
                else -> false
            }
        }
    }
}
