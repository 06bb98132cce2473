/*
 * Shows referral performance numbers: fee-waiver counts, total fees waived and lifetime signup
 * counts. It observes the same activity-scoped ReferralViewModel as ReferralFragment, so both
 * screens render the same Referral. Each non-null data value overwrites the text fields. The
 * binding is valid only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.referral

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.data.models.Referral
import com.beldavik.android.referral.viewmodels.ReferralViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FeeWaiverBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros

@AndroidEntryPoint
class ReferralPerformanceFragment : Hilt_ReferralPerformanceFragment(R.layout.fragment_referral_performance) {
  private val viewModel by activityViewModels<ReferralViewModel>()

  private var _binding: FeeWaiverBinding? = null
  private val binding
      get() = _binding!!

  override fun onDestroyView() {
      super.onDestroyView()
      _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      _binding = FeeWaiverBinding.bind(view)

      viewModel.results.observe(viewLifecycleOwner) { resource ->
          resource?.data?.let(::applyReferral)
      }
  }

  private fun applyReferral(referral: Referral) {
      // Skips binding when there is no view, because the binding getter would throw.
      view ?: return

      // With no feeWaiverMeta, the four waiver fields keep their earlier or layout text, while the
      // signup counts below still update.
      referral.feeWaiverMeta?.let { meta ->
          binding.feeWaiver.text = meta.availableFeeWaivers.toString()
          // The total is formatted as currency, has its trailing zeros stripped, and is then
          // placed into the formatted_naira string resource.
          binding.totalFeeWaived.text = getString(
              R.string.formatted_naira,
              removeTrailingZeros(meta.totalFeesWaived.formatCurrency())
          )
          binding.usedFeeWaiver.text = meta.usedFeeWaivers.toString()
          binding.expiredFeeWaiver.text = meta.expiredFeeWaivers.toString()
      }

      binding.totalSignups.text = referral.lifetimeSignupCount.toString()
      binding.signupsThatSaved.text = referral.lifetimeSavedCount.toString()
  }
}
