/*
 * Shows a fund's plan as a tabbed pager and keeps the shared transactions list tied to the loaded
 * fund. The binding is valid only between onViewCreated and onDestroyView. Both view models are
 * activity-scoped, so the plan id written here is shared with other fragments of that activity.
 */
package com.beldavik.android.emergencyfund.fragments

import app.plan.pager2.PlanDetailsPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.TabsBinding
import com.beldavik.android.R
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel
import com.beldavik.android.savings.details.viewmodels.PlanTransactionsViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmergencyFundPlanLandingFragment :
    Hilt_EmergencyFundPlanLandingFragment(R.layout.fragment_plan_details_landing) {

    private var binding: TabsBinding? = null
    private val transactionsViewModel: PlanTransactionsViewModel by activityViewModels()
    private val emergencyFundViewModel: EmergencyFundViewModel by activityViewModels()

    /**
     * Throws if read before onViewCreated or after onDestroyView.
     */
    private val mBinding get() = binding!!

    override fun onDestroyView() {
        // Drops the view reference so the destroyed view hierarchy is not retained.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = TabsBinding.bind(view)
        // The child manager and view lifecycle tie the pages to this fragment's view.
        val pagerAdapter = PlanDetailsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        mBinding.viewPager.adapter = pagerAdapter
        val tabLayoutMediator =
            TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
                tab.configureTab(position)
            }
        tabLayoutMediator.attach()

        val emergencyFundLiveData = emergencyFundViewModel.fund

        // Keep the transactions list pointed at the currently loaded fund
        emergencyFundLiveData.observe(viewLifecycleOwner) { saving ->
            val savingValue = saving.data ?: return@observe
            // Writes only on change, so reloading the same fund leaves the plan id alone.
            if (transactionsViewModel.getPlanId().value != savingValue.id) {
                transactionsViewModel.getPlanId().value = savingValue.id
            }
        }
    }

    private fun TabLayout.Tab.configureTab(position: Int) {
        // Position 1 reads Transactions; 0 or any other position reads Details.
        this.text = if (position == 1) "Transactions" else "Details"
    }
}
