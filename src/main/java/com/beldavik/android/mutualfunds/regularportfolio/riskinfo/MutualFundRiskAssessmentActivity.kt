/*
 * Hosts the risk-assessment flow in a navigation container and keeps the toolbar and a segmented
 * progress bar in step with the current destination. On the question screen the bar has one
 * segment for each question in the shared view model's riskQuestions, which the start fragment
 * fills before it navigates. The bar fills up to the question index passed in the destination
 * arguments. Every other destination hides the bar and shows a close icon.
 */
package com.beldavik.android.mutualfunds.regularportfolio.riskinfo

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.Navigation
import app.binding.MutualFundRiskAssessmentBinding
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.regularportfolio.riskinfo.viewmodels.RiskInfoViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MutualFundRiskAssessmentActivity : Hilt_MutualFundRiskAssessmentActivity() {
    private lateinit var binding: MutualFundRiskAssessmentBinding
    /**
     * Scoped to this activity, so fragments that use activityViewModels get this same instance and
     * the question list they store is visible here.
     */
    private val viewModel: RiskInfoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MutualFundRiskAssessmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appToolbar)
        // The !! depends on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // This lookup must come after setContentView, because the container lives in the inflated
        // layout.
        val navController = Navigation.findNavController(this, R.id.risk_info_container)
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            val id = destination.id
            if (id == R.id.mutualFundRiskQuestionFragment) {
                binding.appToolbar.setNavigationIcon(R.drawable.ic_arrow_back_dark)
                binding.progress.visibility = View.VISIBLE
                // Set again on every arrival so it follows the current list: with 5 questions and
                // index 2, the bar shows 3 of 5 segments filled.
                binding.progress.segmentCount = viewModel.riskQuestions.size
                // Segments are 1-based while the question index starts at 0
                arguments?.getInt("index")?.let {
                    binding.progress.completedSegments = it + 1
                }
            } else {
                // Any destination other than the question screen lands here.
                binding.appToolbar.setNavigationIcon(R.drawable.ic_close_dark)
                binding.progress.visibility = View.GONE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The up arrow goes through the back dispatcher, so it takes the same path as the
            // system back button.
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
