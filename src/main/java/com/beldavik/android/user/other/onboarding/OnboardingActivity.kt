/*
 * Entry screen of onboarding that offers two paths: creating a savings plan or picking a mutual
 * fund type. Each button records an analytics event from the base activity before it starts its
 * target, and it tags the intent so the target knows it was reached from here. Back and up share
 * one exit path. It may open HomeActivity first, depending on how this activity was launched.
 */
package com.beldavik.android.user.other.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.beldavik.android.mutualfunds.listing.MutualFundTypeSelectionActivity
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.base.BaseActivity
import u5.ActivityOnboardingBinding

class OnboardingActivity : BaseActivity() {

    lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.c)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        // Marks the plan flow with "isNewUser" = true. This activity stays in the back stack
        // behind it.
        binding.d.setOnClickListener {
            analytics.onCreatePlanClicked()
            val intent = Intent(this, CreatePlanActivity::class.java)
            intent.putExtra("isNewUser", true)
            startActivity(intent)
        }

        // The "onboarding" extra tells the fund selection screen it was opened from this flow.
        binding.b.setOnClickListener {
            analytics.onMutualFundClicked()
            val intent = Intent(this, MutualFundTypeSelectionActivity::class.java)
            intent.putExtra("onboarding", true)
            startActivity(intent)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up goes through onBackPressed so it gets the same goHome handling as the back key, then
        // returns true.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (intent.getBooleanExtra("goHome", false)) {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        finish()
    }
}
