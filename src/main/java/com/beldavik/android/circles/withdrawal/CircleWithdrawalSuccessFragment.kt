/*
 * Shows a bottom sheet after a withdrawal and sets its text and buttons from the "planType" string
 * argument. onCreate applies the sheet theme, onCreateView inflates the binding, and onViewCreated
 * expands the sheet and attaches click handlers. Each handler either dismisses the sheet or opens
 * a plan details activity and finishes the host activity. Every dismissal marks
 * CircleChallengeCollectionMainFragment for refresh through its static setRefreshPending flag. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.beldavik.android.circles.withdrawal

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beldavik.android.R
import app.binding.FragmentCircleWithdrawalSuccessBinding
import app.util.InvestmentProduct
import app.util.SavingsPlanType
import com.beldavik.android.circles.details.CircleChallengeCollectionMainFragment
import com.beldavik.android.emergencyfund.EmergencyFundPlanDetailsActivity
import com.beldavik.android.mutualfunds.regularportfolio.details.MutualFundPlanDetailsActivity
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CircleWithdrawalSuccessFragment : Hilt_CircleWithdrawalSuccessFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: FragmentCircleWithdrawalSuccessBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is built, for the sheet theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCircleWithdrawalSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding reference is dropped here.
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including back presses and taps outside the sheet, so the
        // refresh flag is set even when no button handler ran.
        CircleChallengeCollectionMainFragment.setRefreshPending(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast yields null when the fragment is not shown as a BottomSheetDialog, and the
        // behaviour setup is then skipped.
        val bottomSheet = dialog as? BottomSheetDialog
        bottomSheet?.behavior?.apply {
            // Expanded together with fit-to-contents opens the sheet at its full content height in
            // a single step.
            state = BottomSheetBehavior.STATE_EXPANDED
            this.isFitToContents = true
        }

        // A missing or unrecognised planType falls through to else, which keeps the layout
        // defaults and attaches no click listeners.
        arguments?.getString("planType")?.let { planType ->
            when (planType) {
                // Stash and circle hide goToCircle and relabel continue as "Back", which only
                // dismisses; only stash also replaces the header and subtext.
                SavingsPlanType.STASH.key -> {
                    binding.goToCircle.visibility = View.GONE
                    binding.header.text = "Withdrawal successful"
                    binding.subText.text = "Your money has been sent to your Naira Stash."
                    binding.continueButton.text = "Back"
                    binding.continueButton.setOnClickListener(::onStashBackClick)
                }
                SavingsPlanType.CIRCLE.key -> {
                    binding.goToCircle.visibility = View.GONE
                    binding.continueButton.text = "Back"
                    binding.continueButton.setOnClickListener(::onCircleBackClick)
                }
                // The other plan types keep both buttons: goToCircle dismisses, and continue opens
                // that plan's details screen.
                SavingsPlanType.REGULAR.key -> {
                    binding.goToCircle.setOnClickListener(::onRegularGoToCircleClick)
                    binding.continueButton.setOnClickListener(::openPlanDetails)
                }
                SavingsPlanType.EMERGENCY.key -> {
                    binding.goToCircle.setOnClickListener(::onEmergencyGoToCircleClick)
                    binding.continueButton.setOnClickListener(::openEmergencyFundDetails)
                }
                // Naira and dollar mutual funds share one branch and open the same details
                // activity.
                InvestmentProduct.NAIRA_MF.key, InvestmentProduct.DOLLAR_MF.key -> {
                    binding.goToCircle.setOnClickListener(::onMutualFundGoToCircleClick)
                    binding.continueButton.setOnClickListener(::openMutualFundDetails)
                }
                else -> {}
            }
        }
    }

    private fun onMutualFundGoToCircleClick(v: View) {
        CircleChallengeCollectionMainFragment.setRefreshPending(true)
        dismiss()
    }

    private fun openMutualFundDetails(v: View) {
        val intent = Intent(requireContext(), MutualFundPlanDetailsActivity::class.java)
        // planID is copied from this fragment's arguments; if that argument is absent, the extra
        // is null.
        intent.putExtra("planID", arguments?.getString("planID"))
        startActivity(intent)
        // Finishing the host activity removes it from the back stack, so pressing back from the
        // details screen skips it.
        requireActivity().finish()
    }

    private fun onEmergencyGoToCircleClick(v: View) {
        CircleChallengeCollectionMainFragment.setRefreshPending(true)
        dismiss()
    }

    private fun openEmergencyFundDetails(v: View) {
        val intent = Intent(requireContext(), EmergencyFundPlanDetailsActivity::class.java)
        // Unlike the mutual fund and regular handlers, this one passes no planID extra.
        startActivity(intent)
        requireActivity().finish()
    }

    private fun onRegularGoToCircleClick(v: View) {
        CircleChallengeCollectionMainFragment.setRefreshPending(true)
        dismiss()
    }

    private fun openPlanDetails(v: View) {
        val intent = Intent(requireContext(), PlanDetailsActivity::class.java)
        intent.putExtra("planID", arguments?.getString("planID"))
        startActivity(intent)
        requireActivity().finish()
    }

    private fun onCircleBackClick(v: View) {
        CircleChallengeCollectionMainFragment.setRefreshPending(true)
        dismiss()
    }

    private fun onStashBackClick(v: View) {
        CircleChallengeCollectionMainFragment.setRefreshPending(true)
        dismiss()
    }


}
