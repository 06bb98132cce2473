/*
 * Hosts the plan withdrawal steps in a navigation graph and checks that the user's identity
 * details are on file. The activity's intent extras become the graph's start arguments. Each
 * account lookup from AccountViewModel can send the user to BVN capture. When
 * AddMoneySuccessFragment reports a change to its dismiss flag, the activity marks the plan
 * details screen for a refresh.
 */
package com.beldavik.android.savings.withdrawal

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.beldavik.android.R
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.beldavik.android.auth.registration.BvnActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PlanWithdrawBinding
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class PlanWithdrawActivity : BaseActivity(), AddMoneySuccessFragment.OnSuccessListener {
  lateinit var binding: PlanWithdrawBinding
  private val viewModel: AccountViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = PlanWithdrawBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setDisplayShowTitleEnabled(false)
    // The steps read planID from the graph's arguments.
    (supportFragmentManager.findFragmentById(R.id.plan_withdraw_container) as NavHostFragment).navController
      .setGraph(R.navigation.nav_graph_withdrawal, intent.extras)
    // Checks each lookup result that carries data; an empty or absent BVN or date of birth opens
    // BvnActivity.
    viewModel.accountLookup.observe(this) {

      it.data?.let { data ->
        if (data.bvn.isNullOrEmpty() || data.dateOfBirth.isNullOrEmpty()) startActivity(
          Intent(this, BvnActivity::class.java).apply {
            putExtra("skippable", false)
          }
        )
      }
    }
  }

  /**
   * The flag's value is ignored, so every change sets the refresh.
   */
  override fun onDismissFlagChanged(flag: Boolean) {
    // The plan screen beneath reloads the plan when it shows again.
    PlanDetailsActivity.setRefreshOnResume(true)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The toolbar's up arrow goes through onBackPressed, so it behaves the same as the system
      // back press.
      android.R.id.home -> {
        onBackPressed()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }
}
