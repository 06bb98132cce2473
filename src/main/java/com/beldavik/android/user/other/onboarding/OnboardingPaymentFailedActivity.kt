/*
 * Shown after an onboarding payment fails, it lets the user retry by bank transfer or go home. The
 * plan and amount arrive as intent extras and are forwarded to a bottom sheet, which reports back
 * through BankTransferCallback. A successful payment logs one of two completion events and
 * replaces this screen with OnboardingSuccessActivity. Back is ignored, so the user can leave only
 * through the go-home button or a successful payment.
 */
package com.beldavik.android.user.other.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.beldavik.android.savings.topup.PayWithBankBottomSheetFragment
import com.beldavik.android.user.HomeActivity
import dagger.hilt.android.AndroidEntryPoint
import u5.ActivityOnboardingPaymentFailedBinding

@AndroidEntryPoint
class OnboardingPaymentFailedActivity : Hilt_OnboardingPaymentFailedActivity(),
    PayWithBankBottomSheetFragment.BankTransferCallback {

    lateinit var binding: ActivityOnboardingPaymentFailedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingPaymentFailedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter.start()

        binding.goHomeButton.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }

        // Both extras must be present when the activity starts. A missing one throws here in
        // onCreate, not when the button is tapped.
        val koboAmount = intent.getStringExtra("koboAmount")!!
        val planID = intent.getStringExtra("planID")!!
        binding.payWithBankButton.setOnClickListener {
            // Looking the sheet up by tag reuses any instance already attached, so repeated taps
            // don't stack several sheets.
            val sheet: PayWithBankBottomSheetFragment = supportFragmentManager
                .findFragmentByTag("Pay with Bank") as? PayWithBankBottomSheetFragment
                ?: PayWithBankBottomSheetFragment()
            // Arguments and the listener are set on every tap. The isAdded check then shows the
            // sheet only if it isn't already attached.
            sheet.apply {
                arguments =
                    bundleOf(
                        "koboAmount" to koboAmount,
                        "planID" to planID,
                    )
                setListener(this@OnboardingPaymentFailedActivity)

                if (!isAdded) {
                    this.show(supportFragmentManager, "Pay with Bank")
                }
            }
        }
    }

    /**
     * When the launcher set "MF" to true, the mutual-fund completion is logged. Otherwise, or when
     * the extra is absent, the onboarding completion is logged. Finishing afterwards removes this
     * failed screen from the back stack.
     */
    override fun onPaymentSuccessful(message: String?) {
        if (intent.getBooleanExtra("MF", false)) {
            analytics().completeMutualFunds()
        } else {
            analytics().completeOnboarding()
        }
        startActivity(Intent(this, OnboardingSuccessActivity::class.java))
        finish()
    }

    override fun onDismissed(message: String?) {
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
    }
}
