/*
 * Shows a static about page for the saving score, with a flat toolbar whose up arrow closes the
 * screen.
 */
package com.beldavik.android.user.other.about

import android.os.Bundle
import android.view.MenuItem
import com.beldavik.android.user.other.base.LogoutActivityBase
import app.binding.SavingScoreAboutBinding

class SavingScoreAboutActivity : LogoutActivityBase() {

    lateinit var binding: SavingScoreAboutBinding

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            // Zero elevation removes the action bar shadow, so the toolbar sits flat on the
            // content.
            elevation = 0F
            setDisplayHomeAsUpEnabled(true)
            // Uses the icon already set on the toolbar in the layout as the up indicator, in place
            // of the theme's default arrow.
            setHomeAsUpIndicator(binding.toolbar.navigationIcon)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SavingScoreAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }
}
