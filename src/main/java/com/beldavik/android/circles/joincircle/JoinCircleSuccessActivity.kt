/*
 * Shows a confirmation after joining or donating to a plan, with the flow chosen by whether an
 * "amount" extra is present. Without it, the join message is shown and the action button goes to
 * Home with plans requested, then opens the plan detail with this activity's extras. With it, a
 * donation message is shown and the button just closes the screen. Back press triggers the same
 * button action.
 */
package com.beldavik.android.circles.joincircle

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.beldavik.android.circles.details.CirclePlanDetailActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.base.BaseActivity
import databinding.JoinCircleSuccessBinding
import app.format.formatAmount

class JoinCircleSuccessActivity : BaseActivity() {

    private lateinit var binding: JoinCircleSuccessBinding

    /**
     * Home starts in a cleared new task, and plan detail is launched next. The !! throws if this
     * activity was started without extras.
     */
    private fun openHomeAndPlanDetail(v: View?) {

        Intent(applicationContext, HomeActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            this.putExtra("plans", true)
            startActivity(this)

            Intent(this@JoinCircleSuccessActivity, CirclePlanDetailActivity::class.java).apply {
                this.putExtras(
                    this@JoinCircleSuccessActivity.intent.extras!!
                )
                startActivity(this)
            }
            finish()
        }
    }

    private fun closeActivity(v: View?) {
        finish()
    }

    /**
     * Makes back follow whichever action the button was wired to in onCreate.
     */
    override fun onBackPressed() {
        binding.actionButton.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JoinCircleSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val planName = intent.getStringExtra("planName")
        val amount = intent.getStringExtra("amount")

        if (amount == null) {
            binding.messageText.text = "You have successfully joined $planName"
            binding.actionButton.setOnClickListener(::openHomeAndPlanDetail)
        } else {
            binding.actionButton.text = "Go Back"
            binding.actionButton.setOnClickListener(::closeActivity)
            binding.messageText.text = "You have successfully donated ₦${amount.formatAmount()} to $planName"
        }
    }
}
