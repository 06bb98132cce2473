/*
 * Shows the confirmation screen after a successful verification, with the title, subtitle and
 * button label taken from the launching intent's extras, or from built-in English defaults when an
 * extra is missing. The primary button starts a tracked navigator flow under a fresh session id,
 * then opens plan details for the planID this screen was given. It then closes itself. The
 * toolbar's up arrow goes through the back dispatcher, so it behaves like the system back action.
 */
package com.beldavik.android.jalrotia.creation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.beldavik.android.jalrotia.details.UsdPlanDetailsActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.UsdAssetVerificationSuccessBinding
import app.util.EdgeToEdgeUtils
import java.util.UUID
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class JalroTiaVerificationSuccessActivity : BaseActivity() {
    private lateinit var binding: UsdAssetVerificationSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UsdAssetVerificationSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The toolbar must be set as the action bar first, because supportActionBar is null until
        // then and the !! would throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        binding.titleText.text = intent.getStringExtra("title") ?: "You\u2019re in!"
        binding.subtitleText.text = intent.getStringExtra("subtitle") ?: "Your Global Portfolio account is verified and ready to use. Start investing in global stocks and bonds today."
        binding.primaryButton.text = intent.getStringExtra("primaryBtnText") ?: "Start Investing"

        binding.primaryButton.setOnClickListener {
            // A new random id is made on each tap, so every press starts a separate session.
            val sessionId = UUID.randomUUID().toString()
            navigator().startFlow(
                entryPoint = "invest_list_screen",
                sessionId = sessionId
            )
            val intent = Intent(this, UsdPlanDetailsActivity::class.java).apply {
                putExtra("entryPoint", "invest_list_screen")
                // The qualified this reaches the intent that launched this activity, not the
                // Intent being built inside apply; if no planID was passed, the extra is put as
                // null.
                putExtra("planID", this@JalroTiaVerificationSuccessActivity.intent.getStringExtra("planID"))
            }

            startActivity(intent)

            // Finishing removes this screen from the back stack, so going back from plan details
            // does not return here.
            finish()
        }

        val v = binding.root
        // Insets are applied to the root after setContentView, so the whole layout is padded clear
        // of the system bars.
        EdgeToEdgeUtils.applySystemBarInsets(v)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
