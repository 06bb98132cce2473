/*
 * Shows a year-end review card about the person the user exchanged the most money with, and lets
 * the user start a shared savings plan with them or share the card as an image. onViewCreated
 * reads moneyDuo from the activity-scoped review view model. When no direction is recorded, it
 * shows a zero-transfer message and hides sharing. Otherwise it fills in the avatars, the amount
 * and a sub-text whose "Duo plan" link opens the send-request dialog, and that dialog calls back
 * into onRequestSent. Short taps on the card page forward on the right half and back on the left
 * half.
 */
package com.beldavik.android.endofyear

import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.text.scale
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.Contact
import com.beldavik.android.data.models.User
import com.beldavik.android.duo.create.DuoCreationActivity
import com.beldavik.android.duo.create.fragments.DuoSendRequestDialogFragment
import com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ShareDuoBinding
import app.format.loadAvatar
import app.format.loadStorageImage
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.Resource
import app.util.AppHelper
import app.util.LinkTouchMovement
import app.util.navigateBack
import app.util.navigateTo as navigateWithDirections
import app.util.shareViewAsImage

@AndroidEntryPoint
class EndOfYearDuoFragment : Hilt_EndOfYearDuoFragment(R.layout.fragment_end_of_year_duo),
    DuoSendRequestDialogFragment.LAUNCHER.SendRequestListener {
    /**
     * Valid only between onViewCreated and onDestroyView. Reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding: ShareDuoBinding get() = _binding!!
    private var _binding: ShareDuoBinding? = null

    /**
     * activityViewModels scopes both view models to the host activity, so the review, its year and
     * its sessionId are shared with the other end-of-year pages in that activity.
     */
    private val reviewViewModel: EndOfYearReviewViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    /**
     * The send-request dialog calls this once a request has gone out. If the account lookup has
     * not loaded yet, user is null, the check is skipped, and creation goes ahead.
     */
    override fun onRequestSent(contact: Contact) {
        // Ensure user has BVN set before starting Duo account
        val user = accountViewModel.accountLookup.value?.data
        if (user != null && !user.isBvnSet && customDataSource.isBvnRequired()) {
            startActivity(Intent(requireContext(), BvnActivity::class.java))
            return
        }

        // Each request makes a new random session id, so two requests in a row start separate
        // creation sessions.
        val sessionId = UUID.randomUUID().toString()
        val intent = Intent(context, DuoCreationActivity::class.java)
            .putExtra("partner", contact)
            .putExtra("sessionID", sessionId)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example while on the back stack, so the binding
        // is dropped here to stop it keeping destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ShareDuoBinding.bind(view)

        // Tied to viewLifecycleOwner, so updates stop at onDestroyView and restart with the next
        // view.
        accountViewModel.accountLookup.observe(viewLifecycleOwner, ::onUserUpdate)

        val review = reviewViewModel.endOfYearReview
        val duo = review?.moneyDuo
        // If the review or its moneyDuo is null, no card content is set and duoGroup keeps its
        // layout default. Only the touch handlers further down get installed.
        if (duo != null) {
            when {
                duo.sentOrReceived == null -> {
                    // The event is tracked only on a first creation, not when the fragment is
                    // restored after rotation or process recreation.
                    if (savedInstanceState == null)
                        eventTracker.trackEoyStashP2pViewed(reviewViewModel.sessionId, "no_p2p")
                    binding.header.text = buildSpannedString {
                        append("₦0.00")
                        color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                            append(" transfer to friends this year")
                        }
                    }
                    binding.subText.text = buildSpannedString {
                        append("You make bank transfers to your friends? \uD83D\uDE31")
                        color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                            append("\nYou’re missing out on free transfers with Stash!")
                        }
                    }
                    binding.shareButton.isVisible = false
                }
                else -> {
                    // Only "received", in any letter case, counts as received. Any other non-null
                    // value, such as "sent", takes the sent branch.
                    val isReceived = duo.sentOrReceived.equals("received", ignoreCase = true)
                    if (savedInstanceState == null)
                        eventTracker.trackEoyStashP2pViewed(reviewViewModel.sessionId, if (isReceived) "p2p_received_more" else "p2p_sent_more")
                    binding.header.text = "You + @${duo.topUserUsername} = \uD83D\uDD25"
                    (if (isReceived) binding.firstImageView else binding.secondImageView).loadStorageImage(
                        duo.topUserAvatar, R.drawable.ic_avatar2
                    )
                    // The user's own avatar fills the slot the partner does not use. When
                    // received, the partner is in the first image and the user in the second; when
                    // sent, the order is reversed. Emissions with null data are ignored.
                    accountViewModel.accountBalances.observe(viewLifecycleOwner) { avatar ->
                        val userAvatar = avatar.data ?: return@observe
                        (if (isReceived) binding.secondImageView else binding.firstImageView)
                            .loadAvatar(userAvatar)
                    }
                    binding.firstTextView.text = "@${duo.topUserUsername}"
                    binding.firstAmountTextView.text = buildSpannedString {
                        // The amount is split in two: the whole part at full size, followed by the
                        // fractional part scaled to 60% size.
                        append(getString(R.string.formatted_naira, AppHelper.formatKoboWhole("${duo.topUserAmount}")))
                        scale(0.6f) { append(AppHelper.formatKoboDecimal("${duo.topUserAmount}")) }
                    }

                    // A refresh is requested only when no review data is cached, so recreating the
                    // view does not fetch again.
                    if (reviewViewModel.review.value?.data == null)
                        reviewViewModel.refreshReview()

                    // click listener for subText
                    reviewViewModel.review.observe(viewLifecycleOwner) { resolvedUser ->
                        binding.subText.text = buildSpannedString {
                            if (isReceived) {
                                append("@${duo.topUserUsername}")
                                color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                                    append(" sent you")
                                }
                            } else {
                                color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                                    append("You sent ")
                                }
                                append("@${duo.topUserUsername}")
                            }
                            color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                                append(" more money than anyone this year. Start a ")
                            }
                            if (resolvedUser.data != null) {
                                inSpans(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorWhite))) {
                                    inSpans(
                                        object : ClickableSpan() {
                                            override fun onClick(view: View) {
                                                // The non-null assertion depends on this span being
                                                // built only in the branch where this same
                                                // emission's data was non-null.
                                                DuoSendRequestDialogFragment.LAUNCHER.show(
                                                    childFragmentManager,
                                                    resolvedUser.data!!.toContact(),
                                                    this@EndOfYearDuoFragment
                                                )
                                            }

                                            override fun updateDrawState(ds: TextPaint) {
                                                super.updateDrawState(ds)
                                                // The underline marks "Duo plan" as tappable, since
                                                // the link color is the same plain white used for
                                                // the highlighted username.
                                                ds.isUnderlineText = true
                                            }
                                        }
                                    ) {
                                        append("Duo plan")
                                    }
                                }
                            } else {
                                append("Duo plan")
                            }
                            color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
                                append(" with them — you will love it! ")
                            }
                            append("\uD83E\uDD70")
                        }
                    }
                    binding.shareButton.setOnClickListener {
                        // Runs in the view's lifecycle scope, so it is cancelled if the view is
                        // destroyed. The button is hidden first and 300 ms pass, so the window
                        // root is captured without the button; the button is then shown again.
                        viewLifecycleOwner.lifecycleScope.launch {
                            binding.shareButton.isInvisible = true
                            delay(300)
                            activity?.window?.decorView?.rootView?.shareViewAsImage(
                                "AS Report - Duo", "I should consider saving privately with @${duo.topUserUsername} with Acmesave Money Duo. \uD83E\uDD73 " +
                                        "I ${if (isReceived) "received" else "sent"} more money to them in ${reviewViewModel.year}! " +
                                        " #AcmesaveRoundup"
                            )
                            binding.shareButton.isVisible = true
                            // The share event is logged after shareViewAsImage returns, once the
                            // button is visible again.
                            eventTracker.trackEoyMobilePageShared(reviewViewModel.sessionId, "eoy_highest_stash_p2p")
                        }
                    }
                    binding.shareButton.isVisible = true
                }
            }
            // The duo avatars and texts show only when a counterpart exists, matching the branch
            // chosen above.
            binding.duoGroup.isVisible = duo.sentOrReceived != null
        }

        // Touches on the sub-text are paged the same way as onCardTouch. Width is split by integer
        // division: on a 1080 px screen the middle is 540, so x 600 goes forward and x 540 or less
        // goes back.
        binding.subText.movementMethod = LinkTouchMovement { x ->
            if (x > resources.displayMetrics.widthPixels / 2) findNavController().navigateWithDirections(EndOfYearDuoDirections.toEndOfYearFootballFragment())
            else findNavController().navigateBack()
        }

        binding.root.setOnTouchListener { _, event -> onCardTouch(event) }
    }

    /**
     * ACTION_DOWN returns true so the view goes on receiving the gesture; without it, ACTION_UP
     * would never arrive. A press held at least the long-press timeout still consumes ACTION_UP
     * but does not navigate. Every other action, such as a move or cancel, returns false.
     */
    private fun onCardTouch(event: MotionEvent): Boolean {
        when (event.action) {
            ACTION_UP -> {
                // Short taps page forward on the right half and back on the left half
                if (event.eventTime - event.downTime < ViewConfiguration.getLongPressTimeout()) {
                    val middle = resources.displayMetrics.widthPixels / 2
                    findNavController().apply {
                        if (event.x > middle) navigateWithDirections(EndOfYearDuoDirections.toEndOfYearFootballFragment())
                        else navigateBack()
                    }
                }
                return true
            }
            ACTION_DOWN -> return true
        }
        return false
    }

    private fun onUserUpdate(user: Resource<User>) {
    }
}
