package com.beldavik.android.fixeddollarinvestment.details

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import app.format.formatCurrency
import app.util.showErrorSnackbar
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import investmentcreation.InvestmentViewModel
import resource.DataResource
import resource.ErrorState

/** One Fixed-Dollar investment (the "planID" extra): its name, value in dollars, rate, maturity date and status. */
@AndroidEntryPoint
class FixedDollarPlanDetailsActivity : Hilt_FixedDollarPlanDetailsActivity() {

    private val viewModel: InvestmentViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fdi_plan_details)

        viewModel.loadPlan().observe(this) { state ->
            when (state) {
                is DataResource -> state.data?.let { plan ->
                    findViewById<TextView>(R.id.fdi_name).text = plan.name
                    findViewById<TextView>(R.id.fdi_value).text = plan.currentValue.toDouble().formatCurrency("$")
                    findViewById<TextView>(R.id.fdi_rate).text = "${plan.interestRate}% p.a."
                    findViewById<TextView>(R.id.fdi_maturity).text = "Matures on ${plan.withdrawalDate}"
                    findViewById<TextView>(R.id.fdi_status).text = plan.status.name
                }
                is ErrorState -> showErrorSnackbar(this, state.message)
                else -> {}
            }
        }
    }
}
