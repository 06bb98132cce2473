/*
 * Shows the stash setup screen with a toolbar and a continue button; continuing logs an event and
 * opens BvnActivity, while system back and the up arrow just close this screen. Both back paths
 * end in the one dispatcher callback, so changing it changes both.
 */
package com.beldavik.android.stash.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.binding.SetupStashBinding
import com.beldavik.android.user.bvn.BvnActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SetupStashActivity : Hilt_SetupStashActivity() {

    private lateinit var binding: SetupStashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SetupStashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar!!.run { setDisplayHomeAsUpEnabled(true) }
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        binding.button.setOnClickListener(::onContinueClicked)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Sends the up arrow through the dispatcher so it runs the same finish callback as
                // system back.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onContinueClicked(@Suppress("UNUSED_PARAMETER") view: View?) {
        eventTracker.trackSetupStashContinued()
        val intent = Intent(this, BvnActivity::class.java)
        intent.putExtra("entryPoint", "stash")
        startActivity(intent)
        // Finishing takes this screen off the back stack, so leaving BvnActivity does not come
        // back here.
        finish()
    }
}
