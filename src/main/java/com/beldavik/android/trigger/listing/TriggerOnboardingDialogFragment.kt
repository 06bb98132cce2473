/*
 * Shows a bottom sheet that introduces triggers, with one button that sends the user to the next
 * setup step. The companion show packs the card, plan, plan type, entry point and session into the
 * arguments, and adds isSavings only when it is given. Once the view exists, the sheet is
 * expanded, the balance summary and plans are observed, and the user's triggers are loaded in the
 * view's lifecycle scope. The button is labelled and wired only after that load returns. A click
 * records a first or subsequent setup event, then opens DiscoverTriggersActivity or one of three
 * chooser dialogs, and dismisses the sheet.
 */
package com.beldavik.android.trigger.listing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.OnboardingDialogBinding
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.trigger.DiscoverTriggersActivity
import com.beldavik.android.trigger.viewmodel.UserTriggersViewModel
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

@AndroidEntryPoint
class TriggerOnboardingDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView, so requireBinding throws if it is
     * used outside that window.
     */
    private var binding: OnboardingDialogBinding? = null
    private val requireBinding get() = binding!!
    /**
     * Each viewModels() delegate is scoped to this fragment, so these models live as long as the
     * fragment, not the host activity.
     */
    private val userTriggersViewModel: UserTriggersViewModel by viewModels()
    private val balanceSummaryViewModel: BalanceSummaryViewModel by viewModels()
    private val plansViewModel: PlansViewModel by viewModels()

    private fun onBalanceChanged(resource: Resource<BalanceSummary>?) {}

    private fun onPlansChanged(plans: List<*>?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OnboardingDialogBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view is not kept, and any late requireBinding use
        // fails instead of touching a dead view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Make bottom sheet fully expanded
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            // Opens the sheet at full height while still letting the user drag it down.
            val bottomSheet = dialog.behavior
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet.isDraggable = true
        }

        // These observers are tied to viewLifecycleOwner and so go away with the view; the click
        // handler reads the same LiveData values again directly.
        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner) {
            onBalanceChanged(it)
        }

        plansViewModel.summary.observe(viewLifecycleOwner) {
            onPlansChanged(it)
        }

        val arguments = requireArguments()

        // Runs in the view's scope, so a load that ends after the view is destroyed is cancelled
        // and the binding is not touched. Until it returns, the button has neither its final text
        // nor a listener.
        viewLifecycleOwner.lifecycleScope.launch {
            val list = userTriggersViewModel.loadUserTriggers()
            // Switches to the main thread because the button text and listener must be set on the
            // UI thread.
            withContext(Dispatchers.Main) {
                // A missing isSavings key always gives "Choose a plan". With the key present,
                // planID "p1" gives "Setup Triggers", while a null or empty planID gives "Choose a
                // plan".
                if (!arguments.containsKey("isSavings")) {
                    requireBinding.button.text = "Choose a plan"
                } else {
                    requireBinding.button.text =
                        if (arguments.getString("planID").isNullOrEmpty()) "Choose a plan" else "Setup Triggers"
                }
                // This is a fallback ID made once per view. Bundle.getString with a default
                // returns it when "sessionID" is missing or was stored as null.
                val sessionId = UUID.randomUUID().toString()
                requireBinding.button.setOnClickListener {

                    // A null or empty trigger list counts as the user's first setup; any loaded
                    // trigger makes it a subsequent one.
                    if (list.isNullOrEmpty()) {
                        eventTracker.trackFirstTriggerSetupStarted(
                            sessionId = requireArguments().getString("sessionID", sessionId),
                            entryPoint = requireArguments().getString("planType") ?: "regular_savings",
                        )
                    } else {
                        eventTracker.trackSubsequentTriggerSetupStarted(
                            sessionId = requireArguments().getString("sessionID", sessionId),
                            entryPoint = requireArguments().getString("planType") ?: "regular_savings"
                        )
                    }

                    // A detached fragment has no activity, so no navigation happens, but dismiss
                    // still runs.
                    val activity = activity
                    if (activity != null) {
                        // With no isSavings key, the route comes from the balance summary and
                        // plans seen at click time; if they have not arrived yet, both flags read
                        // false.
                        if (!arguments.containsKey("isSavings")) {
                            val summary = balanceSummaryViewModel.balanceSummaryResults.value?.data
                            // This is true if an emergency savings plan exists or the plans list
                            // is non-null and non-empty; a null list counts as false.
                            val hasSavingsPlans =
                                summary?.savings?.emergency?.isPlanExist == true || plansViewModel.summary.value?.isNullOrEmpty()
                                    ?.not() == true
                            val hasInvestmentPlans = summary?.investments?.nairaFunds?.isPlanExist == true
                            val userSessionID = requireArguments().getString("sessionID", sessionId)
                            val entryPoint =
                                requireArguments().getString("entryPoint") ?: "regular_savings"
                            // Example: savings true and investments false leads to the plan
                            // chooser. Both true, or both false, leads to the plan-type chooser.
                            if (hasSavingsPlans && !hasInvestmentPlans) {
                                // Case 1: Show Choose a Plan only
                                ChooseTriggerPlanDialogFragment.show(
                                    activity.supportFragmentManager,
                                    userSessionID,
                                    entryPoint
                                )
                            } else if (!hasSavingsPlans && hasInvestmentPlans) {
                                // Case 2: Show Choose Trigger Investment only
                                ChooseTriggerInvestmentDialogFragment.show(
                                    activity.supportFragmentManager,
                                    userSessionID,
                                    entryPoint
                                )
                            } else {
                                // Show Plan Type selection dialog
                                ChooseTriggerPlanTypeDialogFragment.show(
                                    activity.supportFragmentManager,
                                    userSessionID,
                                    entryPoint
                                )
                            }
                        } else {
                            val planID = arguments.getString("planID")
                            // A non-empty planID skips the choosers and opens
                            // DiscoverTriggersActivity, passing the card, plan, plan type and
                            // session along as extras.
                            if (!planID.isNullOrEmpty()) {
                                startActivity(
                                    Intent(requireContext(), DiscoverTriggersActivity::class.java)
                                        .putExtra("cardID", arguments.getString("cardID"))
                                        .putExtra("planID", arguments.getString("planID"))
                                        .putExtra("planType", arguments.getString("planType"))
                                        .putExtra(
                                            "sessionID",
                                            requireArguments().getString("sessionID", sessionId)
                                        )
                                )
                            } else {
                                // Branch depending on which plan type triggered this dialog
                                val isSavings = requireArguments().getBoolean("isSavings")
                                // isSavings false takes the investment flow, whose entry point
                                // falls back to "naira_mutual_funds" instead of "regular_savings".
                                if (!isSavings) {
                                    // Investment flow
                                    ChooseTriggerInvestmentDialogFragment.show(
                                        activity.supportFragmentManager,
                                        requireArguments().getString("sessionID", sessionId),
                                        requireArguments().getString("entryPoint") ?: "naira_mutual_funds"
                                    )
                                } else {
                                    // Savings flow
                                    ChooseTriggerPlanDialogFragment.show(
                                        activity.supportFragmentManager,
                                        requireArguments().getString("sessionID", sessionId),
                                        requireArguments().getString("entryPoint") ?: "regular_savings"
                                    )
                                }
                            }
                        }
                    }
                    // Runs after whichever branch was taken, so the sheet closes on every click.
                    dismiss()
                }

            }
        }
    }

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            cardID: String?,
            planId: String?,
            isSavings: Boolean?,
            planType: String?,
            entryPoint: String,
            sessionID: String? = UUID.randomUUID().toString()
        ) {
            // bundleOf keeps null values as entries, so keys such as "planID" are present even
            // when null.
            val args = bundleOf(
                "cardID" to cardID,
                "planID" to planId,
                "planType" to planType,
                "entryPoint" to entryPoint,
                "sessionID" to sessionID
            )
            // The key is left out only when isSavings is null, and that absence is what selects
            // the data-driven routing in onViewCreated.
            if (isSavings != null) {
                args.putBoolean("isSavings", isSavings)
            }
            // Reuses an instance already registered under the tag, else creates one; either way
            // its arguments are replaced with the new bundle.
            val fragment =
                fragmentManager.findFragmentByTag("TriggerOnboardingDialogFragment") as? TriggerOnboardingDialogFragment
                    ?: TriggerOnboardingDialogFragment()
            fragment.arguments = args
            // An instance that is already added is not shown a second time under the same tag.
            if (!fragment.isAdded) {
                fragment.show(
                    fragmentManager,
                    "TriggerOnboardingDialogFragment"
                )
            }
        }
    }
}
