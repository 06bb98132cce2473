/*
 * Final onboarding screen, whose every exit leads to HomeActivity. Back, up and the get-started
 * button all end in the same click handler, which starts home and finishes this activity.
 */
package com.beldavik.android.user.other.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.beldavik.android.user.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import u5.ActivityOnboardingSuccessBinding

@AndroidEntryPoint
class OnboardingSuccessActivity : Hilt_OnboardingSuccessActivity() {

    lateinit var binding: ActivityOnboardingSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        presenter.start()

        binding.getStartedButton.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is routed through onBackPressed, which in turn clicks get-started. The super call
        // still runs afterwards, and its result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        binding.getStartedButton.performClick()
    }
}
