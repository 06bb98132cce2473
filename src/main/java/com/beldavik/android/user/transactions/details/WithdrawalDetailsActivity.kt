/*
 * Fills a withdrawal receipt from string intent extras. Amount and new balance pass through
 * AppHelper.formatKobo, the bank line appears only when both bank name and account number are
 * present, and the status text is coloured by its value. The binding must be inflated before
 * setUpToolbar runs, because the toolbar comes from it, and the home button simply finishes the
 * activity.
 */
package com.beldavik.android.user.transactions.details

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import app.binding.WithdrawalDetailsBinding
import com.beldavik.android.R
import com.beldavik.android.user.other.base.LogoutActivityBase
import app.util.AppHelper

class WithdrawalDetailsActivity : LogoutActivityBase() {

    private lateinit var binding: WithdrawalDetailsBinding

    /**
     * Tints the toolbar's back arrow with the dark text colour and reinstalls it as the up
     * indicator.
     */
    private fun setUpToolbar() {
        setSupportActionBar(binding.transactionToolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.elevation = 0f

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The double-bang throws if the toolbar has no icon; enabling home-as-up just above is
        // what gives it one, so that call must come first.
        val navIcon = binding.transactionToolbar.navigationIcon!!
        navIcon.setTint(ContextCompat.getColor(this, R.color.colorTextDark))
        supportActionBar!!.setHomeAsUpIndicator(navIcon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WithdrawalDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()

        val amount = intent.getStringExtra("amount")
        val newBalance = intent.getStringExtra("newBalance")
        val bankName = intent.getStringExtra("bankName")
        val bankAccountNumber = intent.getStringExtra("bankAccountNumber")
        // If either extra is missing, the view keeps its layout text; for example, name "Bank"
        // with number "0123" gives "Bank (0123)".
        if (bankName != null && bankAccountNumber != null) {
            binding.withdrawalBankAccount.text = "$bankName ($bankAccountNumber)"
        }


        binding.transactionAmount.text = AppHelper.formatKobo(amount)
        binding.transactionDate.text = intent.getStringExtra("date")
        binding.transactionPlanName.text = intent.getStringExtra("plan")

        val status = intent.getStringExtra("status")
        binding.transactionStatus.text = status
        // Any status other than these two, including a missing one, keeps the layout's default
        // text colour.
        if (status == "Processed") {
            binding.transactionStatus.setTextColor(ContextCompat.getColor(this, R.color.transactionSuccessful))
        } else if (status == "Pending") {
            binding.transactionStatus.setTextColor(ContextCompat.getColor(this, R.color.transactionFailed))
        }


        binding.transactionReference.text = intent.getStringExtra("reference")
        binding.transactionNewBalance.text = AppHelper.formatKobo(newBalance)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
           android.R.id.home -> {
                // Ends the screen directly rather than going through the back dispatcher.
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
