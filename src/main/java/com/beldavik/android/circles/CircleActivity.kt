/*
 * Shows circles in two tabs over a pager and, when the intent carries a link code, tracks the
 * event and opens that circle's detail dialog. It also hides the tabs once the balance summary
 * shows no active savings plan.
 */
package com.beldavik.android.circles

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import app.circle.ui.CirclePagerAdapter
import com.beldavik.android.circles.details.CircleDetailDialogFragment
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CircleBinding
import java.util.UUID

@AndroidEntryPoint
class CircleActivity : Hilt_CircleActivity() {

    private val balanceViewModel: BalanceSummaryViewModel by viewModels()

    lateinit var binding: CircleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        
        val adapter = CirclePagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter
        
        // Attached only after the pager has its adapter, which the mediator needs; position 1 is
        // labelled Other Circles and every other position Sports Circles.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = if (position == 1) "Other Circles" else "Sports Circles"
        }.attach()

        // Show the circle detail for a link code passed in the intent
        val linkCode = intent.getStringExtra("linkCode")
        if (linkCode != null) {
            // A random ID is made when none is passed, so the tracked event and the dialog share
            // the same session.
            val sessionID = intent.getStringExtra("sessionID") ?: UUID.randomUUID().toString()
            eventTracker.trackJoinSavingsCircleSelected(
                sessionId = sessionID,
                entryPoint = intent.getStringExtra("entryPoint") ?: "",
                circleTag = ""
            )
            CircleDetailDialogFragment.Launcher.show(
                supportFragmentManager,
                linkCode,
                sessionID
            )
        }

        // Summaries with no data are ignored, and the visibility check lets the change run only
        // while the tabs are still shown.
        balanceViewModel.balanceSummaryResults.observe(this) {
            val balanceSummary = it.data
            balanceSummary?.let { summary ->
                if (!summary.savings.hasAnyActivePlan() && binding.tabLayout.visibility == View.VISIBLE) {
                    binding.tabLayout.visibility = View.GONE
                    // Jumps to the first tab without animation and records onboarding on this
                    // activity's own intent.
                    binding.viewPager.setCurrentItem(0, false)
                    intent.putExtra("onboarding", true)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes back the same way as the back button and consumes the event.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
