/*
 * Hosts a navigation graph for one nest account, restyling a shared header for each destination
 * and showing a charge-failure or automation-nudge banner from the loaded account. onCreate sets
 * up the binding and toolbar, registers the destination listener and starts observing the view
 * model's account data. Each account update goes through onAccountLoaded, which picks at most one
 * banner. Each banner opens an InfoDialogFragment whose buttons either retry payment and refresh,
 * or navigate to the plan. A successful add-money flow also refreshes the account, one second
 * after onDismissFlagChanged is called.
 */
package com.beldavik.android.nest.details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.beldavik.android.data.models.NestAccount
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import res.ColorIds
import res.EarningStrings
import res.NavDestinations
import res.StringIds
import resource.Resource
import resource.DataResource as SuccessResource
import databinding.NestAccountDetailsBinding
import vm.InvestmentType
import common.ViewUtils
import nestaccount.NestAccountViewModel
import imageloading.ImageLoader

/**
 * Implements OnSuccessListener so the add-money success fragment can trigger a delayed account
 * refresh.
 */
@AndroidEntryPoint
class NestAccountDetailsActivity : Hilt_NestAccountDetailsActivity(),
  AddMoneySuccessFragment.OnSuccessListener {

  /**
   * Scoped to this activity; it supplies the account id and name, the account LiveData, the plan
   * id, and the retry and refresh actions.
   */
  private val viewModel: NestAccountViewModel by viewModels()

  /**
   * Assigned in onCreate before anything else reads it; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: NestAccountDetailsBinding

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = NestAccountDetailsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    // The action bar is non-null only because setSupportActionBar ran on the line above.
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setDisplayShowTitleEnabled(false)

    // Runs only on first creation, so the delegate is not initialized again when the activity is
    // recreated with saved state.
    if (null == savedInstanceState) {
      baseDelegate().initialize(viewModel.accountId, viewModel.accountName)
    }

    // Read once and captured by the listener; only HOME uses a different header color.
    val defaultColor = ContextCompat.getColor(this, ColorIds.nestPlanHeader)
    val navController = findNavController(NavDestinations.NAV_HOST)
    // NavController also calls a new listener for the current destination, so the header is styled
    // right away.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      onNavDestinationChanged(defaultColor, destination)
    }

    binding.childCardView.setOnClickListener(::openAvatarDialog)

    viewModel.account.observe(this, ::onAccountLoaded)
  }

  /**
   * Destinations not listed here leave the header as the previous destination set it.
   */
  private fun onNavDestinationChanged(defaultColor: Int, destination: NavDestination) {
    when (destination.id) {
      // HOME is the only case that shows the child card and hides the plan name.
      NavDestinations.HOME -> {
        binding.apply {
          planName.text = ""
          val headerColor = ContextCompat.getColor(this@NestAccountDetailsActivity, ColorIds.childPlanHeader)
          header.setBackgroundColor(headerColor)
          planName.isGone = true
          childCardView.isVisible = true
        }
      }

      NavDestinations.PLAN -> {
        binding.apply {
          planName.text = ""
          header.setBackgroundColor(defaultColor)
          planName.isVisible = true
          childCardView.isGone = true
        }
      }

      NavDestinations.PREFERENCES -> {
        binding.apply {
          planName.text = "Preferences"
          header.setBackgroundColor(defaultColor)
          planName.isVisible = true
          childCardView.isGone = true
        }
      }

      NavDestinations.TRANSACTIONS -> {
        binding.apply {
          planName.text = "Transactions"
          header.setBackgroundColor(defaultColor)
          planName.isVisible = true
          childCardView.isGone = true
        }
      }

      NavDestinations.ACCOUNT_LEVEL -> {
        binding.apply {
          planName.text = "Nest Account Level"
          header.setBackgroundColor(defaultColor)
          planName.isVisible = true
          childCardView.isGone = true
        }
      }
    }
  }

  /**
   * The Up arrow goes through the back dispatcher, so registered back callbacks handle it the same
   * way as system Back.
   */
  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    android.R.id.home -> {
      onBackPressedDispatcher.onBackPressed()
      true
    }

    else -> super.onOptionsItemSelected(item)
  }

  /**
   * refreshStash is not read. The coroutine runs in lifecycleScope, so the delayed refresh is
   * cancelled if the activity is destroyed within the second.
   */
  override fun onDismissFlagChanged(refreshStash: Boolean) {
    lifecycleScope.launch(Dispatchers.Main) {
      // Refresh the account after a short delay
      delay(1000)
      refreshAccount()
    }
  }

  private fun openAvatarDialog(view: View) {
    NestAccountAvatarDialogFragment.show(supportFragmentManager)
    baseDelegate().onAvatarClicked()
  }

  private fun onAccountLoaded(status: Resource<NestAccount>?) {
    // A null status or a status without data leaves the views untouched. Non-success statuses that
    // carry data still update the avatar and title but not the banners.
    val data = status?.data ?: return
    binding.apply {
      ImageLoader.loadImage(childAvatar, data.avatarUrl, StringIds.avatarPlaceholder)
      nestTitle.text = "${data.firstName}'s Nest"

      val transferred = data.isTransferred
      // For a transferred account, the card ignores taps and the arrow is hidden.
      childCardView.isClickable = !transferred
      arrow.isVisible = !data.isTransferred
      if (status is SuccessResource) {
        // Check if automation nudge is enabled
        val enableAutomationNudge = run {
          val allowed = viewModel.isRetryAllowed()

          val settings = data.automationSettings
          allowed && settings?.status?.name == "Active" && settings.nextChargeDate != null &&
            FirebaseRemoteConfig.getInstance().getBoolean("enable_automation_nudge_for_open_plans")
        }

        val chargeAttempt = data.planMetadata?.paymentContext?.lastChargeFailure

        // We get the original charge amount from the charge failure
        val originalChargeAmount = chargeAttempt?.originalAmount

        // A charge failure takes precedence. For example, an originalAmount of 50 shows only the
        // failure banner even when the nudge condition is true.
        when {
          originalChargeAmount != null -> {
            chargeFailure.root.isVisible = true
            automationNudge.root.isVisible = false
            chargeFailure.root.setOnClickListener(::onChargeFailureClicked)
          }

          enableAutomationNudge -> {
            chargeFailure.root.isVisible = false
            automationNudge.root.isVisible = true
            automationNudge.root.setOnClickListener(::onAutomationNudgeClicked)
          }

          else -> {
            chargeFailure.root.isVisible = false
            automationNudge.root.isVisible = false
          }
        }
      }
    }
  }

  /**
   * Cancel navigates to the plan, and Retry retries the payment and then refreshes.
   */
  private fun onChargeFailureClicked(view: View) {
    InfoDialogFragment.show(
      fragmentManager = supportFragmentManager,
      imageResId = StringIds.DIALOG_ICON,
      title = getString(EarningStrings.CHARGE_FAILURE_TITLE),
      subText = getString(EarningStrings.CHARGE_FAILURE_MESSAGE),
      secondaryCtaLabel = getString(EarningStrings.CANCEL),
      primaryCtaLabel = getString(EarningStrings.RETRY),

      // Open the plan
      secondaryListener = InfoDialogFragment.ButtonListener { openPlan() },

      // Set positive button listener
      primaryListener = InfoDialogFragment.ButtonListener { retryPaymentAndRefresh() },
    )
  }

  private fun refreshAccount() {
    viewModel.refresh()
  }

  private fun openPlan() {
    // Returns without navigating until a plan id has been loaded.
    val planId = viewModel.planIdLiveData.value ?: return
    val navController = findNavController(NavDestinations.NAV_HOST)
    // These keys must match the argument names of the plan-details destination.
    val bundle = bundleOf("planType" to InvestmentType.NEST_FUND, "planID" to planId)
    ViewUtils.navigate(navController, NavDestinations.NEST_PLAN_DETAILS, bundle)
  }

  private fun onAutomationNudgeClicked(view: View) {
    // No secondary listener is passed here, unlike the charge-failure dialog, so Cancel does not
    // navigate.
    InfoDialogFragment.show(
      fragmentManager = supportFragmentManager,
      imageResId = StringIds.DIALOG_ICON,
      title = getString(EarningStrings.AUTOMATION_NUDGE_TITLE),
      subText = getString(EarningStrings.AUTOMATION_NUDGE_MESSAGE),
      secondaryCtaLabel = getString(EarningStrings.CANCEL),
      primaryCtaLabel = getString(EarningStrings.RETRY),

      // Set positive button listener
      primaryListener = InfoDialogFragment.ButtonListener { retryPaymentAndRefresh() },
    )
  }

  private fun retryPaymentAndRefresh() {
    // The refresh is requested as soon as retryPayment returns; this method does not wait for the
    // retry's outcome.
    viewModel.retryPayment()
    refreshAccount()
  }

  private fun retryPaymentAndRefreshAsync() {
    viewModel.retryPayment()
    refreshAccount()
  }
}
