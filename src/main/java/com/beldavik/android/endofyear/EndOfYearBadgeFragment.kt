/*
 * Shows an end-of-year badge screen built from the review held in an activity-scoped view model.
 * It logs a page view and fills in the avatar, a subtitle that depends on the ranking, a greeting
 * header and the badge image, then wires up a share button. Both view models belong to the
 * activity, so the review, the session id and the cached share bitmap are shared with the other
 * screens of that activity. The binding exists only between onViewCreated and onDestroyView, so
 * every use of requireBinding, including inside observers, must fall inside that window.
 */
package com.beldavik.android.endofyear

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.ShareBadgeBinding
import app.format.loadAvatar
import app.format.loadImage
import app.format.loadUrlBitmap
import app.util.navigateBack
import app.util.saveBitmapToFile
import app.util.shareImage
import com.beldavik.android.R
import com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EndOfYearBadgeFragment : Hilt_EndOfYearBadgeFragment(R.layout.fragment_end_of_year_badge) {
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val reviewViewModel: EndOfYearReviewViewModel by activityViewModels()
    private var binding: ShareBadgeBinding? = null
    /**
     * Throws a NullPointerException if read before onViewCreated or after onDestroyView.
     */
    private val requireBinding: ShareBadgeBinding
        get() = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so clearing the binding drops the reference to the
        // destroyed view tree.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ShareBadgeBinding.bind(view)

        // With no review, only the touch listener below is installed, and the texts and images
        // stay as the layout defines them.
        reviewViewModel.endOfYearReview?.also {
            // Logging only when savedInstanceState is null keeps a rotation or restore from
            // counting a second view. For example, an animal of " Modest Macaw " is sent as
            // "modest_macaw".
            if (savedInstanceState == null) {
                eventTracker.trackEoyVerdictPageViewed(
                    sessionId = reviewViewModel.sessionId,
                    verdictViewType = it.animal.trim().lowercase().replace(" ", "_")
                )
            }

            // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so
            // requireBinding is never reached after binding is cleared.
            accountViewModel.accountBalances.observe(viewLifecycleOwner) { resource ->
                resource.data?.also { avatar ->
                    requireBinding.userImageView.loadAvatar(avatar)
                }
            }

            with(requireBinding.subText) {
                val spannableString = SpannableStringBuilder()

                fun white60() = ContextCompat.getColor(requireContext(), R.color.colorWhite60)

                // A ranking outside 1 to 4 leaves the builder empty, so subText is set to empty
                // text.
                when (it.ranking) {
                    1 -> {
                        // inSpans dims only this sentence. The symbols appended after it keep the
                        // view's own text colour.
                        spannableString.inSpans(ForegroundColorSpan(white60())) {
                            append(
                                "We always say start with what you have—and you did in ${reviewViewModel.year}. " +
                                        "Now, we await your giant strides in ${reviewViewModel.yearNumber}! "
                            )
                        }
                        spannableString.append("\uD83D\uDCAA\uD83C\uDFFD")
                    }
                    2 -> {
                        spannableString.inSpans(ForegroundColorSpan(white60())) {
                            append(
                                "You’re the real deal! Despite a challenging year, you still made your money " +
                                        "work for you! It’s certain that you will blow in ${reviewViewModel.yearNumber}. "
                            )
                        }
                        spannableString.append("\uD83D\uDC4C")
                    }
                    3 -> {
                        spannableString.inSpans(ForegroundColorSpan(white60())) {
                            append(
                                "We weren’t ready for the huge money moves you made in ${reviewViewModel.year}! " +
                                        "Bring the same energy in ${reviewViewModel.yearNumber} and you’ll be balling hard! "
                            )
                        }
                        spannableString.append("\uD83D\uDD25")
                    }
                    4 -> {
                        spannableString.inSpans(ForegroundColorSpan(white60())) {
                            append(
                                "We give it to you — you won in ${reviewViewModel.year}! You literally lead the pace " +
                                        "while others follow. Let’s go again with giant strides in ${reviewViewModel.yearNumber}! "
                            )
                        }
                        spannableString.append("\uD83E\uDD1D")
                    }
                }
                // SpannedString copies the builder into immutable text for the view.
                text = SpannedString(spannableString)
            }

            accountViewModel.accountLookup.observe(viewLifecycleOwner) { resource ->
                resource.data?.also { user ->
                    val username = user.firstName.trim().lowercase()
                    val name = username.replaceFirstChar { char -> char.titlecaseChar() }
                    with(requireBinding.header) {
                        text = SpannedString(
                            SpannableStringBuilder().inSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorWhite60))) {
                                append("$name,\nthe ")
                            }.append(it.animal)
                        )
                    }
                }
            }

            with(requireBinding.badgeImageView) {
                loadImage(it.badgeUrl)
            }

            with(requireBinding.shareBtn) {
                // The click parameter is unnamed because it already refers to the review inside
                // this block.
                setOnClickListener { _ ->
                    if (reviewViewModel.bitmap == null) {
                        this@EndOfYearBadgeFragment.context?.loadUrlBitmap(it.shareImageUrl, false) { bitmap ->
                            reviewViewModel.bitmap = bitmap
                            // The download finishes asynchronously. shareBadge calls
                            // requireContext, which throws once the fragment is detached, so the
                            // isAdded check skips sharing in that case.
                            if (isAdded) shareBadge(bitmap, it.ranking)
                        }
                    } else {
                        shareBadge(reviewViewModel.bitmap!!, it.ranking)
                    }
                    // The share event is logged on every tap, before any download completes, using
                    // an "eoy_" prefix, for example "eoy_fiery_fox".
                    eventTracker.trackEoyMobilePageShared(reviewViewModel.sessionId, "eoy_${it.animal.trim().lowercase().replace(" ", "_")}")
                }
            }
        }

        // A short tap on the left half of the screen goes back.
        requireBinding.root.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Returning true for ACTION_DOWN claims the gesture, so the matching ACTION_UP is
                // delivered here. Other actions return false.
                return when (event.action) {
                    MotionEvent.ACTION_DOWN -> true
                    MotionEvent.ACTION_UP -> {
                        // Press length in milliseconds. On a 1080-pixel-wide display, a release at
                        // x up to 540 that comes before the long-press timeout navigates back.
                        val duration = event.eventTime - event.downTime
                        if (duration < ViewConfiguration.getLongPressTimeout() &&
                            event.x <= resources.displayMetrics.widthPixels / 2
                        ) {
                            findNavController().navigateBack()
                        }
                        true
                    }
                    else -> false
                }
            }
        })
    }

    /**
     * Writes the bitmap to a file and shares it with a caption chosen by ranking. If the write
     * returns null, nothing is shared.
     */
    private fun shareBadge(bitmap: Bitmap, ranking: Int) {
        val file = requireContext().saveBitmapToFile(bitmap, "MT Roundup")
        file?.also {
            requireContext().also { context ->
                val text = when (ranking) {
                    1 -> "I was a Budding Butterfly in ${reviewViewModel.year}! I started making money moves with Mintory and like a " +
                            "butterfly, I’m ready to fly next year! \uD83E\uDD73\n"
                    2 -> "I was a Modest Macaw in ${reviewViewModel.year}! I put my wealth journey on auto-pilot with Mintory and I’m " +
                            "sure that ${reviewViewModel.yearNumber} is my year! \uD83D\uDD25 Join me.\n"
                    3 -> "I was a Consistent Cougar in ${reviewViewModel.year}! I made fierce money decisions on Mintory this year " +
                            "and I’m keeping the same energy next year! Let’s go! \uD83D\uDCAA\uD83C\uDFFD\n"
                    4 -> "I was a Fiery Fox in ${reviewViewModel.year}! All the boss moves I made with my money on Mintory paid off! \uD83E\uDD73 " +
                            "I’m pumped to go again next year. Join me. \uD83D\uDCAA\uD83C\uDFFD\n"
                    else -> ""
                }
                // When the lookup has a username, the link gets a "/share/<username>" path.
                // Otherwise the path is empty and the link ends at the host.
                val path = accountViewModel.accountLookup.value?.data?.username?.let { username -> "/share/$username" } ?: ""
                context.shareImage(it, "${text}https://${reviewViewModel.year}.mintory.example$path #MintoryRoundup")
            }
        }
    }
}
