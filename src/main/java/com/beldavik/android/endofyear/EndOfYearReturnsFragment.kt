/*
 * Shows one page of a year-end review about savings returns and lets the user share it or tap to
 * move between pages. It reads the review data from a view model shared with the activity, so the
 * other fragments of the same activity see the same data. In onViewCreated the view is bound, a
 * view event is tracked on first creation, and the texts are filled by one of two branches. The
 * branch depends on whether returns reach 100. A touch listener then drives navigation. The
 * binding lives only between onViewCreated and onDestroyView, and every view access goes through
 * requireBinding.
 */
package com.beldavik.android.endofyear

import android.os.Bundle
import android.text.style.RelativeSizeSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ShareResultBinding
import app.util.navigateBack as goBack
import app.util.navigateTo as navigateToDirections
import app.util.shareViewAsImage
import app.format.formatAmount
import app.format.formatCurrency
import app.format.formatMoney
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EndOfYearReturnsFragment : Hilt_EndOfYearReturnsFragment(R.layout.fragment_end_of_year_returns) {
    /**
     * Scoped to the activity, so sessionId, yearNumber and endOfYearReview come from the instance
     * the other fragments of this activity also use.
     */
    private val viewModel: EndOfYearReviewViewModel by activityViewModels()

    private var binding: ShareResultBinding? = null
    /**
     * Throws if used before onViewCreated or after onDestroyView, so any view access must happen
     * while the view exists.
     */
    private val requireBinding get() = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive while it sits
        // on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ShareResultBinding.bind(view)

        // Tracks the view only on the first creation, not when the fragment is recreated with
        // saved state, such as after a rotation.
        if (savedInstanceState == null) {
            eventTracker.trackEoyTotalReturnsViewed(viewModel.sessionId)
        }

        // When no review data is loaded, neither branch runs: the texts keep their layout defaults
        // and only the touch listener is installed.
        viewModel.endOfYearReview?.let { endOfYearReviewData ->
            val returnsValue = endOfYearReviewData.savingsReturns
            // Values below 100, including zero and negatives, take the zero-returns branch that
            // hides dataGroup.
            if (returnsValue >= 100.0) {
                requireBinding.headerText.text = buildSpannedString {
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                        append("You earned\n")
                    }
                    append("juicy ")
                    color(ContextCompat.getColor(requireContext(), R.color.colorGreen)) {
                        append("returns")
                    }
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                        append("\nthis year!")
                    }
                }
                // The amount is a full-size formatted naira string followed by a half-size second
                // part, both built from the same value's string form.
                requireBinding.amountText.text = buildSpannedString {
                    append(getString(R.string.formatted_naira, returnsValue.toString().formatCurrency()))
                    inSpans(RelativeSizeSpan(0.5F)) {
                        append(returnsValue.toString().formatAmount())
                    }
                }
                requireBinding.descriptionText.text = buildSpannedString {
                    // The bucket index is the amount divided by 100 and truncated, so 250000 gives
                    // 2500 and picks the 2001..5000 line. Because this branch requires at least
                    // 100, the index is never below 1. The ranges touch end to end, so each
                    // integer from 1 to 100000 lands in exactly one case.
                    when ((returnsValue / 100).toInt()) {
                        in 1..99 -> color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                            append("Not a bad start. Make bigger moves in ${viewModel.yearNumber}!")
                        }
                        in 100..1000 -> color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                            append("Enough to get a few apples to keep the doctor away")
                        }
                        in 1001..2000 -> {
                            color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                                append("Enough for a ticket to the museum plus change for snacks ")
                            }
                            append("\uD83D\uDE09")
                        }
                        in 2001..5000 -> color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                            append("Enough to get accessories for your phone")
                        }
                        in 5001..10000 -> {
                            color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                                append("Enough to watch the latest blockbuster at the cinemas ")
                            }
                            append("\uD83D\uDE09")
                        }
                        in 10001..20000 -> color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                            append("Enough to get 1 month data to stay updated with global news")
                        }
                        in 20001..30000 -> color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                            append("Enough to get running shoes for your fitness goals")
                        }
                        in 30001..40000 -> color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                            append("Enough to get those nice shoes you\u2019ve been eyeing on Instagram")
                        }
                        in 40001..50000 -> {
                            color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                                append("Enough to start that skincare routine. The sun shall not smite thee by day. ")
                            }
                            append("\uD83E\uDD75")
                        }
                        in 50001..100000 -> color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                            append("Enough to decompress at the spa. You\u2019ve earned this one.")
                        }
                        else -> color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                            append("Enough to go on that vacation.")
                        }
                    }
                }
                requireBinding.subText.text = buildSpannedString {
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                        append("You\u2019d have earned ")
                    }
                    color(ContextCompat.getColor(requireContext(), R.color.colorOrangeLight1)) {
                        val savingsReturns = endOfYearReviewData.savingsReturns
                        val bankReturns = endOfYearReviewData.bankReturns
                        val ourReturns = endOfYearReviewData.ourReturns
                        // Scales the user's returns by the ratio of the bank rate to this
                        // product's rate. For example, 1000 × 5 / 10 gives 500, shown as the
                        // amount a bank would have paid.
                        val potentialReturns = savingsReturns * bankReturns / ourReturns
                        append(
                            this@EndOfYearReturnsFragment.getString(
                                R.string.formatted_naira,
                                potentialReturns.formatMoney()
                            )
                        )
                    }
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                        append(" if you kept your funds in a bank. ")
                    }
                    append("\uD83D\uDE43")
                }
                // Runs in the view lifecycle scope, so the coroutine is cancelled if the view is
                // destroyed during the delay, before requireBinding is touched again.
                requireBinding.share.setOnClickListener {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The share button is hidden first so it does not appear in the captured
                        // image.
                        requireBinding.share.isInvisible = true
                        // Gives the hidden state time to be drawn before the window's root view is
                        // captured.
                        delay(300L)
                        activity?.window?.decorView?.rootView?.shareViewAsImage(
                            "SV Report - Returns",
                            "I earned juicy returns on Shellvest this year. Can\u2019t wait for next year. Join me, let’s build wealth together.\n#ShellvestRoundup"
                        )
                        // Restored after the capture call returns, then the share is tracked with
                        // this page's identifier.
                        requireBinding.share.isVisible = true
                        eventTracker.trackEoyMobilePageShared(viewModel.sessionId, "eoy_total_returns")
                    }
                }
                // Each branch sets both zeroSubText and dataGroup, so exactly one of the two is
                // shown whichever branch ran.
                requireBinding.zeroSubText.isGone = true
                requireBinding.dataGroup.isVisible = true
            } else {
                requireBinding.headerText.text = buildSpannedString {
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                        append("You earned ")
                    }
                    append("zero ")
                    color(ContextCompat.getColor(requireContext(), R.color.colorGreen)) {
                        append("returns")
                    }
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                        append("\nthis year!")
                    }
                }
                requireBinding.zeroSubText.text = buildSpannedString {
                    color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                        append("You\u2019re missing out a lot by not investing. Start investing in ${viewModel.yearNumber}.")
                    }
                }
                // In this branch dataGroup is hidden, so the amount, description, comparison and
                // share button are not shown.
                requireBinding.zeroSubText.isVisible = true
                requireBinding.dataGroup.isGone = true
            }
        }

        // A short tap on the right half moves forward, on the left half goes back.
        requireBinding.root.setOnTouchListener { _, event ->
            when (event.action) {
                // Consuming the down event is what makes the view deliver the following up event
                // to this listener.
                MotionEvent.ACTION_DOWN -> true
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_UP -> {
                    // True when the finger was held for less than the system long-press timeout,
                    // so holds longer than that do not navigate.
                    val downUpTime =
                        event.eventTime - event.downTime < ViewConfiguration.getLongPressTimeout()
                    // A secondary finger lifting (ACTION_POINTER_UP) is consumed but never
                    // navigates; only the final ACTION_UP of a short press does.
                    if (downUpTime && event.action == MotionEvent.ACTION_UP) {
                        // The split uses half the display width, not the view width. On a
                        // 1080-pixel-wide screen, a tap at x greater than 540 goes forward and any
                        // other tap goes back.
                        val halfWidth = (resources.displayMetrics.widthPixels / 2).toFloat()
                        val navController = findNavController()
                        if (event.x > halfWidth) {
                            navController.navigateToDirections(EndOfYearReturnsDirections.toEndOfYearStatFragment())
                        } else {
                            // A tap exactly on the midpoint also lands here, since only x strictly
                            // greater than halfWidth moves forward.
                            navController.goBack()
                        }
                    }
                    // Every up event is reported as handled, whether or not it navigated; other
                    // actions return false and pass through.
                    true
                }
                else -> false
            }
        }
    }
}
