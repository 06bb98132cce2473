/*
 * Hosts the Duo notifications layout under a toolbar and asks its activity-scoped creation
 * view-model to refresh every time the screen resumes. Up navigation is sent through the back
 * dispatcher, so it behaves like system back.
 */
package com.beldavik.android.duo.notifications

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import app.binding.DuoNotificationsBinding
import com.beldavik.android.duo.viewmodels.DuoCreationViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DuoNotificationsActivity : Hilt_DuoNotificationsActivity() {

    private lateinit var binding: DuoNotificationsBinding

    private val viewModel: DuoCreationViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DuoNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Going through the dispatcher lets any registered back callbacks run before the
                // activity finishes.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so the data is reloaded
        // each time the screen comes back.
        viewModel.refresh()
    }
}
