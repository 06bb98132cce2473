/*
 * Shows a success screen with a random header from a string array and a sub-text taken from the
 * "subText" extra or a default. The single button clears the task into HomeActivity with an
 * "investments" flag, then opens UsdPlanDetailsActivity with this activity's extras, and finishes.
 * Both system back and the toolbar up arrow are routed to that button's click, so they follow the
 * same navigation.
 */
package com.beldavik.android.jalrotia.creation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.beldavik.android.R
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.jalrotia.details.UsdPlanDetailsActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.OnboardingSuccessBinding

@AndroidEntryPoint
class CreateJalroTiaSuccessActivity : Hilt_CreateJalroTiaSuccessActivity() {

    private lateinit var binding: OnboardingSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OnboardingSuccessBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        setSupportActionBar(binding.toolbar)
        // The !! throws if no action bar was set; setSupportActionBar just above supplies one.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        val headerMessage = resources.getStringArray(R.array.success_header)
        binding.header.text = headerMessage.random()
        binding.financialJourney.text = intent.getStringExtra("subText") ?: "Welcome to the good side of money."
        binding.getStartedButton.text = "View Portfolio"
        binding.getStartedButton.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK removes the existing task and starts HomeActivity as
                // its new root.
                flags = (
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                putExtra("investments", true)
            }
            startActivity(intent)

            val portfolioIntent = Intent(this, UsdPlanDetailsActivity::class.java).apply {
                // All extras this screen received are copied onto the details intent; if there
                // were none, it starts without extras.
                this@CreateJalroTiaSuccessActivity.intent.extras?.let {
                    this.putExtras(it)
                }
            }
            startActivity(portfolioIntent)
            finish()
        }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back is consumed and replaced with the button's navigation, so it never
                    // simply pops this screen.
                    binding.getStartedButton.performClick()
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up is sent to the back dispatcher, which reaches the callback above; the method
            // still returns the superclass result.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
