/*
 * Hosts the bloom note creation screens, using the layout's toolbar as the action bar with an Up
 * arrow and no title.
 */
package com.beldavik.android.bloomnote.creation

import android.os.Bundle
import android.view.MenuItem
import app.binding.ActivityCreateBloomNoteBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateBloomNoteActivity : Hilt_CreateBloomNoteActivity() {

    private lateinit var binding: ActivityCreateBloomNoteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateBloomNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow goes through the back dispatcher, so it behaves like system back,
            // including any registered back callbacks.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
