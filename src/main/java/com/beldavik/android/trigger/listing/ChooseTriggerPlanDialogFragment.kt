/*
 * Shows a bottom sheet listing the user's savings plans, with paged regular plans followed by a
 * single emergency fund entry, so the user can pick one to connect triggers to. Data comes from
 * three activity-scoped view models: paged plans feed regularAdapter, the fund LiveData feeds
 * emergencyAdapter, and a ConcatAdapter shows both in one list. Visibility of the list, loading
 * layout and empty state is derived from the paging load states combined with the current fund
 * value. Picking a plan opens DiscoverTriggersActivity with the plan's details and dismisses the
 * sheet. The companion show supplies the session ID and entry point that onPlanSelected reads back
 * from the arguments.
 */
package com.beldavik.android.trigger.listing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import com.beldavik.android.R
import com.beldavik.android.data.models.IPlan
import com.beldavik.android.data.models.SavingsPlanUiModel
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.trigger.DiscoverTriggersActivity
import com.beldavik.android.trigger.viewmodel.UserTriggersViewModel
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.ChoosePlanDialogBinding
import app.util.SavingsPlanType
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNoInternetDialog
import dagger.hilt.android.AndroidEntryPoint
import planlist.PlanSelectListener
import planlist.SavingsPlanAdapter
import planlist.SavingsPlanPagedAdapter
import resource.DataResource
import resource.Resource
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChooseTriggerPlanDialogFragment : Hilt_ChooseTriggerPlanDialogFragment(),
    PlanSelectListener {
    /**
     * Set only between onCreateView and onDestroyView, so requireBinding throws if it is used
     * outside the view's lifetime.
     */
    private var binding: ChoosePlanDialogBinding? = null
    private val requireBinding get() = binding!!

    /**
     * These view models are scoped to the host activity, so their state is shared with sibling
     * screens and outlives this dialog.
     */
    private val plansViewModel: PlansViewModel by activityViewModels()
    private val emergencyFundViewModel: EmergencyFundViewModel by activityViewModels()
    private val userTriggersViewModel: UserTriggersViewModel by activityViewModels()

    /**
     * Created in onViewCreated, so callbacks that arrive before then would hit an uninitialized
     * property.
     */
    private lateinit var regularAdapter: SavingsPlanPagedAdapter
    private lateinit var emergencyAdapter: SavingsPlanAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog itself is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChoosePlanDialogBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.dialog as? BottomSheetDialog)?.also { dialog ->
            dialog.behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
        userTriggersViewModel.userTriggers.observe(viewLifecycleOwner, ::onUserTriggersChanged)

        regularAdapter = SavingsPlanPagedAdapter(this)
        emergencyAdapter = SavingsPlanAdapter(this)

        binding!!.header.text = "Connect Triggers to..."

        // collectLatest cancels a pending submitData when newer PagingData arrives.
        // repeatOnLifecycle restarts the collection whenever the view lifecycle re-enters CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                plansViewModel.items.collectLatest { data ->
                    regularAdapter.submitData(data)
                }
            }
        }
        emergencyFundViewModel.fund.observe(viewLifecycleOwner) {
            val fund = it.data

            // The header and item are submitted only when the fund exists. Otherwise the emergency
            // adapter keeps whatever it last held.
            if (fund != null) {
                emergencyAdapter.submitList(
                    listOf(SavingsPlanUiModel.Header("Emergency"), SavingsPlanUiModel.Item(fund))
                )
            }

            // The list stays visible if there are regular plans, if the resource is not a
            // DataResource, or if a fund exists. Example: zero regular items and a DataResource
            // with null data hides the list.
            binding!!.plansRecyclerView.isVisible = regularAdapter.itemCount != 0
                    || it !is DataResource
                    || it.data != null
        }

        // With isolateViewTypes false, both adapters share view type ids and a ViewHolder pool, so
        // equal type ids must mean the same layout in each adapter.
        binding!!.plansRecyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            regularAdapter,
            emergencyAdapter
        )

        // showNoData requires no regular items and a fund result that loaded with no data. If the
        // fund has not emitted yet, its value is null, the `is DataResource` check fails, and
        // showNoData is false.
        regularAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { states ->
            val showNoData = regularAdapter.itemCount == 0 &&
                    emergencyFundViewModel.fund.value.let {
                        it is DataResource && it.data == null
                    }

            with(binding!!) {
                plansRecyclerView.isVisible = !showNoData

                // While refreshing, the spinner appears only when there is nothing else to show.
                if (states.refresh is LoadState.Loading) {
                    header.isVisible = true
                    loadingLayout.isVisible = showNoData
                    noDataGroup.root.isVisible = false
                } else {
                    // The empty state appears only once the refresh has finished, a mediator is
                    // present, and the local source is no longer refreshing. Otherwise the header
                    // stays visible.
                    val show2 = showNoData &&
                            states.mediator != null &&
                            states.source.refresh !is LoadState.Loading
                    header.isVisible = !show2
                    loadingLayout.isVisible = false
                    noDataGroup.root.isVisible = show2
                }
            }

            // Takes the first error in the order prepend, append, refresh. An IOException is
            // treated as lost connectivity.
            val state = states.prepend as? LoadState.Error
                ?: states.append as? LoadState.Error
                ?: states.refresh as? LoadState.Error

            state?.let {
                if (it.error is IOException) {
                    showNoInternetDialog(childFragmentManager)
                } else {
                    showErrorMessage(this, it.error.message)
                }
            }
        }


        with(binding!!.noDataGroup) {
            image.setImageDrawable(
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_lock)
            )

            button.setOnClickListener(::openPlanTypeOnboarding)
        }
    }

    private fun onUserTriggersChanged(resource: Resource<*>) {
    }

    /**
     * Returns null when the fragment is detached from an activity. The onboarding dialog uses the
     * activity's manager so it survives this dialog's dismissal.
     */
    private fun openPlanTypeOnboarding(view: View) = activity?.supportFragmentManager?.let {
        PlanTypeOnBoardingDialogFragment.Launcher.show(
            it,
            SavingsPlanType.REGULAR.toString(),
            "create_from_topup_screen"
        )

        dismiss()
    }

    override fun onPlanSelected(plan: IPlan) {
        // The subsequent-setup event is sent only when the user already has at least one trigger.
        // Missing arguments fall back to a random UUID and "regular_savings".
        if (userTriggersViewModel.userTriggers.value?.data?.isNotEmpty() == true) {
            beldavikEvent.trackSubsequentTriggerSetupStarted(
                requireArguments().getString("sessionID") ?: UUID.randomUUID().toString(),
                requireArguments().getString("entryPoint") ?: "regular_savings"
            )
        }

        requireContext().let {
            val extras = Intent(it, DiscoverTriggersActivity::class.java)
                .apply {
                    putExtra("planID", plan.id)
                    putExtra("cardID", plan.subtitle)
                    putExtra("planType", plan.planType.key)
                    putExtra("sessionID", requireArguments().getString("sessionID"))
                }

            startActivity(extras)
        }


        // Allows state loss so dismissing after starting the activity does not throw if the state
        // has already been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Reuses an existing instance found by tag and replaces its arguments. It shows the
         * instance only when it is not already added, so repeated calls do not stack sheets.
         */
        fun show(fragmentManager: FragmentManager, sessionId: String, entryPoint: String) {
            val arguments = Bundle().apply {
                putString("sessionID", sessionId)
                putString("entryPoint", entryPoint)
            }

            val fragment = fragmentManager.findFragmentByTag("ChooseTriggerPlanDialogFragment") as? ChooseTriggerPlanDialogFragment
                ?: ChooseTriggerPlanDialogFragment()

            fragment.arguments = arguments


            if (!fragment.isAdded) {
                fragment.show(fragmentManager, "ChooseTriggerPlanDialogFragment")
            }
        }
    }
}
