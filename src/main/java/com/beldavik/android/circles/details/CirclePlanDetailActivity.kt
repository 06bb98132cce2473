/*
 * Shows one plan's detail screens in a navigation host under a toolbar whose title and app bar
 * styling follow the current destination. onCreate binds the layout and may swap the graph's start
 * screen based on the circle type. It then observes the plan from the view model. Each plan
 * emission syncs planGroupId and replaces the destination listener so titles use the latest plan
 * name. The plan is reloaded one second after an add-money success callback, or on the next resume
 * after requestRefresh sets the shared companion flag.
 */
package com.beldavik.android.circles.details

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.util.CircleType
import com.beldavik.android.R
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityCirclePlanDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CirclePlanDetailActivity : Hilt_CirclePlanDetailActivity(), AddMoneySuccessFragment.OnSuccessListener {

    private val viewModel by viewModels<CirclePlanDetailsViewModel>()
    private lateinit var binding: ActivityCirclePlanDetailBinding
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCirclePlanDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val drawable = binding.toolbar.navigationIcon
        supportActionBar!!.setHomeAsUpIndicator(drawable)
        binding.planName.text = intent.getStringExtra("planName")
        // Travel experiences and donations have their own screen in place of the challenge one.
        if (savedInstanceState == null && intent.getIntExtra("circleType", CircleType.CHALLENGES.code) >= CircleType.TRAVELS.code) {
            val navController = (supportFragmentManager.findFragmentById(R.id.circle_detail_container) as NavHostFragment).navController
            val graph = navController.navInflater.inflate(R.navigation.nav_graph_circle_plan_detail)
            graph.setStartDestination(R.id.circleDonationTravelMainFragment)
            navController.setGraph(graph, intent.extras)
        }
        // Keeps the app bar's original animator so it can be put back after the collection screen
        // clears it.
        val listener = binding.circleDetailsAppbar.stateListAnimator
        viewModel.plan.observe(this) { data ->
            data.data?.also { plan ->
                if (plan.planGroup.id != viewModel.planGroupId.value) {
                    viewModel.planGroupId.value = plan.planGroup.id
                }
                // Removes the previous listener first, so only one listener, holding the newest
                // plan, stays attached; otherwise one more would pile up with every emission.
                // Adding a listener also fires it at once for the current destination, so the
                // title updates immediately.
                destinationListener?.let { findNavController(R.id.circle_detail_container).removeOnDestinationChangedListener(it) }
                destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
                    binding.planName.text =
                        when (destination.id) {
                            // The same leaderboard destination is titled "Members" when the intent
                            // marks this as a collection.
                            R.id.circleLeaderboardFragment -> if (intent.getBooleanExtra(
                                    "isCollection",
                                    false
                                )
                            ) "Members" else "Leaderboard"
                            R.id.circleSettingsFragment -> "Preferences"
                            else -> plan.name
                        }
                    binding.circleDetailsAppbar.isLiftOnScroll = destination.id != R.id.circleChallengeCollectionMainFragment
                    // On the collection main screen the bar stays flat: elevation is zeroed and
                    // the animator removed so it cannot raise the bar again; other destinations
                    // get the saved animator back.
                    if (destination.id == R.id.circleChallengeCollectionMainFragment) {
                        binding.circleDetailsAppbar.elevation = 0f
                        binding.circleDetailsAppbar.stateListAnimator = null
                    } else {
                        binding.circleDetailsAppbar.stateListAnimator = listener
                    }
                }.also { findNavController(R.id.circle_detail_container).addOnDestinationChangedListener(it) }
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up goes through the back dispatcher, so any registered back callbacks handle it like
            // a back press.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDismissFlagChanged(value: Boolean) {
        // The flag value is ignored. Tied to the lifecycle scope, the delayed reload is cancelled
        // if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            viewModel.retrigger()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag lives in the companion, so it is shared by every instance. It is cleared before
        // reloading, so a single request causes only one refresh.
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            viewModel.retrigger()
        }
    }

    companion object {

        // Set from outside so the plan is reloaded the next time this screen resumes
        private var shouldRefreshOnResume = false

        /**
         * Passing false cancels a refresh that has not happened yet.
         */
        fun requestRefresh(value: Boolean) {
            shouldRefreshOnResume = value
        }
    }
}
