/*
 * Shows a checklist screen with four steps (regular savings plan, emergency plan, investment, next
 * of kin) and a call-to-action button that is shown only when every step is done. Two LiveData
 * sources feed it: the balance summary drives three step buttons, and the account lookup drives
 * the next-of-kin button. Each observer restyles its own buttons, then re-evaluates the
 * call-to-action using the other source's latest value, so the result does not depend on which
 * arrives first. onResume re-requests the balance summary each time the screen returns to the
 * foreground.
 */
package com.beldavik.android.user.userbonus

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.beldavik.android.R
import com.beldavik.android.auth.onboarding.OnboardingActivity
import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.nok.NextOfKinActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import app.binding.UserBonusBinding
import app.util.SavingsPlanType
import app.util.hideView
import app.util.setViewAlpha as setViewElevation

@AndroidEntryPoint
class UserBonusActivity : Hilt_UserBonusActivity() {

    /**
     * Assigned in onCreate before observers are registered; any earlier access would throw.
     */
    private lateinit var binding: UserBonusBinding

    private val balanceSummaryViewModel by viewModels<BalanceSummaryViewModel>()

    private val accountViewModel by viewModels<AccountViewModel>()

    private fun observeViewModels() {
        // Null resources and resources without data are ignored, so the buttons keep their
        // previous style.
        balanceSummaryViewModel.balanceSummaryResults.observe(this) { resource ->
            if (resource != null) {
                resource.data?.let { balanceSummary ->
                    setButtonStyle(
                        binding.addSavingsPlan,
                        balanceSummary.savings.regular.isPlanExist
                    )
                    setButtonStyle(
                        binding.addEmergencyPlan,
                        balanceSummary.savings.emergency.isPlanExist
                    )
                    setButtonStyle(
                        binding.addInvestmentPlan,
                        balanceSummary.investments.hasAnyFund()
                    )
                    // The account lookup may not have arrived yet; a null isNokSet fails the `==
                    // true` check, so the call-to-action stays hidden until it does.
                    updateCtaButton(
                        balanceSummary,
                        accountViewModel.accountLookup.value?.data?.isNokSet
                    )
                }
            }
        }

        // If the balance summary has not arrived, updateCtaButton receives null and leaves the
        // call-to-action untouched.
        accountViewModel.accountLookup.observe(this) { resource ->
            if (resource != null) {
                resource.data?.let { user ->
                    setButtonStyle(binding.addNok, user.isNokSet)
                    updateCtaButton(
                        balanceSummaryViewModel.balanceSummaryResults.value?.data,
                        user.isNokSet
                    )
                }
            }
        }
    }

    /**
     * A completed step gets dark text and a check mark with its tint cleared, so the drawable's
     * own colours show, and the button stops taking clicks. A pending step gets blue text, a
     * blue-tinted arrow, and becomes clickable again.
     */
    private fun setButtonStyle(button: MaterialButton, completed: Boolean) {
        if (completed) {
            button.setTextColor(ContextCompat.getColor(this, R.color.colorTextDark70))
            button.icon = AppCompatResources.getDrawable(this, R.drawable.ic_check_mark)
            button.iconTint = null
            button.isClickable = false
        } else {
            button.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlue))
            button.icon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_forward)
            button.iconTint = ContextCompat.getColorStateList(this, R.color.colorTextBlue)
            button.isClickable = true
        }
    }

    // The call to action is only offered once every step is done; nothing changes without a summary.
    private fun updateCtaButton(balanceSummary: BalanceSummary?, nokSet: Boolean?) {
        if (balanceSummary != null) {
            // For example, if both plans exist and funds are held but isNokSet is false, the
            // button is hidden.
            if (balanceSummary.savings.regular.isPlanExist
                && balanceSummary.savings.emergency.isPlanExist
                && balanceSummary.investments.hasAnyFund()
                && nokSet == true
            ) {
                setViewElevation(binding.ctaButton)
            } else {
                hideView(binding.ctaButton)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserBonusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Non-null because the toolbar was installed as the action bar on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Carries the first name from the latest account lookup, which may be null, then finishes
        // so this screen leaves the back stack.
        binding.ctaButton.setOnClickListener {
            startActivity(
                Intent(this, OnboardingActivity::class.java)
                    .putExtra(
                        "firstName",
                        accountViewModel.accountLookup.value?.data?.firstName
                    )
            )
            finish()
        }

        // Only "Become a" is recoloured; " super-customer" keeps the header's own text colour.
        binding.header.text = buildSpannedString {
            color(ContextCompat.getColor(this@UserBonusActivity, R.color.colorTextDark70)) {
                append("Become a")
            }
            append(" super-customer")
        }

        // LiveData delivers values only once the activity is started, after all the click
        // listeners below are set, so setOnClickListener cannot re-enable clicks that
        // setButtonStyle turned off.
        observeViewModels()

        binding.addNok.setOnClickListener {
            startActivity(Intent(this, NextOfKinActivity::class.java))
        }

        binding.addSavingsPlan.setOnClickListener {
            // Both savings buttons open the same dialog and differ only in the plan type string
            // passed.
            PlanTypeOnBoardingDialogFragment.Launcher.show(
                supportFragmentManager,
                SavingsPlanType.REGULAR.toString(),
                "user_nudge_screen"
            )
        }

        binding.addEmergencyPlan.setOnClickListener {
            PlanTypeOnBoardingDialogFragment.Launcher.show(
                supportFragmentManager,
                SavingsPlanType.EMERGENCY.toString(),
                "user_nudge_screen"
            )
        }

        binding.addInvestmentPlan.setOnClickListener {
            // The boolean extra is what distinguishes this launch of HomeActivity.
            startActivity(
                Intent(this, HomeActivity::class.java)
                    .putExtra("investments", true)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the system back action.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Only the balance summary is requested again here; the account lookup that drives the
        // next-of-kin step is not.
        balanceSummaryViewModel.refreshBalanceSummary()
    }
}
