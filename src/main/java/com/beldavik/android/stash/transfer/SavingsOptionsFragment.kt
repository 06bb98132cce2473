/*
 * Lists the user's savings plans and moves an amount, passed in the fragment arguments, from the
 * Stash into the plan the user taps. Plan data arrives through PlansViewModel.planOptions and
 * switches the screen between the list and an empty state. A tap enters onPlanSelected, which
 * either fetches top-up fees and opens a summary sheet or asks for a plain confirmation. Both
 * paths end in transferToPlan, whose result dialog finishes the host activity and flags
 * StashFragment for a refresh. The Stash balance is shared with the activity through
 * StashViewModel and is read only when a fee-bearing top-up is confirmed.
 */
package com.beldavik.android.stash.transfer

import adapters.PlanListener
import adapters.PlansAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.beldavik.android.R
import com.beldavik.android.savings.topup.TopUpSavingsSummaryFragment
import com.beldavik.android.stash.StashFragment
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.plans.PlanSelectionActivity
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import app.util.AppHelper as AppUtils
import com.google.android.material.snackbar.Snackbar
import app.util.UserSessionHelper as CustomDataSource
import app.util.showNoInternetSheet as clearBackStack
import app.util.showErrorSnackbar as showError
import common.toPlanList
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSavingsOptionsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import javax.inject.Inject
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import models.EmergencyPlan
import models.StashBalance
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import responses.ApiMessage
import responses.FeeResponse

/**
 * Acts as the adapter's PlanListener, so taps on list rows arrive in onPlanSelected once
 * onViewCreated calls setListener(this).
 */
@AndroidEntryPoint
class SavingsOptionsFragment : BaseFragment(R.layout.fragment_savings_options), PlanListener {

    /**
     * plansViewModel lives with this fragment, while stashViewModel is scoped to the host
     * activity, so any fragment in that activity that loads the balance fills the value read here.
     */
    private val plansViewModel: PlansViewModel by viewModels()
    private val stashViewModel: StashViewModel by activityViewModels()

    /**
     * Non-null only between onViewCreated and onDestroyView; all view access goes through
     * getBinding.
     */
    private var binding: FragmentSavingsOptionsBinding? = null
    /**
     * Held as a fragment field, so the same adapter and its list survive view recreation and are
     * reattached in onViewCreated.
     */
    private val adapter: PlansAdapter by lazy {
        PlansAdapter()
    }

    private fun onStashBalanceChanged(stashBalance: StashBalance?) {
        // Balance is read later when a top-up is confirmed
    }

    private fun onPlansChanged(resource: Resource<List<EmergencyPlan>>) {
        // Computed before the branch so the loading case can show plans that were already cached.
        val plans = resource.data?.toPlanList()
        when (resource) {
            is ResourceSuccess -> {
                if (plans != null) showPlans(plans)
                setLoading(false)
            }

            is LoadingState -> {
                getProgressBar()?.visibility = View.VISIBLE
                // While loading, only a non-empty cached list replaces the view, so the empty
                // state is not flashed before the real result arrives.
                if (!plans.isNullOrEmpty()) {
                    showPlans(plans)
                }
            }

            is ErrorState -> setLoading(false)

            is ResourceEmpty -> {
                setLoading(false)
                childFragmentManager.clearBackStack()
            }
        }
    }

    private fun onAddPlanClicked(view: View) {
        startActivity(Intent(requireContext(), PlanSelectionActivity::class.java))
    }

    private fun onTransferConfirmed(
        plan: EmergencyPlan,
        amount: Double,
        dialogInterface: DialogInterface,
        which: Int
    ) {
        transferToPlan(plan.id, amount)
    }

    private fun onTransferCancelled(dialogInterface: DialogInterface, which: Int) {
        // transfer cancelled
    }

    /**
     * Switches between the plan list and the empty state, including the background colour of the
     * root layout.
     */
    private fun showPlans(plans: List<EmergencyPlan>) {

        if (plans.isNotEmpty()) {
            adapter.submitList(plans)
            getBinding().emptyState.root.visibility = View.GONE
            getBinding().recyclerView.visibility = View.VISIBLE
            getBinding().plansLayout.visibility = View.VISIBLE
            getBinding().rootLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorInnerBackground
                )
            )
        } else {
            getBinding().recyclerView.visibility = View.GONE
            getBinding().emptyState.root.visibility = View.VISIBLE
            getBinding().plansLayout.visibility = View.GONE
            getBinding().rootLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.colorWhite)
            )
        }
    }

    private fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorRed
            )
        )
        snackbar.show()
    }

    private fun transferToPlan(planId: String, amount: Double) {
        // The stash id is sent with its hyphens removed, and the amount is sent as Kotlin renders
        // a Double, so 5000.0 becomes "5000.0". Each call adds a new observer tied to the view
        // lifecycle.
        plansViewModel.transfer(
            customDataSource.getStashId().replace("-", ""),
            planId,
            amount.toString()
        )
            .observe(viewLifecycleOwner) { onTransferResult(it) }
    }

    private fun onTransferResult(resource: Resource<ApiMessage>) {
        when (resource) {
            is LoadingState -> setLoading(true)

            is ResourceSuccess -> {
                setLoading(false)
                tracker().trackStashTransferCompleted()
                customDataSource.resetTempState()

                // Destructuring takes the first component of ApiMessage; the !! throws if a
                // success state carries no data.
                val (message) = resource.data!!

                AlertDialogBuilder(requireContext())
                    .setMessage(message)
                    .setPositiveButton("OK") { dialog, which -> onTransferDialogOk(dialog, which) }
                    .setOnDismissListener { dialog -> onTransferDialogDismissed(dialog) }
                    .show()
            }

            is ErrorState -> {
                setLoading(false)
                resource.message?.let { showSnackbar(it) }
            }

            is ResourceEmpty -> {
                setLoading(false)
                childFragmentManager.clearBackStack()
            }
        }
    }

    private fun onTransferDialogOk(dialog: DialogInterface, which: Int) {

    }

    /**
     * Dialog buttons dismiss the dialog, so this also runs after OK: it finishes the host activity
     * and marks StashFragment to refresh.
     */
    private fun onTransferDialogDismissed(dialog: DialogInterface) {
        activity?.finish()
        StashFragment.setRefreshRequired(true)
    }

    private fun showTopUpSummary(planId: String, amount: Double) {
        // The amount here has already been multiplied by 100 in onPlanSelected.
        plansViewModel.getTopUpFees(amount.toString())
            .observe(viewLifecycleOwner) { onTopUpFeesLoaded(amount, planId, it) }
    }

    private fun onTopUpFeesLoaded(amount: Double, planId: String, resource: Resource<FeeResponse>) {
        when (resource) {
            is LoadingState -> setLoading(true)

            is ResourceSuccess -> {
                val data = resource.data!!
                val fee = data.feeKobo
                // Divides the fee by 100, so a feeKobo of 150 becomes 1.5.
                val nairaFee = fee.toDouble() / 100

                val args = Bundle()
                // Undoes the earlier multiplication by 100, so an amount of 5000.0 goes to the
                // summary as 50.0.
                args.putDouble("amount", amount / 100)
                args.putDouble("feeInNaira", nairaFee)
                args.putDouble("fee", data.fee.toDouble())
                args.putString("planID", planId)

                // Reuses a sheet already shown under the same tag, so a repeated success emission
                // updates that sheet instead of stacking a second one.
                val existing = childFragmentManager.findFragmentByTag(TAG_SUMMARY) as? TopUpSavingsSummaryFragment
                    ?: TopUpSavingsSummaryFragment()

                existing.arguments = args
                // The listener is reassigned on each emission so it captures the latest fee data;
                // the String passed by the sheet is ignored.
                existing.listener = TopUpSavingsSummaryFragment.PlanSelectionListener { onTopUpConfirmed(amount, data, planId, it) }

                if (!existing.isAdded)
                    existing.show(childFragmentManager, TAG_SUMMARY)

                setLoading(false)
            }

            is ErrorState -> {
                setLoading(false)
                showError(resource.message)
            }

            is ResourceEmpty -> {
                setLoading(false)
                childFragmentManager.clearBackStack()
            }
        }
    }

    private fun onTopUpConfirmed(
        amount: Double,
        feeResponse: FeeResponse,
        planId: String,
        it: String
    ) {
        // Both the fee and the amount are in hundredths here. With an argument of 50, amount 5000,
        // feeKobo 100 and balance 4000, the total is 5100, which exceeds the balance, so the
        // dialog asks for 1100 / 100 = 11.0 more. If the balance LiveData has no value yet,
        // neither the dialog nor the transfer happens.
        val stashBalance = stashViewModel.balance.value
        stashBalance?.let { (balance) ->
            val transferAmount = feeResponse.feeKobo.toDouble() + amount
            if (transferAmount > balance.toDouble())
                AlertDialogBuilder(requireContext())
                    .setTitle("Insufficient balance")
                    .setMessage(
                        "You do not have enough money in your Stash. " +
                                "Fund your Stash with ₦${AppUtils.formatAmount((transferAmount - balance.toDouble()) / 100)} and try again"
                    )
                    .setPositiveButton("OK") { dialog, which -> onInsufficientBalanceOk(dialog, which) }
                    .setOnDismissListener { dialog -> onInsufficientBalanceDismissed(dialog) }
                    .show()
            else {
                transferToPlan(planId, amount)
            }
        }
    }

    private fun onInsufficientBalanceOk(dialog: DialogInterface, which: Int) {

    }

    private fun onInsufficientBalanceDismissed(dialog: DialogInterface) {

    }

    /**
     * Throws if called before onViewCreated or after onDestroyView.
     */
    private fun getBinding() = binding!!

    /**
     * The progress bar is looked up in the activity's layout, so this is null when the fragment is
     * detached or the layout has no such view.
     */
    private fun getProgressBar() = activity?.findViewById<MaterialProgressBar>(R.id.progress)

    fun setLoading(loading: Boolean) {
        if (loading) {
            getProgressBar()?.visibility = View.VISIBLE
            AppUtils.showLoading(activity)
        } else {
            getProgressBar()?.visibility = View.GONE
            AppUtils.hideLoading(activity)
        }
    }

    override fun onPlanSelected(plan: EmergencyPlan) {
        val amountString = requireArguments()[ARGUMENT_AMOUNT].toString()
        val amount = amountString.toDouble() * 100

        // && binds tighter than ||, so interest-free plans always take the fee path, and other
        // plans take it only if they have a type and their description contains "experience".
        if (plan.isInterestFree || plan.type != null && plan.description.contains("experience")) {
            showTopUpSummary(plan.id, amount)
        } else {
            // Plain path: no fee is fetched and no balance check is made before the transfer.
            AlertDialogBuilder(requireContext())
                .setTitle("Transfer ₦ ${AppUtils.formatAmountString(amount.toString())} now?")
                .setMessage("You are about to transfer money into the selected plan. Please confirm.")
                .setPositiveButton("OK ") { dialog, which ->
                    onTransferConfirmed(plan, amount, dialog, which)
                }
                .setNegativeButton(R.string.confirm_negative_text) { dialog, which ->
                    onTransferCancelled(
                        dialog, which
                    )
                }
                .show()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so nothing keeps the destroyed view hierarchy alive through the
        // binding.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSavingsOptionsBinding.bind(view)

        // The adapter is attached before the observers are registered, so the first plan emission
        // lands in a ready list.
        getBinding().recyclerView.adapter = adapter

        adapter.setListener(this)

        stashViewModel.balance.observe(viewLifecycleOwner) { onStashBalanceChanged(it) }

        plansViewModel.planOptions.observe(viewLifecycleOwner) { onPlansChanged(it) }

        getBinding().emptyState.addButton
            .setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_periodic))

        getBinding().emptyState.root.setOnClickListener { onAddPlanClicked(it) }
    }

    companion object {
        /**
         * Used both to look up an existing summary sheet and to show a new one, so both uses must
         * share this value.
         */
        const val TAG_SUMMARY = "TopUpSavingsSummaryFragment"
        private const val ARGUMENT_AMOUNT = "amount"
    }
}
