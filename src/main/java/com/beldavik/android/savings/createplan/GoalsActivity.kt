/*
 * Shows the list of goal categories and opens CreatePlanActivity for the one the user taps, with
 * isGoal set to true and the chosen GoalType attached. A goalType string extra in the launching
 * intent skips the list on first creation and starts that plan straight away. A name that matches
 * no GoalType is logged and the list stays. The rest of onCreate styles the collapsing toolbar and
 * wires one click listener per category.
 */
package com.beldavik.android.savings.createplan

import common.GoalType
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityGoalsBinding
import logging.Logger as ErrorLogger

@AndroidEntryPoint
class GoalsActivity : Hilt_GoalsActivity() {

    lateinit var binding: ActivityGoalsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoalsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Checked only on first creation, so a recreated activity does not launch
        // CreatePlanActivity a second time.
        if (savedInstanceState == null) {
            val goalType = intent.getStringExtra("goalType")
            if (goalType !== null) {
                try {
                    // valueOf throws for a name that matches no constant. The catch below logs it,
                    // and the user stays on the list.
                    val type = GoalType.valueOf(goalType)
                    startCreatePlan(type)
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }
        }

        val typeface: Typeface? = ResourcesCompat.getFont(this, R.font.circular_semibold)
        binding.apply {
            collapsingToolbar.setCollapsedTitleTypeface(typeface)
            collapsingToolbar.setExpandedTitleTypeface(typeface)
            collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this@GoalsActivity, R.color.colorTextDark))
            collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this@GoalsActivity, R.color.colorTextDark))
            vacationOption.setOnClickListener { startCreatePlan(GoalType.VACATION) }
            educationOption.setOnClickListener { startCreatePlan(GoalType.EDUCATION) }
            familyOption.setOnClickListener { startCreatePlan(GoalType.FAMILY) }
            businessOption.setOnClickListener { startCreatePlan(GoalType.BUSINESS) }
            retirementOption.setOnClickListener { startCreatePlan(GoalType.RETIREMENT) }
            homeOption.setOnClickListener { startCreatePlan(GoalType.HOME) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow just finishes this activity.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun startCreatePlan(goalType: GoalType) {
        val intent = Intent(this, CreatePlanActivity::class.java)
        intent.putExtra("isGoal", true)
        // The incoming extra is read as a String, but this one is put as the enum itself, which
        // goes into the intent as Serializable.
        intent.putExtra("goalType", goalType)
        startActivity(intent)
    }

}
