/*
 * Hosts the add-money screens. It inflates its layout and uses the toolbar as the action bar,
 * showing an up arrow and no title, and turns a tap on that arrow into a back press.
 */
package com.beldavik.android.stash.addmoney

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import u5.AddMoneyToStashBinding

@AndroidEntryPoint
class AddMoneyToStashActivity : Hilt_AddMoneyToStashActivity() {

    private lateinit var binding: AddMoneyToStashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AddMoneyToStashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // The !! assumes setSupportActionBar on the line above installed a bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true here stops the superclass from handling the same up-arrow tap.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
