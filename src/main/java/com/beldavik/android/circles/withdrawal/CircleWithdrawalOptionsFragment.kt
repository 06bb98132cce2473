/*
 * Presents a bottom sheet that lets the user pick where a circle withdrawal comes from: an
 * investment card or a savings card. Which cards appear is decided by two view models observed on
 * the view lifecycle. The balance summary decides the investment card. The savings card combines
 * the balance summary's emergency plan flag with whether the plans list is non-empty. Each
 * observer reads the other source's latest value, so the card reflects both whichever arrives
 * last. Tapping a card navigates to the matching chooser dialog.
 */
package com.beldavik.android.circles.withdrawal

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.CircleWithdrawalOptionsBinding
import app.util.AppHelper
import app.util.navigateSafely as safeNavigate
import com.beldavik.android.R
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

@AndroidEntryPoint
class CircleWithdrawalOptionsFragment : Hilt_CircleWithdrawalOptionsFragment() {
    private var _binding: CircleWithdrawalOptionsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    private val balanceSummaryViewModel: BalanceSummaryViewModel by viewModels()
    private val plansViewModel: PlansViewModel by viewModels()
    private var loadingDialog: Dialog? = null

    private val sessionId = UUID.randomUUID().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the dialog and its theme are built after this and before
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CircleWithdrawalOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the view references so the destroyed views are not kept; observers tied to
        // viewLifecycleOwner stop here too.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val behavior = bottomSheetDialog?.behavior
        // Opening expanded with collapsing skipped makes a downward drag dismiss the sheet instead
        // of stopping at half height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        behavior?.skipCollapsed = true

        loadingDialog =
            AppHelper.createProgressDialog(requireActivity(), message = "Please wait...")

        loadingDialog?.setCancelable(false)

        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner) { resource ->
            resource.data?.let { summary ->
                binding.investmentCard.visibility =
                    if (summary.investments.hasAnyFund()) View.VISIBLE else View.GONE
                val savingsActive = summary.savings.emergency.isPlanExist
                // If plans have not loaded yet, they count as none until the plans observer runs.
                updateSavingsCardVisibility(savingsActive, !plansViewModel.summary.value.isNullOrEmpty())
            }
        }

        plansViewModel.summary.observe(viewLifecycleOwner) { plans ->
            val summary = balanceSummaryViewModel.balanceSummaryResults.value?.data
            // A missing summary counts as no emergency plan, so with plans = [one plan] the card
            // still shows.
            val savingsActive = summary?.savings?.emergency?.isPlanExist ?: false
            updateSavingsCardVisibility(savingsActive, !plans.isNullOrEmpty())
        }

        binding.investmentCard.setOnClickListener {
            findNavController().safeNavigate(R.id.action_circleWithdrawalOptionsFragment_to_chooseCircleWithdrawInvestmentDialogFragment)
        }

        binding.savingsCard.setOnClickListener {
            findNavController().safeNavigate(R.id.action_circleWithdrawalOptionsFragment_to_chooseCircleWithdrawPlanDialogFragment)
        }
    }

    // The savings card is shown when there is an emergency savings plan or any other plan.
    private fun updateSavingsCardVisibility(hasSavings: Boolean, hasPlans: Boolean) {
        // hasSavings false and hasPlans true gives VISIBLE; only both false gives GONE.
        binding.savingsCard.visibility =
            if (hasSavings || hasPlans) View.VISIBLE else View.GONE
    }
}
