/*
 * Presents a menu of plan types the user can start, with each card opening the matching creation
 * or intro activity and most taps first recording an event. Two cards depend on account state. The
 * Npower card is made visible only for users with an Npower account. The emergency fund card
 * follows the observed AccountSummary.
 */
package com.beldavik.android.user.plans

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.beldavik.android.R
import com.beldavik.android.circles.createcircle.CircleCreationChoiceActivity
import com.beldavik.android.emergencyfund.EmergencyFundIntroActivity
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.savings.createplan.GoalsActivity
import com.beldavik.android.user.other.npower.NpowerActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import models.AccountSummary
import databinding.ActivityPlanSelectionBinding

@AndroidEntryPoint
class PlanSelectionActivity : Hilt_PlanSelectionActivity() {

    private val accountViewModel: AccountViewModel by viewModels()
    lateinit var binding: ActivityPlanSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The up arrow is shown without the home icon. Its press arrives in onOptionsItemSelected
        // as android.R.id.home and is handled as back.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(false)
        val typeface = ResourcesCompat.getFont(this, R.font.circular_semibold)
        // accessing collapsing layout
        binding.collapsingToolbarLayout.setCollapsedTitleTypeface(typeface)
        binding.collapsingToolbarLayout.setExpandedTitleTypeface(typeface)
        binding.collapsingToolbarLayout
            .setExpandedTitleColor(ContextCompat.getColor(this, R.color.colorTextDark))
        binding.collapsingToolbarLayout
            .setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.colorTextDark))
        // Only made visible here. Without an Npower account the card keeps whatever visibility the
        // layout gives it.
        if (userSession.hasNpowerAccount()) {
            binding.npower.visibility = View.VISIBLE
        }
        binding.createPlan.setOnClickListener {
            onCreatePlanClick(it)
        }

        // Re-evaluated on every summary emission, so the card updates if the emergency fund gets
        // enabled while this screen is open.
        accountViewModel.accountSummary.observe(this) { summary ->
            updateEmergencyFundCard(summary)
        }

        binding.cardEmergencyFund.setOnClickListener {
            onEmergencyFundClick(it)
        }

        binding.circle.setOnClickListener {
            onCircleClick(it)
        }
        binding.interestFreePlan.setOnClickListener{
            onInterestFreePlanClick(it)
        }
        binding.goals.setOnClickListener{
            onGoalsClick(it)
        }

        binding.npower.setOnClickListener {
            onNpowerClick(it)
        }

    }

    private fun onCreatePlanClick(it: View) {
        eventTracker.trackCreatePlanClick()
        // calling create plan
        startActivity(Intent(this, CreatePlanActivity::class.java))
    }

    private fun updateEmergencyFundCard(summary: AccountSummary?) {
        if (summary != null) {
            // The card is shown only while the emergency fund is not yet enabled. A null summary
            // leaves the current visibility unchanged.
            binding.cardEmergencyFund.isVisible = !summary.isEmergencyFundEnabled
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onEmergencyFundClick(view: View) {
        eventTracker.trackEmergencyFundClick()
        startActivity(Intent(this, EmergencyFundIntroActivity::class.java))
    }

    private fun onCircleClick(view: View) {
        eventTracker.trackCircleClick()
        startActivity(Intent(applicationContext, CircleCreationChoiceActivity::class.java))
    }

    private fun onInterestFreePlanClick(view: View) {
        eventTracker.trackInterestFreePlanClick()
        // Opens the same screen as the create plan card, but with isInterestEnabled set to false.
        startActivity(Intent(applicationContext, CreatePlanActivity::class.java).apply {
            putExtra("isInterestEnabled", false)
        })
    }

    private fun onGoalsClick(view: View) {
        eventTracker.trackGoalsClick()
        startActivity(Intent(applicationContext, GoalsActivity::class.java))
    }

    private fun onNpowerClick(view: View) {
        // Unlike the other card handlers, no event is recorded before navigating.
        startActivity(Intent(applicationContext, NpowerActivity::class.java))
    }
}
