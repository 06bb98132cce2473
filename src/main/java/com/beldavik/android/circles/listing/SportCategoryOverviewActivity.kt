package com.beldavik.android.circles.listing

import android.os.Bundle
import android.view.MenuItem
import app.binding.SportCategoryOverviewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts SportCategoryOverviewFragment (through the layout's nav host). The callers' extras "tag",
 * "name" and "onboarding" stay on the intent, where the fragment's activity-scoped view model reads
 * them.
 */
@AndroidEntryPoint
class SportCategoryOverviewActivity : Hilt_SportCategoryOverviewActivity() {

    lateinit var binding: SportCategoryOverviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportCategoryOverviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.title.text = intent.getStringExtra("name")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
