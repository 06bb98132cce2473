/*
 * Shows a description screen for one circle type read from the intent. Its button opens
 * CircleFlowActivity with that type and the session ID, with slide animations both into and out of
 * this screen.
 */
package com.beldavik.android.circles.createcircle

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.binding.CircleCreationDetailBinding
import app.util.CircleType
import app.format.loadImage as loadImageDefault
import com.beldavik.android.R
import com.beldavik.android.user.other.base.LogoutActivityBase

class CircleCreationDetailActivity : LogoutActivityBase() {
    lateinit var binding: CircleCreationDetailBinding

    override fun finish() {
        super.finish()
        // Runs after super.finish() so each finish() call plays the slide to the right.
        overridePendingTransition(
            R.anim.slide_right_in,
            R.anim.slide_right_out
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleCreationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mainToolbar)
        // Not null here because setSupportActionBar has just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The type chosen on the choice screen; the /create-circle link opens a challenge.
        val circleType = intent.getIntExtra("circleType", CircleType.CHALLENGES.code)
        // The int code is turned into a type, then into the name, description and image shown
        // below.
        val circleMainData = CircleType.fromCode(circleType).toCircleData()
        binding.circleType.text = circleMainData.name
        binding.circleDescription.text = circleMainData.description
        binding.mainBackdrop.loadImageDefault(circleMainData.image)
        binding.getStartedButton.setOnClickListener { v: View? ->
            val intent = Intent(this, CircleFlowActivity::class.java)
            // getIntent() is needed because the local intent shadows the activity's own; the
            // session ID is forwarded as is, null when none was passed.
            intent.putExtra("sessionID", getIntent().getStringExtra("sessionID"))
            intent.putExtra("circleType", circleType)
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_left_in,
                R.anim.slide_left_out
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
