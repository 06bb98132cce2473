/*
 * Hosts the end-of-year review screens in a navigation container and restyles the surrounding
 * chrome for each destination. In onCreate it parses the "roundup_message" remote config value as
 * JSON into the review view model. It then derives whether a round-up screen counts and hands that
 * to a destination listener, which sets the background, navigation bar colour, logo and progress
 * bar. It also observes account lookup, balances and the review with this activity as lifecycle
 * owner.
 */
package com.beldavik.android.endofyear

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import app.binding.EndOfYearBinding
import com.beldavik.android.R
import com.beldavik.android.data.network.models.RoundUpMessage
import com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger
import resource.Resource

@AndroidEntryPoint
class EndOfYearActivity : Hilt_EndOfYearActivity() {

    private val accountViewModel: AccountViewModel by viewModels()
    private val reviewViewModel: EndOfYearReviewViewModel by viewModels()
    private lateinit var binding: EndOfYearBinding

    private fun updateNavigationUi(
        activity: EndOfYearActivity, showRoundUp: Boolean,
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Null when the destination has no arguments or no "pos"; below, anything but 0 counts as
        // the second stat screen.
        val statsItemPosition = arguments?.getInt("pos")
        // Dark blue on every screen except the badge and intro screens, which use
        // colorPrimaryDark; the navigation bar gets the same choice.
        activity.binding.root.setBackgroundColor(
            ContextCompat.getColor(
                activity,
                if (destination.id != R.id.endOfYearBadgeFragment && destination.id != R.id.endOfYearIntroFragment
                ) R.color.darkBlueBg else R.color.colorPrimaryDark
            )
        )
        activity.window.navigationBarColor = ContextCompat.getColor(
            activity,
            if (destination.id != R.id.endOfYearBadgeFragment && destination.id != R.id.endOfYearIntroFragment
            ) R.color.darkBlueBg else R.color.colorPrimaryDark
        )
        // The progress bar and logo are hidden on the intro, try-again and badge screens.
        activity.binding.progressBar.visibility =
            if (arrayOf(
                    R.id.endOfYearIntroFragment,
                    R.id.endOfYearTryAgainFragment,
                    R.id.endOfYearBadgeFragment
                ).contains(destination.id)
            ) View.INVISIBLE else View.VISIBLE
        activity.binding.logo.visibility =
            if (arrayOf(
                    R.id.endOfYearIntroFragment,
                    R.id.endOfYearTryAgainFragment,
                    R.id.endOfYearBadgeFragment
                ).contains(destination.id)
            ) View.INVISIBLE else View.VISIBLE
        // The round-up screen adds one segment, 10 instead of 9.
        activity.binding.progressBar.setSegmentCount(if (showRoundUp) 10 else 9)
        // Position of each review screen in the progress bar
        activity.binding.progressBar.setCompletedSegments(
            when (destination.id) {
                // Destinations not listed here, such as the intro, show no completed segments.
                R.id.endOfYearMagicalMonthFragment -> 1
                R.id.endOfYearReturnsFragment -> 2
                // One stat destination fills two positions: "pos" 0 gives 3, any other or missing
                // value gives 4.
                R.id.endOfYearStatFragment -> if (statsItemPosition == 0) 3 else 4
                R.id.endOfYearEmergencyFundFragment -> 5
                R.id.endOfYearDuoFragment -> 6
                R.id.endOfYearFootballFragment -> 7
                R.id.endOfYearTriggersFragment -> 8
                R.id.endOfYearInfoFragment -> 9
                // The badge fills every segment, 10 of 10 or 9 of 9.
                R.id.endOfYearBadgeFragment -> if (showRoundUp) 10 else 9
                else -> 0
            }
        )
    }

    private fun onJourneyChanged(resource: Resource<*>) {}

    private fun onFlagChanged(resource: Resource<*>) {}

    private fun onStatusChanged(resource: Resource<*>) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EndOfYearBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val gson = Gson()
        // roundUpMessage can be null here, and showRoundUp is then false.
        reviewViewModel.roundUpMessage =
            gson.fromJson(
                FirebaseRemoteConfig.getInstance().getString("roundup_message"),
                RoundUpMessage::class.java
            )
        // Read once and captured by the listener, so later changes to roundUpMessage don't change
        // the segment count.
        val showRoundUp =
            reviewViewModel.roundUpMessage != null && reviewViewModel.roundUpMessage!!.show
        val controller = findNavController(R.id.end_of_year_container)
        // NavController also calls a newly added listener for the current destination, so the
        // first screen is styled at once.
        controller.addOnDestinationChangedListener { navController, destination, arguments ->
            updateNavigationUi(
                this,
                showRoundUp,
                navController,
                destination,
                arguments
            )
        }

        try {
            // Observers tied to this activity run only while it is started and are removed when it
            // is destroyed.
            accountViewModel.accountLookup.observe(this) { resource: Resource<*> ->
                onJourneyChanged(
                    resource
                )
            }
            accountViewModel.accountBalances.observe(this) { resource: Resource<*> ->
                onFlagChanged(
                    resource
                )
            }
            reviewViewModel.review.observe(this) { resource: Resource<*> ->
                onStatusChanged(
                    resource
                )
            }
        } catch (e: Exception) {
            // An exception while registering the observers is logged and onCreate continues.
            Logger.logException(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button closes the whole activity instead of stepping back through the navigation
        // graph.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
