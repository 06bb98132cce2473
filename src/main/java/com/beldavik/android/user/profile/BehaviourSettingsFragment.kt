/*
 * Settings screen that shows the user's score, up to four unlocked badges, a risk-appetite card
 * and a halal switch, each driven by LiveData from the activity-scoped AccountViewModel.
 * onViewCreated binds the layout, wires click listeners and attaches observers tied to
 * viewLifecycleOwner, so they stop when the view is destroyed. Turning halal on or off goes
 * through a dialog first and only then starts a sync request. observeHalalEnable and
 * observeHalalDisable reset the switch when that request fails. All view access goes through
 * requireBinding, which is only valid between onViewCreated and onDestroyView.
 */
package com.beldavik.android.user.profile

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.badge.BadgeAdapter
import app.badge.BadgeLayoutType
import app.badge.BadgeClickListener as BadgeListener
import app.binding.FitnessScoreBinding
import app.util.hideView
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showDialogState
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showSuccessSnackbar as showSuccessMessage
import com.beldavik.android.R
import com.beldavik.android.auth.registration.halal.EnableHalalDialogFragment
import com.beldavik.android.badges.BadgesActivity
import com.beldavik.android.data.models.Badge
import com.beldavik.android.data.models.RiskAppetite
import com.beldavik.android.data.models.User
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.MutualFundRiskAssessmentActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.DataResource as DataState
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

@AndroidEntryPoint
class BehaviourSettingsFragment : Hilt_BehaviourSettingsFragment(R.layout.fragment_behaviour_settings),
  BadgeListener {

  val viewModel: AccountViewModel by activityViewModels()
  private var binding: FitnessScoreBinding? = null
  /**
   * Throws IllegalStateException if used after onDestroyView has nulled binding, so callbacks that
   * run without a view fail loudly instead of touching stale views.
   */
  private val requireBinding get() = checkNotNull(binding)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding = FitnessScoreBinding.bind(view)

    // The fragment itself is the click listener, so badge taps arrive in onBadgeClick.
    val badgeAdapter =
      BadgeAdapter(BadgeLayoutType.HORIZONTAL_BADGE, this)

    requireBinding.badgeRecyclerView.adapter = badgeAdapter

    requireBinding.fitnessScoreTitle.setOnClickListener {
      AlertDialogBuilder(requireContext())
        .setMessage("Your score helps you understand your performance in line with your money goals. Boost your performance by unlocking badges.")
        .setPositiveButton("GOT IT", ::dismissScoreInfo)
        .show()
    }

    requireBinding.badgeHeader.setOnClickListener {
      AlertDialogBuilder(requireContext())
        .setMessage("For every milestone on Acme--like your first mutual fund investment--we'll gift you a badge.")
        .setPositiveButton("GOT IT", ::dismissBadgeInfo)
        .show()
    }

    requireBinding.riskHeader.setOnClickListener {
      AlertDialogBuilder(requireContext())
        .setMessage("We use your risk appetite to match you with best-fit mutual funds. ")
        .setPositiveButton("GOT IT", ::dismissRiskInfo)
        .show()
    }

    // By the time this runs the switch has already toggled, so isChecked is the state the user
    // asked for: checked means a request to enable, unchecked a request to disable.
    requireBinding.halalSwitch.setOnClickListener {
      if (requireBinding.halalSwitch.isChecked) {
        // The callback sets the switch on before the sync starts, and its Boolean is passed on to
        // observeHalalEnable and then to the activation event.
        EnableHalalDialogFragment.show(childFragmentManager, true) {
          requireBinding.halalSwitch.isChecked = true
          observeHalalEnable(it)
        }
      } else {
        AlertDialogBuilder(requireContext())
          .setTitle("Are you sure?")
          .setMessage("Turning off Halal means your savings and investments will not be halal compliant.")
          .setNegativeButton("Yes, turn it off", ::onHalalDisableConfirmed)
          .setPositiveButton("CANCEL", ::dismissHalalDisableDialog)
          .show()
      }
      // don't update switch yet
      requireBinding.halalSwitch.isChecked = !requireBinding.halalSwitch.isChecked
    }

    requireBinding.evaluateRiskButton.setOnClickListener {
      eventTracker.trackTakeAssessmentClicked()
      startActivity(Intent(context, MutualFundRiskAssessmentActivity::class.java))
    }


    // LoadingState hides the switch and DataState restores its alpha; other states change neither
    // before the user is read.
    viewModel.accountLookup.observe(viewLifecycleOwner) {
      when (it) {
        is LoadingState -> {
          requireBinding.halalSwitch.hideView()
        }

        is DataState -> {
          requireBinding.halalSwitch.setViewAlpha()
        }
      }
      // Emissions without a User stop here, so bindUser only runs with real data.
      val user = it.data as User? ?: return@observe
      bindUser(user)
      // The scroll to the halal section only happens on a first creation, not after a state
      // restore.
      if (savedInstanceState == null && !customDataSource.isHalalAccount()) {
        activity?.intent?.let {
          if (it.getBooleanExtra("halal", false)) {
            // Launched in the view lifecycle scope, so the delayed scroll is cancelled if the view
            // goes away during the 300 ms wait.
            viewLifecycleOwner.lifecycleScope.launch {
              delay(300)
              requireBinding.scrollView.scrollTo(0, requireBinding.halalDesc.bottom)
            }
            // Removing the extra stops later account emissions, or a later screen, from scrolling
            // again.
            it.removeExtra("halal")
          }
        }
      }
    }

    viewModel.getAccountSummaryData().observe(viewLifecycleOwner) {
      // Keeps only unlocked badges, capped at four. Example: six badges with five unlocked shows
      // the first four of those five.
      val badges =
        (it.data as List<Badge>?)?.filter { it.isUnlocked }?.take(4)
      when (it) {
        is LoadingState -> {
          // The loader shows only when there is nothing to show yet, so badges already present
          // stay visible while a refresh loads.
          requireBinding.loadingLayout.isVisible = badges.isNullOrEmpty()
          requireBinding.noDataTextview.isVisible = false
          requireBinding.badgeRecyclerView.isVisible = !badges.isNullOrEmpty()
        }

        is DataState -> {
          requireBinding.loadingLayout.isVisible = false
          requireBinding.noDataTextview.isVisible = badges.isNullOrEmpty()
          requireBinding.badgeRecyclerView.isVisible = !badges.isNullOrEmpty()
        }

        is ErrorState -> {
          requireBinding.loadingLayout.isVisible = false
          showErrorMessage(it.message)
        }

        is DialogState -> {
          requireBinding.loadingLayout.isVisible = false
          showDialogState(childFragmentManager)
        }
      }
      // An empty or missing list is never submitted, so the adapter keeps its previous items,
      // which are hidden in that case.
      if (!badges.isNullOrEmpty())
        badgeAdapter.submitList(badges)
    }

    viewModel.getRiskAssessmentData().observe(viewLifecycleOwner) {
      // Anything that is not a Resource holding a RiskAppetite is ignored.
      val risk = (it as? resource.Resource<*>)?.data as RiskAppetite? ?: return@observe
      // Zero is handled as "not assessed" and prompts the quiz; 1, 2 and 3 each set their own icon
      // and text.
      if (risk.riskAppetite == 0) {
        requireBinding.riskTitle.text = "What is your risk appetite?"
        requireBinding.riskBody.text =
          "Take this quiz to assess your risk appetite and get investment suggestions."
        requireBinding.evaluateRiskButton.text = "LET\u2019S GO"
      } else {
        requireBinding.riskIcon.isVisible = true
        // Any other non-zero value shows the icon and the Review label but leaves the icon image,
        // title and body as they were.
        when (risk.riskAppetite) {
          1 -> {
            requireBinding.riskIcon.setImageDrawable(
              ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_risk_level_conservative
              )
            )
            requireBinding.riskTitle.text = "Conservative Investor"
            requireBinding.riskBody.text =
              "We suggest going for conservative investments at this time. You can review your risk appetite anytime."
          }

          2 -> {
            requireBinding.riskIcon.setImageDrawable(
              ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_risk_level_balanced
              )
            )
            requireBinding.riskTitle.text = "Balanced Investor"
            requireBinding.riskBody.text =
              "We suggest going for conservative and/or balanced investments at this time. You can review your risk appetite anytime."
          }

          3 -> {
            requireBinding.riskIcon.setImageDrawable(
              ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_risk_level_aggressive
              )
            )
            requireBinding.riskTitle.text = "Aggressive Investor"
            requireBinding.riskBody.text =
              "Any investment option works for you but you may begin with aggressive/growth options. You can review your risk appetite anytime."
          }
        }
        requireBinding.evaluateRiskButton.text = "Review"
      }
    }

    requireBinding.viewAll.setOnClickListener {
      startActivity(Intent(context, BadgesActivity::class.java))
    }
  }

  /**
   * Cancel needs no action, because the click listener has already put the switch back to on.
   */
  private fun dismissHalalDisableDialog(di: DialogInterface, i: Int) {
    // no op
  }

  /**
   * Sets the switch off before syncing; observeHalalDisable sets it back on if the request fails.
   */
  private fun onHalalDisableConfirmed(dialog: DialogInterface, i: Int) {
    requireBinding.halalSwitch.isChecked = false
    observeHalalDisable()
  }

  private fun bindUser(user: User) {
    requireBinding.fitnessScoreTextView.text = user.scores.financialScore
    // The denominator is fixed at 100 and is not taken from the user data.
    requireBinding.totalScoreTextView.text = "/ 100"
    requireBinding.fitnessScoreHeader.text = user.scores.financialScoreTitle
    requireBinding.fitnessScoreSubText.text = user.scores.financialScoreMessage
    // Each account emission sets the switch from the server value, overriding any local toggle.
    requireBinding.halalSwitch.isChecked = user.isHalalAccount
  }

  private fun dismissScoreInfo(di: DialogInterface, i: Int) {
    // no op
  }

  private fun dismissBadgeInfo(di: DialogInterface, i: Int) {
    // no op
  }

  override fun onDestroyView() {
    // Nulled before super so the binding does not outlive the view hierarchy.
    binding = null
    super.onDestroyView()
  }

  private fun dismissRiskInfo(di: DialogInterface, i: Int) {
    // no op
  }

  /**
   * Each call adds a new observer to the LiveData that syncInterestAccruals returns. On success
   * the switch is left on. On an error or dialog state it goes back to off and the message or
   * sheet is shown.
   */
  private fun observeHalalEnable(enableBy: Boolean) {
    viewModel.syncInterestAccruals(enableBy).observe(viewLifecycleOwner) {
      when (it) {
        is LoadingState -> {
          showHalalProgress(true)
        }

        is DataState -> {
          eventTracker.trackHalalActivated("behaviour_screen", enableBy)
          showHalalProgress(false)
          showSuccessMessage("You have successfully enabled halal on your profile")
        }

        is ErrorState -> {
          showHalalProgress(false)
          requireBinding.halalSwitch.isChecked = false
          showErrorMessage(it.message)
        }

        is DialogState -> {
          showHalalProgress(false)
          requireBinding.halalSwitch.isChecked = false
          showDialogState(childFragmentManager)
        }
      }
    }
  }

  /**
   * Mirror of observeHalalEnable: success leaves the switch off, and an error or dialog state puts
   * it back on.
   */
  private fun observeHalalDisable() {
    viewModel.syncBankBalances().observe(viewLifecycleOwner) {
      when (it) {
        is LoadingState -> {
          showHalalProgress(true)
        }

        is DataState -> {
          eventTracker.trackHalalDeactivated()
          showHalalProgress(false)
          showSuccessMessage("You have successfully disabled halal on your profile")
        }

        is ErrorState -> {
          showHalalProgress(false)
          requireBinding.halalSwitch.isChecked = true
          showErrorMessage(it.message)
        }

        is DialogState -> {
          showHalalProgress(false)
          requireBinding.halalSwitch.isChecked = true
          showDialogState(childFragmentManager)
        }
      }
    }
  }

  /**
   * Disabling the switch while the request runs stops a second toggle from starting a parallel
   * sync.
   */
  private fun showHalalProgress(isVisible: Boolean) {
    requireBinding.halalProgressBar.isVisible = isVisible
    requireBinding.halalSwitch.isEnabled = !isVisible
  }

  /**
   * Opens the badges screen with this badge's slug under "selectedBadgeSlug"; the View all link
   * opens the same screen without it.
   */
  override fun onBadgeClick(badge: Badge) {
    val intent = Intent(context, BadgesActivity::class.java)
    intent.putExtra("selectedBadgeSlug", badge.slug)
    startActivity(intent)
  }
}
