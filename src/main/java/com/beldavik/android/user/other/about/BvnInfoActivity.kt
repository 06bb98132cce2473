/*
 * Shows a static information screen with a toolbar whose up arrow closes it, and with styling for
 * a light status bar.
 */
package com.beldavik.android.user.other.about

import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.WindowInsetsControllerCompat
import com.beldavik.android.user.other.base.LogoutActivityBase
import app.binding.BvnInfoBinding

class BvnInfoActivity : LogoutActivityBase() {

    lateinit var binding: BvnInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BvnInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Not null here, because setSupportActionBar has just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        // Requests dark status bar icons so they stay readable over a light background.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }
}
