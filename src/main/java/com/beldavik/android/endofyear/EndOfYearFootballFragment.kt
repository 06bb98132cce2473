/*
 * Shows an end-of-year football savings screen. The header and sub-text depend on how many savings
 * goals the user is a member of. A ranked leaderboard is built once account balances arrive, a
 * share button captures the window as an image, and taps on the left or right half of the screen
 * navigate back or forward. onViewCreated wires all of this and onDestroyView clears the binding.
 * Everything except the sub-text and root touch handlers only happens when the review's
 * savingGoals is non-null.
 */
package com.beldavik.android.endofyear

import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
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

import adapters.TeamLeaderboardAdapter

import com.beldavik.android.R
import com.beldavik.android.circles.CircleActivity
import com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel

import app.binding.ShareTeamBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.util.LinkTouchMovement
import app.util.navigateBack
import app.util.navigateTo
import app.util.shareViewAsImage

class EndOfYearFootballFragment :
  Hilt_EndOfYearFootballFragment(R.layout.fragment_end_of_year_football) {
  private var _binding: ShareTeamBinding? = null
  /**
   * Throws if read before bind in onViewCreated or after onDestroyView, so coroutines and
   * observers must stay tied to the view lifecycle.
   */
  private val binding: ShareTeamBinding get() = _binding!!

  private val reviewViewModel by activityViewModels<EndOfYearReviewViewModel>()
  private val accountViewModel by activityViewModels<AccountViewModel>()

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    _binding = ShareTeamBinding.bind(view)

    // When the review or its savingGoals is null, the whole block is skipped: no header text, no
    // leaderboard and no share listener.
    reviewViewModel.endOfYearReview?.savingGoals?.let { goals ->
      val teams = goals.filter { it.isAMember }
      val count = teams.size

      // Tracks only on first creation, so a recreation after a configuration change, which
      // restores state, does not log the view twice.
      if (savedInstanceState == null) {
        eventTracker.trackEoyFootballCirclesLeaderboardViewed(
          reviewViewModel.sessionId,
          if (count > 0) "football_circle_member" else "not_football_circle_member"
        )
      }

      // Three cases on member count: 0 invites joining, 1 gets the single-team text, and more than
      // 1 puts the count in the header, e.g. 3 gives "3 teams? You’re a legend!".
      if (count != 0) {
        if (count != 1) {
          binding.header.text = "$count teams? You’re a legend!"

          binding.subText.text = buildSpannedString {
            color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
              append(
                "You put your money in the game in ${reviewViewModel.year}. We’re rooting for you in the coming leagues. "
              )
            }
            append("👏🏽")
          }
        } else {
          binding.header.text = "You’re a true fan indeed!"
          binding.subText.text = buildSpannedString {
            color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
              append("You deserve a prize for showing up for your favourite team. ")
            }
            append("💪🏽")
            color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
              append(
                " Do more in ${reviewViewModel.yearNumber}"
              )
            }
          }
        }
      } else {
        binding.header.text = "A circle you can bet on!"
        binding.subText.text = buildSpannedString {
          color(ContextCompat.getColor(requireContext(), R.color.colorWhite)) {
            // A ClickableSpan only gets clicks through the text view's movement method, which is
            // set on subText after this block.
            inSpans(CircleLinkSpan(true, this@EndOfYearFootballFragment)) {
              append("Join fellow football fans")
            }
          }
          color(ContextCompat.getColor(requireContext(), R.color.colorWhite60)) {
            append(
              " to build wealth every time your team scores a goal! "
            )
          }
          append("🥳")
        }
      }

      // The observer removes itself on the first event carrying data, so the leaderboard is built
      // once. Events with null data leave it waiting.
      accountViewModel.accountBalances.observe(viewLifecycleOwner) { event ->
        event.data?.let { euro ->
          accountViewModel.accountBalances.removeObservers(viewLifecycleOwner)

          // The lambda gets an x coordinate. On a 1080 px wide screen, x 600 moves forward, while
          // x 540 is not above 540 and goes back.
          val adapter = TeamLeaderboardAdapter(euro) { x ->
            if (x > (resources.displayMetrics.widthPixels / 2)) {
              navigateTo(findNavController(), EndOfYearFootballDirections.toEndOfYearTriggersFragment())
            } else navigateBack(findNavController())
          }
          binding.teamRecyclerView.adapter = adapter

          // Ranks all goals, not only the member teams counted above. These objects are mutated in
          // place by the loop below.
          val list = goals.sortedByDescending { it.saved }
          val max = list.firstOrNull()?.saved

          list.forEachIndexed { index, savingsGoalTeam ->
            when {
              index == 0 -> savingsGoalTeam.position = index + 1

              // Ties share the earlier rank, so saved values 500, 500 and 300 get positions 1, 1
              // and 3.
              list[index - 1].saved == savingsGoalTeam.saved -> {
                savingsGoalTeam.position = list[index - 1].position
              }
              else -> savingsGoalTeam.position = index + 1
            }
            // Percent of the top amount, truncated. With max 400, saved 100 gives 25. If max is
            // below 100 or the list is empty, every bar is 0.
            savingsGoalTeam.percentage = if (max != null && max >= 100.0) {
              (savingsGoalTeam.saved * 100 / max).toInt()
            } else 0
          }

          adapter.submitList(list)
        }
      }

      binding.shareButton.setOnClickListener {
        viewLifecycleOwner.lifecycleScope.launch {
          // The button is hidden and 300 ms pass before the root view is captured, so it does not
          // appear in the shared image. It is shown again afterwards.
          binding.shareButton.visibility = View.INVISIBLE
          delay(300)

          activity?.window?.decorView?.rootView?.shareViewAsImage(
            "NF Report - Football",
            if (count > 0) "I saved with my fellow football fans on " +
                "Nestfund this ${reviewViewModel.year} season. " +
                "Imagine building wealth while watching your team " +
                "score—amazing! Join the league. 💪🏽 #NestfundRoundup"
            else "Build wealth with fellow football fans every time your team " +
                "scores a goal! Join the Nestfund Football Savings Circle. " +
                "💪🏽 #NestfundRoundup")
          binding.shareButton.visibility = View.VISIBLE

          eventTracker.trackEoyMobilePageShared(
            reviewViewModel.sessionId,
            "eoy_football_circles_leaderboard"
          )
        }
      }
    }

    binding.subText.movementMethod = LinkTouchMovement { x ->
      if (x > (resources.displayMetrics.widthPixels / 2)) {
        navigateTo(findNavController(), EndOfYearFootballDirections.toEndOfYearTriggersFragment())
      } else navigateBack(findNavController())
    }

    // ACTION_DOWN is consumed so the matching ACTION_UP reaches this listener. A press held for at
    // least the long-press timeout is swallowed without navigating. Other actions return false.
    binding.root.setOnTouchListener { _, motionEvent ->
      when (motionEvent.action) {
        MotionEvent.ACTION_DOWN -> {
          // consume this event
          return@setOnTouchListener true
        }
        MotionEvent.ACTION_UP -> {
          if (motionEvent.eventTime - motionEvent.downTime >=
            ViewConfiguration.getLongPressTimeout()) return@setOnTouchListener true
          if (motionEvent.x > (resources.displayMetrics.widthPixels / 2)) {
            navigateTo(findNavController(), EndOfYearFootballDirections.toEndOfYearTriggersFragment())
          } else navigateBack(findNavController())
          return@setOnTouchListener true
        }
      }

      return@setOnTouchListener false
    }
  }

  /**
   * Opens CircleActivity with the "Football" tag. It holds the fragment to get a context and start
   * the activity, so it must only be clicked while the fragment is attached.
   */
  class CircleLinkSpan(
    private val underline: Boolean,
    private val fragment: EndOfYearFootballFragment
  ) : ClickableSpan() {
    override fun onClick(view: View) {
      with(fragment) {
        startActivity(
          Intent(requireContext(), CircleActivity::class.java).apply {
            putExtra("selectedTag", "Football")
          }
        )
      }
    }

    override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      // Runs after super so the constructor flag decides underlining over ClickableSpan's default.
      ds.isUnderlineText = underline
    }
  }
}
