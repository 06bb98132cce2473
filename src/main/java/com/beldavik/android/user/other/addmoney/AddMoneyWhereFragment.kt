/*
 * Presents a dialog, styled as a bottom sheet, where the user picks where to add money: savings,
 * naira investment or dollar investment. Once the activity-scoped BalanceSummaryViewModel emits a
 * summary with data, each card gets a click handler. The handler checks whether the matching plan
 * exists and either shows NoPlanDialog or navigates to an amount screen, forwarding this
 * fragment's arguments. Navigation args can hide the savings card and the dollar card. The view
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.beldavik.android.user.other.addmoney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beldavik.android.R
import app.binding.AddMoneyWhereBinding
import app.util.FeatureFlags
import app.util.InvestmentProduct
import app.util.navigateSafely as navigateWithArgs
import com.beldavik.android.data.models.BalanceSummary
import navargs.AddMoneyWhereFragmentArgs
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class AddMoneyWhereFragment : Hilt_AddMoneyWhereFragment() {

    private var _binding: AddMoneyWhereBinding? = null
    /**
     * Scoped to the activity, so this fragment reads the same balance summary instance as other
     * fragments of that activity.
     */
    private val balanceViewModelDelegate = viewModels<BalanceSummaryViewModel>(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private val argsDelegate = navArgs<AddMoneyWhereFragmentArgs>()
    private val args: AddMoneyWhereFragmentArgs
        get() = argsDelegate.value
    private val balanceSummaryViewModel: BalanceSummaryViewModel
        get() = balanceViewModelDelegate.value
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: AddMoneyWhereBinding
        get() = _binding!!

    private fun onSavingsCardClick(
        balanceSummary: BalanceSummary,
        fragment: Fragment,
        it: View
    ) {
        // Navigation happens only when at least one savings plan is active. Otherwise NoPlanDialog
        // gets index 0; the naira and dollar handlers pass 1 and 2.
        when {
            !balanceSummary.savings.hasAnyActivePlan() -> NoPlanDialog.show(
                fragment.childFragmentManager,
                0,
                balanceSummary.isEmpty
            )
            else -> fragment.findNavController().navigateWithArgs(
                R.id.action_add_money_where_to_add_money_amount,
                fragment.arguments
            )
        }
    }

    private fun onInvestmentCardClick(
        balanceSummary: BalanceSummary,
        fragment: Fragment,
        it: View
    ) {
        when {
            !balanceSummary.investments.nairaFunds.isPlanExist -> NoPlanDialog.show(
                fragment.childFragmentManager,
                1,
                balanceSummary.isEmpty
            )
            else -> fragment.findNavController().navigateWithArgs(
                R.id.action_add_money_where_to_add_money_amount_investment,
                fragment.arguments
            )
        }
    }

    private fun onDollarInvestmentCardClick(
        balanceSummary: BalanceSummary,
        fragment: Fragment,
        it: View
    ) {
        when {
            // The dollar dialog depends on the flag. With flag one off, a missing dollar fund plan
            // always shows the dialog, whatever usdIndex holds. With the flag on, the dialog shows
            // only when both the dollar fund and usdIndex plans are missing. For example, flag on,
            // no dollar fund and a usdIndex plan leads to navigation.
            !balanceSummary.investments.dollarFunds.isPlanExist &&
                    (!FeatureFlags.isFlagOneSet() || !balanceSummary.investments.usdIndex.isPlanExist) -> {
                NoPlanDialog.show(
                    fragment.childFragmentManager,
                    2,
                    balanceSummary.isEmpty
                )
            }
            else -> fragment.findNavController().navigateWithArgs(
                R.id.action_add_money_where_to_add_money_amount_investment,
                Bundle(fragment.arguments ?: Bundle()).also {
                    // Works on a copy, so the fragment's own arguments stay unchanged. Null
                    // arguments start from an empty Bundle. planType tells the shared investment
                    // amount screen that this is the dollar product.
                    it.putSerializable("planType", InvestmentProduct.DOLLAR_MF)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AddMoneyWhereBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the destroyed view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialog = dialog
        // Opens the sheet fully expanded. skipCollapsed makes dragging down dismiss it rather than
        // stopping at the collapsed height.
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            if (behavior != null) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }

        binding.savingsCard.isGone = args.hideSavings

        // The labels are only changed when savings is hidden. Otherwise the layout's text stays as
        // it is.
        if (args.hideSavings) {
            binding.nairaInvestmentTxt.text = "Naira Investment"
            binding.dollarInvestmentTxt.text = "USD Investment"
        }

        // This code sets no click listeners until a summary with data arrives. Each later emission
        // replaces the listeners, so clicks always use the latest summary.
        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner) { rs ->
            val balanceSummary = rs.data
            if (balanceSummary != null) {
                val fragment = this
                binding.savingsCard.setOnClickListener {
                    onSavingsCardClick(balanceSummary, fragment, it)
                }

                binding.nairaInvestmentCard.setOnClickListener {
                    onInvestmentCardClick(balanceSummary, fragment, it)
                }

                binding.dollarInvestmentCard.setOnClickListener {
                    onDollarInvestmentCardClick(balanceSummary, fragment, it)
                }

                // Hidden when requested, or when the data source is enabled and no dollar or halal option is available
                binding.dollarInvestmentCard.isGone =
                    args.hideDollarInvestment || customDataSource.isHalalUser() && !FirebaseRemoteConfig.getInstance()
                        .getBoolean("has_halal_dollar_mf") && !balanceSummary.investments.dollarFunds.isPlanExist && !FeatureFlags.isFlagOneSet() &&
                        !balanceSummary.investments.usdIndex.isPlanExist
            }
        }
    }
}
