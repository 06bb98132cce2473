/*
 * Shows a confirmation screen titled with the circle name passed in the starting intent's
 * "circleName" extra. The toolbar up button and the system back action both go through
 * onBackPressed, which starts HomeActivity in a fresh task and finishes this activity.
 */
package com.beldavik.android.circles.createcircle

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import com.beldavik.android.user.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import u5.ActivityCircleUnderReviewBinding

@AndroidEntryPoint
class CircleUnderReviewActivity : Hilt_CircleUnderReviewActivity() {

    lateinit var binding: ActivityCircleUnderReviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleUnderReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The `!!` throws if no action bar is set, so this must follow setSupportActionBar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Reuses the toolbar's own navigation icon as the up indicator, and this may be null.
        val upArrow: Drawable? = binding.toolbar.navigationIcon

        supportActionBar!!.setHomeAsUpIndicator(upArrow)

        val extras = intent.extras

        // Without extras the title keeps its layout text; if extras exist but lack the key, the
        // title is set to null.
        if (extras != null) {
            binding.title.text = extras.getString("circleName")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val mainIntent = Intent(this, HomeActivity::class.java)
        // CLEAR_TASK requires NEW_TASK; together they remove the existing activities of the task,
        // so back cannot return into the creation flow.
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK;
        startActivity(mainIntent)
        finish()
    }
}
