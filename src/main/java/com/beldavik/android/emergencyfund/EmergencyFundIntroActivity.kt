/*
 * The entry screen for the emergency fund. It shows a toolbar with an up arrow and no title, dark
 * status bar icons on newer devices, and an illustration loaded with Glide. Start logs an event,
 * opens the creation flow and finishes this activity, so pressing back from the flow does not
 * return here. The up arrow also just finishes.
 */
package com.beldavik.android.emergencyfund

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseActivity
import com.bumptech.glide.Glide
import u5.ActivityEmergencyFundIntroBinding

class EmergencyFundIntroActivity : BaseActivity() {
    private lateinit var binding: ActivityEmergencyFundIntroBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmergencyFundIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. OR-ing the flag in keeps the
        // flags that are already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.apply {
                systemUiVisibility =
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        
        // Any exception thrown while starting the Glide request is caught, so the screen still
        // opens without the image.
        try {
            Glide
                .with(this)
                .load(ContextCompat.getDrawable(this, R.drawable.emergency_fund_1))
                .into(binding.imageView)
        } catch (e: Exception) {
            // the illustration is optional; load failures are ignored
        }

        binding.startButton.setOnClickListener {
            analytics().logEmergencyFundStarted()
            startActivity(
                Intent(this, EmergencyFundCreationFlowActivity::class.java)
            )
            // Finishing removes the intro from the back stack once the flow has started.
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var retValue = true
        // The toolbar up arrow closes the screen, and other items go to the default handling.
        if (item.itemId == android.R.id.home) {
            finish()
        } else {
            retValue = super.onOptionsItemSelected(item)
        }
        return retValue
    }
}
