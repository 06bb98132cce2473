package com.beldavik.android.fixeddollarinvestment.details

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint

/** One Fixed-Dollar investment (the "planID" extra): hosts its details screen, whose actions withdraw or roll it over. */
@AndroidEntryPoint
class FixedDollarPlanDetailsActivity : Hilt_FixedDollarPlanDetailsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fxd_plan_details_host)

        val host = supportFragmentManager.findFragmentById(R.id.fxd_nav_host) as NavHostFragment
        host.navController.setGraph(R.navigation.nav_graph_fixed_dollar_plan_details, intent.extras)
    }
}
