/*
 * Displays the AddBank layout with its toolbar installed as the action bar. The Home item goes
 * through onBackPressed, so it acts like the system Back key.
 */
package com.beldavik.android.user.transactions.cards

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import databinding.AddBankBinding

@AndroidEntryPoint
class AddBankActivity : Hilt_AddBankActivity() {

    lateinit var binding: AddBankBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView and setSupportActionBar, because both use
        // views from it.
        binding = AddBankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.s(true)
        supportActionBar!!.u(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
