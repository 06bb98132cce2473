/*
 * Shows the fund purchase success screen and picks the next destination based on whether this
 * activity is the root of its task. As root, the primary button tracks
 * InvestmentViewModel.investmentCreationState: it shows a spinner while loading, opens home and
 * then plan details with settings on success, and triggers a refresh on error or on the
 * DialogState case. Back is routed through the home button. When it is not root, the home button
 * is hidden and the primary button only finishes the screen. The buy-flow and plan state held in
 * preferences() are reset each time the activity is created.
 */
package com.beldavik.android.mutualfunds.buyfund

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.details.MutualFundPlanDetailsActivity
import com.beldavik.android.mutualfunds.details.viewmodels.InvestmentViewModel
import com.beldavik.android.user.HomeActivity
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.showErrorSnackbar as showError
import app.util.showNoInternetSheet as showRetryDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMutualFundBuyFundSuccessBinding
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class MutualFundBuyFundSuccessActivity : Hilt_MutualFundBuyFundSuccessActivity() {
    private lateinit var binding: ActivityMutualFundBuyFundSuccessBinding

    private val investmentViewModel by viewModels<InvestmentViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMutualFundBuyFundSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These resets run on every onCreate, including recreation, before either branch below.
        preferences().resetBuyFlowState()
        preferences().resetPlanState()
        
        if (isTaskRoot) {
            // Each emission replaces the primary button's click listener, so a tap always acts on
            // the latest state; until the first emission, no listener is set in this branch.
            investmentViewModel.investmentCreationState.observe(this) { resource ->
                when (resource) {
                    is LoadingState -> setButtonLoading(true)
                    is ResourceSuccess -> {
                        setButtonLoading(false)
                        binding.primaryButton.setOnClickListener { openHomeAndPlanDetails(it) }
                    }
                    is ErrorState -> {
                        setButtonLoading(false)
                        showError(resource.message)
                        binding.primaryButton.setOnClickListener { retryPlanFetch(it) }
                    }
                    is ResourceEmpty -> {
                        setButtonLoading(false)
                        // For the DialogState case the retry sheet is shown, and the button also
                        // becomes a retry.
                        supportFragmentManager.showRetryDialog()
                        binding.primaryButton.setOnClickListener { retryPlanFetchFromDialog(it) }
                    }
                }
            }

            binding.homeButton.setOnClickListener { openPlanDetailsWithNudge(it) }
        } else {
            binding.homeButton.visibility = View.GONE
            // The label is a fixed string rather than a resource.
            binding.primaryButton.text = "Go Back"
            binding.primaryButton.setOnClickListener { dismissWithNudge(it) }
        }
    }

    override fun onBackPressed() {
        if (!isTaskRoot) {
            finish()
        } else {
            // In root mode, system back simulates a tap on home, so it runs
            // openPlanDetailsWithNudge instead of closing the screen.
            binding.homeButton.performClick()
        }
    }

    override fun onNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun dismissWithNudge(view: View) {
        // The nudge flag is stored as the string "1" before the screen closes.
        preferences().put("showAutomationNudge", "1")
        finish()
    }

    private fun openPlanDetailsWithNudge(view: View) {
        // This will prevent all activties on the task stack from being active
        val intent = Intent(this, HomeActivity::class.java).apply {
            // NEW_TASK combined with CLEAR_TASK starts HomeActivity on a cleared task, and plan
            // details is launched after it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("investments", true)
        }
        startActivity(intent)

        val intent1 = Intent(this, MutualFundPlanDetailsActivity::class.java)
        // Every extra from the launching intent is copied as is, so plan details receives the same
        // keys this screen got.
        this.intent.extras?.let { intent1.putExtras(it) }
        preferences().put("showAutomationNudge", "1")
        startActivity(intent1)
        finish()
    }

    private fun openHomeAndPlanDetails(view: View) {
        // This will prevent all activties on the task stack from being active
        val intent = Intent(this, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("investments", true)
        }
        startActivity(intent)

        val intent1 = Intent(this, MutualFundPlanDetailsActivity::class.java).apply {
            val extras = this@MutualFundBuyFundSuccessActivity.intent.extras
            if (extras != null) {
                putExtras(extras)
                // shouldOpenSettings is added only when extras exist; with no extras, plan details
                // is started with no extras at all.
                putExtra("shouldOpenSettings", true)
            }
        }
        startActivity(intent1)
        finish()
    }

    /**
     * Each non-loading branch of the observer calls this with false, restoring the "PERSONALIZE
     * PLAN" label before a new listener is set.
     */
    private fun setButtonLoading(loading: Boolean) {
        if (loading) {
            binding.primaryButton.disable()
            binding.primaryButton.showProgress {
                buttonText = "Fetching Plan..."
                progressColor = ContextCompat.getColor(this@MutualFundBuyFundSuccessActivity, R.color.colorTextBlue)
            }
        } else {
            binding.primaryButton.enable()
            binding.primaryButton.hideProgress("PERSONALIZE PLAN")
        }
    }

    private fun retryPlanFetchFromDialog(view: View) {
        // Any new state posted to investmentCreationState is handled by the observer in onCreate,
        // which resets the button.
        investmentViewModel.refresh()
    }

    private fun retryPlanFetch(view: View) {
        investmentViewModel.refresh()
    }
}
