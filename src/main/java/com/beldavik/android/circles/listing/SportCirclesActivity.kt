/*
 * Lists sport circle categories and routes taps on them. onCreate builds the view, registers this
 * activity as the adapter's click listener and observes viewModel.circles. Each emitted result
 * that carries data stops the refresh indicator and submits only the active tags. Pull-to-refresh
 * asks the view model to reload, and the new result arrives through the same observer. A tap on an
 * active tag logs the click and opens SportCategoryOverviewActivity; any other tag opens a
 * coming-soon sheet.
 */
package com.beldavik.android.circles.listing

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import app.circle.ui.CategoryTagAdapter
import app.circle.ui.CategoryTagListAdapter.CategoryTagClickListener as CirclesCategoryItemHandler
import com.beldavik.android.circles.details.ComingSoonCircleFragment
import com.beldavik.android.data.network.models.CircleCategoryTags
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySportCirclesBinding
import app.util.applyEdgeToEdge as applyContentInsets
import com.beldavik.android.circles.viewmodel.CircleListingViewModel as SportCirclesViewModel

@AndroidEntryPoint
class SportCirclesActivity : Hilt_SportCirclesActivity(), CirclesCategoryItemHandler {

    private val viewModel by viewModels<SportCirclesViewModel>()
    lateinit var binding: ActivitySportCirclesBinding
    private var adapter = CategoryTagAdapter()

    /**
     * The adapter calls this because onCreate sets the activity as its listener. The branch needs
     * meta.active to be exactly true; a null meta, or a null or false flag, takes the sheet
     * branch, where the safe calls pass null fields through.
     */
    override fun onTagSelected(circleCategoryTags: CircleCategoryTags) {
        if (circleCategoryTags.meta?.active == true) {
            analyticsTracker.logClickCircleCategory(
                onboarding = viewModel.isForOnboarding,
                category = circleCategoryTags.meta!!.name
            )
            val sportCategoryOverviewActivityIntent = Intent(
                this, SportCategoryOverviewActivity::class.java
            )
            sportCategoryOverviewActivityIntent.putExtra("tag", circleCategoryTags.meta!!.name)
            sportCategoryOverviewActivityIntent.putExtra("name", circleCategoryTags.meta!!.fullName)
            // Forwards the onboarding flag from the intent that launched this screen, using false
            // when that extra is missing.
            sportCategoryOverviewActivityIntent.putExtra("onboarding", intent?.getBooleanExtra("onboarding", false))
            startActivity(
                sportCategoryOverviewActivityIntent
            )
        } else {
            // Categories without a screen yet get a "coming soon" sheet
            ComingSoonCircleFragment.show(
                fragmentManager = supportFragmentManager,
                name = circleCategoryTags.meta?.fullName,
                description = circleCategoryTags.meta?.description,
                imageUrl = circleCategoryTags.meta?.imageUrl,
                tag = circleCategoryTags.meta?.name,
                sessionId = viewModel.sessionId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySportCirclesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The action bar is non-null here because setSupportActionBar ran on the line above with
        // the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.rvtags.adapter = adapter
        adapter.setListener(this)
        binding.swipeRefreshLayout.setColorSchemeResources(
           com.beldavik.android.R.color.color1, com.beldavik.android.R.color.color2, com.beldavik.android.R.color.color3
        )
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        // The refresh indicator is cleared only inside the data branch, so a result whose data is
        // null leaves both the list and the indicator as they were.
        viewModel.circles.observe(this) { circleBalanceSummaryResult ->
            circleBalanceSummaryResult.data?.let { circleBalanceSummary ->
                binding.swipeRefreshLayout.isRefreshing = false
                // Only categories with an implemented screen are listed
                adapter.submitList(
                    circleBalanceSummary.sports.tags.filter {
                        // For example, a tag whose meta is null, or whose active flag is null or
                        // false, is dropped from the submitted list.
                        it.meta?.active == true
                    }
                )
            }
        }
        binding.rootLayout.applyContentInsets()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow goes through the back dispatcher, so any registered back callbacks
                // run just as they would for a system back press.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
