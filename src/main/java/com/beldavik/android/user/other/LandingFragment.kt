/*
 * Binds the three buttons of the landing layout to the top-up, mutual fund type selection and plan
 * selection screens. The binding is made from the view the constructor's layout already inflated,
 * and it is cleared in onDestroyView. So b is only valid between onViewCreated and onDestroyView.
 */
package com.beldavik.android.user.other

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.listing.MutualFundTypeSelectionActivity
import com.beldavik.android.savings.topup.TopUpActivity
import com.beldavik.android.user.plans.PlanSelectionActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentLandingBinding

@AndroidEntryPoint
class LandingFragment : Hilt_LandingFragment(R.layout.fragment_landing) {

    private var binding: FragmentLandingBinding? = null
    /**
     * Throws if used before onViewCreated binds the view or after onDestroyView clears it.
     */
    private val b get() = binding!!

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLandingBinding.bind(view)
        b.c.setOnClickListener { onTopUpClicked(this, it) }
        b.b.setOnClickListener { onMutualFundClicked(this, it) }
        b.a.setOnClickListener { onPlanClicked(this, it) }
    }

    private fun onTopUpClicked(fragment: LandingFragment, it: View?) {
        // Top-up is the only one of the three actions that is reported to the tracker before the
        // screen opens.
        fragment.tracker().trackTopUpClicked()
        startActivity(Intent(fragment.context, TopUpActivity::class.java))
    }

    private fun onMutualFundClicked(fragment: LandingFragment, it: View?) {
        fragment.startActivity(Intent(fragment.context, MutualFundTypeSelectionActivity::class.java))
    }


    private fun onPlanClicked(fragment: LandingFragment, it: View?) {
        fragment.startActivity(Intent(fragment.context, PlanSelectionActivity::class.java))
    }
}
