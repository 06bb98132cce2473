/*
 * Shows a static update-information screen: a toolbar with an up arrow that closes it, dark status
 * bar icons, and an illustration loaded from a drawable resource.
 */
package com.beldavik.android.user.other.about

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.beldavik.android.R
import com.beldavik.android.user.other.base.LogoutActivityBase
import app.binding.UpdateInfoActivityBinding
import app.format.loadDrawable

class UpdateInfoActivity : LogoutActivityBase() {

    lateinit var binding: UpdateInfoActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UpdateInfoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)


        setSupportActionBar(binding.appToolbar)

        // Not null here, because setSupportActionBar has just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true

        val updateImage = binding.updateImage
        // getDrawable resolves the resource against this activity's theme and can return null,
        // which is passed to loadDrawable unchanged.
        updateImage.loadDrawable(ContextCompat.getDrawable(this, R.drawable.app_update))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Finishing instead of navigating to a parent returns to whatever screen opened this
            // one.
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }
}
