/*
 * Presents the kinds of circle a user can create and hands the choice on to
 * CircleCreationDetailActivity. onCreate inflates the layout, sets the toolbar up as the action
 * bar with an up button, and wires one click listener per option. Each listener calls a private
 * open method, which starts the detail screen with the matching CircleType code in the
 * "circleType" extra and plays a slide-left transition. The travel option is shown only when a
 * remote config flag allows it. The up button is routed to back navigation in
 * onOptionsItemSelected.
 */
package com.beldavik.android.circles.createcircle

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util.CircleType
import databinding.ActivityCircleCreationChoiceBinding

class CircleCreationChoiceActivity : BaseActivity() {
    lateinit var binding: ActivityCircleCreationChoiceBinding

    /**
     * Logs the challenges selection through the analytics manager before starting the detail
     * screen; the clicked view passed in is not used.
     */
    private fun openChallengesDetail(it: View) {
        getAnalyticsManager().logChallengesCircleSelected()
        startActivity(
            Intent(
                this,
                CircleCreationDetailActivity::class.java
            ).apply {
                putExtra("circleType", CircleType.CHALLENGES.code)
            }
        )
        // Called straight after startActivity so that the slide animation applies to this
        // transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out)
    }

    /**
     * Follows the same flow as the other open methods, but logs no analytics event before
     * starting.
     */
    private fun openTravelsDetail(it: View) {
        startActivity(
            Intent(
                this,
                CircleCreationDetailActivity::class.java
            ).apply {
                putExtra("circleType", CircleType.TRAVELS.code)
            }
        )
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out)
    }

    private fun openDonationsDetail(it: View) {
        getAnalyticsManager().logDonationsCircleSelected()
        startActivity(
            Intent(
                this,
                CircleCreationDetailActivity::class.java
            ).apply {
                putExtra("circleType", CircleType.DONATIONS.code)
            }
        )
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out)
    }

    private fun openCollectionsDetail(it: View) {
        getAnalyticsManager().logCollectionsCircleSelected()
        startActivity(
            Intent(
                this,
                CircleCreationDetailActivity::class.java
            ).apply {
                putExtra("circleType", CircleType.COLLECTIONS.code)
            }
        )
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCircleCreationChoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Not null here, because setSupportActionBar was just called with the binding's toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The toolbar's current navigation icon is reused as the up indicator.
        val upArrow = binding.toolbar.navigationIcon
        supportActionBar!!.setHomeAsUpIndicator(upArrow)

        // getBoolean returns false when the key has no fetched or default value, so the travel
        // option stays gone unless the flag is true.
        binding.travel.visibility = if (
            FirebaseRemoteConfig.getInstance().getBoolean("is_travel_enabled")
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.travel.setOnClickListener {
            openTravelsDetail(it)
        }
        binding.layoutDonations.setOnClickListener {
            openDonationsDetail(it)
        }
        binding.layoutChallenges.setOnClickListener {
            openChallengesDetail(it)
        }
        binding.layoutCollections.setOnClickListener {
            openCollectionsDetail(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up acts like back, and returning true marks the item as handled; other items go to
            // the superclass.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
