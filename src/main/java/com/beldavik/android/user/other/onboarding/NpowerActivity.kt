/*
 * Presents three program cards, each of which opens the plan-creation screen tagged with the
 * chosen track, and handles leaving the screen. A single back callback owns the exit logic, and
 * the toolbar up button feeds into the same dispatcher. So both paths first open the home screen
 * when the launching intent asked for it, then finish.
 */
package com.beldavik.android.user.other.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import app.binding.NPowerBinding
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.base.LogoutActivityBase

class NpowerActivity : LogoutActivityBase() {

    lateinit var binding: NPowerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NPowerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.nPowerToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // One Intent is shared by all three card listeners; each click overwrites the same
        // "npowerDescription" extra before starting, so only the tapped card's value is sent.
        val intent = Intent(this, CreatePlanActivity::class.java)
        val activity = this

        binding.nPowerEmployabilityCard.setOnClickListener {
            intent.putExtra("npowerDescription", "employability")
            activity.startActivity(intent)
        }
        binding.nPowerEntrepreneurCard.setOnClickListener {
            intent.putExtra("npowerDescription", "entrepreneurship")
            activity.startActivity(intent)
        }
        binding.nPowerPersonalCard.setOnClickListener {
            intent.putExtra("npowerDescription", "personal")
            activity.startActivity(intent)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The "goHome" flag comes with the intent that launched this screen
                if (activity.intent.getBooleanExtra("goHome", false)) {
                    activity.startActivity(Intent(activity, HomeActivity::class.java))
                }
                finish()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Going through the dispatcher instead of calling finish directly makes up navigation
            // apply the goHome check in the back callback.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
